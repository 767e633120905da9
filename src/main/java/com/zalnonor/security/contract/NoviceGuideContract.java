/*
 * Pairs a one-request Presenter with a View bound to it, whose callbacks take a NoviceGuideBean or
 * a message string.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.NoviceGuideBean;

import java.util.HashMap;

public class NoviceGuideContract {

    public interface Presenter extends BasePresenter {

        /**
         * The parameter map is String-to-String.
         */
        void getData(HashMap<String, String> params);

    }

    public interface View extends BaseView<NoviceGuideContract.Presenter> {

        void initData(NoviceGuideBean data);

        void failed(String msg);

    }
}
