/*
 * Issues two independent requests through the shared Retrofit API: getData loads a MemberListBean
 * into the view's initData, and getVerity loads an ExamineVerityBean into initVerity. Both report
 * transport failures to the same failed method, so that call does not tell the view which request
 * failed. No state is kept besides the view, so the two requests may run at once.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.ExamineVerityBean;
import com.zalnonor.security.bean.MemberListBean;
import com.zalnonor.security.contract.TaskPublicContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskPublicPresenter implements TaskPublicContract.Presenter {
    public TaskPublicContract.View view;

    public TaskPublicPresenter(TaskPublicContract.View view) {
        this.view = view;
        // Registers this presenter with the view during construction, which links the two in both
        // directions.
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> params) {
        RetrofitUtils.getAPI()
                .getMemberList(params)
                .enqueue(new Callback<MemberListBean>() {
                    @Override
                    public void onResponse(Call<MemberListBean> call, Response<MemberListBean> response) {
                        MemberListBean bean = response.body();
                        view.initData(bean);
                    }

                    @Override
                    public void onFailure(Call<MemberListBean> call, Throwable t) {
                        view.failed(t.getMessage());
                    }
                });
    }

    @Override
    public void getVerity(HashMap<String, String> map) {
        RetrofitUtils.getAPI()
                .getWaitToVerifyList(map)
                .enqueue(new Callback<ExamineVerityBean>() {
                    @Override
                    public void onResponse(Call<ExamineVerityBean> call, Response<ExamineVerityBean> response) {
                        // This is null for non-2xx replies, since Retrofit still routes those to
                        // onResponse rather than onFailure.
                        ExamineVerityBean bean = response.body();
                        view.initVerity(bean);
                    }

                    @Override
                    public void onFailure(Call<ExamineVerityBean> call, Throwable t) {
                        view.failed(t.getMessage());
                    }
                });
    }
}
