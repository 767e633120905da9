/*
 * Declares a View and Presenter pair; the Presenter has getData and getDetail, each taking string
 * parameters, and the View has initData for a HandleMessageBean, initDetail for an
 * ExamineDetailBean, and failed.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.ExamineDetailBean;
import com.zalnonor.security.bean.HandleMessageBean;

import java.util.HashMap;

public class ExamineDetailContract {
    public interface View extends BaseView<Presenter> {

        void failed(String error);

        void initData(HandleMessageBean bean);

        void initDetail(ExamineDetailBean bean);
    }

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);

        void getDetail(HashMap<String, String> map);
    }
}
