/*
 * Pairs a presenter that loads wait-finished data with a view that receives the WaitFinishedBean
 * or an error text.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.WaitFinishedBean;

import java.util.HashMap;

public class WaitFinishedContract {

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String,String> map);

    }


    public interface View extends BaseView<Presenter> {

        void initData(WaitFinishedBean handleMessageBean);

        /**
         * Receives an error text when the request yields no data.
         */
        void failed(String error);
    }
}
