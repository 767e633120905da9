/*
 * Drives its view with three asynchronous requests that share the single view field. getData loads
 * a MineTaskBean through getTaskList into initData. loadSubmit (getBindTask) and delTask (delTask)
 * both end in view.submit with a HandleMessageBean, and every failure goes to view.failed.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.MineTaskBean;
import com.zalnonor.security.contract.MineTaskContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineTaskPresenter implements MineTaskContract.Presenter {
    public MineTaskContract.View view;


    public MineTaskPresenter(MineTaskContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getTaskList(map).enqueue(new Callback<MineTaskBean>() {
            @Override
            public void onResponse(Call<MineTaskBean> call, Response<MineTaskBean> response) {
                MineTaskBean bean = response.body();
                view.initData(bean);
            }

            @Override
            public void onFailure(Call<MineTaskBean> call, Throwable t) {
                // t.getMessage() can be null, for instance for exceptions created without a
                // message.
                view.failed(t.getMessage());
            }
        });
    }

    @Override
    public void loadSubmit(HashMap<String, String> map) {
        // Because loadSubmit and delTask report through the same view.submit, the view cannot tell
        // from the callback which of the two requests answered; if both are in flight, submit runs
        // once for each, in whatever order they finish.
        RetrofitUtils.getAPI().getBindTask(map).enqueue(new Callback<HandleMessageBean>() {
            @Override
            public void onResponse(Call<HandleMessageBean> call, Response<HandleMessageBean> response) {
                HandleMessageBean bean = response.body();
                view.submit(bean);
            }

            @Override
            public void onFailure(Call<HandleMessageBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

    @Override
    public void delTask(HashMap<String, String> map) {
        RetrofitUtils.getAPI().delTask(map).enqueue(new Callback<HandleMessageBean>() {
            @Override
            public void onResponse(Call<HandleMessageBean> call, Response<HandleMessageBean> response) {
                // A non-2xx status gives a null body here, and it is still passed to submit.
                HandleMessageBean bean = response.body();
                view.submit(bean);
            }

            @Override
            public void onFailure(Call<HandleMessageBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }

}
