/*
 * Feeds province and city lists to its view. getData loads a ProvinceListBean through
 * getProvinceData into initData, and getLoad loads a CityListBean through getCityData into
 * initLoad. Both requests are asynchronous, share the one view field and report failures through
 * view.failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.CityListBean;
import com.zalnonor.security.bean.ProvinceListBean;
import com.zalnonor.security.contract.ProvinceCityContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProvinceCityPresenter implements ProvinceCityContract.Presenter {
    public ProvinceCityContract.View view;

    public ProvinceCityPresenter(ProvinceCityContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getProvinceData(map).enqueue(new Callback<ProvinceListBean>() {
            @Override
            public void onResponse(Call<ProvinceListBean> call, Response<ProvinceListBean> response) {
                ProvinceListBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<ProvinceListBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

    @Override
    public void getLoad(HashMap<String, String> map) {
        // getLoad does not depend on getData here; whatever map the caller builds goes unchanged
        // to getCityData. If several city requests overlap, initLoad runs once for each in
        // completion order, so an older answer can arrive last.
        RetrofitUtils.getAPI().getCityData(map).enqueue(new Callback<CityListBean>() {
            @Override
            public void onResponse(Call<CityListBean> call, Response<CityListBean> response) {
                CityListBean bean = response.body();
                view.initLoad(bean);
            }

            @Override
            public void onFailure(Call<CityListBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

}
