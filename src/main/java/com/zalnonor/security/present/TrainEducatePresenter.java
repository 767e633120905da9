/*
 * Fetches a TrainEducateBean from the getTrainList endpoint with the caller's parameters and gives
 * it to the view's initData, sending any failure message to failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.TrainEducateBean;
import com.zalnonor.security.contract.TrainEducateContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrainEducatePresenter implements TrainEducateContract.Presenter {
    public TrainEducateContract.View view;

    public TrainEducatePresenter(TrainEducateContract.View view) {
        this.view = view;
        // Linking back to the view here means the view can use the presenter as soon as the
        // constructor returns.
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> params) {
        RetrofitUtils.getAPI()
                .getTrainList(params)
                .enqueue(new Callback<TrainEducateBean>() {
                    @Override
                    public void onResponse(Call<TrainEducateBean> call, Response<TrainEducateBean> response) {
                        // This is null when the reply carries an error status.
                        TrainEducateBean bean = response.body();
                        view.initData(bean);
                    }

                    @Override
                    public void onFailure(Call<TrainEducateBean> call, Throwable t) {
                        view.failed(t.getMessage());
                    }
                });
    }
}
