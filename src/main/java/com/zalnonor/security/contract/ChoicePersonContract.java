/*
 * Declares a View and Presenter pair; the View, bound through BaseView to the Presenter, takes a
 * MemberListBean or an error string, and getData takes string parameters.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.MemberListBean;

import java.util.HashMap;

public class ChoicePersonContract {
    public interface View extends BaseView<Presenter> {

        void failed(String error);

        void initData(MemberListBean bean);
    }

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);
    }
}
