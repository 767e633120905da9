/*
 * Sends three requests through the shared Retrofit API and routes each parsed reply to its own
 * view callback, while every transport failure goes to failed. getData and getData2 read the same
 * reply type from different endpoints, and delHTWS reads a HandleMessageBean. Each call is
 * enqueued, so every method returns at once, and the presenter holds no state except the view.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.HiddenTreatBean;
import com.zalnonor.security.contract.TaskExamineContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskExaminePresenter implements TaskExamineContract.Presenter {
    public TaskExamineContract.View view;

    public TaskExaminePresenter(TaskExamineContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }


    /**
     * getData and getData2 both produce a HiddenTreatBean, so the view can tell their results
     * apart only by whether initData or initData2 is called.
     */
    @Override
    public void getData(HashMap<String, String> params) {
        RetrofitUtils.getAPI()
                .getMyDangerList(params)
                .enqueue(new Callback<HiddenTreatBean>() {
                    @Override
                    public void onResponse(Call<HiddenTreatBean> call, Response<HiddenTreatBean> response) {
                        // Retrofit calls onResponse for any HTTP reply, including error statuses,
                        // and body() is null in that case, so the view can receive null here.
                        HiddenTreatBean bean = response.body();
                        view.initData(bean);
                    }

                    @Override
                    public void onFailure(Call<HiddenTreatBean> call, Throwable t) {
                        view.failed(t.getMessage());
                    }
                });
    }

    @Override
    public void getData2(HashMap<String, String> params) {
        RetrofitUtils.getAPI()
                .getWaitToTransmitDetail(params)
                .enqueue(new Callback<HiddenTreatBean>() {
                    @Override
                    public void onResponse(Call<HiddenTreatBean> call, Response<HiddenTreatBean> response) {
                        HiddenTreatBean bean = response.body();
                        view.initData2(bean);
                    }

                    @Override
                    public void onFailure(Call<HiddenTreatBean> call, Throwable t) {
                        view.failed(t.getMessage());
                    }
                });
    }

    @Override
    public void delHTWS(HashMap<String, String> params) {
        RetrofitUtils.getAPI()
                .delHTWS(params)
                .enqueue(new Callback<HandleMessageBean>() {
                    @Override
                    public void onResponse(Call<HandleMessageBean> call, Response<HandleMessageBean> response) {
                        HandleMessageBean bean = response.body();
                        view.delHTWS(bean);
                    }

                    @Override
                    public void onFailure(Call<HandleMessageBean> call, Throwable t) {
                        view.failed(t.getMessage());
                    }
                });
    }
}
