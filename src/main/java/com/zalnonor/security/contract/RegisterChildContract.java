/*
 * Declares a view/presenter pair with two exchanges: getData is matched by initData taking a
 * RegisterBean, and getCode by initCode taking a RegisterCodeBean.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.RegisterBean;
import com.zalnonor.security.bean.RegisterCodeBean;

import java.util.HashMap;

/**
 * 功能：注册2 短信验证
 **/
public class RegisterChildContract {
    public interface View extends BaseView<Presenter> {
        void initData(RegisterBean bean);
        void initCode(RegisterCodeBean bean);
        void failed(String str);
    }

    public interface Presenter extends BasePresenter {
        void getData(HashMap<String,String> map);
        /**
         * getCode has its own result type, RegisterCodeBean, kept apart from the RegisterBean that
         * initData receives.
         */
        void getCode(HashMap<String,String> map);

    }
}
