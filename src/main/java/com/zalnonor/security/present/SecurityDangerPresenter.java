/*
 * Looks up danger types for a security danger view. getData sends the string map in one
 * asynchronous call and returns the decoded SecurityDangerBean through initData, or the
 * throwable's message through failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.SecurityDangerBean;
import com.zalnonor.security.contract.SecurityDangerContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SecurityDangerPresenter implements SecurityDangerContract.Presenter {
    public SecurityDangerContract.View view;

    public SecurityDangerPresenter(SecurityDangerContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        // The callback runs later, after getData has returned, so the view must still be able to
        // accept updates when the reply arrives.
        RetrofitUtils.getAPI().findDangerTypeByEntIdAndType(map).enqueue(new Callback<SecurityDangerBean>() {
            @Override
            public void onResponse(Call<SecurityDangerBean> call, Response<SecurityDangerBean> response) {
                SecurityDangerBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<SecurityDangerBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
}
