/*
 * Declares a View and Presenter pair whose View takes a DeviceInformBean or an error string, and
 * whose Presenter's getData takes a map of string parameters.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.DeviceInformBean;

import java.util.HashMap;

public class DeviceInformContract {
    public interface View extends BaseView<Presenter> {

        void failed(String error);

        void initData(DeviceInformBean bean);
    }

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);
    }
}
