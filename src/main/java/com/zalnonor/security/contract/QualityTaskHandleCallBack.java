/*
 * Declares a view/presenter pair despite the CallBack name: getData pairs with initData taking a
 * HandleMessageBean, and getDetail pairs with initDetail taking a QualityYuanshiTaskDetailBean.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.QualityYuanshiTaskDetailBean;

import java.util.HashMap;

public class QualityTaskHandleCallBack {
    public interface View extends BaseView<Presenter> {
        void initData(HandleMessageBean bean);
        /**
         * The detail result uses its own bean type, separate from the HandleMessageBean that
         * initData receives.
         */
        void initDetail(QualityYuanshiTaskDetailBean bean);
        void failed(String str);
    }

    public interface Presenter extends BasePresenter {
        void getData(HashMap<String,String> map);
        void getDetail(HashMap<String,String> map);
    }
}
