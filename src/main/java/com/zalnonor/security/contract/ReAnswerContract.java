/*
 * Declares a view/presenter pair with two exchanges: getData is matched by initData taking a
 * MistakeSubjectListBean, and getSubmit by initSubmit taking a HandleMessageBean.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.MistakeSubjectListBean;

import java.util.HashMap;

/**
 * 功能：错题重答
 **/
public class ReAnswerContract {
    public interface View extends BaseView<Presenter> {
        void initData(MistakeSubjectListBean bean);
        void initSubmit(HandleMessageBean bean);
        void failed(String str);
    }

    public interface Presenter extends BasePresenter {
        /**
         * Unlike most contracts here, the maps are String to Object, so values can be lists,
         * numbers or other non-String types.
         */
        void getData(HashMap<String,Object> map);
        void getSubmit(HashMap<String,Object> map);
    }
}
