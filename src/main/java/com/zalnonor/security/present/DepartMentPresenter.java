/*
 * Fetches department data for a view. getData passes the caller's parameter map unchanged to the
 * departmentJson call from RetrofitUtils and runs it asynchronously with enqueue. The parsed
 * DepartMentBean then goes to view.initData on a reply, or the error message goes to view.failed
 * on a transport failure.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.DepartMentBean;
import com.zalnonor.security.contract.DepartMentContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DepartMentPresenter implements DepartMentContract.Presenter{

    public DepartMentContract.View view;

    public DepartMentPresenter(DepartMentContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }


    @Override
    public void getData(HashMap<String, String> params) {
        RetrofitUtils.getAPI().departmentJson(params).enqueue(new Callback<DepartMentBean>() {
            @Override
            public void onResponse(Call<DepartMentBean> call, Response<DepartMentBean> response) {
                // onResponse fires for every HTTP status, and body() is null unless the status is
                // 2xx, so initData can receive null.
                DepartMentBean body = response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<DepartMentBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });

    }
}
