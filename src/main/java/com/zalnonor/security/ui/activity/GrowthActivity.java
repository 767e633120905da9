/*
 * Pages through account-flow records ten at a time into CoinWaterAdapter. onResume resets to page
 * 1 and loads, so the first load comes after initData has set up the adapter, and the list reloads
 * each time the screen returns. Pull-to-refresh resets to page 1 and load-more asks for the next
 * page. Each request remembers the page it asked for, which lets a late answer be dropped and lets
 * page 1 replace the rows rather than append to them.
 */
package com.zalnonor.security.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.GrowthListApi;
import com.zalnonor.security.http.response.AccountFlowListBean;
import com.zalnonor.security.ui.adapter.CoinWaterAdapter;
import com.zalnonor.security.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrowthActivity extends AppActivity implements OnRefreshLoadMoreListener {
    private TitleBar nbToolbar;
    private RecyclerView rvCoinWater;
    private SmartRefreshLayout slRefresh;
    private CoinWaterAdapter coinWaterAdapter;

    private List<AccountFlowListBean.ContentBean> coinWaterBeanList = new ArrayList<>();
    /**
     * The page most recently requested, starting at 1.
     */
    private int pageNumber = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coin_water;
    }

    @Override
    protected void initView() {
        nbToolbar = (TitleBar) findViewById(R.id.nb_toolbar);
        rvCoinWater = (RecyclerView) findViewById(R.id.recyclerView);
        slRefresh = findViewById(R.id.sl_refresh);
        slRefresh.setOnRefreshLoadMoreListener(this);
        nbToolbar.setTitle("小红花明细");
    }

    @Override
    protected void initData() {
        coinWaterAdapter = new CoinWaterAdapter(getContext(), coinWaterBeanList);
        rvCoinWater.setAdapter(coinWaterAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        pageNumber = 1;
        loadData();
    }

    private void loadData() {
        showDialog();
        // The page this request asks for, frozen so the callbacks can compare it against
        // pageNumber after it has moved on.
        final int page = pageNumber;
        Map<String, String> params = new HashMap<>();
        EasyHttp.get(this)
                .server(new RequestServer2())
                .api(new GrowthListApi().setPageIndex(String.valueOf(pageNumber)).setPageSize(String.valueOf(pageSize)))
                .request(new OnHttpListener<HttpData<AccountFlowListBean>>() {
                    @Override
                    public void onSucceed(HttpData<AccountFlowListBean> result) {
                        hideDialog();
                        // Drops a reply for a page beyond the current one. For example, load-more
                        // moves to page 3, then a refresh resets to 1 before page 3 answers, so 3
                        // > 1 and that reply is ignored.
                        if (page > pageNumber) {
                            return;
                        }
                        // Returns before the clear below, so an empty page leaves the shown rows
                        // as they were.
                        if (Utils.isStringEmpty(result.getData().getContent())) {
                            return;
                        }
                        if (page == 1) {
                            coinWaterAdapter.clearData();
                        }
                        coinWaterAdapter.addData(result.getData().getContent());
                        coinWaterAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // Steps back only when this was still the newest request and beyond page
                        // 1. If page 2 fails while pageNumber is 2, it returns to 1 and the next
                        // load-more asks for page 2 again.
                        if (page == pageNumber && page > 1) {
                            pageNumber--;
                        }
                        toast(e.getMessage());
                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The load-more indicator is closed right away, and the dialog covers the wait instead.
        // pageNumber is advanced before the request and stepped back if the request fails.
        slRefresh.finishLoadMore();
        pageNumber++;
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The refresh indicator is closed at once, and the loading dialog shows during the request
        // instead.
        slRefresh.finishRefresh();
        pageNumber = 1;
        loadData();
    }
}
