/*
 * Declares a View and Presenter pair: the View, bound through BaseView to this Presenter, takes an
 * error string or a BannerDetailBean, and getData takes string parameters.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.BannerDetailBean;

import java.util.HashMap;

public class BannerDetailContract {
    public interface View extends BaseView<Presenter> {

        void failed(String error);

        void initData(BannerDetailBean bean);
    }

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);
    }
}
