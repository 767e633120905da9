/*
 * Shows a paged risk list for one status and manager value, posted to RequestServer2 ten rows at a
 * time. initData reads both arguments, builds the adapter with the manager value, and wires row
 * and button taps plus the refresh layout. Each onResume and refresh reloads page 1, and load-more
 * fetches the next page. Replies fill dataList, which the adapter shares, and a tap opens
 * RiskListDetailsActivity with the row bean, the manager and the status.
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
import com.zalnonor.security.http.request.RiskListApi;
import com.zalnonor.security.http.response.RiskListBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.activity.RiskListDetailsActivity;
import com.zalnonor.security.ui.activity.TaskGetRecivedTaskListActivity;
import com.zalnonor.security.ui.adapter.RiskListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 风险清单  审批
 */
public class RiskListFragment extends AppFragment<TaskGetRecivedTaskListActivity>  implements OnRefreshLoadMoreListener {
    private RecyclerView recyclerView;
    private SmartRefreshLayout slRefresh;
    private RiskListAdapter adapter;
    private String status;
    private String manager;
    private int pageNumber = 1;
    private List<RiskListBean> dataList = new ArrayList<>();
    private String dangerId;
    private String isTo = "0";
    private String state = "0";
    private String lastState = "-1";
    private int mPosition = -1;
    private String typeStr = "安全隐患";

    List<RiskListBean> listInfo = new ArrayList<>();

    /**
     * status is an int stored as its decimal string, so 3 becomes "3"; a null manager is stored as
     * the text "null".
     */
    public static RiskListFragment newInstance(int status, String manager) {
        RiskListFragment fragment = new RiskListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status",""+status);
        bundle.putString("manager",""+manager);
        fragment.setArguments(bundle);
        return fragment;
    }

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

        // Both values are read back as strings. status is later sent as the request's state and
        // passed to the detail screen under the key "state".
        status = getArguments().getString("status");

        manager = getArguments().getString("manager");


        adapter = new RiskListAdapter(getActivity(), dataList,manager);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }

                Intent intent = new Intent(getActivity(), RiskListDetailsActivity.class);
                // The row bean is cast to Serializable for the intent, so RiskListBean must
                // implement it or the cast throws ClassCastException.
                intent.putExtra("RiskListBean",(Serializable) adapter.getItem(position));

                intent.putExtra("manager",manager);
                intent.putExtra("state",status);
                startActivity(intent);


            }
        });

        // The examine button opens the same detail screen with the same extras as a row tap.
        adapter.setOnChildClickListener(R.id.btn_task_examine, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View childView, int position) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }

                Intent intent = new Intent(getActivity(), RiskListDetailsActivity.class);
                intent.putExtra("RiskListBean",(Serializable) adapter.getItem(position));

                intent.putExtra("manager",manager);
                intent.putExtra("state",status);
                startActivity(intent);
            }
        });

        recyclerView.setAdapter(adapter);
        slRefresh.setOnRefreshLoadMoreListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        pageNumber = 1;
        loadData();

    }

    private void loadData() {
        showDialog();
        // Records the requested page so the reply can be matched against pageNumber later.
        final int page = pageNumber;
        // Each request posts the page index, a fixed page size of 10, the manager text, and status
        // as the state filter.
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new RiskListApi()
                        .setPageIndex(String.valueOf(pageNumber))
                        .setPageSize("10")
                        .setManager(""+manager)
                        .setState(status)
                )

                .request(new OnHttpListener<HttpData<List<RiskListBean>>>() {

                    @Override
                    public void onSucceed(HttpData<List<RiskListBean>> result) {

                        hideDialog();
                        // A reply for a page above pageNumber is ignored. If load-more asked for
                        // page 2 and a refresh then set pageNumber to 1, that page-2 reply would
                        // otherwise be added after the new page 1.
                        if (page > pageNumber) {
                            return;
                        }
                        List<RiskListBean> list = result.getData();

                        // Only page 1 clears the list, so a refresh replaces it and later pages
                        // append.
                        if (page == 1) {
                            dataList.clear();
                        }

                        dataList.addAll(list);
                        adapter.setData(dataList);


                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // Only a failing load-more is rolled back; for example, pageNumber 3
                        // returns to 2 so the next load-more retries page 3.
                        if (page == pageNumber && page > 1) {
                            pageNumber--;
                        }
                        toast(e.getMessage());
                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        slRefresh.finishLoadMore();
        pageNumber ++;
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Closes the pull-to-refresh header right away, then reloads from page 1.
        slRefresh.finishRefresh();
        pageNumber =1;
        loadData();
    }

}
