/*
 * Nests a single-request Presenter and a View tied to it, which receives a NeedDealtWithBean or a
 * failure message.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.NeedDealtWithBean;

import java.util.HashMap;

public class NeedDealtWithContract {

    public interface Presenter extends BasePresenter {

        /**
         * Keys and values must both be Strings.
         */
        void getData(HashMap<String, String> params);

    }

    public interface View extends BaseView<NeedDealtWithContract.Presenter> {

        void initData(NeedDealtWithBean data);

        void failed(String msg);

    }
}
