/*
 * Loads a TechniqueHomeBean from the getEnterpriseTechList endpoint for the parameters given and
 * passes it to the view's initData; network or conversion failures reach failed instead.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.TechniqueHomeBean;
import com.zalnonor.security.contract.TechniqueHomeContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TechniqueHomePresenter implements TechniqueHomeContract.Presenter {
    public TechniqueHomeContract.View view;

    public TechniqueHomePresenter(TechniqueHomeContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String,String> params) {
        // Each getData call starts a separate asynchronous request, and repeated calls are not
        // merged, so the view may get several initData calls.
        RetrofitUtils.getAPI()
                .getEnterpriseTechList(params)
                .enqueue(new Callback<TechniqueHomeBean>() {
                    @Override
                    public void onResponse(Call<TechniqueHomeBean> call, Response<TechniqueHomeBean> response) {
                        TechniqueHomeBean bean = response.body();
                        view.initData(bean);
                    }

                    @Override
                    public void onFailure(Call<TechniqueHomeBean> call, Throwable t) {
                        // Only the message text is passed on, not the throwable itself, and that
                        // text can be null.
                        view.failed(t.getMessage());
                    }
                });
    }
}
