/*
 * Declares two request methods and three View callbacks, with the View bound to this Presenter
 * type through BaseView's generic parameter.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.RegisterCodeBean;

import java.util.HashMap;

public class ForgetPasswordContract {
    public interface Presenter extends BasePresenter {

        void getCode(HashMap<String, String> params);

        void getData(HashMap<String, String> params);
    }

    public interface View extends BaseView<ForgetPasswordContract.Presenter> {
        /**
         * initCode and initData take different bean types, RegisterCodeBean and HandleMessageBean,
         * so each needs its own implementation.
         */
        void initCode(RegisterCodeBean data);

        void initData(HandleMessageBean data);

        void failed(String errorData);
    }
}
