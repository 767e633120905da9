/*
 * Nests a one-request Presenter and a View, tied to it via BaseView's type argument, that receives
 * PaperTrainTypeBean results or a failure string.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.PaperTrainTypeBean;

import java.util.HashMap;

public class PaperTrainTypeContract {

    public interface Presenter extends BasePresenter {

        /**
         * Takes a concrete HashMap of Strings.
         */
        void getData(HashMap<String, String> params);


    }

    public interface View extends BaseView<PaperTrainTypeContract.Presenter> {

        void initData(PaperTrainTypeBean data);

        void failed(String msg);
    }
}
