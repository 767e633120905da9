/*
 * Requests one list from the server through the shared Retrofit API and passes the outcome to the
 * bound view. The constructor registers this presenter with the view through setPresenter. getData
 * enqueues the call, so the result arrives later in either initData or failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.WaitFinishedBean;
import com.zalnonor.security.contract.WaitFinishedContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WaitFinishedPresenter implements WaitFinishedContract.Presenter {
    public WaitFinishedContract.View view;

    public WaitFinishedPresenter(WaitFinishedContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {

        Call<WaitFinishedBean> call = RetrofitUtils.getAPI().getRecivedDifficultList(map);
        call.enqueue(new Callback<WaitFinishedBean>() {
            @Override
            public void onResponse(Call<WaitFinishedBean> call, Response<WaitFinishedBean> response) {

                // Retrofit's body() is null for non-2xx responses, so initData may receive null
                // here.
                WaitFinishedBean bean = response.body();

                view.initData(bean);
            }

            @Override
            public void onFailure(Call<WaitFinishedBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
