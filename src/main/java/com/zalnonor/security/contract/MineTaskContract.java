/*
 * The Presenter declares fetch, delete and submit requests, and the View has a typed callback for
 * each plus a single failure callback.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.MineTaskBean;

import java.util.HashMap;

public class MineTaskContract {

    public interface Presenter extends BasePresenter {

        void getData(HashMap<String, String> params);

        void delTask(HashMap<String, String> params);

        void loadSubmit(HashMap<String, String> params);

    }

    public interface View extends BaseView<MineTaskContract.Presenter> {

        void initData(MineTaskBean data);

        void failed(String msg);

        /**
         * Has the same name as Presenter.delTask but a HandleMessageBean parameter, so a class
         * implementing both interfaces gets two overloads rather than a clash.
         */
        void delTask(HandleMessageBean data);

        void submit(HandleMessageBean data);
    }
}
