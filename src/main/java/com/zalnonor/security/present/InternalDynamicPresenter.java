/*
 * Loads two results from the same getCmsListForEnt endpoint for one view. getData routes its
 * InternalDynamicBean to view.initData, and getCode routes its result to view.initBanner. The two
 * methods differ only in which view callback receives the reply, so the map the view supplies is
 * what tells the requests apart.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.InternalDynamicBean;
import com.zalnonor.security.contract.InternalDynamicContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InternalDynamicPresenter implements InternalDynamicContract.Presenter {
    public InternalDynamicContract.View view;

    /**
     * setPresenter gives the view this presenter as soon as it is built.
     */
    public InternalDynamicPresenter(InternalDynamicContract.View view){
        this.view=view;
        view.setPresenter(this);

    }
    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getCmsListForEnt(map).enqueue(new Callback<InternalDynamicBean>() {
            @Override
            public void onResponse(Call<InternalDynamicBean> call, Response<InternalDynamicBean> response) {
                // Null on a non-2xx reply.
                InternalDynamicBean body = response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<InternalDynamicBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
    @Override
    public void getCode(HashMap<String, String> map) {

        // Same endpoint and bean type as getData; only the destination, initBanner, differs.
        RetrofitUtils.getAPI().getCmsListForEnt(map).enqueue(new Callback<InternalDynamicBean>() {
            @Override
            public void onResponse(Call<InternalDynamicBean> call, Response<InternalDynamicBean> response) {
                InternalDynamicBean body = response.body();
                view.initBanner(body);
            }

            @Override
            public void onFailure(Call<InternalDynamicBean> call, Throwable t) {
                // Failures from both requests land here, with a message that may be null.
                view.failed(t.getMessage());
            }
        });
    }
}
