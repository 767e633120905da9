/*
 * The Presenter fetches details and a label list, and the View receives an OrganizeDetailBean, a
 * LabelListBean or a failure message.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.LabelListBean;
import com.zalnonor.security.bean.OrganizeDetailBean;

import java.util.HashMap;

public class OrganizeDetailContract {

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);

        void getLabelList(HashMap<String, String> params);

    }

    public interface View extends BaseView<OrganizeDetailContract.Presenter> {

        void initData(OrganizeDetailBean data);

        void failed(String msg);

        /**
         * Shares its name with Presenter.getLabelList but takes LabelListBean, so a class
         * implementing both interfaces would hold two overloads.
         */
        void getLabelList(LabelListBean data);

    }
}
