/*
 * Declares a View and Presenter pair: getData takes a map of string keys and values, and the View
 * takes an ErrorBookBean or an error string.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.ErrorBookBean;

import java.util.HashMap;

public class ErrorBookContract {
    public interface View extends BaseView<Presenter> {
        void failed(String error);
        void initData(ErrorBookBean bean);
    }

    public interface Presenter extends BasePresenter {
        void getData(HashMap<String, String> map);
    }
}
