/*
 * Declares a View and Presenter pair where the Presenter has two methods, getData and getLoad,
 * each taking string parameters, and the View has callbacks for an error string, a
 * HandleMessageBean and a TaskTypeBean.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.TaskTypeBean;

import java.util.HashMap;

public class BmzgPublicTaskContract {
    public interface View extends BaseView<Presenter> {

        void failed(String error);

        void initData(HandleMessageBean bean);
        void initLoad(TaskTypeBean bean);
    }

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);
        void getLoad(HashMap<String, String> params);
    }
}
