/*
 * The Presenter has a list request and a submit request, and the View receives a
 * NoticeTaskListBean, a HandleMessageBean through intSubmit, or a failure string.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.NoticeTaskListBean;

import java.util.HashMap;

public class NoticeTaskListContract {
    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);

        void getSubmit(HashMap<String, String> params);

    }

    public interface View extends BaseView<NoticeTaskListContract.Presenter> {

        void initData(NoticeTaskListBean data);

        void failed(String msg);

        /**
         * Implementations must override intSubmit under exactly this name to satisfy the
         * interface.
         */
        void intSubmit(HandleMessageBean data);

    }
}
