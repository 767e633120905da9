/*
 * Presenter for staff login. getData sends params through getChildLogin asynchronously and passes
 * the body, of the bean package's UserInfoBean rather than the http.response one, to
 * view.initData, or the error message to view.failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.LoginChildContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能描述:员工登录
 */
public class LoginChildPersenter implements LoginChildContract.Presenter {
    public LoginChildContract.View view;

    public LoginChildPersenter(LoginChildContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> params) {
        RetrofitUtils.getAPI().getChildLogin(params).enqueue(new Callback<UserInfoBean>() {
            @Override
            public void onResponse(Call<UserInfoBean> call, Response<UserInfoBean> response) {
                // For a non-2xx status the body is null and is passed on as null.
                view.initData(response.body());
            }

            @Override
            public void onFailure(Call<UserInfoBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
