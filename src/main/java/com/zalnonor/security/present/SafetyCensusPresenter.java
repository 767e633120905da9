/*
 * Loads a duty form for a census screen and saves the filled form. getData sends a string map and
 * yields a SafetyCensusBean through initData. getSubmit sends an object map and yields a
 * handle-message result through submit. Both run asynchronously and report transport or decoding
 * failures to the one failed method.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.SafetyCensusBean;
import com.zalnonor.security.contract.SafetyCensusContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SafetyCensusPresenter implements SafetyCensusContract.Presenter {
    public SafetyCensusContract.View view;

    public SafetyCensusPresenter(SafetyCensusContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().findDutyJsonByMemberId(map).enqueue(new Callback<SafetyCensusBean>() {
            @Override
            public void onResponse(Call<SafetyCensusBean> call, Response<SafetyCensusBean> response) {
                SafetyCensusBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<SafetyCensusBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

    /**
     * Takes an object-valued map, unlike getData, so form values need not be strings. The same
     * save endpoint is also called by SafetyDetailsPresenter.
     */
    @Override
    public void getSubmit(HashMap<String, Object> map) {
        RetrofitUtils.getAPI().getSaveDutyForm(map).enqueue(new Callback<HandleMessageBean>() {
            @Override
            public void onResponse(Call<HandleMessageBean> call, Response<HandleMessageBean> response) {
                HandleMessageBean bean = response.body();
                view.submit(bean);
            }

            @Override
            public void onFailure(Call<HandleMessageBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
