/*
 * Lists QualityHiddenTreatBean records through getMyWzzlDangerList for view.initData, and deletes
 * through delHTWS, reporting the HandleMessageBean to view.delHTWS. The same view receives both
 * results, but the presenter does not reload the list after a delete. Any refresh is up to the
 * view calling getData again. Failures of either request go to view.failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.QualityHiddenTreatBean;
import com.zalnonor.security.contract.QualityTaskExamineContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>包名:com.zalnonor.security.present</P>
 * <p>类名:QualityTaskExaminePresenter</P>
 *
 */
public class QualityTaskExaminePresenter implements QualityTaskExamineContract.Presenter{

    public QualityTaskExamineContract.View view ;

    public QualityTaskExaminePresenter(QualityTaskExamineContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> hashMap) {
        // Uses the same endpoint and bean as QualityHiddenTreatPresenter, so both views receive
        // identically shaped data.
        RetrofitUtils.getAPI().getMyWzzlDangerList(hashMap).enqueue(new Callback<QualityHiddenTreatBean>() {
            @Override
            public void onResponse(Call<QualityHiddenTreatBean> call, Response<QualityHiddenTreatBean> response) {
                QualityHiddenTreatBean body = response.body();
                // A null body, from an error status, is forwarded unchanged.
                view.initData(body);
            }

            @Override
            public void onFailure(Call<QualityHiddenTreatBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

    /**
     * 删除
     * @param hashMap
     */
    @Override
    public void delHTWS(HashMap<String, String> hashMap) {
        RetrofitUtils.getAPI().delHTWS(hashMap).enqueue(new Callback<HandleMessageBean>() {
            @Override
            public void onResponse(Call<HandleMessageBean> call, Response<HandleMessageBean> response) {
                HandleMessageBean body = response.body();
                // Null is passed when the delete call gets an error status and therefore no body.
                view.delHTWS(body);
            }

            @Override
            public void onFailure(Call<HandleMessageBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
