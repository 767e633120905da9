/*
 * Serves a duty calendar view with two independent asynchronous calls that both take string maps.
 * getData loads the duty member list into a SecurityDateBean for initData. getCheck calls the
 * check-today endpoint and returns a handle-message result through checkToday. Both report
 * failures to failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.SecurityDateBean;
import com.zalnonor.security.contract.SecurityDateContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SecurityDatePresenter implements SecurityDateContract.Presenter {
    public SecurityDateContract.View view;

    public SecurityDatePresenter(SecurityDateContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().findByDutyMemberList(map).enqueue(new Callback<SecurityDateBean>() {
            @Override
            public void onResponse(Call<SecurityDateBean> call, Response<SecurityDateBean> response) {
                SecurityDateBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<SecurityDateBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

    @Override
    public void getCheck(HashMap<String, String> map) {
        // No ordering is kept between this call and getData, so if both are pending, checkToday
        // and initData may arrive in either order.
        RetrofitUtils.getAPI().checkToday(map).enqueue(new Callback<HandleMessageBean>() {
            @Override
            public void onResponse(Call<HandleMessageBean> call, Response<HandleMessageBean> response) {
                HandleMessageBean bean = response.body();
                view.checkToday(bean);
            }

            @Override
            public void onFailure(Call<HandleMessageBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
