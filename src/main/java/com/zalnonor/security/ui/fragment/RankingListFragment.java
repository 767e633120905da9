/*
 * Shows a paged ranking list of one type, fetched ten rows per page with a GET through
 * RequestServer2. The type given to newInstance travels as a string argument and goes both to the
 * adapter and to each request. loadData is called from initData, from every onResume, and from the
 * refresh layout's refresh and load-more callbacks; it appends pages to dataList, which the
 * adapter shares.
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
import com.zalnonor.security.http.request.MemberGrowthOrderApi;
import com.zalnonor.security.http.response.RankingListBean;
import com.zalnonor.security.ui.activity.TrainAllListActivity;
import com.zalnonor.security.ui.adapter.JinBangTiMingAdapter;

import java.util.ArrayList;
import java.util.List;

public class RankingListFragment extends AppFragment<TrainAllListActivity> implements OnRefreshLoadMoreListener{
    private RecyclerView recyclerView;
    private SmartRefreshLayout slRefresh;
    private JinBangTiMingAdapter adapter;
    private List<RankingListBean> dataList = new ArrayList<>();
    private int pageNumber = 1;
    /**
     * The default "-1" is replaced in initData by the argument string; for example, newInstance(2)
     * gives "2".
     */
    private String type = "-1";

    public static RankingListFragment newInstance(int type) {
        RankingListFragment fragment = new RankingListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",""+type);
        fragment.setArguments(bundle);
        return fragment;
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
        type = getArguments().getString("type");

        adapter = new JinBangTiMingAdapter(getContext(), dataList, type);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

            }
        });

        recyclerView.setAdapter(adapter);
        slRefresh.setOnRefreshLoadMoreListener(this);
        loadData();

    }

    /**
     * Sends a GET through RequestServer2, with the page size fixed at 10.
     */
    private void loadData() {
        showDialog();
        // Kept so the callbacks know which page this reply belongs to after pageNumber may have
        // moved.
        final int page = pageNumber;
        EasyHttp.get(this).server(new RequestServer2()).api(new MemberGrowthOrderApi().setPageIndex(String.valueOf(pageNumber)).setPageSize("10").setType(type))
                .request(new OnHttpListener<HttpData<List<RankingListBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<RankingListBean>> result) {
                        hideDialog();
                        // Drops a reply for a page beyond pageNumber, which happens when a refresh
                        // resets to page 1 while a later page is still loading.
                        if (page > pageNumber) {
                            return;
                        }
                        List<RankingListBean> list = result.getData();
                        if (page == 1) {
                            dataList.clear();
                        }

                        // A null data list adds nothing, so a null reply for page 1 leaves the
                        // list empty after the clear above.
                        if (list != null) {
                            dataList.addAll(list);
                        }
                        adapter.setData(dataList);
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // Steps a failed load-more back so the same page is asked for next time;
                        // for example, a failure on page 4 returns pageNumber to 3.
                        if (page == pageNumber && page > 1) {
                            pageNumber--;
                        }
                        toast(e.getMessage());
                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The footer is finished before the request starts; the dialog shows progress instead.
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
    public void onResume() {
        super.onResume();
        // Starts again from page 1 whenever the fragment resumes.
        pageNumber = 1;
        loadData();
    }



}
