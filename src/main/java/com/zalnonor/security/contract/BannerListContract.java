/*
 * Declares a View and Presenter pair whose Presenter takes string key-value parameters in getData,
 * and whose View takes an error string or a BannerListBean.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.BannerListBean;

import java.util.HashMap;

public class BannerListContract {
    public interface View extends BaseView<Presenter> {

        void failed(String error);

        void initData(BannerListBean bean);
    }

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);
    }
}
