/*
 * Declares a view/presenter pair with four requests, each taking a String-to-Object map, matched
 * by View callbacks of similar names; initData, initBackAnswer and iniSureToSubmit all receive a
 * ResultAnswerBean, while initFrontLibrary receives a FrontLibraryBean.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.FrontLibraryBean;
import com.zalnonor.security.bean.ResultAnswerBean;

import java.util.HashMap;

public class ResultAnswerContract {
    public interface View extends BaseView<Presenter> {
        void initData(ResultAnswerBean bean);
        void failed(String str);
        void initBackAnswer(ResultAnswerBean bean);
        /**
         * The name iniSureToSubmit pairs with the Presenter's sureToSubmit, and its parameter type
         * is the same ResultAnswerBean as initData.
         */
        void iniSureToSubmit(ResultAnswerBean bean);
        void initFrontLibrary(FrontLibraryBean bean);
    }

    public interface Presenter extends BasePresenter {
        /**
         * The maps are String to Object, so values need not be text.
         */
        void getData(HashMap<String,Object> map);
        void setBackAnswer(HashMap<String,Object> map);
        void sureToSubmit(HashMap<String,Object> map);
        void getFrontLibrary(HashMap<String,Object> map);
    }
}
