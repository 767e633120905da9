/*
 * Sends a report-suggest request for its view and gets back only a generic handle-message result.
 * getData enqueues the call with the given string map, and the view's initData or failed runs once
 * the call completes.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.contract.ReportSuggestContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportSuggestPresenter implements ReportSuggestContract.Presenter {
    public ReportSuggestContract.View view;

    public ReportSuggestPresenter(ReportSuggestContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getReportSuggest(map).enqueue(new Callback<HandleMessageBean>() {
            @Override
            public void onResponse(Call<HandleMessageBean> call, Response<HandleMessageBean> response) {
                HandleMessageBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<HandleMessageBean> call, Throwable t) {
                // getMessage may return null, for example for an exception built without a
                // message, so failed must accept null.
                view.failed(t.getMessage());
            }
        });
    }
}
