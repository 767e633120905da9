/*
 * Fetches a list through getPaperList and reports it to the view. It parses into the same
 * ExamManageBean type that ExamManageMenuPresenter uses, but it calls a different endpoint.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.ExamManageBean;
import com.zalnonor.security.contract.ExamManageContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamManagePresenter implements ExamManageContract.Presenter{

    public ExamManageContract.View view;

    public ExamManagePresenter(ExamManageContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }


    @Override
    public void getData(HashMap<String, String> params) {
        // enqueue returns immediately; the result reaches the view only through one of the two
        // callbacks below.
        RetrofitUtils.getAPI().getPaperList(params).enqueue(new Callback<ExamManageBean>() {
            @Override
            public void onResponse(Call<ExamManageBean> call, Response<ExamManageBean> response) {
                ExamManageBean body = response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<ExamManageBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
