/*
 * Calls getTaskTypeListAndStandard with the caller's parameters and hands the TaskTypeBean reply
 * to the view's initData, or the error text to failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.TaskTypeBean;
import com.zalnonor.security.contract.TaskTypeContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskTypePresenter implements TaskTypeContract.Presenter {
    public TaskTypeContract.View view;

    public TaskTypePresenter(TaskTypeContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String,String> params) {
        // The call is enqueued, so getData returns at once and the result arrives later in one of
        // the callbacks.
        RetrofitUtils.getAPI()
                .getTaskTypeListAndStandard(params)
                .enqueue(new Callback<TaskTypeBean>() {
                    @Override
                    public void onResponse(Call<TaskTypeBean> call, Response<TaskTypeBean> response) {
                        // This may be null when the reply has an error status.
                        TaskTypeBean bean = response.body();
                        view.initData(bean);
                    }

                    @Override
                    public void onFailure(Call<TaskTypeBean> call, Throwable t) {
                        view.failed(t.getMessage());
                    }
                });
    }
}
