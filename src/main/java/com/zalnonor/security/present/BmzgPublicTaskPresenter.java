/*
 * Serves a task publishing screen with two independent asynchronous requests that share one view.
 * getData creates a task through getcreateBmzgTask and returns a HandleMessageBean to initData.
 * getLoad fetches task types together with their standards and passes the TaskTypeBean to
 * initLoad. Both send network errors to the same failed method, so that callback alone does not
 * show which request failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.TaskTypeBean;
import com.zalnonor.security.contract.BmzgPublicTaskContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能描述:班密组功能的详情发布按钮的
 */
public class BmzgPublicTaskPresenter implements BmzgPublicTaskContract.Presenter {

    public BmzgPublicTaskContract.View view;

    public BmzgPublicTaskPresenter(BmzgPublicTaskContract.View view) {
        this.view = view;
        // Hands this presenter to the view before either request can be made.
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getcreateBmzgTask(map).enqueue(new Callback<HandleMessageBean>() {
            @Override
            public void onResponse(Call<HandleMessageBean> call, Response<HandleMessageBean> response) {
                HandleMessageBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<HandleMessageBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

    @Override
    public void getLoad(HashMap<String, String> params) {
        RetrofitUtils.getAPI().getTaskTypeListAndStandard(params).enqueue(new Callback<TaskTypeBean>() {
            @Override
            public void onResponse(Call<TaskTypeBean> call, Response<TaskTypeBean> response) {
                TaskTypeBean bean = response.body();
                // The body is passed on without checks; the view decides how to treat its
                // contents.
                view.initLoad(bean);
            }

            @Override
            public void onFailure(Call<TaskTypeBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
