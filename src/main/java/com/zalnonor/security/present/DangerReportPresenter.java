/*
 * Submits a danger report. getData posts the map through getReportDanger and passes the server's
 * HandleMessageBean reply to initData, or a network error message to failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.contract.DangerReportContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能描述:危险上报
 */
public class DangerReportPresenter implements DangerReportContract.Presenter {
    public DangerReportContract.View view;

    public DangerReportPresenter(DangerReportContract.View view) {
        this.view = view;
        // Links the presenter to the view so the view can submit reports through it.
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getReportDanger(map).enqueue(new Callback<HandleMessageBean>() {
            @Override
            public void onResponse(Call<HandleMessageBean> call, Response<HandleMessageBean> response) {
                // The reply is forwarded for every HTTP status; the view inspects it to decide
                // whether the report succeeded.
                HandleMessageBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<HandleMessageBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
