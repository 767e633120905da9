/*
 * Fetches enterprise info detail. getData forwards the map to getEnterpriseInfoDetail and enqueues
 * it. It passes the InforDetailsBean to view.initData or the failure message to view.failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.InforDetailsBean;
import com.zalnonor.security.contract.InforDetailContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InforDetailPresenter implements InforDetailContract.Presenter {
    public InforDetailContract.View view;
    /**
     * The view gets its presenter reference here through setPresenter.
     */
    public InforDetailPresenter(InforDetailContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }
    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getEnterpriseInfoDetail(map).enqueue(new Callback<InforDetailsBean>() {
            @Override
            public void onResponse(Call<InforDetailsBean> call, Response<InforDetailsBean> response) {
               // Null if the server replies with a non-2xx status.
               InforDetailsBean body=response.body();
               view.initData(body);
            }

            @Override
            public void onFailure(Call<InforDetailsBean> call, Throwable t) {
                // The Throwable's message may be null.
                view.failed(t.getMessage());
            }
        });
    }

}
