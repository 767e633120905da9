/*
 * Shows a medal list in a RecyclerView: initData binds a MedalListAdapter over dataList and posts
 * MedalListApi to the RequestServer2 server, with a loading dialog shown until either callback
 * runs. initData uses recyclerView, so initView must have run before it.
 */
package com.zalnonor.security.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.MedalListApi;
import com.zalnonor.security.http.response.MedalListBean;
import com.zalnonor.security.ui.adapter.MedalListAdapter;
import com.zalnonor.security.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的勋章
 */
public class MedalListActivity extends AppActivity {

    private RecyclerView recyclerView;
    private MedalListAdapter adapter;
    /**
     * Kept as one list for the screen's whole life and refilled in place, so the adapter built
     * over it at creation keeps seeing the same list.
     */
    private List<MedalListBean> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medal_list;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        adapter = new MedalListAdapter(getContext(), dataList);
        recyclerView.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        showDialog();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new MedalListApi())
                .request(new OnHttpListener<HttpData<List<MedalListBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<MedalListBean>> result) {
                        hideDialog();
                        // When Utils.isStringEmpty reports the returned data empty, the rows
                        // already on screen stay as they are.
                        if (!Utils.isStringEmpty(result.getData())) {
                            dataList.clear();
                            dataList.addAll(result.getData());
                            adapter.setData(dataList);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // A failure only toasts the exception message; dataList and the rows shown
                        // are left unchanged.
                        toast(e.getMessage());
                    }
                });
    }
}
