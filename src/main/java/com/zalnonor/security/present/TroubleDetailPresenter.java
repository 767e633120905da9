/*
 * Calls getDifficultDetail with the given parameters and passes the TroubleDetailBean reply to the
 * view's initData, or the failure text to failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.TroubleDetailBean;
import com.zalnonor.security.contract.TroubleDetailContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TroubleDetailPresenter implements TroubleDetailContract.Presenter {
    public TroubleDetailContract.View view;

    public TroubleDetailPresenter(TroubleDetailContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> params) {
        // The request runs asynchronously: getData returns immediately, and the view hears back
        // through exactly one of the two callbacks.
        RetrofitUtils.getAPI()
                .getDifficultDetail(params)
                .enqueue(new Callback<TroubleDetailBean>() {
                    @Override
                    public void onResponse(Call<TroubleDetailBean> call, Response<TroubleDetailBean> response) {
                        // Retrofit passes error-status replies to onResponse with a null body, so
                        // the view may receive null.
                        TroubleDetailBean bean = response.body();
                        view.initData(bean);
                    }

                    @Override
                    public void onFailure(Call<TroubleDetailBean> call, Throwable t) {
                        view.failed(t.getMessage());
                    }
                });
    }
}
