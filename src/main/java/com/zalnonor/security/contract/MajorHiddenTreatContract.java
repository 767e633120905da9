/*
 * The Presenter declares two requests, and the View callbacks take HandleMessageBean in initData,
 * MajorHiddenDangerTwoBean in initTwoData, and a string for failures.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.MajorHiddenDangerTwoBean;

import java.util.HashMap;

public class MajorHiddenTreatContract {

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);

        void getTwoData(HashMap<String, String> params);

    }

    public interface View extends BaseView<MajorHiddenTreatContract.Presenter> {

        /**
         * Takes a generic HandleMessageBean rather than a screen-specific bean, unlike
         * initTwoData.
         */
        void initData(HandleMessageBean data);

        void failed(String msg);

        void initTwoData(MajorHiddenDangerTwoBean data);
    }
}
