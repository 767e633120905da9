/*
 * Shows and submits a task for a task detail view. getData fetches a TaskDetailBean for initData,
 * and getSubmit posts to the task-submit endpoint, passing the handle-message result to
 * initSubmit. Both calls run asynchronously with string maps and share failed, so the view decides
 * what a failure means.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.TaskDetailBean;
import com.zalnonor.security.contract.TaskDetailContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskDetailPresenter implements TaskDetailContract.Presenter {
    public TaskDetailContract.View view;

    /**
     * Construction binds the pair both ways: the field keeps the view and setPresenter gives the
     * view this instance, so the view must exist first.
     */
    public TaskDetailPresenter(TaskDetailContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getTaskDetail(map).enqueue(new Callback<TaskDetailBean>() {
            @Override
            public void onResponse(Call<TaskDetailBean> call, Response<TaskDetailBean> response) {
                TaskDetailBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<TaskDetailBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

    @Override
    public void getSubmit(HashMap<String, String> map) {
        RetrofitUtils.getAPI().taskSubmit(map).enqueue(new Callback<HandleMessageBean>() {
            @Override
            public void onResponse(Call<HandleMessageBean> call, Response<HandleMessageBean> response) {
                HandleMessageBean bean = response.body();
                view.initSubmit(bean);
            }

            @Override
            public void onFailure(Call<HandleMessageBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
