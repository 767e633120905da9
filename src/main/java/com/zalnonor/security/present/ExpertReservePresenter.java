/*
 * Fetches the platform expert list for an ExpertReserveContract view. getData passes the caller's
 * map unchanged to the API's getPlatformExpertList call and enqueues it asynchronously. The parsed
 * ExpertReserveBean goes to view.initData, or the error message goes to view.failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.ExpertReserveBean;
import com.zalnonor.security.contract.ExpertReserveContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpertReservePresenter implements ExpertReserveContract.Presenter {
    public ExpertReserveContract.View view;

    /**
     * Links both directions at construction: the presenter keeps the view, and the view receives
     * this presenter through setPresenter, so no separate registration step is needed.
     */
    public ExpertReservePresenter(ExpertReserveContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }
    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getPlatformExpertList(map).enqueue(new Callback<ExpertReserveBean>() {
            @Override
            public void onResponse(Call<ExpertReserveBean> call, Response<ExpertReserveBean> response) {
                // Retrofit returns a null body for non-2xx statuses, so initData must accept null;
                // only transport or conversion errors reach onFailure.
                ExpertReserveBean body = response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<ExpertReserveBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
