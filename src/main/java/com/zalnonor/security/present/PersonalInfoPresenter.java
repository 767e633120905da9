/*
 * Presenter for personal info. getData queries getUserInfo asynchronously with params and hands
 * the PersonalInfoBean body to view.initData, or the throwable's message to view.failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.PersonalInfoBean;
import com.zalnonor.security.contract.PersonalInfoContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能描述:个人信息
 */
public class PersonalInfoPresenter implements PersonalInfoContract.Presenter {
    public PersonalInfoContract.View view;

    public PersonalInfoPresenter(PersonalInfoContract.View view) {
        this.view = view;
        // Because the constructor registers itself with the view, the view can call getData right
        // after creating the presenter.
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> params) {
        RetrofitUtils.getAPI().getUserInfo(params).enqueue(new Callback<PersonalInfoBean>() {
            @Override
            public void onResponse(Call<PersonalInfoBean> call, Response<PersonalInfoBean> response) {
                // A non-2xx status still lands here, with a null body.
                view.initData(response.body());
            }

            @Override
            public void onFailure(Call<PersonalInfoBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
