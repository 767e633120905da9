/*
 * Declares a view/presenter pair with two requests taking String-to-Object maps: getData is
 * matched by initData taking a SubjectStoreListBean, and getSubmit by initSubmit taking a
 * TrainSubjectListBean.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.SubjectStoreListBean;
import com.zalnonor.security.bean.TrainSubjectListBean;

import java.util.HashMap;

/**
 * 功能：题库专项练习
 **/
public class SubjectStoreListContract {
    public interface View extends BaseView<Presenter> {
        void initData(SubjectStoreListBean bean);
        void initSubmit(TrainSubjectListBean bean);
        void failed(String str);
    }

    public interface Presenter extends BasePresenter {
        void getData(HashMap<String,Object> map);
        /**
         * The submit result here is a TrainSubjectListBean, not a HandleMessageBean as in most
         * other contracts, so the View gets data back from it.
         */
        void getSubmit(HashMap<String,Object> map);
    }
}
