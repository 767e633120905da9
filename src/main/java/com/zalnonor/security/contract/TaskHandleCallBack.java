/*
 * Declares a view/presenter pair despite the CallBack name: one request, getData with String
 * parameters, is matched by initData taking a HandleMessageBean, plus failed for error text.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.HandleMessageBean;

import java.util.HashMap;

public class TaskHandleCallBack {
    public interface View extends BaseView<Presenter> {
        void initData(HandleMessageBean bean);
        void failed(String str);
    }

    public interface Presenter extends BasePresenter {
        void getData(HashMap<String,String> map);
    }
}
