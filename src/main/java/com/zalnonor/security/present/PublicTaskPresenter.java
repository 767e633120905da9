/*
 * Sends two independent asynchronous Retrofit requests for one view and hands each result back to
 * it. getData posts the map through getCreateTask and passes the HandleMessageBean to
 * view.initData. getLoad fetches a TaskTypeBean through getTaskTypeListAndStandard and passes it
 * to view.initLoad. The presenter keeps no state beyond the view reference, and both calls report
 * network errors to view.failed as a message string.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.TaskTypeBean;
import com.zalnonor.security.contract.PublicTaskContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>包名:com.zalnonor.security.present</P>
 * <p>类名:PublicTaskPresenter</P>
 *
 */
public class PublicTaskPresenter implements PublicTaskContract.Presenter {

    /**
     * The callbacks read this field when they fire, not when the request is sent, so replacing the
     * view while a request is in flight redirects that request's result.
     */
    public PublicTaskContract.View view;

    public PublicTaskPresenter(PublicTaskContract.View view) {
        this.view = view;
        // The field is set before setPresenter so that a view which calls back into the presenter
        // at once already has a view to report to.
        this.view.setPresenter(this);
    }

    /**
     * 发布任务
     * @param hashMap
     */
    @Override
    public void getData(HashMap<String, String> hashMap)
    {
        // enqueue returns at once and the outcome arrives later in one of the two callbacks, so
        // initData has not run yet when getData returns.
        RetrofitUtils.getAPI().getCreateTask(hashMap).enqueue(new Callback<HandleMessageBean>() {
            @Override
            public void onResponse(Call<HandleMessageBean> call, Response<HandleMessageBean> response) {
                // Retrofit also calls onResponse for error statuses, and body() is null then, so
                // initData may receive null.
                HandleMessageBean body = response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<HandleMessageBean> call, Throwable t) {
                // Only transport or decoding errors reach here, and getMessage can return null.
                view.failed(t.getMessage());
            }
        });
    }

    /**
     * 获取任务分类及标准
     * @param hashMap
     */
    @Override
    public void getLoad(HashMap<String, String> hashMap) {
        RetrofitUtils.getAPI().getTaskTypeListAndStandard(hashMap).enqueue(new Callback<TaskTypeBean>() {
            @Override
            public void onResponse(Call<TaskTypeBean> call, Response<TaskTypeBean> response) {
                TaskTypeBean body = response.body();
                view.initLoad(body);
            }

            @Override
            public void onFailure(Call<TaskTypeBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
