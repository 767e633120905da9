/*
 * Declares a View and Presenter pair whose View takes a ConsultDetailBean or an error string, and
 * whose Presenter's getData takes string key-value parameters.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.ConsultDetailBean;

import java.util.HashMap;

public class ConsultDetailContract {
    public interface View extends BaseView<Presenter> {

        void failed(String error);

        void initData(ConsultDetailBean bean);

    }

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);
    }
}
