/*
 * Calls the getEnterpriseTechDetail endpoint with the given parameters and forwards the parsed
 * TechDetailsBean to the view's initData, or the failure message to failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.TechDetailsBean;
import com.zalnonor.security.contract.TechDetailsContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TechDetailsPresenter implements TechDetailsContract.Presenter {
    public TechDetailsContract.View view;

    public TechDetailsPresenter(TechDetailsContract.View view) {
        this.view = view;
        // The view receives this presenter through setPresenter as soon as the presenter is built.
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String,String> params) {
        RetrofitUtils.getAPI()
                .getEnterpriseTechDetail(params)
                .enqueue(new Callback<TechDetailsBean>() {
                    @Override
                    public void onResponse(Call<TechDetailsBean> call, Response<TechDetailsBean> response) {
                        // Retrofit leaves body() null for HTTP error replies, and those still
                        // arrive here, so initData can see null.
                        TechDetailsBean bean = response.body();
                        view.initData(bean);
                    }

                    @Override
                    public void onFailure(Call<TechDetailsBean> call, Throwable t) {
                        view.failed(t.getMessage());
                    }
                });
    }
}
