/*
 * Nests a one-request Presenter and a View, tied to it by BaseView's type argument, that receives
 * a ProductDetailBean or a message.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.ProductDetailBean;

import java.util.HashMap;

public class ProductDetailContract {

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);

    }

    public interface View extends BaseView<ProductDetailContract.Presenter> {

        void initData(ProductDetailBean data);

        /**
         * Failure is reported as text only.
         */
        void failed(String msg);

    }
}
