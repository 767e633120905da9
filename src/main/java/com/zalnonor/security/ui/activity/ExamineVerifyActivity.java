/*
 * Shows a paged server list of verification items for the type passed in the launching Intent, and
 * opens ExamineDetailActivity for a tapped row. onResume, pull-to-refresh and load-more each set
 * pageNumber and call loadData, which fills dataList and hands it to the adapter. Paging follows
 * the same rules as ExamineListActivity. Page one replaces the list and later pages append, stale
 * replies are dropped, and a failed load-more steps the page back.
 */
package com.zalnonor.security.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.bean.ExamineVerityBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.ExamineVerifyApi;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.adapter.ExamineVerifyAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExamineVerifyActivity extends AppActivity implements OnRefreshLoadMoreListener {
    private SmartRefreshLayout slRefresh;
    private RecyclerView recyclerView;

    private int pageNumber = 1;
    private List<ExamineVerityBean> dataList = new ArrayList<>();
    private ExamineVerifyAdapter adapter;

    /**
     * The "task" default is replaced in initData by the "type" extra, which is null when the
     * launcher sets no such extra.
     */
    private String type = "task";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_examine_verify;
    }

    @Override
    protected void initView() {
        slRefresh = findViewById(R.id.sl_refresh);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");

        slRefresh.setOnRefreshLoadMoreListener(this);
        adapter = new ExamineVerifyAdapter(getContext(), dataList);

        // Returns early on a repeated tap, so only one detail screen is started.
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                ExamineVerityBean entity = adapter.getItem(position);
                Intent intent = new Intent(getActivity(), ExamineDetailActivity.class);
                // The detail screen gets only the task id and the isSubmit flag, not the whole
                // bean.
                intent.putExtra("id", entity.getTaskId());
                intent.putExtra("isSubmit", entity.getIsSubmit());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void loadData() {
        showDialog();
        // Remembered so the callbacks can tell whether pageNumber moved while the request was
        // pending.
        final int page = pageNumber;

        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new ExamineVerifyApi()
                        .setPageIndex(String.valueOf(pageNumber))
                        .setPageSize("10")
                        .setType(type))
                .request(new OnHttpListener<HttpData<List<ExamineVerityBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<ExamineVerityBean>> result) {
                        hideDialog();
                        // A reply for a page above the current one is ignored. For example, page 2
                        // arriving after a refresh reset pageNumber to 1 is dropped.
                        if (page > pageNumber) {
                            return;
                        }
                        List<ExamineVerityBean> list = result.getData();
                        // Page one clears the list before adding, and later pages append after the
                        // rows already shown.
                        if (page == 1) {
                            //要更新的数据
                            dataList.clear();
                        }
                        dataList.addAll(list);
                        adapter.setData(dataList);
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // Steps back after a failed load-more so the same page is requested next
                        // time. For example, page 4 fails, pageNumber returns to 3, and the next
                        // load-more asks for 4 again. Page 1 never drops to 0.
                        if (page == pageNumber && page > 1) {
                            pageNumber--;
                        }
                        toast(e.getMessage());
                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Closes the footer spinner at once, because showDialog covers the wait.
        slRefresh.finishLoadMore();
        pageNumber++;
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        slRefresh.finishRefresh();
        // A refresh restarts at page one, so its result replaces every row.
        pageNumber = 1;
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData makes no request. Every return to the foreground reloads page one and replaces
        // the list.
        pageNumber = 1;
        loadData();
    }
}
