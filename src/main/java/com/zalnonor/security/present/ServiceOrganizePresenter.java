/*
 * Fetches data for a service organisation view. getData enqueues one asynchronous call with the
 * string map and delivers the decoded ServiceOrganizeBean to initData, or the throwable's message
 * to failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.ServiceOrganizeBean;
import com.zalnonor.security.contract.ServiceOrganizeContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceOrganizePresenter implements ServiceOrganizeContract.Presenter {
    public ServiceOrganizeContract.View view;

    public ServiceOrganizePresenter(ServiceOrganizeContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getServerOrganizationList(map).enqueue(new Callback<ServiceOrganizeBean>() {
            @Override
            public void onResponse(Call<ServiceOrganizeBean> call, Response<ServiceOrganizeBean> response) {
                // For a non-2xx status body() returns null, and initData is still called with that
                // null.
                ServiceOrganizeBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<ServiceOrganizeBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
