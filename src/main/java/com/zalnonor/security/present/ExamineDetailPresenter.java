/*
 * Serves a verification screen with two asynchronous requests on one view. getDetail loads through
 * goVerify and passes the ExamineDetailBean to initDetail, and getData calls getDoVerify and
 * passes the server's HandleMessageBean to initData. Nothing here enforces that getDetail runs
 * first; any such order is up to the view, and both requests report failures through the same
 * failed method.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.ExamineDetailBean;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.contract.ExamineDetailContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamineDetailPresenter implements ExamineDetailContract.Presenter{

    public ExamineDetailContract.View view;

    public ExamineDetailPresenter(ExamineDetailContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }


    @Override
    public void getData(HashMap<String, String> params) {
        RetrofitUtils.getAPI().getDoVerify(params).enqueue(new Callback<HandleMessageBean>() {
            @Override
            public void onResponse(Call<HandleMessageBean> call, Response<HandleMessageBean> response) {
                HandleMessageBean body = response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<HandleMessageBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

    @Override
    public void getDetail(HashMap<String, String> params) {
        RetrofitUtils.getAPI().goVerify(params).enqueue(new Callback<ExamineDetailBean>() {
            @Override
            public void onResponse(Call<ExamineDetailBean> call, Response<ExamineDetailBean> response) {
                // This is null when the status is not 2xx, because onResponse handles every HTTP
                // reply.
                ExamineDetailBean body = response.body();
                view.initDetail(body);
            }

            @Override
            public void onFailure(Call<ExamineDetailBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });

    }
}
