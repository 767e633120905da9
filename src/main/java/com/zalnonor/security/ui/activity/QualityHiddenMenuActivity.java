/*
 * Shows a menu screen with a grid of entries built from two parallel resource arrays, each opening
 * a quality screen, above a paged list fetched from the second server and filtered by the type
 * passed in the launch intent. initView looks up the views. initData then reads the type, wires
 * the back button, the refresh layout and the grid, and loads page 1. Load-more and refresh only
 * move pageNumber and then call getList, which reads pageNumber when it starts. Its callbacks
 * compare the saved page with the current pageNumber to discard stale replies and to undo a failed
 * page step.
 */
package com.zalnonor.security.ui.activity;

import android.content.Intent;
import android.content.res.TypedArray;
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
import com.zalnonor.security.http.bean.HswLogListBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.HswLogListApi;
import com.zalnonor.security.http.response.RationalizationSuggestGridBean;
import com.zalnonor.security.http.response.RationalizationSuggestListBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.adapter.HswLogListAdapter;
import com.zalnonor.security.ui.adapter.RationalizationSuggestGridAdapter;
import com.zalnonor.security.ui.adapter.RationalizationSuggestListAdapter;

import java.util.ArrayList;
import java.util.List;

public class QualityHiddenMenuActivity extends AppActivity implements OnRefreshLoadMoreListener {
    private RecyclerView gridItem;
    private TextView tvTitle;
    private ImageView ivBack;
    private SmartRefreshLayout slRefresh;
    private RationalizationSuggestGridAdapter recurityCensusGridAdapter;
    private RationalizationSuggestListAdapter rationalizationSuggestListAdapter;
    private List<RationalizationSuggestGridBean> rationalizationSuggestGridBeanList = new ArrayList<>();
    private List<RationalizationSuggestListBean> rationalizationSuggestListBeanList = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView tvLookAll;
    /**
     * Type filter read from the "type" intent extra. It is null when the extra is absent and is
     * sent as is with every list request.
     */
    private String type;
    private List<HswLogListBean> hswLogListBeanList = new ArrayList<>();
    /**
     * Next page to request, counting from 1. Load-more raises it, refresh resets it, and a failed
     * later page lowers it again.
     */
    private int pageNumber = 1;
    private HswLogListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hidden_menu;
    }

    @Override
    protected void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        gridItem = findViewById(R.id.grid_item);
        tvLookAll = findViewById(R.id.tv_look_all);
        recyclerView = findViewById(R.id.recyclerView);
        slRefresh = findViewById(R.id.sl_refresh);
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        // The listener is this activity, so pull-down goes to onRefresh and pull-up goes to
        // onLoadMore.
        slRefresh.setOnRefreshLoadMoreListener(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvLookAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        recurityCensusGridAdapter = new RationalizationSuggestGridAdapter(getContext(), rationalizationSuggestGridBeanList);
        recurityCensusGridAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // A tap that DoubleClickHelper reports as a repeat is dropped, so one quick double
                // tap cannot open two screens.
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                // Grid positions follow the order of the resource arrays: 0 opens the danger
                // report, 1 the task review list and 2 the hidden-trouble list, while any later
                // position does nothing.
                switch (position) {
                    case 0:
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), QualityDangerReportActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        startActivity(QualityTaskExamineActivity.class);
                        break;
                    case 2:
                        startActivity(QualityHiddenTroubleActivity.class);
                        break;
                }
            }
        });
        gridItem.setAdapter(recurityCensusGridAdapter);
        // The grid is filled only after the adapter exists, because getGridBeanList pushes its
        // result through recurityCensusGridAdapter.
        getGridBeanList();

        rationalizationSuggestListAdapter = new RationalizationSuggestListAdapter(getContext(), rationalizationSuggestListBeanList);
        recyclerView.setAdapter(rationalizationSuggestListAdapter);
        adapter = new HswLogListAdapter(getContext(), hswLogListBeanList);
        recyclerView.setAdapter(adapter);
        // First request, sent with pageNumber still at 1 so that its reply replaces the list.
        getList();
    }

    private void getGridBeanList() {
        // Images and names are two parallel arrays read by the same index. The names array sets
        // the item count, and 0 is the fallback id when an image entry holds no resource.
        TypedArray ar = getResources().obtainTypedArray(R.array.rationalizationSuggestGridImage);
        String[] strArray = getResources().getStringArray(R.array.rationalizationSuggestGridName);
        for (int len = strArray.length, i = 0; i < len; i++) {
            RationalizationSuggestGridBean bean = new RationalizationSuggestGridBean();
            bean.setImage(ar.getResourceId(i, 0));
            bean.setName(strArray[i]);
            rationalizationSuggestGridBeanList.add(bean);
        }
        // The TypedArray is released only after the loop, since it must not be read once recycled.
        ar.recycle();
        recurityCensusGridAdapter.setData(rationalizationSuggestGridBeanList);
    }

    private void getList() {
        showDialog();
        // Snapshot of the page this call asks for. The callbacks compare it with pageNumber, which
        // may have moved by the time the reply arrives.
        final int page = pageNumber;
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new HswLogListApi()
                        .setPageIndex(String.valueOf(pageNumber))
                        .setPageSize("10")
                        .setType(type)
                )
                .request(new OnHttpListener<HttpData<List<HswLogListBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<HswLogListBean>> result) {
                        hideDialog();
                        // Drops a reply that a refresh has overtaken. For example, page 3 is in
                        // flight, refresh sets pageNumber to 1, and the late page-3 reply is
                        // ignored because 3 > 1.
                        if (page > pageNumber) {
                            return;
                        }
                        List<HswLogListBean> list = result.getData();
                        // The first page replaces the adapter contents; later pages are appended.
                        if (page == 1) {
                            hswLogListBeanList.clear();
                        }
                        // A null data field adds nothing, so an empty reply for page 1 leaves an
                        // empty list.
                        if (list != null) {
                            hswLogListBeanList.addAll(list);
                        }
                        adapter.setData(hswLogListBeanList);
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // Steps back only if the failed page is still the newest one and is not
                        // page 1. For example, if page 2 fails, pageNumber returns to 1 and the
                        // next pull-up asks for page 2 again.
                        if (page == pageNumber && page > 1) {
                            pageNumber -= 1;
                        }
                        toast(e.getMessage());
                    }
                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The pull-up indicator is closed at once rather than when the reply comes, and the dialog
        // shown by getList covers the wait.
        slRefresh.finishLoadMore();
        pageNumber += 1;
        getList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        slRefresh.finishRefresh();
        // Starting over at page 1 makes the reply clear the list before adding rows.
        pageNumber = 1;
        getList();
    }
}
