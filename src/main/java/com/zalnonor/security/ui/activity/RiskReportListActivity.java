/*
 * Lists the user's own risk reports in pages of ten, with pull-to-refresh and load-more.
 * pageNumber holds the page to request: onResume and onRefresh reset it to 1, and onLoadMore
 * increments it, before loadData posts RiskReportListApi. Each request captures its page so stale
 * or failed responses can be handled; page 1 replaces dataList and later pages append to it.
 * Tapping an item opens RiskListDetailsActivity with "manager" set to "0".
 */
package com.zalnonor.security.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.RiskReportListApi;
import com.zalnonor.security.http.response.RiskListBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.adapter.RiskListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的上报列表
 */
public class RiskReportListActivity extends AppActivity implements OnRefreshLoadMoreListener {

    private TitleBar nbToolbar;
    private RecyclerView recyclerView;
    private RiskListAdapter adapter;

    private String dangerId;

    private SmartRefreshLayout slRefresh;
    /**
     * 1-based index of the latest requested page. loadData reads it, and the failure callback may
     * roll it back.
     */
    private int pageNumber = 1;
    private List<RiskListBean> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_risk_report_list;
    }

    @Override
    protected void initView() {
        nbToolbar = findViewById(R.id.nb_toolbar);
        recyclerView = findViewById(R.id.recyclerView);
        slRefresh = findViewById(R.id.sl_refresh);
    }

    @Override
    protected void initData() {
        nbToolbar.setTitle("我的上报列表");
        adapter = new RiskListAdapter(getActivity(), dataList, "0");
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), RiskListDetailsActivity.class);
                intent.putExtra("RiskListBean", adapter.getItem(position));
                intent.putExtra("manager", "0");
                startActivity(intent);

            }
        });
        adapter.setOnChildClickListener(R.id.btn_task_examine, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View childView, int position) {
            }
        });
        recyclerView.setAdapter(adapter);
        slRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading from page 1 on every resume shows the current list again when returning from
        // the details screen.
        pageNumber = 1;
        loadData();
    }

    private void loadData() {
        showDialog();
        // Captured so each callback knows which page it answers, even if pageNumber changes while
        // the request is in flight.
        final int page = pageNumber;
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new RiskReportListApi()
                        .setPageIndex(String.valueOf(pageNumber))
                        .setPageSize("10")
                ).request(new OnHttpListener<HttpData<List<RiskListBean>>>() {
            @Override public void onSucceed(HttpData<List<RiskListBean>> result) {
                hideDialog();
                // A refresh reset pageNumber after this request was sent. For example, a pending
                // page-3 response arriving after pageNumber went back to 1 is dropped, so it
                // cannot append to the fresh list.
                if (page > pageNumber) {
                    return;
                }
                List<RiskListBean> list = result.getData();
                // A successful first page clears the old items before adding, so a refresh never
                // duplicates rows.
                if(page == 1){
                    dataList.clear();
                }
                dataList.addAll(list);
                adapter.setData(dataList);
            }

            @Override public void onFail(Exception e) {
                hideDialog();
                // Only the latest load-more failure undoes its increment: pageNumber 4 becomes 3,
                // so the next load-more retries page 4. Page 1 is never decremented.
                if (page == pageNumber && page > 1) {
                    pageNumber--;
                }
                toast(e.getMessage());
            }
        });

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The footer spinner is closed right away, and the dialog shown by loadData indicates
        // progress instead.
        slRefresh.finishLoadMore();
        pageNumber++;
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Same as load-more: the header is closed immediately and the list restarts from page 1.
        slRefresh.finishRefresh();
        pageNumber = 1;
        loadData();
    }
}
