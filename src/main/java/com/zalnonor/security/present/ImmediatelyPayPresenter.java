/*
 * Serves three independent requests that share one view. getData calls getPayment and delivers an
 * ImmediatelyPayBean to view.initData. getCmsListForGuangg loads a CmsListForGuanggBean for
 * view.initCmsListForGuangg, and getMchDetail loads a MchDetailBean for view.initMchDetail. Each
 * call is enqueued on its own, so replies may arrive in any order, and every failure goes through
 * the single view.failed callback.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.CmsListForGuanggBean;
import com.zalnonor.security.bean.ImmediatelyPayBean;
import com.zalnonor.security.bean.MchDetailBean;
import com.zalnonor.security.contract.ImmediatelyPayContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImmediatelyPayPresenter implements ImmediatelyPayContract.Presenter {
    public ImmediatelyPayContract.View view;

    /**
     * setPresenter links the view to this presenter so it can start any of the three requests.
     */
    public ImmediatelyPayPresenter(ImmediatelyPayContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }
    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getPayment(map).enqueue(new Callback<ImmediatelyPayBean>() {
            @Override
            public void onResponse(Call<ImmediatelyPayBean> call, Response<ImmediatelyPayBean> response) {
                // Retrofit gives a null body for non-2xx statuses, and initData receives it
                // unchecked.
                ImmediatelyPayBean body = response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<ImmediatelyPayBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
    @Override
    public void getCmsListForGuangg(HashMap<String, String> map) {
        // Independent of getData. Calling both does not chain them, so the view must not assume
        // which result comes first.
        RetrofitUtils.getAPI().getCmsListForGuangg(map).enqueue(new Callback<CmsListForGuanggBean>() {
            @Override
            public void onResponse(Call<CmsListForGuanggBean> call, Response<CmsListForGuanggBean> response) {
                CmsListForGuanggBean body = response.body();
                view.initCmsListForGuangg(body);
            }

            @Override
            public void onFailure(Call<CmsListForGuanggBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

    @Override
    public void getMchDetail(HashMap<String, String> map) {
        // As in the other two requests, the caller's map is passed unchanged and the reply is
        // routed by type to its own view method.
        RetrofitUtils.getAPI().getMchDetail(map).enqueue(new Callback<MchDetailBean>() {
            @Override
            public void onResponse(Call<MchDetailBean> call, Response<MchDetailBean> response) {
                MchDetailBean body = response.body();
                view.initMchDetail(body);
            }

            @Override
            public void onFailure(Call<MchDetailBean> call, Throwable t) {
                // Shares view.failed with the other requests; the message may be null.
                view.failed(t.getMessage());
            }
        });
    }
}
