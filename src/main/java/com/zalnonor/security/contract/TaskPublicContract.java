/*
 * Declares a view/presenter pair with two requests taking String maps: getData is matched by
 * initData taking a MemberListBean, and getVerity by initVerity taking an ExamineVerityBean.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.ExamineVerityBean;
import com.zalnonor.security.bean.MemberListBean;

import java.util.HashMap;

public class TaskPublicContract {
    public interface View extends BaseView<Presenter> {
        void initData(MemberListBean bean);
        void initVerity(ExamineVerityBean bean);
        void failed(String str);
    }

    public interface Presenter extends BasePresenter {
        void getData(HashMap<String,String> map);
        /**
         * The verity result has its own bean type, distinct from the member list.
         */
        void getVerity(HashMap<String,String> map);

    }
}
