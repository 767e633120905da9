/*
 * Sends three asynchronous requests whose parameter maps take Object values rather than strings.
 * getData posts to setEveryDayAnswer and setBackAnswer posts to setBackAnswer; both expect a
 * ResultAnswerBean but report to initData and initBackAnswer respectively. getFrontLibrary loads a
 * FrontLibraryBean into initFrontLibrary. The presenter keeps nothing between calls, so the view
 * decides the order of these requests.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.FrontLibraryBean;
import com.zalnonor.security.bean.ResultAnswerBean;
import com.zalnonor.security.contract.ToDayExamContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ToDayExamPresenter implements ToDayExamContract.Presenter {
    public ToDayExamContract.View view;

    public ToDayExamPresenter(ToDayExamContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, Object> params) {
        RetrofitUtils.getAPI()
                .setEveryDayAnswer(params)
                .enqueue(new Callback<ResultAnswerBean>() {
                    @Override
                    public void onResponse(Call<ResultAnswerBean> call, Response<ResultAnswerBean> response) {
                        // This is null for error-status replies, so the view must cope with that
                        // in initData.
                        ResultAnswerBean bean = response.body();
                        view.initData(bean);
                    }

                    @Override
                    public void onFailure(Call<ResultAnswerBean> call, Throwable t) {
                        view.failed(t.getMessage());
                    }
                });
    }

    @Override
    public void getFrontLibrary(HashMap<String, Object> params) {
        RetrofitUtils.getAPI()
                .getFrontLibrary(params)
                .enqueue(new Callback<FrontLibraryBean>() {
                    @Override
                    public void onResponse(Call<FrontLibraryBean> call, Response<FrontLibraryBean> response) {
                        FrontLibraryBean bean = response.body();
                        view.initFrontLibrary(bean);
                    }

                    @Override
                    public void onFailure(Call<FrontLibraryBean> call, Throwable t) {
                        view.failed(t.getMessage());
                    }
                });
    }

    /**
     * This shares the ResultAnswerBean type with getData, so the two replies are told apart only
     * by which view method receives them.
     */
    @Override
    public void setBackAnswer(HashMap<String, Object> params) {
        RetrofitUtils.getAPI()
                .setBackAnswer(params)
                .enqueue(new Callback<ResultAnswerBean>() {
                    @Override
                    public void onResponse(Call<ResultAnswerBean> call, Response<ResultAnswerBean> response) {
                        ResultAnswerBean bean = response.body();
                        view.initBackAnswer(bean);
                    }

                    @Override
                    public void onFailure(Call<ResultAnswerBean> call, Throwable t) {
                        // Failures from all three requests end up here, with only the message text
                        // and no sign of which request failed.
                        view.failed(t.getMessage());
                    }
                });
    }
}
