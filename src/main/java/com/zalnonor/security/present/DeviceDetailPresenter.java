/*
 * Loads one enterprise device's detail. getData sends the given parameters through
 * getEnterpriseEquipmentDetail asynchronously and routes the result to the view: initData for any
 * HTTP reply, and failed for a network or conversion error.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.DeviceDetailBean;
import com.zalnonor.security.contract.DeviceDetailContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeviceDetailPresenter implements DeviceDetailContract.Presenter{

    public DeviceDetailContract.View view;

    /**
     * view is assigned before setPresenter runs, so anything the view does with this presenter
     * during that call already finds view set.
     */
    public DeviceDetailPresenter(DeviceDetailContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }


    @Override
    public void getData(HashMap<String, String> params) {
        RetrofitUtils.getAPI().getEnterpriseEquipmentDetail(params).enqueue(new Callback<DeviceDetailBean>() {
            @Override
            public void onResponse(Call<DeviceDetailBean> call, Response<DeviceDetailBean> response) {
                DeviceDetailBean body = response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<DeviceDetailBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
