/*
 * Shows the paged list of weekly challenge records. initData wires the adapter and loads page 1,
 * pull-to-refresh resets to page 1, and load-more advances the page. Each response either replaces
 * dataList (page 1) or appends to it. pageNumber is the state shared between the listeners and the
 * response callbacks, and each callback captures the page it asked for, so late or failed results
 * can be dropped or rolled back. Tapping a record opens its detail screen.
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
import com.zalnonor.security.http.request.EveryWeekExamExamResultListApi;
import com.zalnonor.security.http.response.EverydayExaminationRecordOneBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.adapter.EverydayExaminationRecordOneAdapter;

import java.util.ArrayList;
import java.util.List;

//每周闯关/ 每周闯关记录
public class EveryWeekExamExamResultActivity extends AppActivity implements OnRefreshLoadMoreListener {
    private ImageView ivBack;
    private TextView tvTitle;
    private RecyclerView rvCoinWater;
    private SmartRefreshLayout slRefresh;
    private EverydayExaminationRecordOneAdapter adapter;
    private List<EverydayExaminationRecordOneBean> dataList = new ArrayList<>();
    /**
     * A 1-based page index; it is raised by load-more, reset by refresh and lowered again when a
     * load-more request fails.
     */
    private int pageNumber = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_examination_record_one;
    }

    @Override
    protected void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rvCoinWater = (RecyclerView) findViewById(R.id.rv_coin_water);
        slRefresh = (SmartRefreshLayout) findViewById(R.id.sl_refresh);
        slRefresh.setOnRefreshLoadMoreListener(this);
        tvTitle.setText("每周闯关记录");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new EverydayExaminationRecordOneAdapter(getContext(), dataList, "每周闯关");
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Repeated taps within the helper's interval are ignored, so one record opens only
                // one detail screen.
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                Intent intent = new Intent();
                // The detail screen reads "examId", "type" and "examName"; the record's examDay is
                // what it shows as the name.
                intent.putExtra("examId", dataList.get(position).getId());
                intent.putExtra("type", "exam");
                intent.putExtra("examName", dataList.get(position).getExamDay());
                intent.setClass(getContext(), EveryWeekExamManageResultEndActivity.class);
                startActivity(intent);
            }
        });

        rvCoinWater.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        showDialog();
        // Captures the requested page so the callbacks can compare it against pageNumber after it
        // may have changed.
        final int page = pageNumber;
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new EveryWeekExamExamResultListApi().setPageIndex(String.valueOf(pageNumber)).setPageSize("10"))
                .request(new OnHttpListener<HttpData<List<EverydayExaminationRecordOneBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<EverydayExaminationRecordOneBean>> result) {
                        hideDialog();
                        // Drops a stale response: e.g. pages up to 3 are loaded, then a refresh
                        // sets pageNumber to 1, so a page-3 reply arriving afterwards has 3 > 1
                        // and is ignored.
                        if (page > pageNumber) {
                            return;
                        }
                        List<EverydayExaminationRecordOneBean> list = result.getData();
                        // Page 1 replaces the list and later pages append to it.
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(list);
                        adapter.setData(dataList);
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // Rolls back a failed load-more so the next one asks for the same page
                        // again: e.g. page 2 fails, pageNumber drops back to 1, and the next
                        // load-more requests 2 again. A failed page 1 leaves pageNumber unchanged.
                        if (page == pageNumber && page > 1) {
                            pageNumber--;
                        }
                        toast(e.getMessage());
                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The pull indicator is closed at once; the loading dialog shows progress instead.
        slRefresh.finishLoadMore();
        pageNumber++;
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        slRefresh.finishRefresh();
        // Resetting to 1 makes the response clear dataList before the new records are added.
        pageNumber = 1;
        loadData();
    }
}
