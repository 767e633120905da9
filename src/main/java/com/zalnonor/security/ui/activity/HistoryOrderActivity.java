/*
 * Shows a paged list of orders fetched from the server, where pull-to-refresh starts again at page
 * 1 and load-more asks for the next page. initView hands the refresh layout's callbacks to this
 * activity. initData attaches the adapter over the shared dataList and loads the first page. Every
 * load goes through loadData, whose callback either replaces or extends dataList depending on the
 * page it asked for.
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
import com.zalnonor.security.http.bean.HistoryOrderBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.OrderListApi;
import com.zalnonor.security.ui.adapter.HistoryOrderAdapter;

import java.util.ArrayList;
import java.util.List;

public class HistoryOrderActivity extends AppActivity implements OnRefreshLoadMoreListener {

    private TitleBar nbToolbar;
    private SmartRefreshLayout slRefresh;
    private RecyclerView recyclerView;
    private HistoryOrderAdapter adapter;
    /**
     * Owned by this activity and handed to the adapter, so the callback edits this same list in
     * place before calling setData.
     */
    private List<HistoryOrderBean> dataList = new ArrayList<>();
    /**
     * The 1-based page that the next request will ask for.
     */
    private int pageNumber = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_order;
    }

    @Override
    protected void initView() {
        nbToolbar = (TitleBar) findViewById(R.id.nb_toolbar);
        slRefresh = (SmartRefreshLayout) findViewById(R.id.sl_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        slRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        adapter = new HistoryOrderAdapter(getContext(),dataList);
        recyclerView.setAdapter(adapter);
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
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

    /**
     * Each call shows the progress dialog, posts pageNumber as the page index with a page size of
     * "10", and hides the dialog again in either callback.
     */
    private void loadData(){
        showDialog();
        // Keeps the page this request asked for, because pageNumber may change while the request
        // is running.
        final int page = pageNumber;
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new OrderListApi().setPageIndex(String.valueOf(pageNumber)).setPageSize("10"))
                .request(new OnHttpListener<HttpData<List<HistoryOrderBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<HistoryOrderBean>> result) {
                        hideDialog();
                        // Drops a reply that a refresh has overtaken. For example, if a request
                        // for page 3 is running and a refresh resets pageNumber to 1, the page-3
                        // reply finds 3 > 1 and is ignored.
                        if(page > pageNumber){
                            return;
                        }
                        List<HistoryOrderBean> list = result.getData();
                        // A page-1 reply replaces the list, so a refresh does not add its rows
                        // after the old ones.
                        if(page == 1){
                            dataList.clear();
                        }
                        dataList.addAll(list);
                        adapter.setData(dataList);
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // Undoes the increment from a failed load-more so the next load-more asks
                        // for the same page again. For example, a failed page 3 sets pageNumber
                        // back to 2. A failed page 1 leaves it alone.
                        if(page == pageNumber && page > 1){
                            pageNumber--;
                        }
                        toast(e.getMessage());
                    }
                });
    }
}
