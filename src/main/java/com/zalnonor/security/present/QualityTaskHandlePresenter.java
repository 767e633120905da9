/*
 * Backs a task handling view with two asynchronous calls. getDetail fetches a
 * QualityYuanshiTaskDetailBean through getYuanshiTaskDetail for view.initDetail. getData sends the
 * map to doVerify and returns the HandleMessageBean to view.initData. The requests are independent
 * and may finish in any order, and either one's network error reaches view.failed as a message
 * string.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.QualityYuanshiTaskDetailBean;
import com.zalnonor.security.contract.QualityTaskHandleCallBack;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>包名:com.zalnonor.security.present</P>
 * <p>类名:QualityTaskHandlePresenter</P>
 */
public class QualityTaskHandlePresenter implements QualityTaskHandleCallBack.Presenter {

    public QualityTaskHandleCallBack.View view;

    public QualityTaskHandlePresenter(QualityTaskHandleCallBack.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> hashMap) {
        // Retrofit invokes onResponse for error statuses too, with a null body, so initData can
        // get null.
        RetrofitUtils.getAPI().doVerify(hashMap).enqueue(new Callback<HandleMessageBean>() {
            @Override
            public void onResponse(Call<HandleMessageBean> call, Response<HandleMessageBean> response) {
                HandleMessageBean body = response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<HandleMessageBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

    /**
     * 获取原始任务详情
     *
     * @param map
     */
    @Override
    public void getDetail(HashMap<String, String> map) {

        // enqueue returns at once, and initDetail runs later, when the response arrives.
        RetrofitUtils.getAPI().getYuanshiTaskDetail(map).enqueue(new Callback<QualityYuanshiTaskDetailBean>() {
            @Override
            public void onResponse(Call<QualityYuanshiTaskDetailBean> call, Response<QualityYuanshiTaskDetailBean> response) {
                QualityYuanshiTaskDetailBean body = response.body();
                // Null here means the server replied with an error status.
                view.initDetail(body);
            }

            @Override
            public void onFailure(Call<QualityYuanshiTaskDetailBean> call, Throwable t) {
                // The message may be null for exceptions raised without one.
                view.failed(t.getMessage());
            }
        });
    }
}
