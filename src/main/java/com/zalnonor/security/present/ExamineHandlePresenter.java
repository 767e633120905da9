/*
 * Sends form parameters through getSaveForm and returns the server's HandleMessageBean to the
 * view's initData, or the error message to failed. The presenter keeps no state besides the view
 * reference.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.contract.ExamineHandleContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamineHandlePresenter implements ExamineHandleContract.Presenter{

    public ExamineHandleContract.View view;

    public ExamineHandlePresenter(ExamineHandleContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }


    @Override
    public void getData(HashMap<String, String> params) {
        RetrofitUtils.getAPI().getSaveForm(params).enqueue(new Callback<HandleMessageBean>() {
            @Override
            public void onResponse(Call<HandleMessageBean> call, Response<HandleMessageBean> response) {
                // The presenter does not check the reply; a non-2xx status yields null here, and
                // initData receives it as is.
                HandleMessageBean body = response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<HandleMessageBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
