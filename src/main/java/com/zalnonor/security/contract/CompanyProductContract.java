/*
 * Declares a View and Presenter pair; getData takes a map of string parameters, and the View takes
 * either a CompanyProductBean through initData or an error string through failed.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.CompanyProductBean;

import java.util.HashMap;

public class CompanyProductContract {
    public interface View extends BaseView<Presenter> {

        void failed(String error);

        void initData(CompanyProductBean bean);

    }

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);
    }
}
