/*
 * Shows a paged list of coin account-flow entries with pull to refresh, load more, and a title-bar
 * action that opens MemberRewardActivity. onResume, onRefresh and onLoadMore set pageNumber and
 * then call loadData. loadData requests that page and appends the reply to the adapter, clearing
 * it first for page 1. The reply callbacks compare pageNumber with the page captured when the
 * request was sent.
 */
package com.zalnonor.security.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.OnTitleBarListener;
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
import com.zalnonor.security.http.request.CoinWaterApi;
import com.zalnonor.security.http.response.AccountFlowListBean;
import com.zalnonor.security.ui.adapter.CoinWaterAdapter;
import com.zalnonor.security.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoinWaterActivity extends AppActivity implements OnRefreshLoadMoreListener{

    private TitleBar nbToolbar;
    private RecyclerView rvCoinWater;
    private CoinWaterAdapter coinWaterAdapter;
    private SmartRefreshLayout slRefresh;

    private List<AccountFlowListBean.ContentBean> coinWaterBeanList = new ArrayList<>();

    /**
     * One-based; page 1 means the adapter's contents are replaced rather than extended.
     */
    private int pageNumber = 1;
    private int pageSize  = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coin_water;
    }

    @Override
    protected void initView() {
        nbToolbar = (TitleBar) findViewById(R.id.nb_toolbar);
        rvCoinWater = (RecyclerView) findViewById(R.id.recyclerView);
        slRefresh = (SmartRefreshLayout) findViewById(R.id.sl_refresh);
        slRefresh.setOnRefreshLoadMoreListener(this);


        nbToolbar.setRightTitle("赠送金币");
        nbToolbar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {
                startActivity(MemberRewardActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        coinWaterAdapter = new CoinWaterAdapter(getContext(), coinWaterBeanList);
        rvCoinWater.setAdapter(coinWaterAdapter);
    }

    /**
     * Reloads from page 1 each time the screen comes to the foreground, so the list is fresh again
     * after returning from MemberRewardActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageNumber = 1;
        loadData();
    }

    private void loadData() {
        showDialog();
        // Captured so the callbacks can tell whether pageNumber moved while the request was in
        // flight.
        final int page = pageNumber;
        Map<String, String> params = new HashMap<>();
        EasyHttp.get(this)
                .server(new RequestServer2())
                .api(new CoinWaterApi()
                        .setPageIndex(String.valueOf(pageNumber))
                        .setPageSize(String.valueOf(pageSize))).request(new OnHttpListener<HttpData<AccountFlowListBean>>() {
            @Override
            public void onSucceed(HttpData<AccountFlowListBean> result) {
                hideDialog();
                // A reply for a page above the current one is dropped, for example page 3 arriving
                // after a refresh has set pageNumber back to 1.
                if (page > pageNumber) {
                    return;
                }
                // An empty page leaves the list as it is, and pageNumber keeps its advanced value.
                if (!Utils.isStringEmpty(result.getData().getContent())) {
                    if (page == 1) {
                        coinWaterAdapter.clearData();
                    }
                    coinWaterAdapter.addData(result.getData().getContent());
                    coinWaterAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(Exception e) {
                hideDialog();
                // A failed load-more steps pageNumber back so the next load-more asks for the same
                // page again; for example, a failure on page 4 while pageNumber is 4 leaves it at
                // 3. Page 1 is never decremented, and a stale failure changes nothing.
                if (page == pageNumber && page > 1) {
                    pageNumber--;
                }
                toast(e.getMessage());
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The spinner stops at once instead of waiting for the reply, and the loading dialog
        // covers the wait.
        slRefresh.finishLoadMore();
        pageNumber += 1;
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        slRefresh.finishRefresh();
        pageNumber = 1;
        loadData();
    }
}
