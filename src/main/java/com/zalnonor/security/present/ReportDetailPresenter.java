/*
 * Fetches one report's detail for its view. getData sends the string map through an asynchronous
 * Retrofit call and hands the decoded body to initData, or the throwable's message to failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.ReportDetailBean;
import com.zalnonor.security.contract.ReportDetailContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportDetailPresenter implements ReportDetailContract.Presenter {
    public ReportDetailContract.View view;

    public ReportDetailPresenter(ReportDetailContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getDangerDetail(map).enqueue(new Callback<ReportDetailBean>() {
            @Override
            public void onResponse(Call<ReportDetailBean> call, Response<ReportDetailBean> response) {
                // body() is null for a non-2xx status, and that null is passed on to initData
                // unchanged.
                ReportDetailBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<ReportDetailBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
