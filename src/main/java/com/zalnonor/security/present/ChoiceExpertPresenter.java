/*
 * Books a chosen expert. getData sends the map to getChooseExpertToBespeak and reports the
 * server's HandleMessageBean reply to initData, or a network error message to failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.contract.ChoiceExpertContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能描述:选择专家
 */
public class ChoiceExpertPresenter implements ChoiceExpertContract.Presenter {
    public ChoiceExpertContract.View view;

    public ChoiceExpertPresenter(ChoiceExpertContract.View view) {
        this.view = view;
        // Links this presenter back to the view; getData can be called from then on.
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getChooseExpertToBespeak(map).enqueue(new Callback<HandleMessageBean>() {
            @Override
            public void onResponse(Call<HandleMessageBean> call, Response<HandleMessageBean> response) {
                // The reply object is forwarded as is; reading its contents is left to the view.
                HandleMessageBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<HandleMessageBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
