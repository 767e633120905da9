/*
 * Serves a subject store list screen with two asynchronous calls on object-valued maps. getData
 * loads the store list into initData. getSubmit calls the train-subject list endpoint and delivers
 * a TrainSubjectListBean to initSubmit. Failures of either call go to failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.SubjectStoreListBean;
import com.zalnonor.security.bean.TrainSubjectListBean;
import com.zalnonor.security.contract.SubjectStoreListContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubjectStoreListPresenter implements SubjectStoreListContract.Presenter {
    public SubjectStoreListContract.View view;

    public SubjectStoreListPresenter(SubjectStoreListContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, Object> map) {
        RetrofitUtils.getAPI().getSubjectStoreList(map).enqueue(new Callback<SubjectStoreListBean>() {
            @Override
            public void onResponse(Call<SubjectStoreListBean> call, Response<SubjectStoreListBean> response) {
                SubjectStoreListBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<SubjectStoreListBean> call, Throwable t) {
                // The message passed on may be null when the throwable carries none.
                view.failed(t.getMessage());
            }
        });
    }

    @Override
    public void getSubmit(HashMap<String, Object> map) {
        // The reply arrives through initSubmit, not initData, so the view handles the store list
        // and the train-subject list in separate methods.
        RetrofitUtils.getAPI().getTrainSubjectList(map).enqueue(new Callback<TrainSubjectListBean>() {
            @Override
            public void onResponse(Call<TrainSubjectListBean> call, Response<TrainSubjectListBean> response) {
                TrainSubjectListBean bean = response.body();
                view.initSubmit(bean);
            }

            @Override
            public void onFailure(Call<TrainSubjectListBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
