/*
 * Posts the given parameters to the getSaveHidden endpoint and passes the HandleMessageBean reply,
 * or the failure message, back to the view that was handed in at construction.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.contract.TaskHandleCallBack;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskHandlePresenter implements TaskHandleCallBack.Presenter {
    public TaskHandleCallBack.View view;

    public TaskHandlePresenter(TaskHandleCallBack.View view) {
        this.view = view;
        // The view learns of its presenter here, so constructing this object is all it takes to
        // link the two.
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> params) {
        RetrofitUtils.getAPI()
                .getSaveHidden(params)
                .enqueue(new Callback<HandleMessageBean>() {
                    @Override
                    public void onResponse(Call<HandleMessageBean> call, Response<HandleMessageBean> response) {
                        // This is null when the server answers with an error status, because
                        // Retrofit still calls onResponse then.
                        HandleMessageBean bean = response.body();
                        view.initData(bean);
                    }

                    @Override
                    public void onFailure(Call<HandleMessageBean> call, Throwable t) {
                        view.failed(t.getMessage());
                    }
                });
    }
}
