/*
 * Lists material quality hidden-trouble records from the second server, ten per page with type
 * "1", and opens a detail screen for a tapped row. initData attaches the adapter and loads page 1.
 * Pull-to-refresh resets pageNumber to 1, pull-up raises it, and both then call loadData. loadData
 * saves the page it asks for, so its callbacks can ignore a reply that a refresh has overtaken and
 * can undo the page step when a later page fails.
 */
package com.zalnonor.security.ui.activity;

import android.content.Intent;
import android.view.View;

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
import com.zalnonor.security.http.bean.QualityHiddenTreatBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.QualityHiddenTroubleApi;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.adapter.QualityHiddenTreatAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 物资质量隐患列表
 */
public class QualityHiddenTroubleActivity extends AppActivity implements OnRefreshLoadMoreListener {
    private RecyclerView recyclerView;
    private SmartRefreshLayout slRefresh;
    private QualityHiddenTreatAdapter adapter;
    /**
     * Next page to request, starting at 1.
     */
    private int pageNumber = 1;
    private boolean first = false;
    private boolean isPrepared;
    /**
     * Rows bound by the adapter. A page-1 reply replaces its contents, and later pages append to
     * it.
     */
    private List<QualityHiddenTreatBean> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_troubleshoot;
    }

    @Override
    protected void initView() {
        setTitle("物资质量隐患查处列表");
        recyclerView = findViewById(R.id.recyclerView);
        slRefresh = findViewById(R.id.sl_refresh);
    }

    @Override
    protected void initData() {
        slRefresh.setOnRefreshLoadMoreListener(this);
        adapter = new QualityHiddenTreatAdapter(getContext(), dataList);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // A repeated quick tap is ignored, so the detail screen opens only once.
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                QualityHiddenTreatBean entity = adapter.getItem(position);
                Intent in = new Intent(getActivity(), ReportDetailActivity.class);
                // The row's id is the only value handed to ReportDetailActivity, under the key
                // "id".
                in.putExtra("id", entity.getId());
                startActivity(in);
            }
        });
        recyclerView.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        showDialog();
        // Captured so the callbacks know which page the reply belongs to, even after pageNumber
        // changes.
        final int page = pageNumber;
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new QualityHiddenTroubleApi()
                        .setPageIndex(String.valueOf(pageNumber))
                        .setPageSize("10")
                        .setType("1")
                )
                .request(new OnHttpListener<HttpData<List<QualityHiddenTreatBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<QualityHiddenTreatBean>> result) {
                        hideDialog();
                        // A reply for a page above the current pageNumber came back after a
                        // refresh reset the count to 1, so it is discarded instead of appended.
                        if (page > pageNumber) {
                            return;
                        }
                        List<QualityHiddenTreatBean> list = result.getData();
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(list);
                        adapter.setData(dataList);
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // For example, a failed page 2 sets pageNumber back to 1, so the next
                        // pull-up asks for page 2 again. A failure on page 1 keeps pageNumber at
                        // 1.
                        if (page == pageNumber && page > 1) {
                            pageNumber--;
                        }
                        toast(e.getMessage());
                    }
                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Closes the pull-up indicator immediately, while the dialog from loadData shows the wait.
        slRefresh.finishLoadMore();
        pageNumber += 1;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        slRefresh.finishRefresh();
        pageNumber = 1;
        loadData();
    }
}
