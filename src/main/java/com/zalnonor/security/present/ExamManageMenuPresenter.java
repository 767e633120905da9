/*
 * Loads a list through getTodayExamList and feeds the ExamManageBean to the menu view: initData on
 * any reply, and failed when the request cannot complete.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.ExamManageBean;
import com.zalnonor.security.contract.ExamManageMenuContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamManageMenuPresenter implements ExamManageMenuContract.Presenter {

    public ExamManageMenuContract.View view;

    /**
     * The view is assigned before setPresenter(this), so the presenter already points at the view
     * when the view first receives it.
     */
    public ExamManageMenuPresenter(ExamManageMenuContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> params) {
        RetrofitUtils.getAPI().getTodayExamList(params).enqueue(new Callback<ExamManageBean>() {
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
