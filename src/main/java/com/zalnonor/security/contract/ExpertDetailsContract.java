/*
 * Declares a View and Presenter pair where getLabelList appears on both sides, taking a parameter
 * map on the Presenter and a LabelListBean on the View; the View's initData takes an
 * ExpertTeamDetailBean.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.ExpertTeamDetailBean;
import com.zalnonor.security.bean.LabelListBean;

import java.util.HashMap;

public class ExpertDetailsContract {
    public interface View extends BaseView<Presenter> {

        void failed(String error);

        void initData(ExpertTeamDetailBean bean);

        void getLabelList(LabelListBean bean);
    }

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);

        void getLabelList(HashMap<String, String> map);
    }
}
