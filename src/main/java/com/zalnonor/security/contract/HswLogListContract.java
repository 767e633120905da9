/*
 * The Presenter has a list request and a delete request, and the View has a typed callback for
 * each result type plus a single failed method.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.HswLogListBean;

import java.util.HashMap;

public class HswLogListContract {

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);

        void getDelete(HashMap<String, String> params);


    }

    public interface View extends BaseView<HswLogListContract.Presenter> {

        void initData(HswLogListBean data);

        void failed(String msg);

        /**
         * Delete results use HandleMessageBean, not HswLogListBean, so implementations handle them
         * in a separate method.
         */
        void initDelete(HandleMessageBean data);
    }
}
