/*
 * Groups one Presenter request with a View, bound through BaseView's generic parameter, whose
 * callbacks take a QualityMyWzzlBmzgListBean or a message.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.QualityMyWzzlBmzgListBean;

import java.util.HashMap;

public class QualityMyWzzlBmzgListContract {

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);

    }

    public interface View extends BaseView<QualityMyWzzlBmzgListContract.Presenter> {

        void initData(QualityMyWzzlBmzgListBean data);

        /**
         * Receives only text, with no exception.
         */
        void failed(String msg);

    }
}
