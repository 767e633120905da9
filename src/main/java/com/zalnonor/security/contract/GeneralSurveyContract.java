/*
 * The outer class only namespaces a Presenter with one parameter-map request and a View typed to
 * that Presenter.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.GeneralSurveyBean;

import java.util.HashMap;

public class GeneralSurveyContract {
    public interface Presenter extends BasePresenter {

        /**
         * Both keys and values must be Strings, so any numeric value is passed as text.
         */
        void getData(HashMap<String, String> params);


    }

    public interface View extends BaseView<GeneralSurveyContract.Presenter> {

        void initData(GeneralSurveyBean data);

        void failed(String msg);
    }
}
