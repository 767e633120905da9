/*
 * Saves a duty form and uploads an image for a safety details screen, each as an asynchronous
 * Retrofit call with an object-valued map. The save replies through submit and the upload through
 * uploadImg. Neither waits for the other, so if the form must reference the uploaded image, the
 * view has to call getSubmit only after uploadImg reports back.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.BaseBean;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.contract.SafetyDetailsContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SafetyDetailsPresenter implements SafetyDetailsContract.Presenter {
    public SafetyDetailsContract.View view;

    public SafetyDetailsPresenter(SafetyDetailsContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getSubmit(HashMap<String, Object> map) {
        RetrofitUtils.getAPI().getSaveDutyForm(map).enqueue(new Callback<HandleMessageBean>() {
            @Override
            public void onResponse(Call<HandleMessageBean> call, Response<HandleMessageBean> response) {
                HandleMessageBean bean = response.body();
                view.submit(bean);
            }

            @Override
            public void onFailure(Call<HandleMessageBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

    @Override
    public void uploadImg(HashMap<String, Object> map) {
        RetrofitUtils.getAPI().uploadImg(map).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // The upload reply decodes into BaseBean. A non-2xx status leaves it null when it
                // is handed to the view.
                BaseBean bean = response.body();
                view.uploadImg(bean);
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
