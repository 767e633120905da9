/*
 * Shows the user's collected items as a paged list with pull-to-refresh and load-more; tapping an
 * item opens it in WebViewActivity. onResume resets to page 1 and reloads, so the list is fetched
 * again each time the screen comes to the front, including the first time. pageNumber is shared by
 * the gestures and the callbacks. Each request keeps its own page, which decides whether its
 * result replaces the list, is appended or is dropped.
 */
package com.zalnonor.security.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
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
import com.zalnonor.security.http.request.CollectListApi;
import com.zalnonor.security.http.response.MineCollectListBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.adapter.MineCollectListAdapter;

import java.util.ArrayList;
import java.util.List;

//我的收藏
public class MineCollectListActivity extends AppActivity implements OnRefreshLoadMoreListener {
    private TitleBar nbToolbar;
    private SmartRefreshLayout slRefresh;
    private RecyclerView recyclerView;

    /**
     * The same list object is handed to the adapter at creation and passed again to setData after
     * each load.
     */
    private List<MineCollectListBean> dataList=new ArrayList<>();
    private MineCollectListAdapter adapter;
    /**
     * One-based page of the latest request. onLoadMore raises it, onRefresh and onResume reset it
     * to 1, and a failed page lowers it again.
     */
    private int pageNumber = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information_list;
    }

    @Override
    protected void initView() {
        nbToolbar = (TitleBar) findViewById(R.id.nb_toolbar);
        slRefresh = (SmartRefreshLayout) findViewById(R.id.sl_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The activity is the listener for both gestures, so the layout calls onRefresh and
        // onLoadMore below.
        slRefresh.setOnRefreshLoadMoreListener(this);//刷新或加载事件

        nbToolbar.setTitle("我的收藏");
    }

    @Override
    protected void initData() {
        adapter = new MineCollectListAdapter(getContext(), dataList);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                if (DoubleClickHelper.isOnDoubleClick()) {return;}

                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("id", adapter.getItem(position).getInfoId());
                intent.putExtra("isCollection", "0");
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        pageNumber = 1;
        loadData();
    }

    private void loadData() {
        showDialog();
        // The page is captured so each callback can tell which request it answers, even after
        // pageNumber has moved on.
        final int page = pageNumber;
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new CollectListApi()
                        .setPageIndex(String.valueOf(pageNumber))
                        .setPageSize("10")
                )
                .request(new OnHttpListener<HttpData<List<MineCollectListBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<MineCollectListBean>> data) {
                        hideDialog();
                        // A result for a page past the current one is dropped. If page 2 is in
                        // flight and a refresh resets pageNumber to 1, the late page 2 rows are
                        // not appended to the fresh list.
                        if (page > pageNumber) {
                            return;
                        }
                        List<MineCollectListBean> result = data.getData();
                        // Page 1 replaces the list and later pages append. With 10 rows shown, a
                        // page 2 that returns 4 rows leaves 14.
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(result);
                        adapter.setData(dataList);
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // The step back happens only if no other gesture has changed pageNumber
                        // since, and only for pages above 1. A failed page 3 sets pageNumber to 2,
                        // so the next load-more asks for page 3 again.
                        if (page == pageNumber && page > 1) {
                            pageNumber--;
                        }
                        toast(e.getMessage());
                    }
                });
    }

    /**
     * The spinner stops at once, before the request returns. pageNumber advances before the
     * request; a failed request steps it back, so the next load-more asks for that page again.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        slRefresh.finishLoadMore();
        pageNumber++;
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The spinner stops at once, and when the page 1 result arrives it clears the list before
        // rows are added.
        slRefresh.finishRefresh();
        pageNumber = 1;
        loadData();
    }
}
