/*
 * Loads the list from getMyDangerList and passes the HiddenTreatBean to the view. Each getData
 * call starts a new asynchronous request, so repeated calls can deliver results out of order.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.HiddenTreatBean;
import com.zalnonor.security.contract.HiddenTreatContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HiddenTreatPresenter implements HiddenTreatContract.Presenter {
    public HiddenTreatContract.View view;

    /**
     * Binds the view and presenter to each other at construction.
     */
    public HiddenTreatPresenter(HiddenTreatContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }
    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getMyDangerList(map).enqueue(new Callback<HiddenTreatBean>() {
            @Override
            public void onResponse(Call<HiddenTreatBean> call, Response<HiddenTreatBean> response) {
                // Null when the server returns a non-2xx status.
                HiddenTreatBean body=response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<HiddenTreatBean> call, Throwable t) {
                // Receives transport and conversion errors; the message string may be null.
                view.failed(t.getMessage());
            }
        });
    }
}
