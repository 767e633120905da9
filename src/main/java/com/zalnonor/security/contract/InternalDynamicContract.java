/*
 * The Presenter has two requests, getCode and getData, and the View has two success callbacks that
 * share InternalDynamicBean plus a failure callback.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.InternalDynamicBean;

import java.util.HashMap;

public class InternalDynamicContract {
    public interface Presenter extends BasePresenter {

        void getCode(HashMap<String, String> params);

        void getData(HashMap<String, String> params);
    }

    public interface View extends BaseView<InternalDynamicContract.Presenter> {

        void initData(InternalDynamicBean data);

        /**
         * Uses the same parameter type as initData, so only the method name tells an
         * implementation which result it is handling.
         */
        void initBanner(InternalDynamicBean data);

        void failed(String errorData);
    }
}
