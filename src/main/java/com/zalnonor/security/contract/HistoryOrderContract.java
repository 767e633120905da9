/*
 * Holds only nested interfaces: the Presenter issues one parameterised request, and the View,
 * bound to it by BaseView's type argument, takes HistoryOrderBean results or a failure string.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.HistoryOrderBean;

import java.util.HashMap;

public class HistoryOrderContract {

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);


    }

    public interface View extends BaseView<HistoryOrderContract.Presenter> {

        void initData(HistoryOrderBean data);

        void failed(String msg);
    }
}
