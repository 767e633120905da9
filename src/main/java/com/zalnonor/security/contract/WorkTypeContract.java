/*
 * Pairs a presenter that fetches all work types with a view that receives an AllWorkTypeBean or an
 * error message.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.AllWorkTypeBean;

import java.util.HashMap;

public class WorkTypeContract {

    public interface Presenter extends BasePresenter {

        /**
         * Parameters are string key-value pairs.
         */
        void getData( HashMap<String, String> map);

    }


    public interface View extends BaseView<Presenter> {

        void initData(AllWorkTypeBean allWorkTypeBean);

        void failed(String error);

    }
}
