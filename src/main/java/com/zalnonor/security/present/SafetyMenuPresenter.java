/*
 * Fetches duty data into a SafetyMemberBean for a safety menu view. getData enqueues the call with
 * a string map, and the view receives either the decoded body through initData or the failure
 * message through failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.SafetyMemberBean;
import com.zalnonor.security.contract.SafetyMenuContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SafetyMenuPresenter implements SafetyMenuContract.Presenter {
    public SafetyMenuContract.View view;

    public SafetyMenuPresenter(SafetyMenuContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        // Calls the plural member-ids endpoint, not the single-member one that
        // SafetyCensusPresenter uses.
        RetrofitUtils.getAPI().findDutyJsonByMemberIds(map).enqueue(new Callback<SafetyMemberBean>() {
            @Override
            public void onResponse(Call<SafetyMemberBean> call, Response<SafetyMemberBean> response) {
                SafetyMemberBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<SafetyMemberBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
