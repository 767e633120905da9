/*
 * Serves its view with two independent asynchronous requests. getData loads a NoticeTaskListBean
 * via getNoticeTaskList into initData, and getSubmit sends the map to getPushNotice and delivers
 * the HandleMessageBean to intSubmit. Both rely on the view registered in the constructor and
 * route every failure to the same view.failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.NoticeTaskListBean;
import com.zalnonor.security.contract.NoticeTaskListContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoticeTaskListPresenter implements NoticeTaskListContract.Presenter {
    public NoticeTaskListContract.View view;

    public NoticeTaskListPresenter(NoticeTaskListContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        // The map is forwarded as-is; enqueue returns at once, and the outcome arrives later in
        // one of the callbacks.
        RetrofitUtils.getAPI().getNoticeTaskList(map).enqueue(new Callback<NoticeTaskListBean>() {
            @Override
            public void onResponse(Call<NoticeTaskListBean> call, Response<NoticeTaskListBean> response) {
                NoticeTaskListBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<NoticeTaskListBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

    @Override
    public void getSubmit(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getPushNotice(map).enqueue(new Callback<HandleMessageBean>() {
            @Override
            public void onResponse(Call<HandleMessageBean> call, Response<HandleMessageBean> response) {
                // body() is null for a non-2xx reply, and intSubmit receives that null.
                HandleMessageBean bean = response.body();
                view.intSubmit(bean);
            }

            @Override
            public void onFailure(Call<HandleMessageBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

}
