/*
 * Declares a view/presenter pair with two requests taking String maps: getData is matched by
 * initData taking a TechnologyDetailBean, and getLabelList by a View method of the same name.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.LabelListBean;
import com.zalnonor.security.bean.TechnologyDetailBean;

import java.util.HashMap;

public class TechnologyDetailContract {
    public interface View extends BaseView<Presenter> {
        void initData(TechnologyDetailBean bean);
        /**
         * Shares its name with the Presenter method, but here it receives a LabelListBean instead
         * of the parameter map.
         */
        void getLabelList(LabelListBean bean);
        void failed(String str);
    }

    public interface Presenter extends BasePresenter {
        void getData(HashMap<String,String> map);
        void getLabelList(HashMap<String,String> map);

    }
}
