/*
 * Shows a paged list of review items filtered by four tabs, and lets each item be moved to its
 * next stage, either inline from the list or from a detail screen. The selected tab is kept as a
 * string index from "0" to "3"; every request sends that index plus one. Tabs, pull-to-refresh and
 * returning from the detail screen all restart paging at page 1 through loadData, while load-more
 * raises the page. A successful inline action removes the row locally instead of reloading.
 */
package com.zalnonor.security.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.bean.MajorHiddenTreatBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.MajorHiddenExamineApi;
import com.zalnonor.security.http.request.MajorHiddenExamineLoadExamineApi;
import com.zalnonor.security.ui.adapter.MajorHiddenExamineAdapter;

import java.util.ArrayList;
import java.util.List;

public class MajorHiddenExamineActivity extends AppActivity implements OnRefreshLoadMoreListener {

    private TitleBar nbToolbar;
    private LinearLayout llTv;
    private TextView tv1, tv2, tv3, tv4;
    private SmartRefreshLayout slRefresh;
    private RecyclerView recyclerView;
    private MajorHiddenExamineAdapter adapter;
    private List<MajorHiddenTreatBean> dataList;
    /**
     * One-based page number of the most recent list request; load-more raises it, and a failed
     * load-more lowers it back.
     */
    private int pageNumber = 1;
    /**
     * Index of the selected tab; requests send it plus one, so tab "1" sends state "2".
     */
    private String state = "0";
    private String lastState = "0";
    /**
     * Adapter position of the row whose inline action is in flight; it is read in loadExamine's
     * success callback.
     */
    private int mPosition = -1;
    /**
     * Passed to the adapter once at construction and stays 0 in this class.
     */
    private int listType = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_major_task_examine;
    }

    @Override
    protected void initView() {
        nbToolbar = findViewById(R.id.nb_toolbar);

        llTv = findViewById(R.id.ll_tv);
        tv1 = findViewById(R.id.tv_1);
        tv2 = findViewById(R.id.tv_2);
        tv3 = findViewById(R.id.tv_3);
        tv4 = findViewById(R.id.tv_4);

        slRefresh = findViewById(R.id.sl_refresh);
        // This activity handles both pull-to-refresh and load-more through onRefresh and
        // onLoadMore.
        slRefresh.setOnRefreshLoadMoreListener(this);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        // All four tabs go to onClick, which tells them apart by view id.
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);

        nbToolbar.setTitle("风险审核");
        dataList = new ArrayList<>();
        // The adapter is built on the same dataList instance that loadData later fills and passes
        // to setData.
        adapter = new MajorHiddenExamineAdapter(MajorHiddenExamineActivity.this, dataList, listType);
        adapter.setOnItemClickListener(new MajorHiddenExamineAdapter.IExamineCallBack(){

            @Override
            public void setOverListener(int p, String content, String tid) {
                // The position must be stored before the request, because the success callback has
                // no other way to know which row to remove.
                mPosition = p;
                loadExamine(tid);
            }

            @Override
            public void setItemListener(int p, MajorHiddenTreatBean data) {
                Intent intent = new Intent();
                intent.putExtra("data", data);
                intent.setClass(MajorHiddenExamineActivity.this, MajorHiddenExamineDetailsActivity.class);
                // Request code 100 is matched in onActivityResult; the detail screen returns
                // RESULT_OK only after its own advance request succeeds.
                startActivityForResult(intent, 100);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Posts the item id with the next state, for example state "0" sends "1"; on success the row
     * at mPosition is dropped from both lists and the adapter redraws.
     */
    private void loadExamine(String dangerId) {
        showDialog();
        EasyHttp.post(this).server(new RequestServer2())
                .api(new MajorHiddenExamineLoadExamineApi()
                        .setDangerId(dangerId)
                        .setState(Integer.valueOf(state).intValue() + 1 + ""))
                .request(new OnHttpListener<HttpData<String>>() {

                    @Override
                    public void onSucceed(HttpData<String> result) {
                        hideDialog();
                        // The row is found through listInfo and then removed from dataList by that
                        // object; this works because loadData adds the same items to both lists in
                        // the same order.
                        dataList.remove(listInfo.get(mPosition));
                        listInfo.remove(mPosition);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloading from page 1 drops the item that moved to the next stage out of the current
        // tab.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            String state = data.getStringExtra("state");
            initState(state);
        }
    }

    private void initState(String s) {
        pageNumber = 1;
        loadData();
    }

    /**
     * Mirrors dataList item for item, so that a position from the adapter can be turned back into
     * the item it shows.
     */
    List<MajorHiddenTreatBean> listInfo = new ArrayList<>();

    /**
     * Requests page pageNumber of size 10 for the selected tab. The first page replaces both
     * lists, and later pages are appended.
     */
    private void loadData() {
        showDialog();
        // The page is captured so that the callbacks can tell whether paging was reset while this
        // request was pending.
        final int page = pageNumber;
        EasyHttp.post(this).server(new RequestServer2())
                .api(new MajorHiddenExamineApi()
                        .setPageIndex(String.valueOf(pageNumber))
                        .setPageSize("10")
                        .setType("rask")
                        .setState(Integer.valueOf(state).intValue() + 1+""))
                .request(new OnHttpListener<HttpData<List<MajorHiddenTreatBean>>>() {

                    @Override
                    public void onSucceed(HttpData<List<MajorHiddenTreatBean>> result) {
                        hideDialog();
                        // A stale response is dropped: if load-more asked for page 3 and a refresh
                        // then set pageNumber to 1, the late page 3 result (3 > 1) is ignored.
                        if (page > pageNumber) {
                            return;
                        }
                        List<MajorHiddenTreatBean> list = result.getData();
                        // Page 1 means a new tab, a refresh or a return from details, so the old
                        // rows are cleared before adding.
                        if (page == 1) {
                            dataList.clear();
                            listInfo.clear();
                        }
                        dataList.addAll(list);
                        listInfo.addAll(list);
                        adapter.setData(dataList);
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // Only the latest load-more is rolled back: if page 2 fails while
                        // pageNumber is still 2, pageNumber returns to 1 and the next load-more
                        // retries page 2.
                        if (page == pageNumber && page > 1) {
                            pageNumber--;
                        }
                        toast(e.getMessage());
                    }
                });
    }

    @Override
    public void onClick(View view) {
        lastState = state;
        // Each tab sets its state, colours only its own label with the highlight colour, and
        // reloads from page 1.
        switch (view.getId()) {
            case R.id.tv_1:
                state = "0";
                tv1.setTextColor(ContextCompat.getColor(this, R.color.color_9ac8));
                tv2.setTextColor(ContextCompat.getColor(this, R.color.color_3333));
                tv3.setTextColor(ContextCompat.getColor(this, R.color.color_3333));
                tv4.setTextColor(ContextCompat.getColor(this, R.color.color_3333));

                pageNumber = 1;
                loadData();
                break;
            case R.id.tv_2:
                state = "1";
                tv1.setTextColor(ContextCompat.getColor(this, R.color.color_3333));
                tv2.setTextColor(ContextCompat.getColor(this, R.color.color_9ac8));
                tv3.setTextColor(ContextCompat.getColor(this, R.color.color_3333));
                tv4.setTextColor(ContextCompat.getColor(this, R.color.color_3333));

                pageNumber = 1;
                loadData();
                break;
            case R.id.tv_3:
                state = "2";
                tv1.setTextColor(ContextCompat.getColor(this, R.color.color_3333));
                tv2.setTextColor(ContextCompat.getColor(this, R.color.color_3333));
                tv3.setTextColor(ContextCompat.getColor(this, R.color.color_9ac8));
                tv4.setTextColor(ContextCompat.getColor(this, R.color.color_3333));

                pageNumber = 1;
                loadData();
                break;
            case R.id.tv_4:
                state = "3";
                tv1.setTextColor(ContextCompat.getColor(this, R.color.color_3333));
                tv2.setTextColor(ContextCompat.getColor(this, R.color.color_3333));
                tv3.setTextColor(ContextCompat.getColor(this, R.color.color_3333));
                tv4.setTextColor(ContextCompat.getColor(this, R.color.color_9ac8));

                pageNumber = 1;
                loadData();
                break;
            default:
                break;
        }

    }
    
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The load-more indicator is closed at once, not when the response arrives; the dialog
        // from loadData covers the wait.
        slRefresh.finishLoadMore();
        pageNumber++;
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The refresh indicator is closed at once as well, and paging restarts at page 1.
        slRefresh.finishRefresh();
        pageNumber = 1;
        loadData();

    }
}
