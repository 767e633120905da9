/*
 * Declares a view/presenter pair with two requests, both taking String-to-Object maps: getSubmit
 * is matched by submit taking a HandleMessageBean, and uploadImg by a View uploadImg taking a
 * BaseBean.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.BaseBean;
import com.zalnonor.security.bean.HandleMessageBean;

import java.util.HashMap;

/**
 * 功能：安全交底/安全检查/安全检查2
 **/
public class SafetyDetailsContract {
    public interface View extends BaseView<Presenter> {
        void submit(HandleMessageBean bean);
        void failed(String str);
        /**
         * The image upload result is typed as BaseBean, not HandleMessageBean like submit.
         */
        void uploadImg(BaseBean bean);
    }

    public interface Presenter extends BasePresenter {
        void getSubmit(HashMap<String,Object> map);
        void uploadImg(HashMap<String,Object> map);
    }
}
