/*
 * Loads the list of company products. getData sends the caller's map to getEnterpriseProductList
 * and hands the CompanyProductBean to initData, or the error message to failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.CompanyProductBean;
import com.zalnonor.security.contract.CompanyProductContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能描述:公司产品
 */
public class CompanyProductPresenter implements CompanyProductContract.Presenter {
    public CompanyProductContract.View view;

    public CompanyProductPresenter(CompanyProductContract.View view) {
        this.view = view;
        // The view stores this presenter through setPresenter and later calls getData on it.
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getEnterpriseProductList(map).enqueue(new Callback<CompanyProductBean>() {
            @Override
            public void onResponse(Call<CompanyProductBean> call, Response<CompanyProductBean> response) {
                // Every HTTP reply ends up here; only transport or conversion errors are routed to
                // onFailure.
                CompanyProductBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<CompanyProductBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
