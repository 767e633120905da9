/*
 * Drives an answer-sheet screen through four independent asynchronous Retrofit calls, each taking
 * an object-valued parameter map: fetching answers, fetching a front library, sending a back
 * answer and confirming submission. Each call reports to its own view method, but all four share
 * failed, so the view cannot tell from that callback which request broke. Nothing here orders the
 * calls, so any needed sequence, such as submitting only after answers load, has to be kept by the
 * view.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.FrontLibraryBean;
import com.zalnonor.security.bean.ResultAnswerBean;
import com.zalnonor.security.contract.ResultAnswerContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResultAnswerPresenter implements ResultAnswerContract.Presenter {
    public ResultAnswerContract.View view;

    public ResultAnswerPresenter(ResultAnswerContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, Object> map) {
        // The answer fetch and the back-answer send both decode into ResultAnswerBean but land in
        // different view methods, initData and initBackAnswer, which is how the view tells the two
        // results apart.
        RetrofitUtils.getAPI().getSetAnswer(map).enqueue(new Callback<ResultAnswerBean>() {
            @Override
            public void onResponse(Call<ResultAnswerBean> call, Response<ResultAnswerBean> response) {
                ResultAnswerBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<ResultAnswerBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

    /**
     * Runs independently of getData, so both may be in flight at once and their replies can arrive
     * in either order.
     */
    @Override
    public void getFrontLibrary(HashMap<String, Object> map) {
        RetrofitUtils.getAPI().getFrontLibrary(map).enqueue(new Callback<FrontLibraryBean>() {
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

    @Override
    public void setBackAnswer(HashMap<String, Object> map) {
        RetrofitUtils.getAPI().setBackAnswer(map).enqueue(new Callback<ResultAnswerBean>() {
            @Override
            public void onResponse(Call<ResultAnswerBean> call, Response<ResultAnswerBean> response) {
                ResultAnswerBean bean = response.body();
                view.initBackAnswer(bean);
            }

            @Override
            public void onFailure(Call<ResultAnswerBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

    @Override
    public void sureToSubmit(HashMap<String, Object> map) {
        // A non-2xx reply yields a null body, and that null reaches iniSureToSubmit rather than
        // failed. failed only sees transport or decoding failures.
        RetrofitUtils.getAPI().getSureToSubmit(map).enqueue(new Callback<ResultAnswerBean>() {
            @Override
            public void onResponse(Call<ResultAnswerBean> call, Response<ResultAnswerBean> response) {
                ResultAnswerBean bean = response.body();
                view.iniSureToSubmit(bean);
            }

            @Override
            public void onFailure(Call<ResultAnswerBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
