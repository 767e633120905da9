/*
 * Loads two things for its view through separate asynchronous requests. getData sends the map to
 * serverOrganizationDetail and passes the OrganizeDetailBean to initData, while getLabelList calls
 * the API's getLabelList and hands the LabelListBean to the view's getLabelList. The two requests
 * are independent, may complete in either order, and share one view.failed for errors.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.LabelListBean;
import com.zalnonor.security.bean.OrganizeDetailBean;
import com.zalnonor.security.contract.OrganizeDetailContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrganizeDetailPresenter implements OrganizeDetailContract.Presenter {
    public OrganizeDetailContract.View view;

    public OrganizeDetailPresenter(OrganizeDetailContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        // enqueue does not block, so getData returns before initData is called.
        RetrofitUtils.getAPI().serverOrganizationDetail(map).enqueue(new Callback<OrganizeDetailBean>() {
            @Override
            public void onResponse(Call<OrganizeDetailBean> call, Response<OrganizeDetailBean> response) {
                OrganizeDetailBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<OrganizeDetailBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

    @Override
    public void getLabelList(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getLabelList(map).enqueue(new Callback<LabelListBean>() {
            @Override
            public void onResponse(Call<LabelListBean> call, Response<LabelListBean> response) {
                LabelListBean bean = response.body();
                // The view's getLabelList receives the result here rather than starting a request;
                // it gets null when the status is non-2xx.
                view.getLabelList(bean);
            }

            @Override
            public void onFailure(Call<LabelListBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

}
