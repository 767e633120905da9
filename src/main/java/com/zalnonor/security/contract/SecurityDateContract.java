/*
 * Declares a view/presenter pair with two requests taking String maps: getData is matched by
 * initData taking a SecurityDateBean, and getCheck by checkToday taking a HandleMessageBean.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.SecurityDateBean;

import java.util.HashMap;

public class SecurityDateContract {
    public interface View extends BaseView<Presenter> {
        void initData(SecurityDateBean bean);
        void checkToday(HandleMessageBean bean);
        void failed(String str);
    }

    public interface Presenter extends BasePresenter {
        void getData(HashMap<String,String> map);
        /**
         * The View method for this result is named checkToday rather than following the init
         * naming of initData.
         */
        void getCheck(HashMap<String,String> map);

    }
}
