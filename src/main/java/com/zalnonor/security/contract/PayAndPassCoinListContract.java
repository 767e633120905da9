/*
 * The Presenter declares a list request and three action requests, and the View has a list
 * callback, three action callbacks and a failure callback.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.BaseBean;
import com.zalnonor.security.bean.PayAndPassCoinListBean;

import java.util.HashMap;

public class PayAndPassCoinListContract {

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);

        void sureToPay(HashMap<String, String> params);

        void sureToCancel(HashMap<String, String> params);

        void sureToPassCoin(HashMap<String, String> params);

    }

    public interface View extends BaseView<PayAndPassCoinListContract.Presenter> {

        void initData(PayAndPassCoinListBean data);

        void failed(String msg);

        /**
         * All three action callbacks share the BaseBean type, so only the method invoked tells
         * pay, cancel and pass-coin results apart.
         */
        void initSureToPay(BaseBean data);

        void initSureToCancel(BaseBean data);

        void initSureToPassCoin(BaseBean data);
    }
}
