/*
 * Paged list of training sessions filtered by a category code taken from the launching Intent.
 * initData reads that code, picks the screen title from it, binds the adapter to dataList with an
 * item click handler, and starts the first fetch. onResume resets to page 1 and fetches again each
 * time the screen comes back to the foreground. Pull-down and pull-up set pageNumber before
 * calling loadData, and each reply is matched against pageNumber so replies for pages dropped by a
 * reset are ignored. Tapping an item opens TrainingGetInfoActivity with that item's id.
 */
package com.zalnonor.security.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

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
import com.zalnonor.security.http.request.TrainListApi;
import com.zalnonor.security.http.response.LiveLectureHallBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.adapter.LiveLectureHallAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>直播讲堂</p>
 */
public class LiveLectureHallActivity extends AppActivity implements OnRefreshLoadMoreListener {

    private ImageView ivBack;
    private TextView tvTitle;
    private RecyclerView recyclerView;
    private SmartRefreshLayout slRefresh;
    private LiveLectureHallAdapter adapter;
    /**
     * Shared with the adapter. Item clicks read this same list by position, so it must stay the
     * list the adapter shows.
     */
    private List<LiveLectureHallBean.ContentBean> dataList = new ArrayList<>();
    /**
     * One-based page index of the latest request. Load-more raises it, refresh and onResume reset
     * it to 1, and a failed load-more lowers it again.
     */
    private int pageNumber = 1;
    /**
     * Category code sent with every list request. initData overwrites it with the "trainCate"
     * extra, which is null when the Intent lacks that extra.
     */
    private String trainCate = "0";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_lecture_hall;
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
        trainCate = getIntent().getStringExtra("trainCate");

        // Maps the code to a title. "1", "2" and "3" each get their own title, while "4", an empty
        // string, null or any other value all fall back to the same default title.
        if ("4".equals(trainCate)){
            tvTitle.setText("其他培训");
        }else if ("".equals(trainCate)){
            tvTitle.setText("其他培训");
        }else if ("3".equals(trainCate)){
            tvTitle.setText("入职培训");
        }else if ("1".equals(trainCate)){
            tvTitle.setText("三项培训");
        }else if ("2".equals(trainCate)){
            tvTitle.setText("安全培训");
        }else {
            tvTitle.setText("其他培训");
        }

        adapter = new LiveLectureHallAdapter(getContext(), dataList);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Ignores the tap when the helper reports a repeat click, so one tap opens one
                // detail screen.
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                Intent intent = new Intent();
                // Reads the item from dataList by adapter position, which matches because the
                // adapter was built on this same list.
                intent.putExtra("trainId", dataList.get(position).getId());
                intent.setClass(getActivity(), TrainingGetInfoActivity.class);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        slRefresh.setOnRefreshLoadMoreListener(this);

        loadData();

    }

    /**
     * 获取"直播讲堂" 列表
     */
    private void loadData() {
        showDialog();
        // Remembers the page this request is for, since a refresh or onResume can change
        // pageNumber before the reply comes back.
        final int page = pageNumber;
        EasyHttp.get(this)
                .server(new RequestServer2())
                .api(new TrainListApi()
                        .setPageIndex(String.valueOf(pageNumber))
                        .setPageSize("10")
                        .setTrainCate(trainCate)
                )
                .request(new OnHttpListener<HttpData<LiveLectureHallBean>>() {

                    @Override
                    public void onSucceed(HttpData<LiveLectureHallBean> result) {
                        hideDialog();
                        // Discards a stale reply. For example, page 2 was requested and then
                        // onResume set pageNumber to 1, so 2 > 1 and page 2 is not added to the
                        // fresh list.
                        if (page > pageNumber) {
                            return;
                        }
                        // The items sit inside a paged wrapper, so they come from getContent()
                        // rather than directly from getData().
                        List<LiveLectureHallBean.ContentBean> list = result.getData().getContent();
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(list);
                        adapter.setData(dataList);

                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // A failed load-more steps the counter back, for example from 3 to 2, so
                        // the next pull-up asks for page 3 again.
                        if (page == pageNumber && page > 1) {
                            pageNumber--;
                        }
                        toast(e.getMessage());
                    }
                });
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Stops the load-more animation right away, and the loading dialog covers the request
        // instead.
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
        // Each return to this screen reloads from page 1, which replaces any pages loaded so far.
        pageNumber = 1;
        loadData();
    }

}
