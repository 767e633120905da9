/*
 * Requests a MineScoreBean from getMyScore with the caller's map and forwards it to view.initData;
 * transport or conversion errors reach view.failed carrying only Throwable.getMessage(), which may
 * be null.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.MineScoreBean;
import com.zalnonor.security.contract.MineScoreContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineScorePresenter implements MineScoreContract.Presenter {
    public MineScoreContract.View view;

    /**
     * Stores the view first and then hands this presenter to it, so each side holds a reference to
     * the other.
     */
    public MineScorePresenter(MineScoreContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getMyScore(map).enqueue(new Callback<MineScoreBean>() {
            @Override
            public void onResponse(Call<MineScoreBean> call, Response<MineScoreBean> response) {
                MineScoreBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<MineScoreBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

}
