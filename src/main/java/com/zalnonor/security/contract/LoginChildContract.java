/*
 * Nests a one-request Presenter and a View bound to it, whose callbacks take a UserInfoBean on
 * success or an error string.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.UserInfoBean;

import java.util.HashMap;

public class LoginChildContract {
    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);
    }

    public interface View extends BaseView<LoginChildContract.Presenter> {

        void initData(UserInfoBean data);

        void failed(String errorData);
    }
}
