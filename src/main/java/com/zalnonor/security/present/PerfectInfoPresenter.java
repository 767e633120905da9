/*
 * Connects its view to two asynchronous requests. getData sends the map to consummateMemberInfo
 * and passes the HandleMessageBean to initData, and getDetail fetches a PersonalInfoBean through
 * getUserInfo into initDetail. Neither request waits for the other, so if both are called back to
 * back, initData and initDetail can arrive in either order.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.PersonalInfoBean;
import com.zalnonor.security.contract.PerfectInforContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PerfectInfoPresenter implements PerfectInforContract.Presenter {
    public PerfectInforContract.View view;

    public PerfectInfoPresenter(PerfectInforContract.View view) {
        // view is set before setPresenter, so the view can call getData or getDetail from inside
        // setPresenter.
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().consummateMemberInfo(map).enqueue(new Callback<HandleMessageBean>() {
            @Override
            public void onResponse(Call<HandleMessageBean> call, Response<HandleMessageBean> response) {
                HandleMessageBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<HandleMessageBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

    @Override
    public void getDetail(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getUserInfo(map).enqueue(new Callback<PersonalInfoBean>() {
            @Override
            public void onResponse(Call<PersonalInfoBean> call, Response<PersonalInfoBean> response) {
                // A non-2xx reply gives a null body, which is forwarded as-is to initDetail.
                PersonalInfoBean bean = response.body();
                view.initDetail(bean);
            }

            @Override
            public void onFailure(Call<PersonalInfoBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

}
