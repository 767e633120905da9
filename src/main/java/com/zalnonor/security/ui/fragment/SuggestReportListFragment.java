/*
 * Shows a paged list of suggestion reports fetched by GET through RequestServer2, filtered by the
 * status and type strings from the fragment arguments. initView binds the views. initData builds
 * the adapter over dataList and wires taps to open the details screen. onResume, pull-to-refresh
 * and load-more each set pageNumber and call loadData. loadData records the page it asks for, so
 * its callbacks can drop replies overtaken by a reset and undo a failed load-more; page 1 replaces
 * the list and later pages append to it.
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
import com.zalnonor.security.http.request.SuggestReportListApi;
import com.zalnonor.security.http.response.SuggestReportListBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.activity.SuggestReportListDetailsActivity;
import com.zalnonor.security.ui.activity.TaskGetRecivedTaskListActivity;
import com.zalnonor.security.ui.adapter.SuggestReportListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SuggestReportListFragment extends AppFragment<TaskGetRecivedTaskListActivity> implements OnRefreshLoadMoreListener{
    private RecyclerView recyclerView;
    private SmartRefreshLayout slRefresh;
    private SuggestReportListAdapter adapter;
    /**
     * Next page to request, counted from 1. It is reset to 1 on resume and refresh, raised by
     * load-more, and lowered again when that load fails.
     */
    private int pageNumber = 1;
    /**
     * Rows shown by the adapter; cleared when page 1 arrives and appended to for later pages.
     */
    private List<SuggestReportListBean> dataList=new ArrayList<>();
    private String isTo="0";
    private String state="0";
    private String lastState="-1";
    private int mPosition=-1;
    private String typeStr="安全隐患";
    List<SuggestReportListBean> listInfo=new ArrayList<>();
    private String dangerId;
    private String status;
    private String type;

    /**
     * Both values are stored as strings. Because of the "" + concatenation, a null deviceType is
     * stored as the text "null", which initData then reads back as the type filter.
     */
    public static SuggestReportListFragment  newInstance(int status, String deviceType) {
        SuggestReportListFragment fragment = new SuggestReportListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", "" + status);
        bundle.putString("type", "" + deviceType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_danger_list;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        slRefresh = (SmartRefreshLayout) findViewById(R.id.sl_refresh);
    }

    @Override
    protected void initData() {
        // Arguments must already be set, as newInstance does. The status and type read here feed
        // both the adapter and every request.
        status = getArguments().getString("status");
        type = getArguments().getString("type");

        adapter = new SuggestReportListAdapter(getActivity(), dataList,type,status);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Ignores a tap that DoubleClickHelper reports as a repeat, so a quick double tap
                // does not open the details screen twice.
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                SuggestReportListBean  entity= adapter.getItem(position);
                Intent intent = new Intent(getActivity(), SuggestReportListDetailsActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("status", status);
                intent.putExtra("isReply", "0");  //从哪里点击进入
                intent.putExtra("entity", entity);
                startActivity(intent);
            }
        });
        // The forward button opens the same details screen with the same extras as tapping the
        // row.
        adapter.setOnChildClickListener(R.id.btn_forward, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View childView, int position) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                SuggestReportListBean  entity= adapter.getItem(position);
                Intent intent = new Intent(getActivity(), SuggestReportListDetailsActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("status", status);
                intent.putExtra("isReply", "0");  //从哪里点击进入
                intent.putExtra("entity", entity);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        slRefresh.setOnRefreshLoadMoreListener(this);

    }
    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts from page 1, so returning from the details screen reloads the first
        // page and replaces any pages loaded before.
        pageNumber=1;
        loadData();
    }
    private void loadData() {
        showDialog();
        // Records which page this request is for. The callbacks compare it with pageNumber, which
        // may have changed by the time the reply arrives.
        final int page = pageNumber;
        EasyHttp.get(this)
                .server(new RequestServer2())
                .api(new SuggestReportListApi().setPageIndex(String.valueOf(pageNumber)).setPageSize("10").setType(""+type).setStatus(status))
                .request(new OnHttpListener<HttpData<List<SuggestReportListBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<SuggestReportListBean>> result) {
                        hideDialog();
                        // Drops a reply overtaken by a reset. For example, load-more raises
                        // pageNumber to 3 and then a refresh sets it to 1; the page-3 reply has 3
                        // > 1 and is ignored.
                        if (page > pageNumber) {
                            return;
                        }
                        List<SuggestReportListBean> list=result.getData();
                        if (page==1){
                            dataList.clear();
                        }
                        dataList.addAll(list);
                        adapter.setData(dataList);
                    }
                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // Only the newest load-more is rolled back, so the next load-more retries
                        // the same page. A failed page 2 sets pageNumber back to 1, and the next
                        // swipe asks for page 2 again.
                        if (page == pageNumber && page > 1) {
                            pageNumber--;
                        }
                        toast(e.getMessage());
                    }
                });
    }
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Stops the layout's footer animation at once; the dialog from loadData shows progress
        // instead.
        slRefresh.finishLoadMore();
        pageNumber++;
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        slRefresh.finishRefresh();
        pageNumber=1;
        loadData();
    }

}
