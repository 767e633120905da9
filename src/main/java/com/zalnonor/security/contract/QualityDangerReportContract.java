/*
 * Nests a one-request Presenter and a View, bound via BaseView's type parameter, that gets a
 * HandleMessageBean or a failure string.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.HandleMessageBean;

import java.util.HashMap;

public class QualityDangerReportContract {

    public interface Presenter extends BasePresenter {

        /**
         * Takes a String-to-String parameter map only.
         */
        void getData(HashMap<String, String> params);

    }

    public interface View extends BaseView<QualityDangerReportContract.Presenter> {

        void initData(HandleMessageBean data);

        void failed(String msg);

    }
}
