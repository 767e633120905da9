/*
 * Fetches a device's detail via getHomeEquipmentDetail and reports back to the same view: initData
 * on any server reply, or failed with the Throwable's message when the call cannot complete.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.DeviceInformBean;
import com.zalnonor.security.contract.DeviceInformContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeviceInformPresenter implements DeviceInformContract.Presenter{

    public DeviceInformContract.View view;

    public DeviceInformPresenter(DeviceInformContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }


    /**
     * The map is forwarded untouched, and the request runs asynchronously, so this method returns
     * before either callback fires.
     */
    @Override
    public void getData(HashMap<String, String> params) {
        RetrofitUtils.getAPI().getHomeEquipmentDetail(params).enqueue(new Callback<DeviceInformBean>() {
            @Override
            public void onResponse(Call<DeviceInformBean> call, Response<DeviceInformBean> response) {
                DeviceInformBean body = response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<DeviceInformBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
