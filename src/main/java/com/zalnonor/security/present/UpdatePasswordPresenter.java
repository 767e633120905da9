/*
 * Runs two requests: getCode asks getSendCode for a RegisterCodeBean and passes it to initCode,
 * and getData submits to getEditPassword and passes the HandleMessageBean reply to initData.
 * Nothing here requires a code to be requested before the edit is submitted, so the view decides
 * the order. Both methods report transport errors through failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.RegisterCodeBean;
import com.zalnonor.security.contract.UpdatePasswordContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdatePasswordPresenter implements UpdatePasswordContract.Presenter {
    public UpdatePasswordContract.View view;

    public UpdatePasswordPresenter(UpdatePasswordContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * Submits whatever the map holds without checking any entry, so the caller must fill in the
     * required fields.
     */
    @Override
    public void getData(HashMap<String, String> params) {
        RetrofitUtils.getAPI()
                .getEditPassword(params)
                .enqueue(new Callback<HandleMessageBean>() {
                    @Override
                    public void onResponse(Call<HandleMessageBean> call, Response<HandleMessageBean> response) {
                        HandleMessageBean bean = response.body();
                        view.initData(bean);
                    }

                    @Override
                    public void onFailure(Call<HandleMessageBean> call, Throwable t) {
                        view.failed(t.getMessage());
                    }
                });
    }

    @Override
    public void getCode(HashMap<String, String> params) {
        RetrofitUtils.getAPI()
                .getSendCode(params)
                .enqueue(new Callback<RegisterCodeBean>() {
                    @Override
                    public void onResponse(Call<RegisterCodeBean> call, Response<RegisterCodeBean> response) {
                        // This is null for an error-status reply, which Retrofit still routes to
                        // onResponse.
                        RegisterCodeBean bean = response.body();
                        view.initCode(bean);
                    }

                    @Override
                    public void onFailure(Call<RegisterCodeBean> call, Throwable t) {
                        view.failed(t.getMessage());
                    }
                });
    }
}
