/*
 * The Presenter has one request method, and the View has a success callback for HiddenTreatBean
 * plus a failure callback that takes only a string.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.HiddenTreatBean;

import java.util.HashMap;

public class HiddenTreatContract {
    public interface Presenter extends BasePresenter {

        /**
         * The parameter type is the concrete HashMap, so callers must pass a HashMap or a subclass
         * rather than any Map.
         */
        void getData(HashMap<String, String> params);


    }

    public interface View extends BaseView<HiddenTreatContract.Presenter> {

        void initData(HiddenTreatBean data);

        void failed(String msg);
    }
}
