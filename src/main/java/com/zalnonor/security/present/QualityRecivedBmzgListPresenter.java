/*
 * Loads a QualityRecivedBmzgListBean through getRecivedBmzgList for the given query map and
 * delivers it to view.initData. On failure it delivers the error message to view.failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.QualityRecivedBmzgListBean;
import com.zalnonor.security.contract.QualityRecivedBmzgListContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>包名:com.zalnonor.security.present</P>
 * <p>类名:QualityRecivedBmzgListPresenter</P>
 * <p>描述:收到的清单列表</P>
 */
public class QualityRecivedBmzgListPresenter implements QualityRecivedBmzgListContract.Presenter {

    public QualityRecivedBmzgListContract.View view;

    public QualityRecivedBmzgListPresenter(QualityRecivedBmzgListContract.View view) {
        this.view = view;
        // The view gets this presenter once the field is set, so it can request the list whenever
        // it needs.
        this.view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> hashMap) {
        RetrofitUtils.getAPI().getRecivedBmzgList(hashMap).enqueue(new Callback<QualityRecivedBmzgListBean>() {
            @Override
            public void onResponse(Call<QualityRecivedBmzgListBean> call, Response<QualityRecivedBmzgListBean> response) {
                // An unsuccessful HTTP status leaves body() null, which is forwarded as is.
                QualityRecivedBmzgListBean body = response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<QualityRecivedBmzgListBean> call, Throwable t) {
                // Only transport and decoding errors reach here, and the message can be null.
                view.failed(t.getMessage());
            }
        });
    }
}
