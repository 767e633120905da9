/*
 * Declares a View and Presenter pair with two Presenter methods: getInit takes String values,
 * while getSubmit takes a HashMap of Object values; the View declares initData for a
 * SafetyCensusMenuBean and submit for a HandleMessageBean.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.SafetyCensusMenuBean;

import java.util.HashMap;

public class DutyDetailContract {
    public interface View extends BaseView<Presenter> {

        void failed(String error);

        void initData(SafetyCensusMenuBean bean);
        void submit(HandleMessageBean bean);
    }

    public interface Presenter extends BasePresenter {

        void getInit(HashMap<String, String> params);
        void getSubmit(HashMap<String, Object> map);
    }
}
