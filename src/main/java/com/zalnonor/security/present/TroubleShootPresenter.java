/*
 * Requests a TroubleShootBean from getDifficultList for the caller's parameters and hands it to
 * the view's initData, or hands the failure message to failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.TroubleShootBean;
import com.zalnonor.security.contract.TroubleShootContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TroubleShootPresenter implements TroubleShootContract.Presenter {
    public TroubleShootContract.View view;

    public TroubleShootPresenter(TroubleShootContract.View view) {
        this.view = view;
        // Wiring happens in both directions at construction: the view is stored here and told
        // about this presenter.
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String,String> params) {
        RetrofitUtils.getAPI()
                .getDifficultList(params)
                .enqueue(new Callback<TroubleShootBean>() {
                    @Override
                    public void onResponse(Call<TroubleShootBean> call, Response<TroubleShootBean> response) {
                        TroubleShootBean bean = response.body();
                        // bean is null when the server answers with an error status.
                        view.initData(bean);
                    }

                    @Override
                    public void onFailure(Call<TroubleShootBean> call, Throwable t) {
                        // The message passed on can be null.
                        view.failed(t.getMessage());
                    }
                });
    }
}
