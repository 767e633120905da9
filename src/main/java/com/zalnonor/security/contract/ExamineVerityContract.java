/*
 * Declares a View and Presenter pair whose View takes an ExamineVerityBean or an error string, and
 * whose Presenter's getData takes a map of string key-value parameters.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.ExamineVerityBean;

import java.util.HashMap;

public class ExamineVerityContract {
    public interface View extends BaseView<Presenter> {

        void failed(String error);

        void initData(ExamineVerityBean bean);
    }

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);
    }
}
