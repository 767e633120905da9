/*
 * Fetches the list of company demands. getData sends the map to getEnterpriseDemandList and passes
 * the CompanyNeedBean to initData, or the error message to failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.CompanyNeedBean;
import com.zalnonor.security.contract.CompanyNeedContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能描述:公司需求
 */
public class CompanyNeedPresenter implements CompanyNeedContract.Presenter {
    public CompanyNeedContract.View view;

    public CompanyNeedPresenter(CompanyNeedContract.View view) {
        this.view = view;
        // Registering with the view ties the two together for the life of the screen.
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        // The call runs asynchronously; getData itself returns nothing and reports only through
        // the view.
        RetrofitUtils.getAPI().getEnterpriseDemandList(map).enqueue(new Callback<CompanyNeedBean>() {
            @Override
            public void onResponse(Call<CompanyNeedBean> call, Response<CompanyNeedBean> response) {
                CompanyNeedBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<CompanyNeedBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
