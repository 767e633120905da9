/*
 * Presenter that loads the banner list. The constructor links presenter and view both ways.
 * getData sends params to getCmsList asynchronously, then hands the body to view.initData or the
 * error message to view.failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.BannerListBean;
import com.zalnonor.security.contract.BannerListContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 生态云首页轮播图
 */
public class BannerListPresenter implements BannerListContract.Presenter {
    public BannerListContract.View view;

    public BannerListPresenter(BannerListContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> params) {
        RetrofitUtils.getAPI().getCmsList(params).enqueue(new Callback<BannerListBean>() {
            @Override
            public void onResponse(Call<BannerListBean> call, Response<BannerListBean> response) {
                // For a non-2xx status Retrofit returns a null body, and that null reaches
                // initData unchanged. Only transport errors go to onFailure.
                BannerListBean body = response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<BannerListBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
