/*
 * Declares a View and Presenter pair; the Presenter's getData takes a map of string parameters,
 * and the View declares failed for an error string and initData for a BusinessHomeBean.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.BusinessHomeBean;

import java.util.HashMap;

public class BusinessHomeContract {
    public interface View extends BaseView<Presenter> {

        void failed(String error);

        void initData(BusinessHomeBean bean);
    }

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);
    }
}
