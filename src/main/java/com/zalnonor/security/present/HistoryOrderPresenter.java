/*
 * Fetches the order list for a HistoryOrderContract view. The map of request parameters goes
 * straight to getOrderList. The asynchronous result is handed to view.initData, or its error
 * message to view.failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.HistoryOrderBean;
import com.zalnonor.security.contract.HistoryOrderContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryOrderPresenter implements HistoryOrderContract.Presenter {
    public HistoryOrderContract.View view;

    /**
     * setPresenter gives the view a reference back to this presenter so it can trigger getData.
     */
    public HistoryOrderPresenter(HistoryOrderContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }
    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getOrderList(map).enqueue(new Callback<HistoryOrderBean>() {
            @Override
            public void onResponse(Call<HistoryOrderBean> call, Response<HistoryOrderBean> response) {
                // response.body() is null for non-2xx replies, so the view must handle that.
                HistoryOrderBean body = response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<HistoryOrderBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
