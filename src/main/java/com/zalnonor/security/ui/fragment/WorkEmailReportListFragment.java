/*
 * Shows a paged list of work email reports, filtered by the type and status passed through
 * newInstance, and loads ten items per page from WorkEmailReportListApi. onResume, onRefresh and
 * onLoadMore each set pageNumber and then call loadData. The callbacks of loadData share dataList
 * and pageNumber: page 1 replaces the list, later pages append, stale responses are dropped and a
 * failed load-more rolls the page back. Tapping a row or its forward button opens
 * WorkEmailReportListDetailsActivity with the tapped bean.
 */
package com.zalnonor.security.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppFragment;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.WorkEmailReportListApi;
import com.zalnonor.security.http.response.WorkEmailReportListBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.activity.TaskGetRecivedTaskListActivity;
import com.zalnonor.security.ui.activity.WorkEmailReportListDetailsActivity;
import com.zalnonor.security.ui.adapter.WorkEmailReportListAdapter;

import java.util.ArrayList;
import java.util.List;

public class WorkEmailReportListFragment extends AppFragment<TaskGetRecivedTaskListActivity> implements OnRefreshLoadMoreListener {

    /**
     * Both values are stored as strings, and initData reads them back under the same keys. Because
     * of type + "", a null type is stored as the text "null".
     */
    public static WorkEmailReportListFragment newInstance(int status, String type) {
        WorkEmailReportListFragment fragment = new WorkEmailReportListFragment();
        Bundle args = new Bundle();
        args.putString("status", status + "");
        args.putString("type", type + "");
        fragment.setArguments(args);
        return fragment;
    }

    private RecyclerView recyclerView;
    private SmartRefreshLayout slRefresh;

    private WorkEmailReportListAdapter adapter;
    private int pageNumber = 1;
    /**
     * Holds every page received since the last page-1 load; the adapter is handed this same list
     * after each successful response.
     */
    private List<WorkEmailReportListBean> dataList = new ArrayList<>();
    private String type, isTo = "0";

    private String status, state = "0", lastState = "-1";
    private int mPosition = -1;
    private String typeStr = "安全隐患";
    private String dangerId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_danger_list;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        slRefresh = findViewById(R.id.sl_refresh);
    }

    @Override
    protected void initData() {
        // Reads the arguments written by newInstance, so the fragment must be created through it;
        // getArguments() would otherwise return null here.
        status = getArguments().getString("status");
        type = getArguments().getString("type");
        adapter = new WorkEmailReportListAdapter(getActivity(), dataList, type, status);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Taps that fall inside the DoubleClickHelper window are ignored, so the detail
                // screen is not opened twice.
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                WorkEmailReportListBean entity = adapter.getItem(position);
                Intent intent = new Intent(getActivity(), WorkEmailReportListDetailsActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("status", status);
                intent.putExtra("isReply", "0");
                intent.putExtra("entity", entity);
                startActivity(intent);
            }
        });
        // The forward button opens the same detail screen with the same extras as tapping the row,
        // including isReply "0".
        adapter.setOnChildClickListener(R.id.btn_forward, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View childView, int position) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                WorkEmailReportListBean entity = adapter.getItem(position);
                Intent intent = new Intent(getActivity(), WorkEmailReportListDetailsActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("status", status);
                intent.putExtra("isReply", "0");
                intent.putExtra("entity", entity);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        // No request is made here; the first page is loaded by onResume.
        slRefresh.setOnRefreshLoadMoreListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, for example on return from the detail screen, paging
        // restarts at page 1 and the list is rebuilt.
        pageNumber = 1;
        loadData();
    }

    List<WorkEmailReportListBean> listInfo = new ArrayList<>();

    private void loadData() {
        showDialog();
        // The page number is captured so the callbacks can tell whether this response still
        // matches the current paging state.
        final int page = pageNumber;
        EasyHttp.get(this)
                .server(new RequestServer2())
                .api(new WorkEmailReportListApi()
                        .setPageIndex(String.valueOf(pageNumber))
                        .setPageSize("10")
                        .setType(type + "")
                        .setStatus(status))
                .request(new OnHttpListener<HttpData<List<WorkEmailReportListBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<WorkEmailReportListBean>> result) {
                        hideDialog();
                        // Drops stale responses. For example, if page 3 was in flight and a
                        // refresh reset pageNumber to 1, the page-3 result arrives with 3 > 1 and
                        // is ignored, so it is not appended after the fresh first page.
                        if (page > pageNumber) {
                            return;
                        }
                        List<WorkEmailReportListBean> list = result.getData();
                        // A page-1 result replaces the list; any later page is appended to it.
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(list);
                        adapter.setData(dataList);
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // Rolls back a failed load-more so the next one asks for the same page:
                        // page 2 fails, pageNumber drops to 1, and the next onLoadMore requests 2
                        // again. A failed page 1, or a request already superseded, leaves the
                        // counter unchanged.
                        if (page == pageNumber && page > 1) {
                            pageNumber--;
                        }
                        toast(e.getMessage());
                    }
                });
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The load-more footer is closed at once, and the progress dialog from loadData covers the
        // request instead.
        slRefresh.finishLoadMore();
        pageNumber++;
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        slRefresh.finishRefresh();
        pageNumber = 1;
        loadData();
    }


}
