/*
 * Fetches the details of one consultation. getData sends the map to getQueryConsult and passes the
 * ConsultDetailBean to initData, or the error message to failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.ConsultDetailBean;
import com.zalnonor.security.contract.ConsultDetailContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能描述:获取咨询详情
 */
public class ConsultDetailPresenter implements ConsultDetailContract.Presenter {
    public ConsultDetailContract.View view;

    public ConsultDetailPresenter(ConsultDetailContract.View view) {
        this.view = view;
        // Gives the view its presenter; the view then starts the query with its own parameters.
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getQueryConsult(map).enqueue(new Callback<ConsultDetailBean>() {
            @Override
            public void onResponse(Call<ConsultDetailBean> call, Response<ConsultDetailBean> response) {
                ConsultDetailBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<ConsultDetailBean> call, Throwable t) {
                // Only the throwable's message text reaches the view; its type and cause are
                // dropped.
                view.failed(t.getMessage());
            }
        });
    }
}
