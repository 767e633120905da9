/*
 * Backs a training detail screen with three independent asynchronous requests that share one view.
 * getData loads through getTrainDetail into initData, getReward fetches an EducateRewardBean into
 * initReward, and restartTrain calls the restartTrain endpoint and passes the HandleMessageBean to
 * initRestartTrain. The methods keep no state between calls, so they may be issued in any order
 * and their replies can arrive in any order. Every transport failure goes to the single failed
 * method.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.EducateDetailBean;
import com.zalnonor.security.bean.EducateRewardBean;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.contract.EducateDetailContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EducateDetailPresenter implements EducateDetailContract.Presenter{

    public EducateDetailContract.View view;

    public EducateDetailPresenter(EducateDetailContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }


    @Override
    public void getData(HashMap<String, String> params) {
        RetrofitUtils.getAPI().getTrainDetail(params).enqueue(new Callback<EducateDetailBean>() {
            @Override
            public void onResponse(Call<EducateDetailBean> call, Response<EducateDetailBean> response) {
                EducateDetailBean body = response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<EducateDetailBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

    @Override
    public void getReward(HashMap<String, String> params) {
        RetrofitUtils.getAPI().getReward(params).enqueue(new Callback<EducateRewardBean>() {
            @Override
            public void onResponse(Call<EducateRewardBean> call, Response<EducateRewardBean> response) {
                EducateRewardBean body = response.body();
                // body() is null for non-2xx replies, so initReward may receive null.
                view.initReward(body);
            }

            @Override
            public void onFailure(Call<EducateRewardBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });

    }

    @Override
    public void restartTrain(HashMap<String, String> params) {
        RetrofitUtils.getAPI().restartTrain(params).enqueue(new Callback<HandleMessageBean>() {
            @Override
            public void onResponse(Call<HandleMessageBean> call, Response<HandleMessageBean> response) {
                HandleMessageBean body = response.body();
                // The presenter inspects neither the status nor the bean; initRestartTrain
                // receives whatever was parsed, which is null for a non-2xx reply.
                view.initRestartTrain(body);
            }

            @Override
            public void onFailure(Call<HandleMessageBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
