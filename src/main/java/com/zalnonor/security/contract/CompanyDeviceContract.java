/*
 * Declares a View and Presenter pair; getData takes string parameters, and the View's initData
 * takes an EquipmentHomeBean while failed takes an error string.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.EquipmentHomeBean;

import java.util.HashMap;

public class CompanyDeviceContract {
    public interface View extends BaseView<Presenter> {

        void failed(String error);

        void initData(EquipmentHomeBean bean);
    }

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);
    }
}
