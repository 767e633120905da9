/*
 * Retrieves a list from getDictionaryTwoTypeList for the view. getData forwards the caller's
 * parameters, enqueues the call, and delivers either the DictionaryTypeBean via initData or the
 * failure message via failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.DictionaryTypeBean;
import com.zalnonor.security.contract.DictionaryTypeContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DictionaryTypePresenter implements DictionaryTypeContract.Presenter{

    public DictionaryTypeContract.View view;

    public DictionaryTypePresenter(DictionaryTypeContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }


    @Override
    public void getData(HashMap<String, String> params) {
        RetrofitUtils.getAPI().getDictionaryTwoTypeList(params).enqueue(new Callback<DictionaryTypeBean>() {
            @Override
            public void onResponse(Call<DictionaryTypeBean> call, Response<DictionaryTypeBean> response) {
                // A non-2xx reply still lands here, with body() returning null, so initData must
                // cope with a null bean.
                DictionaryTypeBean body = response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<DictionaryTypeBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
