/*
 * Fetches a NeedDealtWithBean by passing the map unchanged to getRecivedTaskList, then delivers it
 * to view.initData from the asynchronous callback, or the failure message to view.failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.NeedDealtWithBean;
import com.zalnonor.security.contract.NeedDealtWithContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NeedDealtWithPresenter implements NeedDealtWithContract.Presenter {
    public NeedDealtWithContract.View view;

    /**
     * Setting view before setPresenter means the view is usable by the time it receives this
     * presenter.
     */
    public NeedDealtWithPresenter(NeedDealtWithContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getRecivedTaskList(map).enqueue(new Callback<NeedDealtWithBean>() {
            @Override
            public void onResponse(Call<NeedDealtWithBean> call, Response<NeedDealtWithBean> response) {
                // onResponse also runs for non-2xx replies, where body() is null, so initData can
                // see null.
                NeedDealtWithBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<NeedDealtWithBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

}
