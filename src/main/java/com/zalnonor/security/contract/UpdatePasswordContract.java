/*
 * Pairs a presenter that requests a code and submits a password change with a view that receives
 * each result or an error text.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.RegisterCodeBean;

import java.util.HashMap;

public class UpdatePasswordContract {

    public interface Presenter extends BasePresenter {

        /**
         * Asks for a code; the answer comes back through initCode.
         */
        void getCode(HashMap<String,String> map);

        /**
         * Submits the change; the answer comes back through initData.
         */
        void getData(HashMap<String,String> map);

    }


    public interface View extends BaseView<Presenter> {

        void initCode(RegisterCodeBean registerCodeBean);

        void initData(HandleMessageBean handleMessageBean);

        void failed(String error);
   }
}
