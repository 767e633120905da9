/*
 * Shows a paged list of sub-tasks for the task id passed in the launching intent, fetched ten rows
 * per page through TaskSubTaskListApi, and opens ExamineDetailActivity when a row is tapped.
 * initData builds the adapter over the shared dataList and starts a load. Pull-to-refresh and
 * onResume reset pageNumber to 1 before loading, while load-more increments it first. Each load
 * captures its page number so that the reply either replaces the list (page 1) or appends to it.
 */
package com.zalnonor.security.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import com.zalnonor.security.http.request.TaskSubTaskListApi;
import com.zalnonor.security.http.response.TaskSubTaskListBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.adapter.TaskSubTaskListAdapter;

import java.util.ArrayList;
import java.util.List;

public class TaskSubTaskListActivity extends AppActivity implements OnRefreshLoadMoreListener {

    private ImageView ivBack;
    private TextView tvTitle;
    private RecyclerView recyclerView;
    private SmartRefreshLayout slRefresh;
    /**
     * The adapter is given this same list instance; responses change it in place and then pass it
     * back through setData.
     */
    private List<TaskSubTaskListBean> dataList = new ArrayList<>();
    private TaskSubTaskListAdapter adapter;
    /**
     * A 1-based page index sent to the server; it is only ever reset to 1 or raised by one.
     */
    private int pageNumber = 1;
    /**
     * Replaced in initData by the "taskId" extra, which is null when the launching intent does not
     * carry it.
     */
    private String taskId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_sub_task_list;
    }

    @Override
    protected void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recyclerView);
        slRefresh = findViewById(R.id.sl_refresh);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        taskId = getIntent().getStringExtra("taskId");

        adapter = new TaskSubTaskListAdapter(getContext(), dataList);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Ignores the tap when isOnDoubleClick() returns true, so a quick second tap does
                // not start a second detail screen.
                if (DoubleClickHelper.isOnDoubleClick()) return;
                Intent intent = new Intent();
                // position indexes dataList directly, which matches the adapter's rows because
                // both use the same list.
                intent.putExtra("subId", dataList.get(position).getId());
                intent.putExtra("isSubmit", dataList.get(position).getIsSubmit());
                intent.setClass(getActivity(), ExamineDetailActivity.class);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        slRefresh.setOnRefreshLoadMoreListener(this);
        loadData();
    }

    private void loadData() {
        // Captured at call time because pageNumber can change before the reply arrives; for
        // example, a refresh during a page-3 load sets pageNumber to 1, and the page-3 reply then
        // sees 3 > 1.
        final int requestPage = pageNumber;
        showDialog();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new TaskSubTaskListApi()
                        .setPageIndex(String.valueOf(requestPage))
                        .setPageSize("10")
                        .setTaskId(taskId))
                .request(new OnHttpListener<HttpData<List<TaskSubTaskListBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<TaskSubTaskListBean>> result) {
                        hideDialog();
                        // A later page that returns after a reset to page 1 is out of date.
                        if (requestPage > pageNumber) return;
                        List<TaskSubTaskListBean> list = result.getData();
                        // Page 1 replaces the current rows, and any later page appends its rows
                        // after the ones already shown.
                        if (requestPage == 1) dataList.clear();
                        dataList.addAll(list);
                        adapter.setData(dataList);
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // On failure the list is left unchanged and only the exception message is
                        // shown.
                        toast(e.getMessage());
                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The footer is closed at once, before the request finishes; the dialog shown by loadData
        // covers the wait.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including a return from the detail screen, reloads from page 1, and a
        // successful reply replaces the list.
        pageNumber = 1;
        loadData();
    }
}
