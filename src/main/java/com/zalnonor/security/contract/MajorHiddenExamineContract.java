/*
 * The Presenter has a fetch request and an examine request, and the View receives a
 * MajorHiddenTreatBean, a HandleMessageBean or a failure string.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.MajorHiddenTreatBean;

import java.util.HashMap;

public class MajorHiddenExamineContract {

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);

        /**
         * Takes its own parameter map, separate from getData's, so the two requests can carry
         * different keys.
         */
        void getExamine(HashMap<String, String> params);

    }

    public interface View extends BaseView<MajorHiddenExamineContract.Presenter> {

        void initData(MajorHiddenTreatBean data);

        void failed(String msg);

        void initExamine(HandleMessageBean data);
    }
}
