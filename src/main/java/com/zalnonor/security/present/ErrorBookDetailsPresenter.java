/*
 * Loads a single mistake-subject detail. getData enqueues getMistakeSubjectDetail with the
 * caller's parameters and forwards the ErrorBookDetailsBean to view.initData, or the failure
 * message to view.failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.ErrorBookDetailsBean;
import com.zalnonor.security.contract.ErrorBookDetailsContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ErrorBookDetailsPresenter implements ErrorBookDetailsContract.Presenter {

    public ErrorBookDetailsContract.View view;

    /**
     * view is stored before setPresenter(this) is called, so the presenter is fully wired by the
     * time the view receives it.
     */
    public ErrorBookDetailsPresenter(ErrorBookDetailsContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> params) {
        RetrofitUtils.getAPI().getMistakeSubjectDetail(params).enqueue(new Callback<ErrorBookDetailsBean>() {
            @Override
            public void onResponse(Call<ErrorBookDetailsBean> call, Response<ErrorBookDetailsBean> response) {
                ErrorBookDetailsBean body = response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<ErrorBookDetailsBean> call, Throwable t) {
                // Only transport or conversion failures reach here; HTTP error statuses go to
                // onResponse instead.
                view.failed(t.getMessage());
            }
        });
    }
}
