/*
 * Groups a single-request Presenter and a View, bound to it via BaseView's type parameter, whose
 * success callback takes LeaderPandectBean.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.LeaderPandectBean;

import java.util.HashMap;

public class LeaderPandectContract {

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);


    }

    public interface View extends BaseView<LeaderPandectContract.Presenter> {

        void initData(LeaderPandectBean data);

        /**
         * Only a message string reaches the view on failure.
         */
        void failed(String msg);
    }
}
