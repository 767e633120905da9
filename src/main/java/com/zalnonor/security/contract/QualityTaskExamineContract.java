/*
 * Declares a view/presenter pair where getData feeds initData with a QualityHiddenTreatBean, and
 * delHTWS on the Presenter is mirrored by a View delHTWS taking a HandleMessageBean.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.QualityHiddenTreatBean;

import java.util.HashMap;

public class QualityTaskExamineContract {
    public interface View extends BaseView<Presenter> {
        void initData(QualityHiddenTreatBean bean);
        void delHTWS(HandleMessageBean bean);
        void failed(String str);
    }

    public interface Presenter extends BasePresenter {
        void getData(HashMap<String,String> map);
        /**
         * The same name appears on both sides: this one takes the parameter map, the View one
         * takes the result bean.
         */
        void delHTWS(HashMap<String,String> map);

    }
}
