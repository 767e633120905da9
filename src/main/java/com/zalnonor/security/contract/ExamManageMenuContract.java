/*
 * Declares a View and Presenter pair whose View's initData takes an ExamManageBean, the same bean
 * type ExamManageContract's View takes; getData takes string parameters.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.ExamManageBean;

import java.util.HashMap;

public class ExamManageMenuContract {
    public interface View extends BaseView<Presenter> {
        void failed(String error);

        void initData(ExamManageBean bean);
    }

    public interface Presenter extends BasePresenter {
        void getData(HashMap<String, String> map);
    }
}
