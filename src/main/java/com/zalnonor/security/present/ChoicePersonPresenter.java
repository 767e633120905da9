/*
 * Fetches a member list for choosing a person. getData sends the map to getMemberList and delivers
 * the MemberListBean to initData, or the error text to failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.MemberListBean;
import com.zalnonor.security.contract.ChoicePersonContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChoicePersonPresenter implements ChoicePersonContract.Presenter {
    public ChoicePersonContract.View view;

    public ChoicePersonPresenter(ChoicePersonContract.View view) {
        this.view = view;
        // Gives the view its presenter so it can ask for the list.
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getMemberList(map).enqueue(new Callback<MemberListBean>() {
            @Override
            public void onResponse(Call<MemberListBean> call, Response<MemberListBean> response) {
                MemberListBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<MemberListBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
