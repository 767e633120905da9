/*
 * Submits the map through reportWuzzlDanger and passes the server's HandleMessageBean to
 * view.initData, or the failure message to view.failed. The presenter keeps only the view
 * reference.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.contract.QualityDangerReportContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>包名:com.zalnonor.security.present</P>
 * <p>类名:QualityDangerReportPresenter</P>
 *
 */
public class QualityDangerReportPresenter implements QualityDangerReportContract.Presenter {

    public QualityDangerReportContract.View view;

    public QualityDangerReportPresenter(QualityDangerReportContract.View view) {
        this.view = view;
        // Hands this presenter to the view after the field is set, so the view can trigger the
        // submission.
        this.view.setPresenter(this);
    }

    /**
     * 隐患上报提交数据
     * @param hashMap
     */
    @Override
    public void getData(HashMap<String, String> hashMap) {
        RetrofitUtils.getAPI().reportWuzzlDanger(hashMap).enqueue(new Callback<HandleMessageBean>() {
            @Override
            public void onResponse(Call<HandleMessageBean> call, Response<HandleMessageBean> response) {
                HandleMessageBean body = response.body();
                // The body is null when the server replies with an error status, and initData
                // receives that null.
                view.initData(body);
            }

            @Override
            public void onFailure(Call<HandleMessageBean> call, Throwable t) {
                // Only transport or decoding errors reach here, and the message text may be null.
                view.failed(t.getMessage());
            }
        });
    }
}
