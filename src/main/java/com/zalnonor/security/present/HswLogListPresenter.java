/*
 * Lists and deletes HSW log entries for one view through two independent asynchronous calls.
 * getData sends its map to getHswLogList and reports a HswLogListBean to view.initData. getDelete
 * sends its map to getDelHswLog and reports a HandleMessageBean to view.initDelete. Both failure
 * paths go to the same view.failed, so the callback alone does not tell the view which request
 * failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.HswLogListBean;
import com.zalnonor.security.contract.HswLogListContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HswLogListPresenter implements HswLogListContract.Presenter {
    public HswLogListContract.View view;

    /**
     * Registers with the view at construction, before any list or delete request.
     */
    public HswLogListPresenter(HswLogListContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getHswLogList(map).enqueue(new Callback<HswLogListBean>() {
            @Override
            public void onResponse(Call<HswLogListBean> call, Response<HswLogListBean> response) {
                // Null for a non-2xx status.
                HswLogListBean body = response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<HswLogListBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
    @Override
    public void getDelete(HashMap<String, String> map) {
        // Nothing here reloads the list after a delete; the view must call getData again if it
        // wants fresh data.
        RetrofitUtils.getAPI().getDelHswLog(map).enqueue(new Callback<HandleMessageBean>() {
            @Override
            public void onResponse(Call<HandleMessageBean> call, Response<HandleMessageBean> response) {
                // Null on a non-2xx status, and passed to initDelete as is.
                HandleMessageBean body = response.body();
                view.initDelete(body);
            }

            @Override
            public void onFailure(Call<HandleMessageBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
