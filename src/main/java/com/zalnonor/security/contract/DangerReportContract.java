/*
 * Declares a View and Presenter pair; getData takes a HashMap of string parameters, and the View
 * accepts an error string or a HandleMessageBean through initData.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.HandleMessageBean;

import java.util.HashMap;

public class DangerReportContract {
    public interface View extends BaseView<Presenter> {

        void failed(String error);

        void initData(HandleMessageBean bean);
    }

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);
    }
}
