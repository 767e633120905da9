/*
 * Shows a paged list of trainings for one category, fetched by GET through RequestServer2; each
 * reply wraps its rows in the content list of a LiveLectureHallBean. initData reads the category,
 * builds the adapter over dataList, opens TrainingGetInfoActivity for a tapped row and starts a
 * first load. onResume, refresh and load-more also set pageNumber and call loadData. Each request
 * records its page, so its callbacks can skip replies overtaken by a reset and undo a failed
 * load-more.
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
import com.zalnonor.security.http.request.TrainListApi;
import com.zalnonor.security.http.response.LiveLectureHallBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.activity.TrainAllListActivity;
import com.zalnonor.security.ui.activity.TrainingGetInfoActivity;
import com.zalnonor.security.ui.adapter.LiveLectureHallAdapter;

import java.util.ArrayList;
import java.util.List;

public class TrainOtherListFragment extends AppFragment<TrainAllListActivity>  implements OnRefreshLoadMoreListener {
    private RecyclerView recyclerView;
    private SmartRefreshLayout slRefresh;
    private LiveLectureHallAdapter adapter;
    private List<LiveLectureHallBean.ContentBean> dataList=new ArrayList<>();
    private int pageNumber = 1;

    /**
     * Category sent as trainCate. It starts as "-1" and is replaced from the arguments in
     * initData.
     */
    private String trainCate="-1";

    public static TrainOtherListFragment newInstance(int cateType) {
        TrainOtherListFragment fragment = new TrainOtherListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cateType", "" + cateType);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_train_other_list;
    }
    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        slRefresh = (SmartRefreshLayout) findViewById(R.id.sl_refresh);
    }
    @Override
    protected void initData() {
        trainCate= getArguments().getString("cateType");
        adapter = new LiveLectureHallAdapter(getContext(), dataList);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                Intent intent=new Intent();
                intent.putExtra("trainId",dataList.get(position).getId());
                intent.setClass(getActivity(), TrainingGetInfoActivity.class);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        slRefresh.setOnRefreshLoadMoreListener(this);
        // Page 1 is loaded here as well as in onResume. When both run, each page-1 reply clears
        // the list before adding, so the later reply replaces the earlier one instead of doubling
        // the rows.
        loadData();

    }

    private void loadData(){
        showDialog();
        final int page = pageNumber;
        EasyHttp.get(this)
                .server(new RequestServer2())
                .api(new TrainListApi().setPageIndex(String.valueOf(pageNumber)).setPageSize("10").setTrainCate(trainCate))
                .request(new OnHttpListener<HttpData<LiveLectureHallBean>>() {
                    @Override
                    public void onSucceed(HttpData<LiveLectureHallBean> result) {
                        hideDialog();
                        // Skips a reply for a page the counter has since dropped below. For
                        // example, a page-3 reply that arrives after a refresh set the counter to
                        // 1 is skipped.
                        if (page > pageNumber) {
                            return;
                        }
                        // The rows are in the content list of the wrapper bean, not in the data
                        // field itself.
                        List<LiveLectureHallBean.ContentBean> list=result.getData().getContent();
                        if (page==1){
                            dataList.clear();
                        }
                        dataList.addAll(list);
                        adapter.setData(dataList);
                    }
                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // Steps back only when this failed request is the newest load-more, so the
                        // next load-more retries that page. A failure on page 1 keeps the counter
                        // at 1.
                        if (page == pageNumber && page > 1) {
                            pageNumber--;
                        }
                        toast(e.getMessage());
                    }
                });

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The footer animation ends at once; the dialog shows progress during the request.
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
    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts from page 1 and replaces the pages loaded before.
        pageNumber=1;
        loadData();
    }


}
