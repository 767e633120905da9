/*
 * Declares a View and Presenter pair; getData takes a HashMap of string parameters, and the View
 * takes an ExamManageBean through initData or an error string through failed.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.ExamManageBean;

import java.util.HashMap;

public class ExamManageContract {
    public interface View extends BaseView<Presenter> {
        void failed(String error);

        void initData(ExamManageBean bean);
    }

    public interface Presenter extends BasePresenter {
        void getData(HashMap<String, String> map);
    }
}
