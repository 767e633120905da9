/*
 * Declares a view/presenter pair whose single request, getData with String parameters, has a View
 * counterpart initData taking a HandleMessageBean, plus failed for error text.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.HandleMessageBean;

import java.util.HashMap;

public class QuestionAnswerContract {
    public interface View extends BaseView<Presenter> {
        void initData(HandleMessageBean bean);
        void failed(String str);
    }

    public interface Presenter extends BasePresenter {
        void getData(HashMap<String,String> map);

    }
}
