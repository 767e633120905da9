/*
 * Fetches a CMS detail record for the banner detail view. getData sends the caller's map to
 * getCmsDetail asynchronously and hands the reply to the view's initData, or the error text to
 * failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.BannerDetailBean;
import com.zalnonor.security.contract.BannerDetailContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BannerDetailPresenter implements BannerDetailContract.Presenter {
    public BannerDetailContract.View view;

    /**
     * Registers itself with the view straight away, so the view can call getData as soon as this
     * constructor returns.
     */
    public BannerDetailPresenter(BannerDetailContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getCmsDetail(map).enqueue(new Callback<BannerDetailBean>() {
            @Override
            public void onResponse(Call<BannerDetailBean> call, Response<BannerDetailBean> response) {
                BannerDetailBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<BannerDetailBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
