/*
 * Declares a View and Presenter pair whose Presenter's getData takes string key-value parameters,
 * and whose View takes an ErrorBookDetailsBean or an error string.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.ErrorBookDetailsBean;

import java.util.HashMap;

public class ErrorBookDetailsContract {
    public interface View extends BaseView<Presenter> {
        void failed(String error);
        void initData(ErrorBookDetailsBean bean);
    }

    public interface Presenter extends BasePresenter {
        void getData(HashMap<String, String> map);
    }
}
