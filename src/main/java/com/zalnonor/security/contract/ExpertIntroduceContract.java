/*
 * Declares a View and Presenter pair; the View, bound through BaseView to this Presenter, takes an
 * ExpertIntroduceBean or an error string, and getData takes string parameters.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.ExpertIntroduceBean;

import java.util.HashMap;

public class ExpertIntroduceContract {
    public interface View extends BaseView<Presenter> {

        void failed(String error);

        void initData(ExpertIntroduceBean bean);
    }

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);
    }
}
