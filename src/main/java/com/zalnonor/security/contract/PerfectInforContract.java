/*
 * The Presenter has getData and getDetail, and the View takes HandleMessageBean in initData,
 * PersonalInfoBean in initDetail, and a string in failed.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.PersonalInfoBean;

import java.util.HashMap;

public class PerfectInforContract {

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);

        void getDetail(HashMap<String, String> params);

    }

    public interface View extends BaseView<PerfectInforContract.Presenter> {

        void initData(HandleMessageBean data);

        void failed(String msg);

        /**
         * PersonalInfoBean is the same result type that PersonalInfoContract's View takes.
         */
        void initDetail(PersonalInfoBean data);
    }

}
