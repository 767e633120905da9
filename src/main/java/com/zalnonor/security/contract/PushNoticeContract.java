/*
 * Pairs a single-request Presenter with a View, bound to it via BaseView, whose success callback
 * takes a HandleMessageBean.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.HandleMessageBean;

import java.util.HashMap;

public class PushNoticeContract {
    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);

    }

    public interface View extends BaseView<PushNoticeContract.Presenter> {

        void initData(HandleMessageBean data);

        /**
         * Failure carries only text.
         */
        void failed(String msg);
    }
}
