/*
 * Loads the list of enterprises shown on the home page. getData sends the map to
 * getHomeEnterpriseList and delivers the CorporateHomeBean to initData, or the error message to
 * failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.CorporateHomeBean;
import com.zalnonor.security.contract.CorporateHomeContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能描述:首页企业列表
 */
public class CorporateHomePresenter implements CorporateHomeContract.Presenter {
    public CorporateHomeContract.View view;

    public CorporateHomePresenter(CorporateHomeContract.View view) {
        this.view = view;
        // Registers itself with the view, so the view can request pages through this presenter.
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        // The map goes out unchanged, so any paging or filter values come entirely from the
        // caller.
        RetrofitUtils.getAPI().getHomeEnterpriseList(map).enqueue(new Callback<CorporateHomeBean>() {
            @Override
            public void onResponse(Call<CorporateHomeBean> call, Response<CorporateHomeBean> response) {
                CorporateHomeBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<CorporateHomeBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
