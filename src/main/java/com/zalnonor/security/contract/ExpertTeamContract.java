/*
 * Nests a Presenter taking String-to-String parameters and a View tied to that Presenter through
 * BaseView's type argument.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.ExpertTeamBean;

import java.util.HashMap;

public class ExpertTeamContract {

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);


    }

    public interface View extends BaseView<ExpertTeamContract.Presenter> {

        /**
         * Takes a typed ExpertTeamBean, whereas failed gets only a message.
         */
        void initData(ExpertTeamBean data);

        void failed(String msg);
    }
}
