/*
 * Declares a View and Presenter pair where getLabelList appears on both sides, with a parameter
 * map on the Presenter and a LabelListBean on the View; initData takes a CompanyDetailBean.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.CompanyDetailBean;
import com.zalnonor.security.bean.LabelListBean;

import java.util.HashMap;

public class CompanyDetailContract {
    public interface View extends BaseView<Presenter> {

        void failed(String error);

        void initData(CompanyDetailBean bean);

        void getLabelList(LabelListBean bean);
    }

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);

        void getLabelList(HashMap<String, String> map);
    }
}
