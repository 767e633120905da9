/*
 * Declares a view/presenter pair where getData feeds initData with a ReplyConsultBean, and a
 * delHTWS method on each side takes parameters one way and a HandleMessageBean back.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.ReplyConsultBean;

import java.util.HashMap;

public class ReplyConsultContract {
    public interface View extends BaseView<Presenter> {
        void initData(ReplyConsultBean bean);
        void delHTWS(HandleMessageBean bean);
        void failed(String str);
    }

    public interface Presenter extends BasePresenter {
        void getData(HashMap<String,String> map);
        /**
         * Parameters are String to String, the same map shape as getData.
         */
        void delHTWS(HashMap<String,String> map);

    }
}
