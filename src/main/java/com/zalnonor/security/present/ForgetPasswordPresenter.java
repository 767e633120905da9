/*
 * Drives two independent requests for one view. getCode asks getSendCode for a code and delivers a
 * RegisterCodeBean to view.initCode, while getData calls getFindBackPwd and delivers a
 * HandleMessageBean to view.initData. Both share view.failed for errors. Nothing here makes
 * getCode run before getData, so the view decides the order and the map contents.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.RegisterCodeBean;
import com.zalnonor.security.contract.ForgetPasswordContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPasswordPresenter implements ForgetPasswordContract.Presenter {
    public ForgetPasswordContract.View view;

    /**
     * The view is given this presenter immediately, before either request can be made.
     */
    public ForgetPasswordPresenter(ForgetPasswordContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }
    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getFindBackPwd(map).enqueue(new Callback<HandleMessageBean>() {
            @Override
            public void onResponse(Call<HandleMessageBean> call, Response<HandleMessageBean> response) {
                // May be null when the server answers with a non-2xx status.
                HandleMessageBean body=response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<HandleMessageBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });

    }
    @Override
    public void getCode(HashMap<String, String> map) {
        // Runs separately from getData, so if both are called close together their callbacks can
        // arrive in either order.
        RetrofitUtils.getAPI().getSendCode(map).enqueue(new Callback<RegisterCodeBean>() {
            @Override
            public void onResponse(Call<RegisterCodeBean> call, Response<RegisterCodeBean> response) {
                RegisterCodeBean body=response.body();
                view.initCode(body);
            }

            @Override
            public void onFailure(Call<RegisterCodeBean> call, Throwable t) {
                // t.getMessage() may be null, so failed can receive a null string.
                view.failed(t.getMessage());
            }
        });
    }
}
