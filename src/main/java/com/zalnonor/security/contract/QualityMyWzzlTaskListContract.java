/*
 * Declares a view/presenter pair: the Presenter's getData takes a map of String parameters, and
 * the View, bound to this Presenter through BaseView, receives a QualityMyWzzlTaskBean or failure
 * text.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.QualityMyWzzlTaskBean;

import java.util.HashMap;

public class QualityMyWzzlTaskListContract {
    public interface View extends BaseView<Presenter> {
        void initData(QualityMyWzzlTaskBean bean);
        /**
         * failed carries only a String, so error details beyond a message do not reach the View.
         */
        void failed(String str);
    }

    public interface Presenter extends BasePresenter {
        void getData(HashMap<String,String> map);

    }
}
