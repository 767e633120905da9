/*
 * Declares a View and Presenter pair with three Presenter methods, getReward, getData and
 * restartTrain, each taking a map of string parameters, and View callbacks taking an
 * EducateDetailBean, an EducateRewardBean, a HandleMessageBean or an error string.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.EducateDetailBean;
import com.zalnonor.security.bean.EducateRewardBean;
import com.zalnonor.security.bean.HandleMessageBean;

import java.util.HashMap;

public class EducateDetailContract {
    public interface View extends BaseView<Presenter> {

        void failed(String error);

        void initData(EducateDetailBean bean);

        void initReward(EducateRewardBean bean);

        void initRestartTrain(HandleMessageBean bean);
    }

    public interface Presenter extends BasePresenter {

        void getReward(HashMap<String, String> params);
        void getData(HashMap<String, String> params);

        void restartTrain(HashMap<String, String> map);
    }
}
