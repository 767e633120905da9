/*
 * Pairs a one-request Presenter with a View, bound through BaseView's type parameter, that
 * receives a MineConsultBean or a message string.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.MineConsultBean;

import java.util.HashMap;

public class MineConsultContract {

    public interface Presenter extends BasePresenter {

        /**
         * Parameters are String-to-String only.
         */
        void getData(HashMap<String, String> params);

    }

    public interface View extends BaseView<MineConsultContract.Presenter> {

        void initData(MineConsultBean data);

        void failed(String msg);

    }
}
