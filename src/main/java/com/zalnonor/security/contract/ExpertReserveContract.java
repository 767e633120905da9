/*
 * Declares a View and Presenter pair whose Presenter's getData takes string key-value parameters,
 * and whose View takes an ExpertReserveBean through initData or an error string.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.ExpertReserveBean;

import java.util.HashMap;

public class ExpertReserveContract {
    public interface View extends BaseView<Presenter> {

        void failed(String error);

        void initData(ExpertReserveBean bean);
    }

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);
    }
}
