/*
 * Declares a view/presenter pair where the Presenter's getData takes String parameters and the
 * View, typed to that Presenter, receives a QualityRecivedBmzgListBean or a failure String.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.QualityRecivedBmzgListBean;

import java.util.HashMap;

public class QualityRecivedBmzgListContract {
    public interface View extends BaseView<Presenter> {
        void initData(QualityRecivedBmzgListBean bean);
        void failed(String str);
    }

    public interface Presenter extends BasePresenter {
        /**
         * Both keys and values are String, so numeric parameters must be passed as text.
         */
        void getData(HashMap<String,String> map);

    }
}
