/*
 * Drives one view with two independent asynchronous requests. getDetail loads a
 * QualityBmzgDetailBean through getBmzgDetail and passes it to view.initDetail. getData sends the
 * map to doVerifyBmzg and passes the HandleMessageBean to view.initData. The two calls share
 * nothing but the view, so they can complete in either order, and both report network errors
 * through view.failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.QualityBmzgDetailBean;
import com.zalnonor.security.contract.QualityBmzgDetailHandleCallBack;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>包名:com.zalnonor.security.present</P>
 * <p>类名:QualityBmzgDetailHandlePresenter</P>
 *
 */
public class QualityBmzgDetailHandlePresenter implements QualityBmzgDetailHandleCallBack.Presenter{

    public QualityBmzgDetailHandleCallBack.View view;

    public QualityBmzgDetailHandlePresenter(QualityBmzgDetailHandleCallBack.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> hashMap) {
        RetrofitUtils.getAPI().doVerifyBmzg(hashMap).enqueue(new Callback<HandleMessageBean>() {
            @Override
            public void onResponse(Call<HandleMessageBean> call, Response<HandleMessageBean> response) {
                // An HTTP error status still lands here with a null body, so initData can receive
                // null.
                HandleMessageBean body = response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<HandleMessageBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

    /**
     * 获取清单详情
     * @param map
     */
    @Override
    public void getDetail(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getBmzgDetail(map).enqueue(new Callback<QualityBmzgDetailBean>() {
            @Override
            public void onResponse(Call<QualityBmzgDetailBean> call, Response<QualityBmzgDetailBean> response) {
                QualityBmzgDetailBean body = response.body();
                // The same rule holds as for the verify call: initDetail gets null when the server
                // answers with an error status.
                view.initDetail(body);
            }

            @Override
            public void onFailure(Call<QualityBmzgDetailBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
