/*
 * Fetches a list via getMistakeList and hands the ErrorBookBean to the view's initData, or the
 * Throwable message to failed. Each getData call queues a separate request, so overlapping calls
 * can complete in either order.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.ErrorBookBean;
import com.zalnonor.security.contract.ErrorBookContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ErrorBookPresenter implements ErrorBookContract.Presenter{

    public ErrorBookContract.View view;

    public ErrorBookPresenter(ErrorBookContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }


    @Override
    public void getData(HashMap<String, String> params) {
        RetrofitUtils.getAPI().getMistakeList(params).enqueue(new Callback<ErrorBookBean>() {
            @Override
            public void onResponse(Call<ErrorBookBean> call, Response<ErrorBookBean> response) {
                // This is null for a non-2xx status, which still arrives through onResponse.
                ErrorBookBean body = response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<ErrorBookBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
