/*
 * Retrieves the pandect list for a LeaderPandectContract view. getData forwards the caller's map
 * to getPandectList and enqueues the call asynchronously. It reports the LeaderPandectBean through
 * view.initData or the error through view.failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.LeaderPandectBean;
import com.zalnonor.security.contract.LeaderPandectContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaderPandectPresenter implements LeaderPandectContract.Presenter {
    public LeaderPandectContract.View view;

    /**
     * Links view and presenter in both directions when constructed.
     */
    public LeaderPandectPresenter(LeaderPandectContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }
    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getPandectList(map).enqueue(new Callback<LeaderPandectBean>() {
            @Override
            public void onResponse(Call<LeaderPandectBean> call, Response<LeaderPandectBean> response) {
                // A non-2xx status gives a null body, which initData receives unchanged.
                LeaderPandectBean body = response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<LeaderPandectBean> call, Throwable t) {
                // The failure message may be null.
                view.failed(t.getMessage());
            }
        });
    }
}
