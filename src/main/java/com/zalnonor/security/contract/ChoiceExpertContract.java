/*
 * Declares a View and Presenter pair in which the View's initData takes a HandleMessageBean and
 * failed takes an error string, while getData takes string parameters.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.HandleMessageBean;

import java.util.HashMap;

public class ChoiceExpertContract {
    public interface View extends BaseView<Presenter> {

        void failed(String error);

        void initData(HandleMessageBean bean);
    }

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);
    }
}
