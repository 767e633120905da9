/*
 * Requests a list through getHomeEquipmentList and pushes the DeviceHomeBean reply to the view.
 * The constructor stores the view and passes this presenter to its setPresenter, and each getData
 * call queues one independent request.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.DeviceHomeBean;
import com.zalnonor.security.contract.DeviceHomeContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeviceHomePresenter implements DeviceHomeContract.Presenter{

    public DeviceHomeContract.View view;

    public DeviceHomePresenter(DeviceHomeContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }


    @Override
    public void getData(HashMap<String, String> params) {
        RetrofitUtils.getAPI().getHomeEquipmentList(params).enqueue(new Callback<DeviceHomeBean>() {
            @Override
            public void onResponse(Call<DeviceHomeBean> call, Response<DeviceHomeBean> response) {
                DeviceHomeBean body = response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<DeviceHomeBean> call, Throwable t) {
                // getMessage may be null for some Throwables, so failed can receive null.
                view.failed(t.getMessage());
            }
        });
    }
}
