/*
 * Presenter that saves a message. getData posts params through saveMessage asynchronously and
 * passes the BaseBean body to view.initData, or the throwable's message to view.failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.BaseBean;
import com.zalnonor.security.contract.LeavingMessageContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能描述:保存留言
 */
public class LeavingMessagePresenter implements LeavingMessageContract.Presenter {
    public LeavingMessageContract.View view;

    public LeavingMessagePresenter(LeavingMessageContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> params) {
        RetrofitUtils.getAPI().saveMessage(params).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // A non-2xx status also arrives here, with a null body.
                view.initData(response.body());
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                // getMessage() can be null, so failed may receive null.
                view.failed(t.getMessage());
            }
        });
    }
}
