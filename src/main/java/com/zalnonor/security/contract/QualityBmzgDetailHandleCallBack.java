/*
 * Nests a Presenter with getData and getDetail requests and a View, typed to it through BaseView,
 * with three callbacks.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.QualityBmzgDetailBean;

import java.util.HashMap;

public class QualityBmzgDetailHandleCallBack {

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);

        void getDetail(HashMap<String, String> params);

    }

    public interface View extends BaseView<QualityBmzgDetailHandleCallBack.Presenter> {

        void initData(HandleMessageBean data);

        void failed(String msg);

        /**
         * Detail results use QualityBmzgDetailBean, while initData takes the generic
         * HandleMessageBean.
         */
        void initDetail(QualityBmzgDetailBean data);
    }
}
