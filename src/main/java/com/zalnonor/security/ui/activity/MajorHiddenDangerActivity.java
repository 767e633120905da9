/*
 * Risk menu screen. A grid of entries is built from two parallel resource arrays, and tapping an
 * entry checks a permission flag on the MemberAuthBean held by AppApplication. If the flag is set
 * the matching risk screen opens; otherwise a toast refuses. The screen also holds paged log
 * loading: onRefresh resets pageNumber to 1, onLoadMore raises it, and each then calls getList.
 * getList posts the page index, a page size of 10 and the "type" extra, and passes the returned
 * page to a HswLogListAdapter. The refresh layout is hidden in initData.
 */
package com.zalnonor.security.ui.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.app.AppApplication;
import com.zalnonor.security.http.bean.HswLogListBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.HswLogListApi;
import com.zalnonor.security.http.response.MemberAuthBean;
import com.zalnonor.security.http.response.RationalizationSuggestGridBean;
import com.zalnonor.security.http.response.RationalizationSuggestListBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.adapter.HswLogListAdapter;
import com.zalnonor.security.ui.adapter.RationalizationSuggestGridAdapter;
import com.zalnonor.security.ui.adapter.RationalizationSuggestListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MajorHiddenDangerActivity extends AppActivity implements OnRefreshLoadMoreListener {
    private ImageView ivBack;
    private TextView tvTitle;
    private RecyclerView gridItem;
    private TextView tvLookAll;
    private RecyclerView recyclerView;
    private SmartRefreshLayout slRefresh;
    private RationalizationSuggestGridAdapter recurityCensusGridAdapter;
    private List<RationalizationSuggestGridBean> rationalizationSuggestGridBeanList = new ArrayList<>();
    private RationalizationSuggestListAdapter rationalizationSuggestListAdapter;
    private List<RationalizationSuggestListBean> rationalizationSuggestListBeanList = new ArrayList<>();
    private HswLogListAdapter adapter;
    private List<HswLogListBean> hswLogListBeanList = new ArrayList<>();
    /**
     * 1-based page index sent to HswLogListApi; reset to 1 on refresh and raised by one on each
     * load-more.
     */
    private int pageNumber = 1;
    /**
     * The "type" extra from the launching intent, passed unchanged to HswLogListApi; null if the
     * caller set none.
     */
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_major_hidden_menu;
    }

    @Override
    protected void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        gridItem = (RecyclerView) findViewById(R.id.grid_item);
        tvLookAll = (TextView) findViewById(R.id.tv_look_all);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        slRefresh = (SmartRefreshLayout) findViewById(R.id.sl_refresh);
        tvTitle.setText("风险");

    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        slRefresh.setVisibility(View.GONE);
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
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                // Filled by LoginActivity.memberAuth after a status-"1" login. The checks below
                // use it without a null test, so this screen relies on that login step having run.
                MemberAuthBean entity = AppApplication.getMemberAuthBean();

                // Positions follow the order of the rationalizationSuggestGridName_major array.
                // Position 0 needs rask_save and opens MajorHiddenTreatActivity. Position 1 needs
                // rask_look and opens RiskListActivity with manager "0", and position 2 needs
                // rask_check and opens it with manager "1". Position 3 needs rask_save and opens
                // RiskReportListActivity with manager "1"; any other position does nothing.
                switch (position) {
                    case 0:
                        if (!entity.getRask_save()) {
                            toast("没有权限");
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), MajorHiddenTreatActivity.class);
                        startActivity(intent);
                        break;
                    case 1:

                        if (!entity.getRask_look()) {
                            toast("没有权限");
                            return;
                        }
                        Intent intent1 = new Intent();
                        intent1.putExtra("manager", "0");
                        intent1.setClass(getActivity(), RiskListActivity.class);
                        startActivity(intent1);
                        break;
                    case 2:
                        if (!entity.getRask_check()) {
                            toast("没有权限");
                            return;
                        }
                        Intent intent2 = new Intent();
                        intent2.putExtra("manager", "1");
                        intent2.setClass(getActivity(), RiskListActivity.class);
                        startActivity(intent2);
                        break;
                    case 3:
                      // Uses the same rask_save check as position 0, not a flag of its own.
                      if (!entity.getRask_save()) {
                            toast("没有权限");
                            return;
                        }
                        Intent intent3 = new Intent();
                        intent3.putExtra("manager", "1");
                        intent3.setClass(getActivity(), RiskReportListActivity.class);
                        startActivity(intent3);
                        break;
                }
            }
        });
        gridItem.setAdapter(recurityCensusGridAdapter);
        // The grid is filled after its adapter is attached, and the list is then pushed in with
        // setData.
        getGridBeanList();

        rationalizationSuggestListAdapter = new RationalizationSuggestListAdapter(getContext(), rationalizationSuggestListBeanList);
        recyclerView.setAdapter(rationalizationSuggestListAdapter);

        adapter = new HswLogListAdapter(getContext(), hswLogListBeanList);
    }

    /**
     * The name array sets the item count, and each image comes from the same index of the image
     * array; a missing image entry yields resource id 0. Items are appended to the shared list, so
     * a second call would duplicate them. For four names, four beans are added at indexes 0 to 3,
     * matching the click positions above.
     */
    private void getGridBeanList() {
        TypedArray typedArray = getResources().obtainTypedArray(R.array.rationalizationSuggestGridImage_major);
        String[] nameArray = getResources().getStringArray(R.array.rationalizationSuggestGridName_major);
        for (int i = 0; i < nameArray.length; i++) {
            RationalizationSuggestGridBean entity = new RationalizationSuggestGridBean();
            entity.setImage(typedArray.getResourceId(i, 0));
            entity.setName(nameArray[i]);
            rationalizationSuggestGridBeanList.add(entity);
        }
        // The TypedArray must be recycled once its ids have been copied out; it is not used after
        // this point.
        typedArray.recycle();
        recurityCensusGridAdapter.setData(rationalizationSuggestGridBeanList);
    }


    /**
     * Shows the loading dialog for the length of the request, and both callbacks hide it. The page
     * index goes as a string, so pageNumber 3 is sent as "3", with the page size fixed at "10".
     */
    private void getList() {
        showDialog();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new HswLogListApi()
                        .setPageIndex(String.valueOf(pageNumber))
                        .setPageSize("10")
                        .setType(type)
                )
                .request(new OnHttpListener<HttpData<List<HswLogListBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<HswLogListBean>> data) {
                        hideDialog();
                        List<HswLogListBean> list = data.getData();
                        adapter.setData(list);
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The loading indicator closes before the request is sent, not when data arrives.
        // pageNumber then moves on, so two load-mores from page 1 request page 3.
        slRefresh.finishLoadMore();
        pageNumber++;
        getList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Same order as onLoadMore: the indicator closes first, then the index goes back to 1 and
        // the first page is requested again.
        slRefresh.finishRefresh();
        pageNumber = 1;
        getList();
    }
}
