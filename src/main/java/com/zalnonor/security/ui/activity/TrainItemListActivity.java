/*
 * Shows the paged items of one training, chosen by the "trainId" extra, in a pull-to-refresh list.
 * initData puts the adapter over dataList and registers this activity as the refresh and load-more
 * listener. onRefresh, onLoadMore and onResume only move pageNumber and call loadData, which posts
 * a request for ten rows of that page. pageNumber is read when a request starts and again when its
 * reply arrives, so late replies are dropped and failed load-mores are rolled back.
 */
package com.zalnonor.security.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.zalnonor.security.http.request.TrainItemListApi;
import com.zalnonor.security.http.response.TrainItemListBean;
import com.zalnonor.security.ui.adapter.TrainItemListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 培训列表
 */

public class TrainItemListActivity extends AppActivity implements OnRefreshLoadMoreListener {
    private ImageView ivBack;
    private TextView tvTitle;
    private SmartRefreshLayout slRefresh;
    private RecyclerView recyclerView;
    private TrainItemListAdapter adapter;

    /**
     * Handed to the adapter in initData and reused for every update: it is cleared only when page
     * 1 returns and is otherwise grown in place.
     */
    private List<TrainItemListBean> dataList = new ArrayList<>();
    /**
     * 1-based page of the latest request: refresh and resume set it to 1, and load-more adds one.
     */
    private int pageNumber = 1;
    private String trainId="";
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

    private void loadData() {
        // Captures the requested page so the callbacks can compare it with pageNumber, which may
        // have moved by the time the reply arrives.
        final int page = pageNumber;
        showDialog();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new TrainItemListApi()
                        .setPageIndex(String.valueOf(page))
                        .setPageSize("10")
                        .setTrainId(trainId))
                .request(new OnHttpListener<HttpData<List<TrainItemListBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<TrainItemListBean>> result) {
                        hideDialog();
                        // Drops a reply for a page past the current one. For example, page 3 is
                        // requested and a refresh then sets pageNumber to 1, so the late page-3
                        // rows are not appended to the fresh list.
                        if (page > pageNumber) {
                            return;
                        }
                        List<TrainItemListBean> list = result.getData();
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(list);
                        adapter.setData(dataList);
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // Undoes a failed load-more only if no other page was requested since. For
                        // example, page 3 failing leaves pageNumber at 2, so the next load-more
                        // asks for page 3 again. Page 1 is never rolled back.
                        if (page > 1 && pageNumber == page) {
                            pageNumber = page - 1;
                        }
                        toast(e.getMessage());
                    }
                });


    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The footer animation is closed at once, and the dialog shown by loadData serves as the
        // visible progress.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground reloads from page 1, which replaces any pages appended
        // before.
        pageNumber = 1;
        loadData();
    }
}
