/*
 * Lists the entries for the type passed in the intent. initData loads them once, and pull to
 * refresh or load more loads them again. loadData posts only the type; each reply replaces the
 * contents of dataList, the list the adapter was built on, which is then handed to the adapter
 * again.
 */
package com.zalnonor.security.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.LookEntListApi;
import com.zalnonor.security.http.response.CompanyListBean;
import com.zalnonor.security.ui.adapter.CompanyListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CompanyListActivity extends AppActivity implements OnRefreshLoadMoreListener{

    private TitleBar nbToolbar;
    private SmartRefreshLayout slRefresh;
    private RecyclerView recyclerView;


    private List<CompanyListBean> dataList = new ArrayList<>();
    private CompanyListAdapter adapter;

    /**
     * Only ever set to 1, so every successful reply clears dataList before filling it.
     */
    private int pageNumber = 1;
    private int pageSize  = 10;

    private String type;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_list;
    }

    @Override
    protected void initView() {
        nbToolbar = (TitleBar) findViewById(R.id.nb_toolbar);
        slRefresh = (SmartRefreshLayout) findViewById(R.id.sl_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        slRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // Read before the first loadData, which sends it as the only request parameter.
        type = getIntent().getStringExtra("type");
        nbToolbar.setTitle("列表");
        adapter = new CompanyListAdapter(getContext(), dataList);
        recyclerView.setAdapter(adapter);

        loadData();
    }

    private void loadData() {
        showDialog();
        // The request carries no page number or size. pageNumber only decides whether dataList is
        // cleared before the reply is appended, so load-more keeps it at 1 and replaces the list.
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new LookEntListApi()
                        .setType(type)).request(new OnHttpListener<HttpData<List<CompanyListBean>>>() {
            @Override
            public void onSucceed(HttpData<List<CompanyListBean>> result) {
                hideDialog();
                // dataList is the same list given to the adapter's constructor. It is refilled in
                // place and then passed to setData.
                List<CompanyListBean> list = result.getData();
                if (pageNumber == 1) {
                    dataList.clear();
                }
                dataList.addAll(list);
                adapter.setData(dataList);
            }

            @Override
            public void onFail(Exception e) {
                hideDialog();
                toast(e.getMessage());
            }


        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The spinner stops at once; the loading dialog covers the request.
        slRefresh.finishLoadMore();
        // Load-more reloads the whole list, the same as a refresh.
        pageNumber = 1;

        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        slRefresh.finishRefresh();
        pageNumber = 1;
        loadData();
    }


}
