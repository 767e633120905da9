/*
 * Fetches details through getExpertStoreDetail and passes the ExpertIntroduceBean to
 * view.initData, or the failure message to view.failed. The map given to getData goes to the
 * endpoint unchanged.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.ExpertIntroduceBean;
import com.zalnonor.security.contract.ExpertIntroduceContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpertIntroducePresenter implements ExpertIntroduceContract.Presenter{

    public ExpertIntroduceContract.View view;

    public ExpertIntroducePresenter(ExpertIntroduceContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }


    @Override
    public void getData(HashMap<String, String> params) {
        RetrofitUtils.getAPI().getExpertStoreDetail(params).enqueue(new Callback<ExpertIntroduceBean>() {
            @Override
            public void onResponse(Call<ExpertIntroduceBean> call, Response<ExpertIntroduceBean> response) {
                // onResponse covers all HTTP statuses, so body() is null here for error codes and
                // initData then gets null.
                ExpertIntroduceBean body = response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<ExpertIntroduceBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
