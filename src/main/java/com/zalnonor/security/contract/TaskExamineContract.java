/*
 * Declares a view/presenter pair with three requests taking String maps: getData and getData2 are
 * matched by initData and initData2, both taking a HiddenTreatBean, and delHTWS on each side
 * carries parameters out and a HandleMessageBean back.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.HiddenTreatBean;

import java.util.HashMap;

public class TaskExamineContract {
    public interface View extends BaseView<Presenter> {
        void initData(HiddenTreatBean bean);
        /**
         * Both data callbacks take the same bean type, so the View can tell the two results apart
         * only by which method receives them.
         */
        void initData2(HiddenTreatBean bean);
        void delHTWS(HandleMessageBean bean);
        void failed(String str);
    }

    public interface Presenter extends BasePresenter {
        void getData(HashMap<String,String> map);
        void getData2(HashMap<String,String> map);
        void delHTWS(HashMap<String,String> map);

    }
}
