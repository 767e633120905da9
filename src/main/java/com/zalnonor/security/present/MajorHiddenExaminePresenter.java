/*
 * Loads a list and sends state changes for one view through two independent requests. getData
 * loads a MajorHiddenTreatBean from getBigHiddenList into view.initData. getExamine sends the
 * caller's map to getChangeState and hands the HandleMessageBean to view.initExamine. Both report
 * errors through view.failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.MajorHiddenTreatBean;
import com.zalnonor.security.contract.MajorHiddenExamineContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MajorHiddenExaminePresenter implements MajorHiddenExamineContract.Presenter {
    public MajorHiddenExamineContract.View view;

    /**
     * setPresenter hands the view this presenter during construction.
     */
    public MajorHiddenExaminePresenter(MajorHiddenExamineContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }
    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getBigHiddenList(map).enqueue(new Callback<MajorHiddenTreatBean>() {
            @Override
            public void onResponse(Call<MajorHiddenTreatBean> call, Response<MajorHiddenTreatBean> response) {
                // Null on a non-2xx status.
                MajorHiddenTreatBean body=response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<MajorHiddenTreatBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
    @Override
    public void getExamine(HashMap<String, String> map) {
        // Not followed by a reload of the list; the view must call getData again to refresh after
        // a state change.
        RetrofitUtils.getAPI().getChangeState(map).enqueue(new Callback<HandleMessageBean>() {
            @Override
            public void onResponse(Call<HandleMessageBean> call, Response<HandleMessageBean> response) {
                HandleMessageBean body = response.body();
                view.initExamine(body);
            }

            @Override
            public void onFailure(Call<HandleMessageBean> call, Throwable t) {
                // Shared with getData, so the view cannot tell which request failed, and the
                // message may be null.
                view.failed(t.getMessage());
            }
        });

    }
}
