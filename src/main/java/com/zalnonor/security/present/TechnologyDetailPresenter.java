/*
 * Serves a detail view with two independent requests: getData fetches a TechnologyDetailBean from
 * getNewTechnologyDetail for initData, and getLabelList fetches a LabelListBean for the view's
 * getLabelList. Both share the single failed callback for transport errors. The presenter holds
 * only the view reference, so the requests can be issued in any order or together, and their
 * replies may come back in either order.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.LabelListBean;
import com.zalnonor.security.bean.TechnologyDetailBean;
import com.zalnonor.security.contract.TechnologyDetailContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TechnologyDetailPresenter implements TechnologyDetailContract.Presenter {
    public TechnologyDetailContract.View view;

    public TechnologyDetailPresenter(TechnologyDetailContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> params) {
        RetrofitUtils.getAPI()
                .getNewTechnologyDetail(params)
                .enqueue(new Callback<TechnologyDetailBean>() {
                    @Override
                    public void onResponse(Call<TechnologyDetailBean> call, Response<TechnologyDetailBean> response) {
                        // This is null when the server answers with an error status, because
                        // Retrofit still calls onResponse then.
                        TechnologyDetailBean bean = response.body();
                        view.initData(bean);
                    }

                    @Override
                    public void onFailure(Call<TechnologyDetailBean> call, Throwable t) {
                        view.failed(t.getMessage());
                    }
                });
    }

    @Override
    public void getLabelList(HashMap<String, String> params) {
        RetrofitUtils.getAPI()
                .getLabelList(params)
                .enqueue(new Callback<LabelListBean>() {
                    @Override
                    public void onResponse(Call<LabelListBean> call, Response<LabelListBean> response) {
                        LabelListBean bean = response.body();
                        // The view's method shares this presenter method's name, but it receives
                        // the reply rather than starting a request.
                        view.getLabelList(bean);
                    }

                    @Override
                    public void onFailure(Call<LabelListBean> call, Throwable t) {
                        view.failed(t.getMessage());
                    }
                });
    }
}
