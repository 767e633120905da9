/*
 * Loads the specialty team list. getData forwards the map to getSpecialtyTeamList and enqueues the
 * call asynchronously. It reports either the ExpertTeamBean through view.initData or the
 * throwable's message through view.failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.ExpertTeamBean;
import com.zalnonor.security.contract.ExpertTeamContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpertTeamPresenter implements ExpertTeamContract.Presenter {
    public ExpertTeamContract.View view;

    /**
     * Registers itself with the view here, so the view can call getData as soon as this
     * constructor returns.
     */
    public ExpertTeamPresenter(ExpertTeamContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }
    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getSpecialtyTeamList(map).enqueue(new Callback<ExpertTeamBean>() {
            @Override
            public void onResponse(Call<ExpertTeamBean> call, Response<ExpertTeamBean> response) {
                // A non-2xx response yields a null body, which is passed on to initData unchanged.
                ExpertTeamBean body = response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<ExpertTeamBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
