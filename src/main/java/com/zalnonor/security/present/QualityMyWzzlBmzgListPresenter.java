/*
 * Fetches a QualityMyWzzlBmzgListBean through getMyWzzlBmzgList using the map the view builds. It
 * then delivers either the bean to view.initData or the failure message to view.failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.QualityMyWzzlBmzgListBean;
import com.zalnonor.security.contract.QualityMyWzzlBmzgListContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>包名:com.zalnonor.security.present</P>
 * <p>类名:QualityMyWzzlBmzgListPresenter</P>
 *
 */
public class QualityMyWzzlBmzgListPresenter implements QualityMyWzzlBmzgListContract.Presenter {

    public QualityMyWzzlBmzgListContract.View view;

    public QualityMyWzzlBmzgListPresenter(QualityMyWzzlBmzgListContract.View view) {
        this.view = view;
        // Registering after the assignment means any call the view makes on the presenter already
        // has a view to report to.
        this.view.setPresenter(this);
    }

    /**
     * 获取我的清单列表
     * @param hashMap
     */
    @Override
    public void getData(HashMap<String, String> hashMap) {
        RetrofitUtils.getAPI().getMyWzzlBmzgList(hashMap).enqueue(new Callback<QualityMyWzzlBmzgListBean>() {
            @Override
            public void onResponse(Call<QualityMyWzzlBmzgListBean> call, Response<QualityMyWzzlBmzgListBean> response) {
                // Null reaches initData when the HTTP status is not successful, because Retrofit
                // leaves the body empty then.
                QualityMyWzzlBmzgListBean body = response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<QualityMyWzzlBmzgListBean> call, Throwable t) {
                // The message may be null for exceptions raised without one.
                view.failed(t.getMessage());
            }
        });
    }
}
