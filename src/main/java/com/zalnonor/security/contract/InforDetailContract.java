/*
 * Pairs a one-request Presenter with a View, tied to it through BaseView, that receives an
 * InforDetailsBean or a failure message.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.InforDetailsBean;

import java.util.HashMap;

public class InforDetailContract {
    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);


    }

    public interface View extends BaseView<InforDetailContract.Presenter> {

        void initData(InforDetailsBean data);

        void failed(String msg);
    }
}
