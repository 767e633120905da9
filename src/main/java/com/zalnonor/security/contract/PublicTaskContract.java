/*
 * The Presenter declares getData and getLoad, and the View callbacks take HandleMessageBean in
 * initData, TaskTypeBean in initLoad, and a string in failed.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.TaskTypeBean;

import java.util.HashMap;

public class PublicTaskContract {

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);

        void getLoad(HashMap<String, String> params);

    }

    public interface View extends BaseView<PublicTaskContract.Presenter> {

        /**
         * Takes the generic HandleMessageBean, while the typed TaskTypeBean is taken by initLoad.
         */
        void initData(HandleMessageBean data);

        void failed(String msg);

        void initLoad(TaskTypeBean data);
    }
}
