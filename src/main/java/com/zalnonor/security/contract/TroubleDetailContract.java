/*
 * Declares a view/presenter pair whose only request, getData with String parameters, is matched by
 * a View initData taking a TroubleDetailBean, with failed for error text.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.TroubleDetailBean;

import java.util.HashMap;

public class TroubleDetailContract {
    public interface View extends BaseView<Presenter> {
        void initData(TroubleDetailBean bean);
        void failed(String str);
    }

    public interface Presenter extends BasePresenter {
        void getData(HashMap<String,String> map);

    }
}
