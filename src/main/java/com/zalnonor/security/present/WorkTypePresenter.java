/*
 * Loads AllWorkTypeBean data from the server and reports it to the bound view. The constructor
 * wires this presenter into the view through setPresenter. getData starts an asynchronous Retrofit
 * call whose callback ends in either initData or failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.AllWorkTypeBean;
import com.zalnonor.security.contract.WorkTypeContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkTypePresenter implements WorkTypeContract.Presenter {
    public WorkTypeContract.View view;

    public WorkTypePresenter(WorkTypeContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        Call<AllWorkTypeBean> call = RetrofitUtils.getAPI().getgetAllWorkType(map);
        call.enqueue(new Callback<AllWorkTypeBean>() {
            @Override
            public void onResponse(Call<AllWorkTypeBean> call, Response<AllWorkTypeBean> response) {

                // A non-2xx reply still reaches initData, with a null body.
                AllWorkTypeBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<AllWorkTypeBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
