/*
 * Sends the caller's parameters to getAppUpdateCheck and passes the VersionEntity reply to the
 * view's initData, or the failure message to failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.VersionEntity;
import com.zalnonor.security.contract.VersionContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VersionPresenter implements VersionContract.Presenter {
    public VersionContract.View view;

    public VersionPresenter(VersionContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * Unlike the entry points of the other presenters, this one is named getVersion, but its
     * result still reaches the view through initData.
     */
    @Override
    public void getVersion(HashMap<String,String> params) {
        RetrofitUtils.getAPI()
                .getAppUpdateCheck(params)
                .enqueue(new Callback<VersionEntity>() {
                    @Override
                    public void onResponse(Call<VersionEntity> call, Response<VersionEntity> response) {
                        // This is null when the server returns an error status.
                        VersionEntity bean = response.body();
                        view.initData(bean);
                    }

                    @Override
                    public void onFailure(Call<VersionEntity> call, Throwable t) {
                        view.failed(t.getMessage());
                    }
                });
    }
}
