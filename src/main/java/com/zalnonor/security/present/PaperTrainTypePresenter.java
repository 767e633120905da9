/*
 * Requests a PaperTrainTypeBean from getPaperAndTrainTypeList using the caller's map and delivers
 * it asynchronously to view.initData, with transport or parsing errors going to view.failed as a
 * message string.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.PaperTrainTypeBean;
import com.zalnonor.security.contract.PaperTrainTypeContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaperTrainTypePresenter implements PaperTrainTypeContract.Presenter {
    public PaperTrainTypeContract.View view;

    /**
     * Stores the view, then registers this presenter with it, so each holds the other.
     */
    public PaperTrainTypePresenter(PaperTrainTypeContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getPaperAndTrainTypeList(map).enqueue(new Callback<PaperTrainTypeBean>() {
            @Override
            public void onResponse(Call<PaperTrainTypeBean> call, Response<PaperTrainTypeBean> response) {
                // body() is null when the server returns a non-2xx status, and initData receives
                // it unchecked.
                PaperTrainTypeBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<PaperTrainTypeBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

}
