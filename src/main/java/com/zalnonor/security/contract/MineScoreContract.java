/*
 * Declares one Presenter request and a View whose success callback takes MineScoreBean and whose
 * failure callback takes text.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.MineScoreBean;

import java.util.HashMap;

public class MineScoreContract {

    public interface Presenter extends BasePresenter {

        /**
         * Accepts a concrete HashMap, not the Map interface.
         */
        void getData(HashMap<String, String> params);

    }

    public interface View extends BaseView<MineScoreContract.Presenter> {

        void initData(MineScoreBean data);

        void failed(String msg);

    }
}
