/*
 * Loads the enterprise info list. getData passes the caller's map to getEnterpriseInfoList, then
 * delivers the BusinessHomeBean to initData, or the error message to failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.BusinessHomeBean;
import com.zalnonor.security.contract.BusinessHomeContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusinessHomePresenter implements BusinessHomeContract.Presenter {
    public BusinessHomeContract.View view;

    public BusinessHomePresenter(BusinessHomeContract.View view) {
        this.view = view;
        // Registering here lets the view trigger requests through its stored presenter.
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        // enqueue returns at once, and the result comes back later through one of the two
        // callbacks.
        RetrofitUtils.getAPI().getEnterpriseInfoList(map).enqueue(new Callback<BusinessHomeBean>() {
            @Override
            public void onResponse(Call<BusinessHomeBean> call, Response<BusinessHomeBean> response) {
                BusinessHomeBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<BusinessHomeBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
