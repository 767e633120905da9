/*
 * Groups a one-request Presenter with a View, typed to it via BaseView, that gets NeedDetailsBean
 * results or failure text.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.NeedDetailsBean;

import java.util.HashMap;

public class NeedDetailsContract {

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);

    }

    public interface View extends BaseView<NeedDetailsContract.Presenter> {

        void initData(NeedDetailsBean data);

        /**
         * Receives only a message, with no exception object.
         */
        void failed(String msg);

    }
}
