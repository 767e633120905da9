/*
 * Presenter for staff registration that runs two independent asynchronous requests: getData calls
 * getRegister and getCode calls getSendCode. Both send transport errors to the same view.failed,
 * so that callback alone does not show which request failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.RegisterBean;
import com.zalnonor.security.bean.RegisterCodeBean;
import com.zalnonor.security.contract.RegisterChildContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能描述:员工注册（注册结果进 initData，验证码结果进 initCode）
 */
public class RegisterChildPersenter implements RegisterChildContract.Presenter {
    public RegisterChildContract.View view;

    public RegisterChildPersenter(RegisterChildContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        // Nothing orders this request against getCode. Both can be in flight at once, and their
        // callbacks arrive in whatever order the responses come back.
        RetrofitUtils.getAPI().getRegister(map).enqueue(new Callback<RegisterBean>() {
            @Override
            public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                view.initData(response.body());
            }

            @Override
            public void onFailure(Call<RegisterBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

    @Override
    public void getCode(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getSendCode(map).enqueue(new Callback<RegisterCodeBean>() {
            @Override
            public void onResponse(Call<RegisterCodeBean> call, Response<RegisterCodeBean> response) {
                // A non-2xx status reaches initCode with a null body.
                view.initCode(response.body());
            }

            @Override
            public void onFailure(Call<RegisterCodeBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
