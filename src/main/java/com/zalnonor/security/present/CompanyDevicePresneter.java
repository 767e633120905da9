/*
 * Loads the list of company equipment. getData sends the map to getEnterpriseEquipmentList and
 * delivers the EquipmentHomeBean to initData, or the error message to failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.EquipmentHomeBean;
import com.zalnonor.security.contract.CompanyDeviceContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能描述:企业设备
 */
public class CompanyDevicePresneter implements CompanyDeviceContract.Presenter {
    public CompanyDeviceContract.View view;

    public CompanyDevicePresneter(CompanyDeviceContract.View view) {
        this.view = view;
        // The view receives this presenter here and calls getData through it.
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getEnterpriseEquipmentList(map).enqueue(new Callback<EquipmentHomeBean>() {
            @Override
            public void onResponse(Call<EquipmentHomeBean> call, Response<EquipmentHomeBean> response) {
                // The body is forwarded for every HTTP reply, whatever its status; network
                // failures go to failed instead.
                EquipmentHomeBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<EquipmentHomeBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
