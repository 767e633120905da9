/*
 * The Presenter declares four unrelated requests, each with its own parameter map, and the View
 * has four differently typed success callbacks plus one failure callback.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.BannerListBean;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.MenuPointBean;
import com.zalnonor.security.bean.PermissionsBean;

import java.util.HashMap;

public class MainMarketContract {

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);

        void getPoint(HashMap<String, String> params);

        void getCheck(HashMap<String, String> params);

        void getState(HashMap<String, String> params);

    }

    public interface View extends BaseView<MainMarketContract.Presenter> {

        /**
         * Each success callback takes a distinct bean type (BannerListBean, MenuPointBean,
         * PermissionsBean, HandleMessageBean), so an implementing view cannot route results
         * through one generic handler.
         */
        void initData(BannerListBean data);

        void failed(String msg);

        void initMenu(MenuPointBean data);

        void initCheck(PermissionsBean data);

        void initState(HandleMessageBean data);
    }
}
