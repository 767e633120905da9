/*
 * Submits the given parameters to the saveEmail endpoint and reports the HandleMessageBean reply
 * to the view's initData, or the failure text to failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.contract.TinyConsultContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TinyConsultPresenter implements TinyConsultContract.Presenter {
    public TinyConsultContract.View view;

    public TinyConsultPresenter(TinyConsultContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> params) {
        // The call is enqueued rather than executed, so getData never blocks the caller and the
        // outcome reaches the view only later.
        RetrofitUtils.getAPI()
                .saveEmail(params)
                .enqueue(new Callback<HandleMessageBean>() {
                    @Override
                    public void onResponse(Call<HandleMessageBean> call, Response<HandleMessageBean> response) {
                        // This is null if the server replied with an error status.
                        HandleMessageBean bean = response.body();
                        view.initData(bean);
                    }

                    @Override
                    public void onFailure(Call<HandleMessageBean> call, Throwable t) {
                        // getMessage may return null.
                        view.failed(t.getMessage());
                    }
                });
    }
}
