/*
 * Declares a view/presenter pair where getData feeds initData with a RationalizeBean, and a
 * delHTWS method on each side carries parameters one way and a HandleMessageBean back.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.RationalizeBean;

import java.util.HashMap;

public class RationalizeContract {
    public interface View extends BaseView<Presenter> {
        void initData(RationalizeBean bean);
        void delHTWS(HandleMessageBean bean);
        void failed(String str);
    }

    public interface Presenter extends BasePresenter {
        void getData(HashMap<String,String> map);
        /**
         * The parameter map here is String to String, like getData's.
         */
        void delHTWS(HashMap<String,String> map);

    }
}
