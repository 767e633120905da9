/*
 * Requests a QualityMyWzzlTaskBean through getMyWzzlTaskList with the supplied map and hands the
 * result to view.initData. Any request failure goes to view.failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.QualityMyWzzlTaskBean;
import com.zalnonor.security.contract.QualityMyWzzlTaskListContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>包名:com.zalnonor.security.present</P>
 * <p>类名:QualityMyWzzlTaskListPresenter</P>
 *
 */
public class QualityMyWzzlTaskListPresenter implements QualityMyWzzlTaskListContract.Presenter{

    public QualityMyWzzlTaskListContract.View view;

    public QualityMyWzzlTaskListPresenter(QualityMyWzzlTaskListContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    /**
     * 我的任务列表
     * @param hashMap
     */
    @Override
    public void getData(HashMap<String, String> hashMap) {
        // The call is queued and returns immediately, so the view learns the outcome only through
        // initData or failed.
        RetrofitUtils.getAPI().getMyWzzlTaskList(hashMap).enqueue(new Callback<QualityMyWzzlTaskBean>() {
            @Override
            public void onResponse(Call<QualityMyWzzlTaskBean> call, Response<QualityMyWzzlTaskBean> response) {
                // With an error status the body is null, and initData receives that null.
                QualityMyWzzlTaskBean body = response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<QualityMyWzzlTaskBean> call, Throwable t) {
                // The message may be null for exceptions raised without one.
                view.failed(t.getMessage());
            }
        });
    }
}
