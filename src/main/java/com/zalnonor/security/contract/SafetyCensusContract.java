/*
 * Declares a view/presenter pair where getData is matched by initData taking a SafetyCensusBean,
 * and getSubmit by submit taking a HandleMessageBean.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.SafetyCensusBean;

import java.util.HashMap;

/**
 * 功能：安全交底/安全检查/安全检查2
 **/
public class SafetyCensusContract {
    public interface View extends BaseView<Presenter> {
        void initData(SafetyCensusBean bean);
        void submit(HandleMessageBean bean);
        void failed(String str);
    }

    public interface Presenter extends BasePresenter {
        void getData(HashMap<String,String> map);
        /**
         * getSubmit takes a String-to-Object map while getData takes String-to-String, so only the
         * submission can carry non-String values.
         */
        void getSubmit(HashMap<String,Object> map);
    }
}
