/*
 * Declares a view/presenter pair with two exchanges: getData is matched by initData taking a
 * QualityBmzgDetailBean, and getSubmit by initSubmit taking a HandleMessageBean.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.QualityBmzgDetailBean;

import java.util.HashMap;

/**
 * 功能：被罚整改任务详情
 **/
public class QualityRecivedBmzgDetailContract {
    public interface View extends BaseView<Presenter> {
        void initData(QualityBmzgDetailBean bean);
        void initSubmit(HandleMessageBean bean);
        /**
         * failed is the only error callback, so errors from getData and getSubmit both arrive as a
         * plain String.
         */
        void failed(String str);
    }

    public interface Presenter extends BasePresenter {
        void getData(HashMap<String,String> map);
        void getSubmit(HashMap<String,String> map);
    }
}
