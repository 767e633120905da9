/*
 * Submits a batch verification. getData posts the map through getSubmitBatchVerify and forwards
 * the HandleMessageBean reply to initData, or the error message to failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.contract.BatchExamineContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能描述:代办页面P处理类
 */
public class BatchExaminePresenter implements BatchExamineContract.Presenter {
    public BatchExamineContract.View view;

    public BatchExaminePresenter(BatchExamineContract.View view) {
        this.view = view;
        // The view keeps this presenter through setPresenter, while this presenter keeps the view
        // in a public field that is set only here.
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getSubmitBatchVerify(map).enqueue(new Callback<HandleMessageBean>() {
            @Override
            public void onResponse(Call<HandleMessageBean> call, Response<HandleMessageBean> response) {
                HandleMessageBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<HandleMessageBean> call, Throwable t) {
                // Only the message text reaches the view; the exception type and stack trace are
                // dropped.
                view.failed(t.getMessage());
            }
        });
    }
}
