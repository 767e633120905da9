/*
 * Supports a team detail screen with two independent requests on the same view. getData loads
 * through getSpecialtyTeamDetail into initData, and getLabelList fetches labels through the
 * endpoint of that name into the view's getLabelList method. The two may run concurrently and
 * finish in either order, and failures from both end up in the single failed callback.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.ExpertTeamDetailBean;
import com.zalnonor.security.bean.LabelListBean;
import com.zalnonor.security.contract.ExpertDetailsContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpertDetailsPresenter implements ExpertDetailsContract.Presenter{

    public ExpertDetailsContract.View view;

    public ExpertDetailsPresenter(ExpertDetailsContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }


    @Override
    public void getData(HashMap<String, String> params) {
        RetrofitUtils.getAPI().getSpecialtyTeamDetail(params).enqueue(new Callback<ExpertTeamDetailBean>() {
            @Override
            public void onResponse(Call<ExpertTeamDetailBean> call, Response<ExpertTeamDetailBean> response) {
                ExpertTeamDetailBean body = response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<ExpertTeamDetailBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

    @Override
    public void getLabelList(HashMap<String, String> params) {
        RetrofitUtils.getAPI().getLabelList(params).enqueue(new Callback<LabelListBean>() {
            @Override
            public void onResponse(Call<LabelListBean> call, Response<LabelListBean> response) {
                LabelListBean body = response.body();
                // The view's method named getLabelList receives the result here; it is a callback
                // into the view, not a second request.
                view.getLabelList(body);
            }

            @Override
            public void onFailure(Call<LabelListBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
