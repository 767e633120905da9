/*
 * Groups a single-request Presenter with a View, bound through BaseView, that receives a
 * PersonalInfoBean or a failure message.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.PersonalInfoBean;

import java.util.HashMap;

public class PersonalInfoContract {

    public interface Presenter extends BasePresenter {

        /**
         * Parameters must have String keys and String values.
         */
        void getData(HashMap<String, String> params);

    }

    public interface View extends BaseView<PersonalInfoContract.Presenter> {

        void initData(PersonalInfoBean data);

        void failed(String msg);

    }
}
