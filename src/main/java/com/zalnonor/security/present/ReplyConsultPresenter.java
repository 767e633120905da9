/*
 * Bridges a reply-and-consult screen to the remote API. The view hands request parameters in a
 * string map, the presenter enqueues an asynchronous Retrofit call, and either the decoded reply
 * body or the failure message is pushed back through the view. The constructor binds the view to
 * the presenter, so construction must come before any request. The list fetch and the delete share
 * the one failed callback.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.ReplyConsultBean;
import com.zalnonor.security.contract.ReplyConsultContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReplyConsultPresenter implements ReplyConsultContract.Presenter {
    public ReplyConsultContract.View view;

    /**
     * Registers this presenter with the view at once, so passing a null view throws here.
     */
    public ReplyConsultPresenter(ReplyConsultContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getEmailList(map).enqueue(new Callback<ReplyConsultBean>() {
            @Override
            public void onResponse(Call<ReplyConsultBean> call, Response<ReplyConsultBean> response) {
                ReplyConsultBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<ReplyConsultBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

    @Override
    public void delHTWS(HashMap<String, String> map) {
        RetrofitUtils.getAPI().delHTWS(map).enqueue(new Callback<HandleMessageBean>() {
            @Override
            public void onResponse(Call<HandleMessageBean> call, Response<HandleMessageBean> response) {
                HandleMessageBean bean = response.body();
                view.delHTWS(bean);
            }

            @Override
            public void onFailure(Call<HandleMessageBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
