/*
 * Declares a view/presenter pair with two requests taking String maps: getData is matched by
 * initData taking a SuggestDetailBean, and getSubmit by submit taking a HandleMessageBean.
 */
package com.zalnonor.security.contract;

import com.zalnonor.security.base.BasePresenter;
import com.zalnonor.security.base.BaseView;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.SuggestDetailBean;

import java.util.HashMap;

public class SuggestDetailContract {
    public interface View extends BaseView<Presenter> {
        void initData(SuggestDetailBean bean);
        /**
         * The parameter is named bo here, while the other callbacks name theirs bean.
         */
        void submit(HandleMessageBean bo);
        void failed(String str);
    }

    public interface Presenter extends BasePresenter {
        void getData(HashMap<String,String> map);
        void getSubmit(HashMap<String,String> map);
    }
}
