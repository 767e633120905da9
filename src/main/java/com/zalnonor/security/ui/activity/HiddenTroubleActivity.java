/*
 * Shows a paged list of hidden-danger records fetched by POST through TaskExamineApi1, with page
 * size "10", type "1" and an empty state. initData attaches the adapter and makes the first
 * request, and pull-to-refresh and load-more request page 1 or the next page. Each request
 * remembers the page it asked for, so a late reply is dropped, page 1 replaces dataList and later
 * pages append to it. A tap on a row opens ReportDetailActivity with that record's id.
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
import com.zalnonor.security.http.bean.HiddenTreatBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.TaskExamineApi1;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.adapter.HiddenTreatAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全隐患列表
 */
public class HiddenTroubleActivity extends AppActivity implements OnRefreshLoadMoreListener {

    private RecyclerView recyclerView;
    private HiddenTreatAdapter adapter;
    private SmartRefreshLayout slRefresh;
    private boolean isPrepared;
    /**
     * The page most recently requested, starting at 1 and shared by loadData and the refresh
     * callbacks.
     */
    private int pageNumber = 1;
    private boolean first = false;
    private List<HiddenTreatBean> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_troubleshoot;
    }

    @Override
    protected void initView() {

        setTitle("安全隐患列表1");
        recyclerView = findViewById(R.id.recyclerView);
        slRefresh = findViewById(R.id.sl_refresh);

    }

    @Override
    protected void initData() {
        slRefresh.setOnRefreshLoadMoreListener(this);

        adapter = new HiddenTreatAdapter(getContext(), dataList);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Quick repeat taps are ignored, so one row does not open the detail twice.
                if (DoubleClickHelper.isOnDoubleClick()) return;
                HiddenTreatBean exberanceBeanList = adapter.getItem(position);

                Intent intent = new Intent(getActivity(), ReportDetailActivity.class);
                // The detail screen receives only the record id, so it must load the rest itself.
                intent.putExtra("id", exberanceBeanList.getId());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        showDialog();
        // Remembers which page this request is for, because pageNumber can change before the reply
        // arrives.
        final int page = pageNumber;
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new TaskExamineApi1().setPageIndex(String.valueOf(pageNumber)).setPageSize("10").setType("1").setState(""))
                .request(new OnHttpListener<HttpData<List<HiddenTreatBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<HiddenTreatBean>> result) {
                        hideDialog();
                        // A reply for a page above the current one is dropped. For example,
                        // load-more asks for page 2, a refresh resets to 1, and then page 2
                        // answers: 2 > 1, so it is ignored.
                        if (page > pageNumber) {
                            return;
                        }
                        List<HiddenTreatBean> list = result.getData();
                        // Page 1 replaces the rows, and any later page is appended after them.
                        if (page == 1) {
                            dataList.clear();
                        }

                        dataList.addAll(list);


                        // dataList is also the list given to the adapter's constructor, and
                        // setData passes it again after the change.
                        adapter.setData(dataList);
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // A failed newest request beyond page 1 returns the counter one step, so
                        // the same page is asked for next time.
                        if (page == pageNumber && page > 1) {
                            pageNumber--;
                        }
                        toast(e.getMessage());
                    }
                });


    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The load-more indicator closes before the request. pageNumber steps back if the
        // request fails.
        slRefresh.finishLoadMore();
        pageNumber = pageNumber + 1;
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Closes the refresh indicator at once; the dialog covers the wait while page 1 loads
        // again.
        slRefresh.finishRefresh();
        pageNumber = 1;
        loadData();
    }
}
