/*
 * Declares a View and Presenter pair whose Presenter's getData takes a map of string keys and
 * values, and whose View takes a DepartMentBean or an error string.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.DepartMentBean;

import java.util.HashMap;

public class DepartMentContract {
    public interface View extends BaseView<Presenter> {
        void failed(String error);

        void initData(DepartMentBean bean);
    }

    public interface Presenter extends BasePresenter {
        void getData(HashMap<String, String> map);
    }
}
