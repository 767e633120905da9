/*
 * Serves four independent asynchronous requests for one view. getData loads a BannerListBean
 * through getCmsList for view.initData, and getPoint calls getIconStatus for a MenuPointBean
 * delivered to view.initMenu. getState sends its map to updateIconStatus and reports a
 * HandleMessageBean to view.initState, and getCheck calls checkAccess for a PermissionsBean
 * delivered to view.initCheck. Replies can arrive in any order, each goes to its own view method,
 * and all four share view.failed for errors.
 */
package com.zalnonor.security.present;

import com.zalnonor.security.bean.BannerListBean;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.MenuPointBean;
import com.zalnonor.security.bean.PermissionsBean;
import com.zalnonor.security.contract.MainMarketContract;
import com.zalnonor.security.http.RetrofitUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainMarketPresenter implements MainMarketContract.Presenter {
    public MainMarketContract.View view;

    /**
     * The view receives this presenter at construction so it can issue any of the four requests.
     */
    public MainMarketPresenter(MainMarketContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getData(HashMap<String, String> map) {
        RetrofitUtils.getAPI().getCmsList(map).enqueue(new Callback<BannerListBean>() {
            @Override
            public void onResponse(Call<BannerListBean> call, Response<BannerListBean> response) {
                // Null if the server answers with a non-2xx status.
                BannerListBean body = response.body();
                view.initData(body);
            }

            @Override
            public void onFailure(Call<BannerListBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
    @Override
    public void getPoint(HashMap<String, String> map) {
        // Runs independently of getState, and nothing here puts the two in order, so a getPoint
        // reply may reflect the state before or after a concurrent update.
        RetrofitUtils.getAPI().getIconStatus(map).enqueue(new Callback<MenuPointBean>() {
            @Override
            public void onResponse(Call<MenuPointBean> call, Response<MenuPointBean> response) {
                MenuPointBean body = response.body();
                view.initMenu(body);
            }

            @Override
            public void onFailure(Call<MenuPointBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
    @Override
    public void getState(HashMap<String, String> map) {
        // Its reply goes to initState and may be null on a non-2xx status; nothing here calls
        // getPoint afterward.
        RetrofitUtils.getAPI().updateIconStatus(map).enqueue(new Callback<HandleMessageBean>() {
            @Override
            public void onResponse(Call<HandleMessageBean> call, Response<HandleMessageBean> response) {
                HandleMessageBean body = response.body();
                view.initState(body);
            }

            @Override
            public void onFailure(Call<HandleMessageBean> call, Throwable t) {
                view.failed(t.getMessage());
            }
        });
    }
    @Override
    public void getCheck(HashMap<String, String> map) {
        // The PermissionsBean reaches initCheck without any inspection here, so how access is
        // decided rests on the view's reading of the bean.
        RetrofitUtils.getAPI().checkAccess(map).enqueue(new Callback<PermissionsBean>() {
            @Override
            public void onResponse(Call<PermissionsBean> call, Response<PermissionsBean> response) {
                PermissionsBean body = response.body();
                view.initCheck(body);
            }

            @Override
            public void onFailure(Call<PermissionsBean> call, Throwable t) {
                // Shared by all four requests, so the callback alone does not say which one
                // failed.
                view.failed(t.getMessage());
            }
        });
    }
}
