/*
 * Has the same Presenter/View shape as the other contracts, with View declared first; member order
 * inside the outer class has no effect in Java.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.GuidePageBean;

import java.util.HashMap;

public class GuidePageContract {
    /**
     * V:视图层
     */
    public interface View extends BaseView<GuidePageContract.Presenter> {

        /**
         * Takes a GuidePageBean, while the separate failed callback receives only a string.
         */
        void initData(GuidePageBean data);

        void failed(String errorData);

    }

    /**
     * P:逻辑层
     */
    public interface Presenter extends BasePresenter {


        void getData(HashMap<String, String> params);


    }
}
