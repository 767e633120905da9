/*
 * Declares a view/presenter pair with two requests taking String maps: getData is matched by
 * initData taking a TaskDetailBean, and getSubmit by initSubmit taking a HandleMessageBean.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.TaskDetailBean;

import java.util.HashMap;

public class TaskDetailContract {
    public interface View extends BaseView<Presenter> {
        void initData(TaskDetailBean bean);
        void initSubmit(HandleMessageBean bean);
        void failed(String str);
    }

    public interface Presenter extends BasePresenter {
        void getData(HashMap<String,String> map);
        /**
         * Both requests use the same String-to-String map shape.
         */
        void getSubmit(HashMap<String,String> map);

    }
}
