/*
 * Shows a paged list of trainings for one category, posted through RequestServer2 with the
 * cateType stored by newInstance. initData builds the adapter over dataList and opens
 * TrainItemListActivity with a tapped row's trainId. onResume, refresh and load-more each set
 * pageNumber and call loadData. Each request records its page number, so its callbacks can drop
 * replies overtaken by a reset and step the counter back after a failed load-more.
 */
package com.zalnonor.security.ui.fragment;

import android.content.Intent;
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
import com.zalnonor.security.http.request.TrainMyTrainApi;
import com.zalnonor.security.http.response.TrainAllListBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.activity.TrainAllListActivity;
import com.zalnonor.security.ui.activity.TrainItemListActivity;
import com.zalnonor.security.ui.adapter.TrainAllListAdapter;

import java.util.ArrayList;
import java.util.List;

public class TrainAllListFragment extends AppFragment<TrainAllListActivity> implements OnRefreshLoadMoreListener {
    private RecyclerView recyclerView;
    private SmartRefreshLayout slRefresh;
    private TrainAllListAdapter adapter;
    private List<TrainAllListBean> dataList=new ArrayList<>();
    private int pageNumber = 1;
    /**
     * Category filter read from the arguments; it stays empty until the first loadData.
     */
    private String mCateType="";
    public static TrainAllListFragment newInstance(int cateType) {
        TrainAllListFragment fragment = new TrainAllListFragment();
        Bundle bundle = new Bundle();
        // The category is stored as text; for example, 2 becomes "2".
        bundle.putString("cateType",""+cateType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragmrnt_train_my_train_list;
    }
    @Override
    protected void initView() {
        slRefresh=(SmartRefreshLayout)findViewById(R.id.sl_refresh);
        recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        adapter = new TrainAllListAdapter(getContext(), dataList);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                Intent intent=new Intent();
                // Takes the row at the tapped position from dataList, the same list that was
                // handed to the adapter.
                intent.putExtra("trainId",dataList.get(position).getTrainId());
                intent.setClass(getActivity(), TrainItemListActivity.class);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        slRefresh.setOnRefreshLoadMoreListener(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1 and replaces the pages loaded before.
        pageNumber=1;
        loadData();
    }
    private void loadData() {
        // The category is read again on every load, so the arguments must still be set when
        // refresh or load-more fires.
        mCateType=getArguments().getString("cateType");
        showDialog();
        final int page = pageNumber;
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new TrainMyTrainApi().setPageIndex(String.valueOf(pageNumber)).setPageSize("10").setCateType(""+mCateType))
                .request(new OnHttpListener<HttpData<List<TrainAllListBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<TrainAllListBean>> result) {
                        hideDialog();
                        // Ignores a reply for a page beyond the current counter. For example, a
                        // page-2 reply that arrives after a refresh reset the counter to 1 is
                        // dropped.
                        if (page > pageNumber) {
                            return;
                        }
                        List<TrainAllListBean> list=result.getData();
                        // Only page 1 clears the list, so later pages append below the earlier
                        // ones.
                        if (page==1){
                            dataList.clear();
                        }
                        dataList.addAll(list);
                        adapter.setData(dataList);
                    }
                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // Only the newest failed load-more is rolled back. A failed page 3 sets
                        // the counter to 2, so the next load-more retries page 3.
                        if (page == pageNumber && page > 1) {
                            pageNumber--;
                        }
                        toast(e.getMessage());
                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Stops the footer animation right away; the dialog shows progress instead.
        slRefresh.finishLoadMore();
        pageNumber++;
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        slRefresh.finishRefresh();
        pageNumber=1;
        loadData();
    }

}
