/*
 * The Presenter sends one parameter map, and the View, typed to this Presenter, gets either a
 * BaseBean or a failure string.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.BaseBean;

import java.util.HashMap;

public class LeavingMessageContract {

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);


    }

    public interface View extends BaseView<LeavingMessageContract.Presenter> {

        /**
         * Typed as the general BaseBean, so only its members can be reached without a cast.
         */
        void initData(BaseBean data);

        void failed(String msg);
    }
}
