/*
 * Declares a view/presenter pair whose only request, getData with String parameters, is matched by
 * a View initData taking a NumberForTaskListBean, plus failed carrying error text.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.NumberForTaskListBean;

import java.util.HashMap;

/**
 * 功能：隐患核查、隐患治理（PC端）
 **/
public class TaskMenuExamineVerifyContract {
    public interface View extends BaseView<Presenter> {
        void initData(NumberForTaskListBean bean);
        void failed(String str);
    }

    public interface Presenter extends BasePresenter {
        void getData(HashMap<String,String> map);

    }
}
