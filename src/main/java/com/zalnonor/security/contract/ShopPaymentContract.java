/*
 * Declares a view/presenter pair with two requests taking String maps: getData is matched by
 * initData taking a ShopPaymentBean, and getCmsList by initCmsList taking a BannerListBean.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.BannerListBean;
import com.zalnonor.security.bean.ShopPaymentBean;

import java.util.HashMap;

public class ShopPaymentContract {
    public interface View extends BaseView<Presenter> {
        void initData(ShopPaymentBean bean);
        void initCmsList(BannerListBean bean);
        void failed(String str);
    }

    public interface Presenter extends BasePresenter {
        void getData(HashMap<String,String> map);
        /**
         * The CMS list result arrives as a BannerListBean, separate from the ShopPaymentBean.
         */
        void getCmsList(HashMap<String,String> map);

    }
}
