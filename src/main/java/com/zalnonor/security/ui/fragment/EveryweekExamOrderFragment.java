/*
 * Shows one page-by-page ranking list selected by a type string. The type comes from the fragment
 * arguments, and it is sent with a page index and a fixed page size of 10 in a POST request.
 * Refresh and every resume go back to page 1, and load-more moves one page forward. A successful
 * response either replaces the shared list (page 1) or is appended to it, and the adapter is then
 * handed the list again. A failed load-more request steps the page counter back so the same page
 * is asked for next time.
 */
package com.zalnonor.security.ui.fragment;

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
import com.zalnonor.security.http.request.EveryweekExamOrderApi;
import com.zalnonor.security.http.response.EveryweekExamMonthRankBean;
import com.zalnonor.security.ui.activity.TrainAllListActivity;
import com.zalnonor.security.ui.adapter.TrainJinBangTiMingAdapter;

import java.util.ArrayList;
import java.util.List;

public class EveryweekExamOrderFragment extends AppFragment<TrainAllListActivity> implements OnRefreshLoadMoreListener {
    private SmartRefreshLayout slRefresh;
    private RecyclerView recyclerView;
    private TrainJinBangTiMingAdapter adapter;
    /**
     * Backing list handed to the adapter; cleared only when page 1 arrives, otherwise each page is
     * appended.
     */
    private List<EveryweekExamMonthRankBean.RankingsBean> dataList = new ArrayList<>();
    /**
     * One-based index of the last page requested; loadData always sends this value.
     */
    private int pageNumber = 1;
    private String type = "0";
    private String entType = "0";

    /**
     * The page index is stored as a string under the "type" key and later sent as the request's
     * type filter, so index 2 becomes type "2".
     */
    public static EveryweekExamOrderFragment newInstance(int pageIndex) {
        EveryweekExamOrderFragment newFragment = new EveryweekExamOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", pageIndex + "");
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_train_other_list;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        slRefresh = findViewById(R.id.sl_refresh);
    }

    @Override
    protected void initData() {
        // Replaces the default "0" with the argument saved by newInstance.
        type = getArguments().getString("type");
        adapter = new TrainJinBangTiMingAdapter(getContext(), this.dataList);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            }
        });
        recyclerView.setAdapter(adapter);
        slRefresh.setOnRefreshLoadMoreListener(this);
        loadData();
    }

    private void loadData() {
        showDialog();
        // Remembers which page this request is for, because pageNumber may change before the
        // response arrives.
        final int page = pageNumber;
        EasyHttp.post(this).server(new RequestServer2()).
                api(new EveryweekExamOrderApi()
                        .setPageIndex(String.valueOf(pageNumber))
                        .setPageSize("10")
                        .setEntType("0")
                        .setType(type)
                ).request(new OnHttpListener<HttpData<EveryweekExamMonthRankBean>>() {
            @Override
            public void onSucceed(HttpData<EveryweekExamMonthRankBean> result) {
                hideDialog();
                // Drops a response whose page is ahead of the current counter, e.g. page 3 still
                // in flight after a refresh reset the counter to 1.
                if (page > pageNumber) {
                    return;
                }
                List<EveryweekExamMonthRankBean.RankingsBean> list = result.getData().getRankings();
                // Page 1 replaces the list so that a refresh or resume does not duplicate rows.
                if (page == 1) {
                    dataList.clear();
                }
                dataList.addAll(list);
                adapter.setData(dataList);
            }

            @Override
            public void onFail(Exception e) {
                hideDialog();
                // Rolls back only when the failed page is still the latest one and is past page 1,
                // e.g. a failed page 3 sets the counter back to 2 so the next load-more retries
                // page 3.
                if (page == pageNumber && page > 1) {
                    pageNumber--;
                }
                toast(e.getMessage());
            }
        });
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The pull indicator closes at once; the progress dialog shows the request instead.
        slRefresh.finishLoadMore();
        pageNumber = pageNumber + 1;
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        slRefresh.finishRefresh();
        pageNumber = 1;
        loadData();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, so returning to this screen shows a fresh first page.
        pageNumber = 1;
        loadData();
    }
}
