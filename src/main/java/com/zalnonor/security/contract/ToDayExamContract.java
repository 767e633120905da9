/*
 * Declares a view/presenter pair like ResultAnswerContract's but without the sureToSubmit step:
 * getData and setBackAnswer are matched by callbacks taking a ResultAnswerBean, and
 * getFrontLibrary by initFrontLibrary taking a FrontLibraryBean.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.FrontLibraryBean;
import com.zalnonor.security.bean.ResultAnswerBean;

import java.util.HashMap;

public class ToDayExamContract {
    public interface View extends BaseView<Presenter> {
        void initData(ResultAnswerBean bean);
        void failed(String str);
        void initBackAnswer(ResultAnswerBean bean);
        void initFrontLibrary(FrontLibraryBean bean);
    }

    public interface Presenter extends BasePresenter {
        /**
         * All three requests take String-to-Object maps, so values need not be text.
         */
        void getData(HashMap<String,Object> map);
        void setBackAnswer(HashMap<String,Object> map);
        void getFrontLibrary(HashMap<String,Object> map);
    }
}
