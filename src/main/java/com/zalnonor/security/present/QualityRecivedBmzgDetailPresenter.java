/*
 * Serves one detail view with two asynchronous requests. getData loads a QualityBmzgDetailBean
 * through getBmzgDetail for view.initData. getSubmit posts the map through bmzgSubmit and returns
 * the HandleMessageBean to view.initSubmit. Nothing orders the two calls, so a submit can be sent
 * before the detail has arrived. Both send network errors to view.failed, which receives only the
 * message and not which request produced it.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.QualityBmzgDetailBean;
import com.zalnonor.security.contract.QualityRecivedBmzgDetailContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>包名:com.zalnonor.security.present</P>
 * <p>类名:QualityRecivedBmzgDetailPresenter</P>
 *
 */
public class QualityRecivedBmzgDetailPresenter implements QualityRecivedBmzgDetailContract.Presenter {

    public QualityRecivedBmzgDetailContract.View view;

    public QualityRecivedBmzgDetailPresenter(QualityRecivedBmzgDetailContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> hashMap) {
        RetrofitUtils.getAPI().getBmzgDetail(hashMap).enqueue(new Callback<QualityBmzgDetailBean>() {
            @Override
            public void onResponse(Call<QualityBmzgDetailBean> call, Response<QualityBmzgDetailBean> response) {
                // Null is passed on when the server answers with an error status, since Retrofit
                // gives no body then.
                QualityBmzgDetailBean body = response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<QualityBmzgDetailBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

    /**
     * 提交清单
     * @param hashMap
     */
    @Override
    public void getSubmit(HashMap<String, String> hashMap) {
        RetrofitUtils.getAPI().bmzgSubmit(hashMap).enqueue(new Callback<HandleMessageBean>() {
            @Override
            public void onResponse(Call<HandleMessageBean> call, Response<HandleMessageBean> response) {
                HandleMessageBean body = response.body();
                // Submit results go to initSubmit rather than initData, so the view can handle
                // them separately; a null body from an error status is passed on as well.
                view.initSubmit(body);
            }

            @Override
            public void onFailure(Call<HandleMessageBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
