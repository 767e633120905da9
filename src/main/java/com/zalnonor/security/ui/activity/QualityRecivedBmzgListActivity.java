/*
 * Shows a paged list of records from the second server, filtered by a status string that starts
 * empty and is passed both to the adapter and to each request. initData wires the back button and
 * the adapter, registers this activity for refresh and load-more, and then loads page 1. Refresh
 * and load-more only set pageNumber before calling loadData. Its callbacks use the saved page to
 * skip stale replies and to undo a failed page step.
 */
package com.zalnonor.security.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.bean.QualityRecivedBmzgListBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.QualityRecivedBmzgListApi;
import com.zalnonor.security.ui.adapter.QualityRecivedBmzgListAdapter;

import java.util.ArrayList;
import java.util.List;

public class QualityRecivedBmzgListActivity extends AppActivity implements OnRefreshLoadMoreListener {
    private LinearLayout llTitle;
    private ImageView ivBack;
    private TextView tvTitle;
    private RecyclerView recyclerView;
    private List<QualityRecivedBmzgListBean> dataList = new ArrayList<>();
    /**
     * Starts empty and is not reassigned in this class, so every request sends the same empty
     * status.
     */
    private String status = "";
    /**
     * Page counter starting at 1, shared by refresh, load-more and loadData.
     */
    private int pageNumber = 1;
    private SmartRefreshLayout slRefresh;
    private QualityRecivedBmzgListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_need_dealtwith;
    }

    @Override
    protected void initView() {
        llTitle = findViewById(R.id.ll_title);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recyclerView);
        slRefresh = findViewById(R.id.sl_refresh);
    }

    @Override
    protected void initData() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter gets the same status string that the requests use.
        adapter = new QualityRecivedBmzgListAdapter(getContext(), dataList, status);
        adapter.setOnChildClickListener(R.id.btn_notice_task, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View childView, int position) {
            }
        });
        recyclerView.setAdapter(adapter);
        // Registered after the adapter is set, so a pull gesture finds an adapter to update.
        slRefresh.setOnRefreshLoadMoreListener(this);
        loadData();
    }

    private void loadData() {
        showDialog();
        // The page this request is for, since pageNumber may change before the reply arrives.
        final int page = pageNumber;
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new QualityRecivedBmzgListApi()
                        .setPageIndex(String.valueOf(pageNumber))
                        .setPageSize("10")
                        .setStatus(status)
                )
                .request(new OnHttpListener<HttpData<List<QualityRecivedBmzgListBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<QualityRecivedBmzgListBean>> result) {
                        hideDialog();
                        // Skips a reply that a refresh has outrun. For example, page 2 was
                        // requested, refresh set pageNumber to 1, and the page-2 reply is dropped
                        // because 2 > 1.
                        if (page > pageNumber) {
                            return;
                        }
                        List<QualityRecivedBmzgListBean> list = result.getData();
                        // Page 1 replaces the rows; later pages append to the list the adapter binds from.
                        if (page == 1) {
                            dataList.clear();
                        }
                        // A null data field simply adds nothing.
                        if (list != null) {
                            dataList.addAll(list);
                        }
                        adapter.setData(dataList);
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // Rolls back only when this page is still the latest and is above 1. For
                        // example, if page 3 fails, pageNumber becomes 2 and the next pull-up
                        // retries page 3.
                        if (page == pageNumber && page > 1) {
                            pageNumber--;
                        }
                        toast(e.getMessage());
                    }
                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        slRefresh.finishLoadMore();
        pageNumber += 1;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        slRefresh.finishRefresh();
        // Setting page 1 makes the reply clear dataList before adding rows.
        pageNumber = 1;
        loadData();
    }
}
