/*
 * Loads one suggestion's detail and saves a form for a suggestion detail view, each through an
 * asynchronous Retrofit call on a string map. getData delivers a SuggestDetailBean to initData.
 * getSubmit posts to the save-form endpoint and delivers the handle-message result to submit. Both
 * send errors to failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.SuggestDetailBean;
import com.zalnonor.security.contract.SuggestDetailContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuggestDetailPresenter implements SuggestDetailContract.Presenter {
    public SuggestDetailContract.View view;

    public SuggestDetailPresenter(SuggestDetailContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getSuggestDetail(map).enqueue(new Callback<SuggestDetailBean>() {
            @Override
            public void onResponse(Call<SuggestDetailBean> call, Response<SuggestDetailBean> response) {
                // A null body from a non-2xx status is passed to initData as is.
                SuggestDetailBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<SuggestDetailBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

    @Override
    public void getSubmit(HashMap<String, String> map) {
        // Unlike the duty-form saves elsewhere in this package, this save takes only string
        // values.
        RetrofitUtils.getAPI().getSaveForm(map).enqueue(new Callback<HandleMessageBean>() {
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
