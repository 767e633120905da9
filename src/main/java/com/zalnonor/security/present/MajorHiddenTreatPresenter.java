/*
 * Runs two independent asynchronous Retrofit requests for its view. getData sends the map to
 * getReportBigDanger and passes the HandleMessageBean to initData, while getTwoData sends it to
 * getDictionaryAllByParentId and passes the MajorHiddenDangerTwoBean to initTwoData. Both requests
 * use the single view field, and a network or parsing failure in either one reaches the same
 * view.failed method.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.MajorHiddenDangerTwoBean;
import com.zalnonor.security.contract.MajorHiddenTreatContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MajorHiddenTreatPresenter implements MajorHiddenTreatContract.Presenter {
    public MajorHiddenTreatContract.View view;

    public MajorHiddenTreatPresenter(MajorHiddenTreatContract.View view) {
        // The field is set before setPresenter runs, so a view that calls back into the presenter
        // during setPresenter already finds view assigned.
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getReportBigDanger(map).enqueue(new Callback<HandleMessageBean>() {
            @Override
            public void onResponse(Call<HandleMessageBean> call, Response<HandleMessageBean> response) {
                // Retrofit hands back a null body for a non-2xx status, so initData may receive
                // null rather than a bean.
                HandleMessageBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<HandleMessageBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

    @Override
    public void getTwoData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getDictionaryAllByParentId(map).enqueue(new Callback<MajorHiddenDangerTwoBean>() {

            @Override
            public void onResponse(Call<MajorHiddenDangerTwoBean> call, Response<MajorHiddenDangerTwoBean> response) {
                MajorHiddenDangerTwoBean bean = response.body();
                view.initTwoData(bean);
            }

            @Override
            public void onFailure(Call<MajorHiddenDangerTwoBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

}
