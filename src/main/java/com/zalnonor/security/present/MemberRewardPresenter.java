/*
 * Backs its view with two asynchronous Retrofit requests that share the one view field. getData
 * loads a MemberRewardBean through getMember into initData, and getSubmit sends the map to
 * largessGoldCoin and gives the resulting HandleMessageBean to initSubmit. The two may run at the
 * same time and finish in any order, and a failure of either one is reported only through
 * view.failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.MemberRewardBean;
import com.zalnonor.security.contract.MemberRewardContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberRewardPresenter implements MemberRewardContract.Presenter {
    public MemberRewardContract.View view;

    public MemberRewardPresenter(MemberRewardContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        // enqueue returns immediately, so getData never blocks; the bean arrives later in
        // onResponse.
        RetrofitUtils.getAPI().getMember(map).enqueue(new Callback<MemberRewardBean>() {
            @Override
            public void onResponse(Call<MemberRewardBean> call, Response<MemberRewardBean> response) {
                MemberRewardBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<MemberRewardBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

    @Override
    public void getSubmit(HashMap<String, String> map) {
        RetrofitUtils.getAPI().largessGoldCoin(map).enqueue(new Callback<HandleMessageBean>() {
            @Override
            public void onResponse(Call<HandleMessageBean> call, Response<HandleMessageBean> response) {
                // A non-2xx reply still lands here with body() null, so initSubmit must cope with
                // null.
                HandleMessageBean bean = response.body();
                view.initSubmit(bean);
            }

            @Override
            public void onFailure(Call<HandleMessageBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

}
