/*
 * Shows a paged list of information entries that grows on pull-up and starts over on pull-down.
 * initView connects the refresh layout to this activity. initData binds the adapter to the shared
 * dataList and fetches page 1. Each refresh or load-more callback sets pageNumber first and then
 * calls loadData. Each reply is checked against the current pageNumber, so a late reply for a page
 * that a refresh has since thrown away never reaches the list.
 */
package com.zalnonor.security.ui.activity;

import androidx.annotation.NonNull;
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
import com.zalnonor.security.http.request.GetWInfoDetailsApi;
import com.zalnonor.security.http.response.InformationListBean;
import com.zalnonor.security.ui.adapter.InformationListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>信息列表</p>
 */
public class InformationListActivity  extends AppActivity implements OnRefreshLoadMoreListener {

    private TitleBar nbToolbar;
    private SmartRefreshLayout slRefresh;
    private RecyclerView recyclerView;
    private InformationListAdapter adapter;

    /**
     * Backing list handed to the adapter. A page-1 reply clears it, and any later page is appended
     * to it.
     */
    private List<InformationListBean> dataList = new ArrayList<>();
    /**
     * One-based index of the last page requested. Load-more raises it, refresh resets it to 1, and
     * a failed load-more lowers it again.
     */
    private int pageNumber = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information_list;
    }

    @Override
    protected void initView() {
        nbToolbar = findViewById(R.id.nb_toolbar);
        slRefresh = findViewById(R.id.sl_refresh);
        recyclerView = findViewById(R.id.recyclerView);
        slRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        adapter = new InformationListAdapter(getContext(),dataList);
        recyclerView.setAdapter(adapter);

        loadData();
    }

    /**
     * 获取列表
     */
    private void loadData() {
        showDialog();
        // Captures the page this request is for, because pageNumber may change before the reply
        // arrives.
        final int page = pageNumber;
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new GetWInfoDetailsApi()
                        .setPageIndex(String.valueOf(pageNumber))
                        .setPageSize("10")
                )
                .request(new OnHttpListener<HttpData< List<InformationListBean> >>() {
                    @Override
                    public void onSucceed(HttpData<List<InformationListBean>> result) {
                        hideDialog();
                        // Drops a stale reply. If page 3 was in flight and a refresh set
                        // pageNumber back to 1, then 3 > 1 and the old page is not appended to the
                        // new list.
                        if (page > pageNumber) {
                            return;
                        }
                        List<InformationListBean> list = result.getData();
                        // A page-1 reply replaces the list, and any later page is added to the
                        // end.
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(list);
                        adapter.setData(dataList);
                    }
                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // Rolls back a failed load-more so the next pull-up asks for the same page
                        // again. For example, pageNumber goes from 2 to 3, page 3 fails, and it
                        // drops back to 2. A failure on page 1, or one whose page a refresh has
                        // already superseded, leaves the counter alone.
                        if (page == pageNumber && page > 1) {
                            pageNumber--;
                        }
                        toast(e.getMessage());
                    }
                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Ends the load-more animation at once instead of waiting for the request, which the
        // loading dialog covers.
        slRefresh.finishLoadMore();
        pageNumber ++;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Ends the refresh animation before the request and sets page 1, so the reply replaces the
        // list.
        slRefresh.finishRefresh();
        pageNumber = 1;
        loadData();
    }
}
