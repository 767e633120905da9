/*
 * Presenter for a product detail. getData sends params to getEnterpriseProductDetail
 * asynchronously and forwards the parsed ProductDetailBean to view.initData. On a transport error
 * it forwards the throwable's message to view.failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.ProductDetailBean;
import com.zalnonor.security.contract.ProductDetailContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商家推荐产品详情
 */
public class ProductDetailPresenter implements ProductDetailContract.Presenter {
    public ProductDetailContract.View view;

    public ProductDetailPresenter(ProductDetailContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> params) {
        RetrofitUtils.getAPI().getEnterpriseProductDetail(params).enqueue(new Callback<ProductDetailBean>() {
            @Override
            public void onResponse(Call<ProductDetailBean> call, Response<ProductDetailBean> response) {
                // Retrofit gives a null body for a non-2xx status, and this passes that null
                // straight to the view.
                ProductDetailBean body = response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<ProductDetailBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
