/*
 * The Presenter declares three independent requests, each taking its own parameter map; the View
 * offers a bean-typed callback for each result type plus one string failure callback.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.CmsListForGuanggBean;
import com.zalnonor.security.bean.ImmediatelyPayBean;
import com.zalnonor.security.bean.MchDetailBean;

import java.util.HashMap;

public class ImmediatelyPayContract {

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);

        /**
         * Nothing in the interface orders these three requests, so any sequencing is left to
         * implementations.
         */
        void getMchDetail(HashMap<String, String> params);

        void getCmsListForGuangg(HashMap<String, String> params);
    }

    public interface View extends BaseView<ImmediatelyPayContract.Presenter> {

        void initData(ImmediatelyPayBean data);

        void failed(String msg);

        void initMchDetail(MchDetailBean data);

        void initCmsListForGuangg(CmsListForGuanggBean data);
    }
}
