/*
 * Requests the general survey data for a GeneralSurveyContract view. The caller's map goes
 * unchanged to getGeneralSurvey and the call is enqueued asynchronously. The outcome lands in
 * view.initData or view.failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.GeneralSurveyBean;
import com.zalnonor.security.contract.GeneralSurveyContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GeneralSurveyPresenter implements GeneralSurveyContract.Presenter {
    public GeneralSurveyContract.View view;

    /**
     * Calling setPresenter here hands the view its presenter without a separate step.
     */
    public GeneralSurveyPresenter(GeneralSurveyContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }
    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getGeneralSurvey(map).enqueue(new Callback<GeneralSurveyBean>() {
            @Override
            public void onResponse(Call<GeneralSurveyBean> call, Response<GeneralSurveyBean> response) {
                // Null for a non-2xx status; initData receives it as is.
                GeneralSurveyBean body = response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<GeneralSurveyBean> call, Throwable t) {
                // Only I/O or conversion failures end up here, and the message itself may be null.
                view.failed(t.getMessage());
            }
        });
    }
}
