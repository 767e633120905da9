/*
 * Declares a View and Presenter pair: the Presenter's getData takes string key-value parameters,
 * and the View declares failed for an error string and initData for a CompanyNeedBean.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.CompanyNeedBean;

import java.util.HashMap;

public class CompanyNeedContract {
    public interface View extends BaseView<Presenter> {

        void failed(String error);

        void initData(CompanyNeedBean bean);
    }

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);
    }
}
