/*
 * Requests a list through getExpertStoreList for the library view and delivers the
 * ExpertLibraryBean to initData, or the error message to failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.ExpertLibraryBean;
import com.zalnonor.security.contract.ExpertLibraryContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpertLibraryPresenter implements ExpertLibraryContract.Presenter{

    public ExpertLibraryContract.View view;

    /**
     * Assigning view before setPresenter(this) means the presenter is complete when the view gets
     * it.
     */
    public ExpertLibraryPresenter(ExpertLibraryContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }


    @Override
    public void getData(HashMap<String, String> params) {
        RetrofitUtils.getAPI().getExpertStoreList(params).enqueue(new Callback<ExpertLibraryBean>() {
            @Override
            public void onResponse(Call<ExpertLibraryBean> call, Response<ExpertLibraryBean> response) {
                ExpertLibraryBean body = response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<ExpertLibraryBean> call, Throwable t) {
                // t.getMessage() can be null, so failed may be called with null.
                view.failed(t.getMessage());
            }
        });
    }
}
