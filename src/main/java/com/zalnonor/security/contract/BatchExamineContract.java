/*
 * Declares a View and Presenter pair; getData takes a HashMap of string parameters, and the View
 * accepts a failure message or a HandleMessageBean through initData.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.HandleMessageBean;

import java.util.HashMap;

public class BatchExamineContract {
    public interface View extends BaseView<Presenter> {

        void failed(String error);

        void initData(HandleMessageBean bean);
    }

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);
    }
}
