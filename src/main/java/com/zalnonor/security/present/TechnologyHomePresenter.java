/*
 * Sends the caller's parameters to getNewTechnologyList and hands the TechnologyHomeBean reply to
 * the view's initData, or the failure message to failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.TechnologyHomeBean;
import com.zalnonor.security.contract.TechnologyHomeContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TechnologyHomePresenter implements TechnologyHomeContract.Presenter {
    public TechnologyHomeContract.View view;

    public TechnologyHomePresenter(TechnologyHomeContract.View view) {
        this.view = view;
        // The view gets this presenter during construction, so building the presenter is enough to
        // wire the two together.
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> params) {
        // The request is asynchronous, so getData returns before the reply arrives.
        RetrofitUtils.getAPI()
                .getNewTechnologyList(params)
                .enqueue(new Callback<TechnologyHomeBean>() {
                    @Override
                    public void onResponse(Call<TechnologyHomeBean> call, Response<TechnologyHomeBean> response) {
                        // A reply with an error status still lands here, with body() null.
                        TechnologyHomeBean bean = response.body();
                        view.initData(bean);
                    }

                    @Override
                    public void onFailure(Call<TechnologyHomeBean> call, Throwable t) {
                        view.failed(t.getMessage());
                    }
                });
    }
}
