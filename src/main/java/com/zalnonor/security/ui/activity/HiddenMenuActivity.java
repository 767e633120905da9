/*
 * Builds a menu for one hidden-danger category, chosen by the intent extra "type", which sets both
 * the title and the mType code passed to every screen opened from here. The grid's cells come from
 * two parallel resource arrays of images and names. A tap on cell 0 opens DangerReportActivity,
 * and cells 1 to 4 open MyDangerListActivity with a title and mType. Cells 2 and 3 first check a
 * permission flag on the logged-in member's auth bean. The look-all label, the lower list and its
 * refresh layout are hidden when the views are set up.
 */
package com.zalnonor.security.ui.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.app.AppApplication;
import com.zalnonor.security.http.bean.HswLogListBean;
import com.zalnonor.security.http.response.MemberAuthBean;
import com.zalnonor.security.http.response.RationalizationSuggestGridBean;
import com.zalnonor.security.http.response.RationalizationSuggestListBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.adapter.HswLogListAdapter;
import com.zalnonor.security.ui.adapter.RationalizationSuggestGridAdapter;
import com.zalnonor.security.ui.adapter.RationalizationSuggestListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐患菜单
 * 隐患上报
 * 我的上报
 * 隐患审核（部门）
 * 隐患审核（企业）
 * 隐患任务
 */

public class HiddenMenuActivity extends AppActivity implements OnRefreshLoadMoreListener {

    private ImageView ivBack;
    private TextView tvTitle;
    private RecyclerView gridItem;
    private TextView tvLookAll;
    private RecyclerView recyclerView;
    private SmartRefreshLayout slRefresh;
    private String type;
    /**
     * Category code sent as "type" to the opened screens: "1" for "hidden_safe" and "2" for
     * "hidden_quality".
     */
    private String mType;

    private RationalizationSuggestGridAdapter recurityCensusGridAdapter;
    private List<RationalizationSuggestGridBean> rationalizationSuggestGridBeanList = new ArrayList<>();

    private RationalizationSuggestListAdapter rationalizationSuggestListAdapter;
    private List<RationalizationSuggestListBean> rationalizationSuggestListBeanList = new ArrayList<>();

    private HswLogListAdapter adapter;
    private List<HswLogListBean> hswLogListBeanList = new ArrayList<>();
    private int pageNumber = 1;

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
        // These three views stay hidden, so only the title bar and the grid show.
        tvLookAll.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        slRefresh.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Any other value, or a missing extra, leaves mType null and the title text as set in the
        // layout.
        type = getIntent().getStringExtra("type");
        if ("hidden_safe".equals(type)) {
            mType = "1";
            tvTitle.setText("安全隐患");
        } else if ("hidden_quality".equals(type)) {
            mType = "2";
            tvTitle.setText("质量隐患");
        }

        slRefresh.setOnRefreshLoadMoreListener(this);

        ivBack.setOnClickListener(view -> {
            finish();
        });

        tvLookAll.setOnClickListener(view -> {
        });
        recurityCensusGridAdapter = new RationalizationSuggestGridAdapter(getContext(), rationalizationSuggestGridBeanList);
        // Positions follow the order of names in rationalizationSuggestGridName2. A position above
        // 4 matches no case and does nothing.
        recurityCensusGridAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Quick repeat taps are ignored, so a cell does not start the same screen twice.
                if (DoubleClickHelper.isOnDoubleClick()) return;
                // Read on every tap so a changed permission takes effect, although only cases 2
                // and 3 use it.
                MemberAuthBean authBean = AppApplication.getMemberAuthBean();
                Intent intent;
                switch (position) {
                    case 0://隐患上报
                        intent = new Intent();
                        intent.putExtra("type", mType);
                        intent.setClass(HiddenMenuActivity.this, DangerReportActivity.class);
                        HiddenMenuActivity.this.startActivity(intent);
                        break;
                    case 1://我的上报
                        intent = new Intent();
                        intent.putExtra("title", "我的上报");
                        intent.putExtra("type", mType);
                        intent.setClass(HiddenMenuActivity.this, MyDangerListActivity.class);
                        HiddenMenuActivity.this.startActivity(intent);
                        break;
                    case 2://隐患审核（部门）
                        // Department review requires getBigHidden_check_dep; without it a toast is
                        // shown and nothing opens.
                        if (!authBean.getBigHidden_check_dep()) {//没有权限跳过
                            toast("没有权限");
                            return;
                        }
                        intent = new Intent();
                        intent.putExtra("title", "隐患审核(部门)");
                        intent.putExtra("type", mType);
                        intent.setClass(HiddenMenuActivity.this, MyDangerListActivity.class);
                        HiddenMenuActivity.this.startActivity(intent);
                        break;
                    case 3://隐患审核（企业）
                        // Enterprise review requires the separate getBigHidden_check_ent flag, so
                        // a member may be allowed one review level and not the other.
                        if (!authBean.getBigHidden_check_ent()) {//没有权限跳过
                            toast("没有权限");
                            return;
                        }
                        intent = new Intent();
                        intent.putExtra("title", "隐患审核(企业)");
                        intent.putExtra("type", mType);
                        intent.setClass(HiddenMenuActivity.this, MyDangerListActivity.class);
                        HiddenMenuActivity.this.startActivity(intent);
                        break;
                    case 4://隐患任务
                        intent = new Intent();
                        intent.putExtra("title", "隐患任务");
                        intent.putExtra("type", mType);
                        intent.setClass(HiddenMenuActivity.this, MyDangerListActivity.class);
                        HiddenMenuActivity.this.startActivity(intent);
                        break;
                }
            }
        });
        gridItem.setAdapter(recurityCensusGridAdapter);
        getGridBeanList();

        rationalizationSuggestListAdapter = new RationalizationSuggestListAdapter(getContext(), rationalizationSuggestListBeanList);
        recyclerView.setAdapter(rationalizationSuggestListAdapter);

        adapter = new HswLogListAdapter(getContext(), hswLogListBeanList);
        getList();
    }

    private void getGridBeanList() {
        // Image and name arrays are paired by index, and the loop runs over the names.
        // getResourceId returns 0 for an index with no image.
        TypedArray img = getResources().obtainTypedArray(R.array.rationalizationSuggestGridImage2);
        String[] name = getResources().getStringArray(R.array.rationalizationSuggestGridName2);
        for (int i = 0; i < name.length; i++) {
            RationalizationSuggestGridBean rationalizationSuggestGridBean = new RationalizationSuggestGridBean();
            rationalizationSuggestGridBean.setImage(img.getResourceId(i, 0));
            rationalizationSuggestGridBean.setName(name[i]);
            rationalizationSuggestGridBeanList.add(rationalizationSuggestGridBean);
        }
        // The TypedArray is given back once all ids are read; the ids already stored in the beans
        // stay valid.
        img.recycle();
        // The adapter already holds this same list from its constructor, and this call passes it
        // again after it has been filled.
        recurityCensusGridAdapter.setData(rationalizationSuggestGridBeanList);
    }

    private void getList() {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        slRefresh.finishLoadMore();
        // Only pageNumber moves here; the indicator is closed before getList is called.
        pageNumber = pageNumber + 1;
        getList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        slRefresh.finishRefresh();
        // A refresh returns the page counter to 1 before getList.
        pageNumber = 1;
        getList();
    }
}
