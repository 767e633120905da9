/*
 * Loads the history of coin records. getData sends the caller's query map to getMyCoinList and
 * passes the CoinListBean to initData, or the error message to failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.CoinListBean;
import com.zalnonor.security.contract.CoinListContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能描述:积分历史列表信息
 */
public class CoinListPresenter implements CoinListContract.Presenter {
    public CoinListContract.View view;

    public CoinListPresenter(CoinListContract.View view) {
        this.view = view;
        // Registers with the view, which then calls getData with its own parameters.
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        // The map is sent unchanged, so whatever the view puts in it decides which records are
        // returned.
        RetrofitUtils.getAPI().getMyCoinList(map).enqueue(new Callback<CoinListBean>() {
            @Override
            public void onResponse(Call<CoinListBean> call, Response<CoinListBean> response) {
                CoinListBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<CoinListBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
