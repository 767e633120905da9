/*
 * Paged list of live training items that uses the same load-more and refresh flow as the other
 * list screens here. initData reads a "trainId" extra, binds the adapter to dataList and fetches
 * page 1. onResume fetches page 1 again whenever the screen is shown. Each request sends only the
 * page index and a fixed size of 10. Replies are checked against pageNumber, so replies for pages
 * that a reset has thrown away are not shown.
 */
package com.zalnonor.security.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.TrainLiveListApi;
import com.zalnonor.security.http.response.TrainItemListBean;
import com.zalnonor.security.ui.adapter.TrainItemListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>直播讲堂 item列表</p>
 */

@Deprecated
public class LiveLectureHallItemActivity extends AppActivity implements OnRefreshLoadMoreListener {

    private ImageView ivBack;
    private TextView tvTitle;
    private RecyclerView recyclerView;
    private SmartRefreshLayout slRefresh;
    private TrainItemListAdapter adapter;
    /**
     * Backing list shared with the adapter. A page-1 reply clears it, and each later page is
     * appended.
     */
    private List<TrainItemListBean> dataList = new ArrayList<>();
    /**
     * One-based index of the latest page requested. Load-more raises it, refresh and onResume
     * reset it to 1, and a failed load-more lowers it.
     */
    private int pageNumber = 1;
    private String trainId = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_rain_item_list;
    }

    @Override
    protected void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recyclerView);
        slRefresh = findViewById(R.id.sl_refresh);
        // The title is a fixed string set here rather than taken from the Intent.
        tvTitle.setText("直播讲堂");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {
        trainId = getIntent().getStringExtra("trainId");

        adapter = new TrainItemListAdapter(getContext(), dataList);
        recyclerView.setAdapter(adapter);
        slRefresh.setOnRefreshLoadMoreListener(this);

        loadData();
    }

    /**
     * 获取"直播讲堂" 列表
     */
    private void loadData() {
        showDialog();
        // Fixes the page for this request, because pageNumber can be reset or raised before the
        // reply arrives.
        final int page = pageNumber;
        EasyHttp.get(this)
                .server(new RequestServer2())
                .api(new TrainLiveListApi()
                        .setPageIndex(String.valueOf(pageNumber))
                        .setPageSize("10")
                )
                .request(new OnHttpListener<HttpData< List<TrainItemListBean> >>() {

                    @Override
                    public void onSucceed(HttpData<List<TrainItemListBean>> result) {
                        hideDialog();
                        // Ignores a reply for a page beyond the current counter. For example, page
                        // 3 replies after a refresh set pageNumber to 1, and 3 > 1, so the reply
                        // is dropped.
                        if (page > pageNumber) {
                            return;
                        }
                        List<TrainItemListBean> list = result.getData();
                        // Page 1 starts the list over, and any higher page extends it.
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(list);
                        adapter.setData(dataList);
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // Only the latest load-more rolls the counter back, for example from 4 to
                        // 3, so the next pull-up retries page 4. Page 1 and superseded requests
                        // leave the counter as it is.
                        if (page > 1 && page == pageNumber) {
                            pageNumber--;
                        }
                        toast(e.getMessage());
                    }
                });
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Closes the load-more animation immediately, then requests the next page.
        slRefresh.finishLoadMore();
        pageNumber ++;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        slRefresh.finishRefresh();
        pageNumber = 1;
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Showing the screen again restarts paging from page 1 and replaces the current list once
        // the reply arrives.
        pageNumber = 1;
        loadData();
    }

}
