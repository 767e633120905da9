/*
 * Loads the list from getWaitToVerifyList for the view. getData forwards the caller's parameters,
 * enqueues the request, and delivers the ExamineVerityBean to initData or the failure text to
 * failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.ExamineVerityBean;
import com.zalnonor.security.contract.ExamineVerityContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamineVerityPresenter implements ExamineVerityContract.Presenter{

    public ExamineVerityContract.View view;

    public ExamineVerityPresenter(ExamineVerityContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }


    /**
     * Every call starts a new request and nothing cancels an earlier one, so a slow earlier reply
     * can reach initData after a later one.
     */
    @Override
    public void getData(HashMap<String, String> params) {
        RetrofitUtils.getAPI().getWaitToVerifyList(params).enqueue(new Callback<ExamineVerityBean>() {
            @Override
            public void onResponse(Call<ExamineVerityBean> call, Response<ExamineVerityBean> response) {
                ExamineVerityBean body = response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<ExamineVerityBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
