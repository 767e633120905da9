/*
 * Fetches a NumberForTaskListBean from the getNumberForTaskList endpoint with the caller's
 * parameters and delivers it to the view's initData, or sends the failure text to failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.NumberForTaskListBean;
import com.zalnonor.security.contract.TaskMenuExamineVerifyContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskMenuExamineVerifyPresenter implements TaskMenuExamineVerifyContract.Presenter {
    public TaskMenuExamineVerifyContract.View view;

    public TaskMenuExamineVerifyPresenter(TaskMenuExamineVerifyContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> params) {
        // enqueue runs the request in the background, so getData returns before any result exists
        // and the view must wait for one of the two callbacks.
        RetrofitUtils.getAPI()
                .getNumberForTaskList(params)
                .enqueue(new Callback<NumberForTaskListBean>() {
                    @Override
                    public void onResponse(Call<NumberForTaskListBean> call, Response<NumberForTaskListBean> response) {
                        NumberForTaskListBean bean = response.body();
                        view.initData(bean);
                    }

                    @Override
                    public void onFailure(Call<NumberForTaskListBean> call, Throwable t) {
                        // getMessage can return null for throwables built without a message.
                        view.failed(t.getMessage());
                    }
                });
    }
}
