/*
 * The Presenter offers a fetch request and a submit request, and the View takes a
 * MemberRewardBean, a HandleMessageBean in the submit callback, or a failure message.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.MemberRewardBean;

import java.util.HashMap;

public class MemberRewardContract {

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);

        /**
         * Uses a parameter map separate from getData's, so the submitted fields need not overlap
         * the fetched ones.
         */
        void getSubmit(HashMap<String, String> params);

    }

    public interface View extends BaseView<MemberRewardContract.Presenter> {

        void initData(MemberRewardBean data);

        void failed(String msg);

        void initSubmit(HandleMessageBean data);
    }
}
