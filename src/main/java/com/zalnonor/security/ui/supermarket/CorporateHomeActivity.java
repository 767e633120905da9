/*
 * Shows a paged, filterable list of enterprises. The CommonClassBean holds the current area, type
 * and name-search values. The area popup, the type popup, the search screen result and
 * pull-to-refresh all write to it, and every load reads from it. pageNumber selects the page sent
 * with a fixed size of 10. Filter changes reset it to 1, load-more raises it, and failures roll it
 * back. Tapping a row opens CompanyDetailActivity with that row's id.
 */
package com.zalnonor.security.ui.supermarket;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zalnonor.newui.xlist.XListView;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.CorporateHomeAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.bean.CommonClassBean;
import com.zalnonor.security.bean.CorporateHomeBean;
import com.zalnonor.security.contract.CorporateHomeContract;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.popu.ProvincePopupWindow;
import com.zalnonor.security.popu.TypePopupWindow;
import com.zalnonor.security.present.CorporateHomePresenter;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CorporateHomeActivity extends BaseActivity implements CorporateHomeContract.View,View.OnClickListener {
    private LinearLayout layoutSearchCity, layoutSearchType;

    private NBToolBar toolbar;
    private XListView listView;
    private CorporateHomeAdapter adapter;

    private MTextView tvCorporProvince, tvCorporType;
    private View bottomView;
    private ProvincePopupWindow popupWindow;
    private TypePopupWindow typePopupWindow;
    private CorporateHomeContract.Presenter presenter;

    /**
     * One-based page index. It never drops below 1, because the rollbacks only decrement when it
     * is above 1.
     */
    private int pageNumber = 1;
    /**
     * Empty strings here are sent as-is in the request map for every filter that is not chosen.
     */
    private CommonClassBean common;

    /**
     * The same list object is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<CorporateHomeBean.DataBean> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corporatehome);
        // Must run before loadData, which reads every field of common.
        setCommon();
        initView();
        loadData();
        setChangeTranslucentColor(toolbar,bottomView,ContextCompat.getColor(this,R.color.color_8bbc));
    }

    private void setCommon(){
        common = new CommonClassBean();
        common.setAreaId("");
        common.setTypeId("");
        common.setSearchResult("");
    }

    private void initView() {
        layoutSearchCity = (LinearLayout) findViewById(R.id.layout_search_city);
        layoutSearchType = (LinearLayout) findViewById(R.id.layout_search_type);
        toolbar = (NBToolBar) findViewById(R.id.nb_toolbar);
        listView = (XListView) findViewById(R.id.corporate_listview);

        tvCorporProvince = (MTextView) findViewById(R.id.tv_corpor_province);
        tvCorporType = (MTextView) findViewById(R.id.tv_corpor_type);
        bottomView = findViewById(R.id.nav);

        layoutSearchCity.setOnClickListener(this);
        layoutSearchType.setOnClickListener(this);

        toolbar.setHideRightText();
        toolbar.setMainTitle("煤矿企业");
        toolbar.setShowSearch();

        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh clears every filter, including the search text, resets both labels, and
                // reloads from page 1.
                listView.setRefreshTime(DateUtils.getDateTimeString(new Date()));
                resetValue();
                pageNumber = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request; the failure paths undo it so that a retry asks
                // for the same page.
                pageNumber++;
                loadData();
            }
        });

        toolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        dataList = new ArrayList<>();
        adapter = new CorporateHomeAdapter(this, dataList);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CorporateHomeAdapter.OnItemCallBack() {
            @Override
            public void setOnItemListener(String id) {
                Intent intent = new Intent(CorporateHomeActivity.this, CompanyDetailActivity.class);
                // CompanyDetailActivity reads this id from the "tempId" extra.
                intent.putExtra("tempId", id);
                startActivity(intent);
            }
        });

        toolbar.setSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CorporateHomeActivity.this,SearchResultActivity.class);
                // Request code 0 is the one onActivityResult handles.
                startActivityForResult(intent,0);
            }
        });
    }

    private void resetValue(){
        tvCorporProvince.setText("-地区-");
        tvCorporType.setText("-分类-");
        common.setTypeId("");
        common.setAreaId("");
        common.setSearchResult("");
    }

    private void loadData() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        // A new presenter is created on every load. The page size of 10 must match the 10-row
        // check in initData that decides whether load-more stays enabled.
        map.put("pageIndex", String.valueOf(pageNumber));
        map.put("pageSize", "10");
        map.put("entName", common.getSearchResult());
        map.put("cityId", common.getAreaId());
        map.put("resourceStoreType", common.getTypeId());
        presenter = new CorporateHomePresenter(this);
        presenter.getData(map);
    }

    @Override
    public void failed(String failed) {
        listView.stopRefresh();
        listView.stopLoadMore();
        // Rolls back a failed load-more. Page 1 stays at 1.
        if (pageNumber > 1){
            pageNumber--;
        }
        displayToast(failed);
        dismisProgressDialog();
    }

    @Override
    public void initData(CorporateHomeBean bean) {
        if (bean.getState() == SUCCESS){
            List<CorporateHomeBean.DataBean> listInfo = bean.getData();
            dismisProgressDialog();
            // Page 1 replaces the rows; later pages first select the last existing row and then
            // append.
            if (!Utils.isStringEmpty(listInfo)){
                if (pageNumber == 1){
                    dataList.clear();
                    listView.stopRefresh();
                }else {
                    listView.setSelection(dataList.size() - 1);
                    listView.stopLoadMore();
                }
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();
                // A short page means no more data. For example, 7 rows disable load-more. Exactly
                // 10 keep it on, so the next, possibly empty, page goes to the else branch below.
                if (listInfo.size() < 10){
                    listView.setPullLoadEnable(false);
                }else {
                    listView.setPullLoadEnable(true);
                }
            }else {
                // An empty result on page 1 clears the list. On a later page the existing rows
                // stay and pageNumber is not rolled back.
                if (pageNumber == 1){
                    dataList.clear();
                    if (listInfo != null){
                        dataList.addAll(listInfo);
                    }
                }
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
                listView.stopLoadMore();
                dismisProgressDialog();
            }
        }else {
            // A non-success state gets the same rollback as failed, but shows the server's
            // message.
            listView.stopRefresh();
            listView.stopLoadMore();
            if (pageNumber > 1){
                pageNumber--;
            }
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(CorporateHomeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_search_city:
                // A new popup is built on every tap.
                popupWindow = new ProvincePopupWindow(this);
                popupWindow.setOnItemClickListener(new ProvincePopupWindow.ProvinceCallBack() {
                    @Override
                    public void setOnClickListener(String cityId, String name) {
                        tvCorporProvince.setText(name);
                        common.setAreaId(cityId);
                        // Choosing an area keeps the type and search filters and reloads from page
                        // 1. The old rows stay until the page-1 response clears them.
                        pageNumber = 1;
                        loadData();
                    }

                    @Override
                    public void setRestartListener() {
                        // Clears only the area filter.
                        tvCorporProvince.setText("-地区-");
                        common.setAreaId("");
                        pageNumber = 1;
                        loadData();
                    }
                });
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Resets the window background alpha to 1.0 when the popup closes.
                        Utils.setBackgroundAlpha(CorporateHomeActivity.this, 1.0f);
                    }
                });
                popupWindow.showAsDropDown(layoutSearchCity, 0, 0);
                break;
            case R.id.layout_search_type:
                typePopupWindow = new TypePopupWindow(CorporateHomeActivity.this, "105");
                typePopupWindow.setOnItemClickListener(new TypePopupWindow.TypeCallBack() {
                    @Override
                    public void setOnClickListener(String tid, String name) {
                        tvCorporType.setText(name);
                        common.setTypeId(tid);
                        pageNumber = 1;
                        loadData();
                    }
                });
                typePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Utils.setBackgroundAlpha(CorporateHomeActivity.this, 1.0f);
                    }
                });
                typePopupWindow.showAsDropDown(layoutSearchType, 0, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 0:
                // Only result code 3 applies the returned text as the name search, keeping the
                // area and type filters. Other result codes change nothing.
                if (resultCode == 3){
                    String value = data.getStringExtra("result");
                    common.setSearchResult(value);
                    pageNumber = 1;
                    loadData();
                }
                break;
        }
    }
}
