/*
 * Drives a duty form screen with two independent requests that share one view. getInit loads items
 * through getLogItemList and passes them to initData, while getSubmit sends form values through
 * getSaveDutyForm and passes the server's HandleMessageBean to submit. Both report transport
 * failures through the same failed method, so the view cannot tell from that call which request
 * failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.SafetyCensusMenuBean;
import com.zalnonor.security.contract.DutyDetailContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DutyDetailPresenter implements DutyDetailContract.Presenter{

    public DutyDetailContract.View view;

    public DutyDetailPresenter(DutyDetailContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }


    /**
     * Unlike getInit, this takes Object values, so the map may carry non-string fields; the map
     * goes to getSaveDutyForm unchanged.
     */
    @Override
    public void getSubmit(HashMap<String, Object> params) {
        RetrofitUtils.getAPI().getSaveDutyForm(params).enqueue(new Callback<HandleMessageBean>() {
            @Override
            public void onResponse(Call<HandleMessageBean> call, Response<HandleMessageBean> response) {
                HandleMessageBean body = response.body();
                view.submit(body);
            }

            @Override
            public void onFailure(Call<HandleMessageBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

    @Override
    public void getInit(HashMap<String, String> params) {
        RetrofitUtils.getAPI().getLogItemList(params).enqueue(new Callback<SafetyCensusMenuBean>() {
            @Override
            public void onResponse(Call<SafetyCensusMenuBean> call, Response<SafetyCensusMenuBean> response) {
                SafetyCensusMenuBean body = response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<SafetyCensusMenuBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
