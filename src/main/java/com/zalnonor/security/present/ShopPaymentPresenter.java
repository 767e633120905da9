/*
 * Feeds a shop payment screen from two independent asynchronous calls. getData loads the shop list
 * into a ShopPaymentBean for initData, and getCmsList loads banner entries into a BannerListBean
 * for initCmsList. Both take string maps and share failed, so on the view side a failure message
 * cannot be traced to its request.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.BannerListBean;
import com.zalnonor.security.bean.ShopPaymentBean;
import com.zalnonor.security.contract.ShopPaymentContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopPaymentPresenter implements ShopPaymentContract.Presenter {
    public ShopPaymentContract.View view;

    public ShopPaymentPresenter(ShopPaymentContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getShopList(map).enqueue(new Callback<ShopPaymentBean>() {
            @Override
            public void onResponse(Call<ShopPaymentBean> call, Response<ShopPaymentBean> response) {
                ShopPaymentBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<ShopPaymentBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

    @Override
    public void getCmsList(HashMap<String, String> map) {
        // Can be issued alongside getData, and whichever reply returns first is delivered first.
        RetrofitUtils.getAPI().getCmsList(map).enqueue(new Callback<BannerListBean>() {
            @Override
            public void onResponse(Call<BannerListBean> call, Response<BannerListBean> response) {
                BannerListBean bean = response.body();
                view.initCmsList(bean);
            }

            @Override
            public void onFailure(Call<BannerListBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
