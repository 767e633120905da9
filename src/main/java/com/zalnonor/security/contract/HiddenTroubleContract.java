/*
 * Pairs a single-request Presenter with a View typed against it, whose callbacks take a
 * HiddenTroubleBean or a message string.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.HiddenTroubleBean;

import java.util.HashMap;

public class HiddenTroubleContract {
    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);


    }

    public interface View extends BaseView<HiddenTroubleContract.Presenter> {

        void initData(HiddenTroubleBean data);

        /**
         * Carries no exception or code, only text.
         */
        void failed(String msg);
    }
}
