/*
 * Declares a view/presenter pair whose only request, getData with String parameters, is matched by
 * a View initData taking a ServiceOrganizeBean, plus failed carrying error text.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.ServiceOrganizeBean;

import java.util.HashMap;

/**
 * 功能：服务组织
 **/
public class ServiceOrganizeContract {
    public interface View extends BaseView<Presenter> {
        void initData(ServiceOrganizeBean bean);
        void failed(String str);
    }

    public interface Presenter extends BasePresenter {
        void getData(HashMap<String,String> map);

    }
}
