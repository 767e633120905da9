/*
 * Backs its view with four asynchronous Retrofit requests that share the single view field.
 * getData loads a PayAndPassCoinListBean through waitToPayAndPassCoinList into initData.
 * sureToCancel, sureToPay and sureToPassCoin each send the map to the API method of the same name
 * and return a BaseBean to their own view method. Every failure, whichever request it comes from,
 * is reported through the one view.failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.BaseBean;
import com.zalnonor.security.bean.PayAndPassCoinListBean;
import com.zalnonor.security.contract.PayAndPassCoinListContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayAndPassCoinListPresenter implements PayAndPassCoinListContract.Presenter {
    public PayAndPassCoinListContract.View view;

    public PayAndPassCoinListPresenter(PayAndPassCoinListContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().waitToPayAndPassCoinList(map).enqueue(new Callback<PayAndPassCoinListBean>() {
            @Override
            public void onResponse(Call<PayAndPassCoinListBean> call, Response<PayAndPassCoinListBean> response) {
                PayAndPassCoinListBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<PayAndPassCoinListBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

    @Override
    public void sureToCancel(HashMap<String, String> map) {
        // Each action has its own result method on the view, so the view can tell cancel, pay and
        // pass-coin answers apart; only failures are merged into view.failed, which carries no
        // hint of the request that failed.
        RetrofitUtils.getAPI().sureToCancel(map).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // A non-2xx status reaches onResponse with body() null, so initSureToCancel may
                // get null.
                BaseBean bean = response.body();
                view.initSureToCancel(bean);
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

    @Override
    public void sureToPay(HashMap<String, String> map) {
        // The map is forwarded unchanged, so the caller must build each action's parameters.
        RetrofitUtils.getAPI().sureToPay(map).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                BaseBean bean = response.body();
                view.initSureToPay(bean);
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

    @Override
    public void sureToPassCoin(HashMap<String, String> map) {
        RetrofitUtils.getAPI().sureToPassCoin(map).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                BaseBean bean = response.body();
                view.initSureToPassCoin(bean);
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

}
