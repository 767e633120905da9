/*
 * Fetches the welcome picture data. getData sends the map through getWelcomePic and waits
 * asynchronously. It delivers the GuidePageBean to view.initData or the error text to view.failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.GuidePageBean;
import com.zalnonor.security.contract.GuidePageContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GuidePagePresenter implements GuidePageContract.Presenter {
    public GuidePageContract.View view;

    /**
     * The view learns of this presenter during construction via setPresenter.
     */
    public GuidePagePresenter(GuidePageContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }
    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getWelcomePic(map).enqueue(new Callback<GuidePageBean>() {
            @Override
            public void onResponse(Call<GuidePageBean> call, Response<GuidePageBean> response) {
                // No status check is made, so an unsuccessful HTTP reply arrives at initData as a
                // null body.
                GuidePageBean body = response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<GuidePageBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
