/*
 * Pairs a single-request Presenter with a View tied to it, which receives QualityHiddenTreatBean
 * results or a failure message.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.QualityHiddenTreatBean;

import java.util.HashMap;

public class QualityHiddenTreatContract {

    public interface Presenter extends BasePresenter {

        /**
         * Takes a concrete HashMap, so a plain Map must be copied into one first.
         */
        void getData(HashMap<String, String> params);


    }

    public interface View extends BaseView<QualityHiddenTreatContract.Presenter> {

        void initData(QualityHiddenTreatBean data);

        void failed(String msg);

    }
}
