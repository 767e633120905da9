/*
 * Declares a View and Presenter pair: the Presenter's getData takes string parameters, and the
 * View declares failed for an error string and initData for a DeviceDetailBean.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.DeviceDetailBean;

import java.util.HashMap;

public class DeviceDetailContract {
    public interface View extends BaseView<Presenter> {

        void failed(String error);

        void initData(DeviceDetailBean bean);
    }

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);
    }
}
