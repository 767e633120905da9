/*
 * Declares a View and Presenter pair; the View takes a DeviceHomeBean through initData or an error
 * string through failed, and getData takes string key-value parameters.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.DeviceHomeBean;

import java.util.HashMap;

public class DeviceHomeContract {
    public interface View extends BaseView<Presenter> {

        void failed(String error);

        void initData(DeviceHomeBean bean);
    }

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);
    }
}
