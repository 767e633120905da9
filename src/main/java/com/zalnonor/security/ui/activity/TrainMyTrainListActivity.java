/*
 * Lists the user's training records, ten per page, with pull-to-refresh and load-more; the class
 * is marked @Deprecated. Loading starts only in onResume, which resets to page 1. initData just
 * wires the adapter over dataList and sets this activity as the refresh listener. loadData posts
 * the current page, and when the reply comes it clears dataList for page 1 or appends to it, then
 * passes the same list back to the adapter.
 */
package com.zalnonor.security.ui.activity;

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
import com.zalnonor.security.http.request.TrainMyTrainApi;
import com.zalnonor.security.http.response.TrainingRecordsBean;
import com.zalnonor.security.ui.adapter.TrainingRecordsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 我的培训记录
 */
@Deprecated
public class TrainMyTrainListActivity extends AppActivity implements OnRefreshLoadMoreListener {
    private SmartRefreshLayout slRefresh;
    private RecyclerView recyclerView;
    private TrainingRecordsAdapter adapter;

    private List<TrainingRecordsBean> dataList = new ArrayList<>();
    private int pageNumber = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_my_train_list;
    }
    @Override
    protected void initView() {
        slRefresh = findViewById(R.id.sl_refresh);
        recyclerView = findViewById(R.id.recyclerView);

    }

    @Override
    protected void initData() {
        adapter = new TrainingRecordsAdapter(getContext(), dataList);
        recyclerView.setAdapter(adapter);
        slRefresh.setOnRefreshLoadMoreListener(this);
        
    }

    @Override
    public void onResume() {
        super.onResume();
        pageNumber = 1;
        loadData();
    }

    private void loadData() {
        showDialog();
        // This snapshot is compared with pageNumber in the callbacks. The request reads pageNumber
        // directly, which holds the same value at this point.
        final int page = pageNumber;
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new TrainMyTrainApi()
                        .setPageIndex(String.valueOf(pageNumber))
                        .setPageSize("10"))
                .request(new OnHttpListener<HttpData<List<TrainingRecordsBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<TrainingRecordsBean>> result) {
                        hideDialog();
                        // Ignores a reply for a page beyond the current one, such as page 2
                        // arriving after a refresh has reset pageNumber to 1.
                        if (page > pageNumber) {
                            return;
                        }
                        List<TrainingRecordsBean> list = result.getData();
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(list);
                        adapter.setData(dataList);

                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // Only the newest failed load-more is undone: if page 2 fails while
                        // pageNumber is still 2, it goes back to 1, so the next pull requests page
                        // 2 again.
                        if (page == pageNumber && page > 1) {
                            pageNumber--;
                        }
                        toast(e.getMessage());
                    }
                });


    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Stops the footer animation immediately; the dialog from loadData shows progress instead.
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


}
