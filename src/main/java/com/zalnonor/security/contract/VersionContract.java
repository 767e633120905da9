/*
 * Pairs a presenter that queries version information with a view that receives a VersionEntity or
 * an error message.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.VersionEntity;

import java.util.HashMap;

public class VersionContract {

    public interface Presenter extends BasePresenter {

        /**
         * Query parameters are passed as string key-value pairs.
         */
        void getVersion(HashMap<String,String> map);

    }


    public interface View extends BaseView<Presenter> {

        void initData(VersionEntity versionEntity);

        void failed(String error);
    }
}
