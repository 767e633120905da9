/*
 * Loads a MistakeSubjectListBean through getMistakeSubjectList for view.initData, and posts
 * answers through setMistakeAnswer, returning the HandleMessageBean to view.initSubmit. Network
 * failures of either call go to view.failed. Both methods take maps with Object values rather than
 * strings, so callers can pass non-string entries; how those are encoded depends on the API
 * declaration.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.MistakeSubjectListBean;
import com.zalnonor.security.contract.ReAnswerContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>包名:com.zalnonor.security.present</P>
 * <p>类名:ReAnswerPresenter</P>
 */
public class ReAnswerPresenter implements ReAnswerContract.Presenter {

    public ReAnswerContract.View view;

    public ReAnswerPresenter(ReAnswerContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, Object> hashMap) {
        // The request is queued, and initData runs only once the response comes back.
        RetrofitUtils.getAPI().getMistakeSubjectList(hashMap).enqueue(new Callback<MistakeSubjectListBean>() {
            @Override
            public void onResponse(Call<MistakeSubjectListBean> call, Response<MistakeSubjectListBean> response) {
                MistakeSubjectListBean body = response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<MistakeSubjectListBean> call, Throwable t) {
                // The message may be null.
                view.failed(t.getMessage());
            }
        });
    }

    /**
     * 提交答案
     *
     * @param hashMap
     */
    @Override
    public void getSubmit(HashMap<String, Object> hashMap) {
        RetrofitUtils.getAPI().setMistakeAnswer(hashMap).enqueue(new Callback<HandleMessageBean>() {
            @Override
            public void onResponse(Call<HandleMessageBean> call, Response<HandleMessageBean> response) {
                HandleMessageBean body = response.body();
                // A null body, from an error status, is passed to initSubmit unchanged.
                view.initSubmit(body);
            }

            @Override
            public void onFailure(Call<HandleMessageBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
