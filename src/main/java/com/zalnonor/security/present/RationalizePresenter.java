/*
 * Loads a RationalizeBean list through getMySuggestList for view.initData, and deletes entries
 * through delHTWS, returning the HandleMessageBean to view.delHTWS. The delete does not refresh
 * the list itself, so the view has to call getData again to see the change. Failures of either
 * request reach view.failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.RationalizeBean;
import com.zalnonor.security.contract.RationalizeContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>包名:com.zalnonor.security.present</P>
 * <p>类名:RationalizePresenter</P>
 *
 */
public class RationalizePresenter implements RationalizeContract.Presenter {

    public RationalizeContract.View view;

    public RationalizePresenter(RationalizeContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> hashMap) {
        RetrofitUtils.getAPI().getMySuggestList(hashMap).enqueue(new Callback<RationalizeBean>() {
            @Override
            public void onResponse(Call<RationalizeBean> call, Response<RationalizeBean> response) {
                // Null is forwarded when the server replies with an error status.
                RationalizeBean body = response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<RationalizeBean> call, Throwable t) {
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
        // Uses the same delHTWS endpoint as QualityTaskExaminePresenter, and which record is
        // removed depends only on the keys the view puts in the map.
        RetrofitUtils.getAPI().delHTWS(hashMap).enqueue(new Callback<HandleMessageBean>() {
            @Override
            public void onResponse(Call<HandleMessageBean> call, Response<HandleMessageBean> response) {
                HandleMessageBean body = response.body();
                // A null body from an error status reaches view.delHTWS as well.
                view.delHTWS(body);
            }

            @Override
            public void onFailure(Call<HandleMessageBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
