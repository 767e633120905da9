/*
 * Backs the company detail view with two separate requests. getData loads the enterprise detail
 * from getHomeEnterpriseDetail into initData. getLabelList loads labels into the view's callback
 * of the same name. Each request runs on its own and may finish in either order, and both send
 * network errors to failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.CompanyDetailBean;
import com.zalnonor.security.bean.LabelListBean;
import com.zalnonor.security.contract.CompanyDetailContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompanyDetailPresenter implements CompanyDetailContract.Presenter {
    public CompanyDetailContract.View view;

    public CompanyDetailPresenter(CompanyDetailContract.View view) {
        this.view = view;
        // Registers with the view so that it can start either request.
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getHomeEnterpriseDetail(map).enqueue(new Callback<CompanyDetailBean>() {
            @Override
            public void onResponse(Call<CompanyDetailBean> call, Response<CompanyDetailBean> response) {
                CompanyDetailBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<CompanyDetailBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

    @Override
    public void getLabelList(HashMap<String, String> params) {
        RetrofitUtils.getAPI().getLabelList(params).enqueue(new Callback<LabelListBean>() {
            @Override
            public void onResponse(Call<LabelListBean> call, Response<LabelListBean> response) {
                LabelListBean bean = response.body();
                view.getLabelList(bean);
            }

            @Override
            public void onFailure(Call<LabelListBean> call, Throwable t) {
                // Shares the failed callback with getData, so a label error and a detail error
                // look the same to the view.
                view.failed(t.getMessage());
            }
        });
    }
}
