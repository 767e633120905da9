/*
 * The Presenter declares a data request and a load request, and the View receives a
 * ProvinceListBean in initData, a CityListBean in initLoad, or a failure string.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.CityListBean;
import com.zalnonor.security.bean.ProvinceListBean;

import java.util.HashMap;

public class ProvinceCityContract {

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);

        /**
         * Nothing here makes getLoad depend on getData, so any required order lives in
         * implementations.
         */
        void getLoad(HashMap<String, String> params);

    }

    public interface View extends BaseView<ProvinceCityContract.Presenter> {

        void initData(ProvinceListBean data);

        void failed(String msg);

        void initLoad(CityListBean data);
    }
}
