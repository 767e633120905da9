/*
 * Pairs a presenter that requests trouble-shooting data with a view that receives the resulting
 * bean or an error message.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.TroubleShootBean;

import java.util.HashMap;

public class TroubleShootContract {

    public interface Presenter extends BasePresenter {

        /**
         * Request parameters travel as string key-value pairs.
         */
        void getData(HashMap<String, String> map);

    }


    public interface View extends BaseView<Presenter> {

        void initData(TroubleShootBean troubleShootBean);

        void failed(String error);
    }
}
