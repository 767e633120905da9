/*
 * Declares a View and Presenter pair: getData takes a map of string keys and values, and the View
 * takes a CoinListBean or an error string.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.CoinListBean;

import java.util.HashMap;

public class CoinListContract {
    public interface View extends BaseView<Presenter> {
        void failed(String error);
        void initData(CoinListBean bean);
    }

    public interface Presenter extends BasePresenter {
        void getData(HashMap<String, String> map);
    }
}
