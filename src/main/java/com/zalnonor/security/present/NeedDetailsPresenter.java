/*
 * Loads a NeedDetailsBean from getEnterpriseDemandDetail with the caller's map and hands it to
 * view.initData; a failed call or unparsable body is reported through view.failed with the
 * exception message.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.NeedDetailsBean;
import com.zalnonor.security.contract.NeedDetailsContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NeedDetailsPresenter implements NeedDetailsContract.Presenter {
    public NeedDetailsContract.View view;

    public NeedDetailsPresenter(NeedDetailsContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getEnterpriseDemandDetail(map).enqueue(new Callback<NeedDetailsBean>() {
            @Override
            public void onResponse(Call<NeedDetailsBean> call, Response<NeedDetailsBean> response) {
                // For a non-2xx status Retrofit leaves body() null, and that null is forwarded
                // unchanged.
                NeedDetailsBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<NeedDetailsBean> call, Throwable t) {
                // Only the message is passed on, so the view never sees the exception type or
                // stack trace.
                view.failed(t.getMessage());
            }
        });
    }

}
