/*
 * Declares a View and Presenter pair: getData takes a HashMap of string keys and values, and the
 * View takes an ExpertLibraryBean through initData or an error string.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.ExpertLibraryBean;

import java.util.HashMap;

public class ExpertLibraryContract {
    public interface View extends BaseView<Presenter> {

        void failed(String error);

        void initData(ExpertLibraryBean bean);
    }

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);
    }
}
