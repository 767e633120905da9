/*
 * Fetches a NoviceGuideBean through getNewbieguide with the caller's map and forwards it to
 * view.initData, or forwards the failure message to view.failed; both happen in Retrofit's
 * asynchronous callbacks.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.NoviceGuideBean;
import com.zalnonor.security.contract.NoviceGuideContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoviceGuidePresenter implements NoviceGuideContract.Presenter {
    public NoviceGuideContract.View view;

    /**
     * The view gets this presenter in setPresenter only after the field holding it is set.
     */
    public NoviceGuidePresenter(NoviceGuideContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getNewbieguide(map).enqueue(new Callback<NoviceGuideBean>() {
            @Override
            public void onResponse(Call<NoviceGuideBean> call, Response<NoviceGuideBean> response) {
                // A non-2xx status still reaches onResponse with body() null, so initData may get
                // null.
                NoviceGuideBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<NoviceGuideBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

}
