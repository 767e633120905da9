/*
 * Shows the user's training log as a paged list with ten records per page. Every resume and every
 * pull-to-refresh reloads page 1, and each load-more requests the page after the current one.
 * Every request captures the page it asked for, so its reply can be checked against pageNumber. A
 * page 1 reply replaces the rows, later pages append, and a failed load-more steps pageNumber
 * back.
 */
package com.zalnonor.security.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppFragment;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.TrainLogApi;
import com.zalnonor.security.http.response.TrainingRecordsBean;
import com.zalnonor.security.ui.activity.TrainingRecordsActivity;
import com.zalnonor.security.ui.adapter.TrainingRecordsAdapter;
import com.zalnonor.security.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TrainingRecordsFragment extends AppFragment<TrainingRecordsActivity> implements OnRefreshLoadMoreListener {

    public static TrainingRecordsFragment newInstance() {
        return new TrainingRecordsFragment();
    }
    private SmartRefreshLayout slRefresh;
    private RecyclerView recyclerView;
    private List<TrainingRecordsBean> dataList = new ArrayList<>();
    private TrainingRecordsAdapter adapter;
    /**
     * 1-based number of the last page requested; onLoadMore advances it before the reply arrives,
     * and onFail rolls it back.
     */
    private int pageNumber = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_training_records;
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
        // pageNumber may change while the request is in flight, so the reply is judged by this
        // copy.
        final int page = pageNumber;
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new TrainLogApi()
                        .setPageIndex(String.valueOf(pageNumber))
                        .setPageSize("10")
                )
                .request(new OnHttpListener<HttpData<List<TrainingRecordsBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<TrainingRecordsBean>> result) {
                        hideDialog();
                        // Example: a load-more for page 3 is in flight when a refresh resets
                        // pageNumber to 1; the page 3 reply then has 3 > 1 and is dropped.
                        if (page > pageNumber) {
                            return;
                        }
                        List<TrainingRecordsBean> list = result.getData();
                        // When the reply list is reported empty, the shown rows stay as they were,
                        // even for page 1.
                        if (!Utils.isStringEmpty(list)) {
                            if (page == 1) {
                                dataList.clear();
                            }
                            dataList.addAll(list);
                            adapter.setData(dataList);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // Example: page 3 fails while pageNumber is still 3, so it returns to 2
                        // and the next load-more asks for page 3 again; a failed page 1 is never
                        // decremented.
                        if (page == pageNumber && page > 1) {
                            pageNumber--;
                        }
                        toast(e.getMessage());
                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The footer spinner stops at once; the dialog shows progress while the request runs.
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
