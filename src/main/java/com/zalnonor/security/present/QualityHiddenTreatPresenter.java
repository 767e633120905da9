/*
 * Loads a QualityHiddenTreatBean through getMyWzzlDangerList with the caller's query map and
 * forwards it to view.initData. On a request failure it forwards the error message to view.failed
 * instead.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.QualityHiddenTreatBean;
import com.zalnonor.security.contract.QualityHiddenTreatContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>包名:com.zalnonor.security.present</P>
 * <p>类名:QualityHiddenTreatPresenter</P>
 * <p>描述:隐患信息列表</P>
 */
public class QualityHiddenTreatPresenter implements QualityHiddenTreatContract.Presenter {

    public QualityHiddenTreatContract.View view;

    public QualityHiddenTreatPresenter(QualityHiddenTreatContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> hashMap) {
        // The request runs asynchronously, so repeated calls can overlap and their responses can
        // reach initData in any order.
        RetrofitUtils.getAPI().getMyWzzlDangerList(hashMap).enqueue(new Callback<QualityHiddenTreatBean>() {
            @Override
            public void onResponse(Call<QualityHiddenTreatBean> call, Response<QualityHiddenTreatBean> response) {
                // body() is null when the server returns an error status, and that null is passed
                // on unchanged.
                QualityHiddenTreatBean body = response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<QualityHiddenTreatBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
