/*
 * Loads a MineConsultBean by sending the caller's map unchanged to getConsultList and passing the
 * parsed result to view.initData, or the exception message to view.failed when the request or its
 * parsing fails.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.MineConsultBean;
import com.zalnonor.security.contract.MineConsultContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineConsultPresenter implements MineConsultContract.Presenter {
    public MineConsultContract.View view;

    public MineConsultPresenter(MineConsultContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getConsultList(map).enqueue(new Callback<MineConsultBean>() {
            @Override
            public void onResponse(Call<MineConsultBean> call, Response<MineConsultBean> response) {
                // body() is null when the server answers with a non-2xx status, and that null goes
                // straight to initData.
                MineConsultBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<MineConsultBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

}
