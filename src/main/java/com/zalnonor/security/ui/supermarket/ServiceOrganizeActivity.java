/*
 * Shows a paged, filterable list of service organisations. Filters for area, type and name live in
 * one CommonClassBean. Each change to a filter sets pageNumber back to 1 and calls loadData, which
 * sends the filters and page to the presenter. The presenter answers through initData or failed.
 * These either replace or append rows in the list the adapter shares, or step pageNumber back so
 * the same page is asked for again. A name filter comes back from SearchResultActivity through
 * onActivityResult.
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
import com.zalnonor.security.adapter.ServiceOrganizeAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.bean.CommonClassBean;
import com.zalnonor.security.bean.ServiceOrganizeBean;
import com.zalnonor.security.contract.ServiceOrganizeContract;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.popu.ProvincePopupWindow;
import com.zalnonor.security.popu.TypePopupWindow;
import com.zalnonor.security.present.ServiceOrganizePresenter;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 服务机构界面
 */

public class ServiceOrganizeActivity extends BaseActivity implements ServiceOrganizeContract.View, View.OnClickListener {

    private NBToolBar nbToolbar;
    private XListView listView;
    /**
     * Holds the three filter values sent with every request; an empty string stands for no filter
     * on that field.
     */
    private CommonClassBean common;
    private ServiceOrganizeContract.Presenter presenter;
    private List<ServiceOrganizeBean.DataBean> dataList;
    private ServiceOrganizeAdapter adapter;
    /**
     * 1-based page sent as "pageIndex". Load-more raises it before the request, and failed, an
     * error state or an empty later page lowers it again.
     */
    private int pageNumber = 1;
    private LinearLayout layoutSearchCity;
    private LinearLayout layoutSearchType;
    private MTextView tvCorporProvince;
    private MTextView tvCorporType;
    private TypePopupWindow typePopupWindow;
    private ProvincePopupWindow popupWindow;
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_organize);
        // loadData reads all three values from common, so setCommon has to run before the first
        // loadData.
        setCommon();
        initView();
        loadData();
        setChangeTranslucentColor(nbToolbar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    /**
     * 初始化设置参数的值
     */
    private void setCommon() {
        common = new CommonClassBean();
        common.setAreaId("");
        common.setTypeId("");
        common.setSearchResult("");
    }

    /**
     * 初始化控件
     */
    private void initView() {
        bottomView = findViewById(R.id.nav);
        nbToolbar = (NBToolBar) findViewById(R.id.nb_toolbar);
        listView = (XListView) findViewById(R.id.service_listview);
        layoutSearchCity = (LinearLayout) findViewById(R.id.layout_search_city);
        layoutSearchType = (LinearLayout) findViewById(R.id.layout_search_type);
        tvCorporProvince = (MTextView) findViewById(R.id.tv_corpor_province);
        tvCorporType = (MTextView) findViewById(R.id.tv_corpor_type);

        layoutSearchCity.setOnClickListener(this);
        layoutSearchType.setOnClickListener(this);

        //初始化标题栏
        nbToolbar.setMainTitle("服务机构");
        nbToolbar.setHideRightText();
        nbToolbar.setShowSearch();

        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);

        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setRefreshTime(DateUtils.getDateTimeString(new Date()));
                // A pull-to-refresh clears every filter, including the search text, so it always
                // goes back to the unfiltered first page.
                resetValue();
                pageNumber = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request is sent. If the request fails or returns
                // nothing, the callbacks take it back down, so the same page is retried next time.
                pageNumber++;
                loadData();
            }
        });

        nbToolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter holds this same list instance. Rows are changed in place and then announced
        // with notifyDataSetChanged, so the list must not be reassigned.
        dataList = new ArrayList<>();
        adapter = new ServiceOrganizeAdapter(ServiceOrganizeActivity.this, dataList);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ServiceOrganizeAdapter.OnItemCallBack() {
            @Override
            public void setOnClickListener(String id) {
                Intent intent = new Intent(ServiceOrganizeActivity.this, OrganizeDetailActivity.class);
                // The organisation id is passed under the key "teamId", which the detail screen
                // reads.
                intent.putExtra("teamId", id);
                startActivity(intent);
            }
        });

        nbToolbar.setSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ServiceOrganizeActivity.this, SearchResultActivity.class);
                // Request code 0 is what onActivityResult matches to take the search text.
                startActivityForResult(intent, 0);
            }
        });

    }

    /**
     * 请求网络数据
     */
    private void loadData() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageNumber));
        // The page size of 10 must match the literal 10 in initData that decides whether more
        // pages can be loaded.
        map.put("pageSize", "10");
        map.put("orgName", common.getSearchResult());
        map.put("cityId", common.getAreaId());
        map.put("resourceStoreType", common.getTypeId());

        presenter = new ServiceOrganizePresenter(this);
        presenter.getData(map);
    }

    @Override
    public void failed(String failed) {
        displayToast(failed);
        dismisProgressDialog();
        listView.stopRefresh();
        listView.stopLoadMore();
        // Example: loading page 3 fails, pageNumber drops to 2, and the next pull asks for page 3
        // again. Page 1 is never lowered.
        if (pageNumber > 1) {
            pageNumber--;
        }
    }

    @Override
    public void initData(ServiceOrganizeBean bean) {
        if (bean.getState() == SUCCESS) {
            List<ServiceOrganizeBean.DataBean> listInfo = bean.getData();
            dismisProgressDialog();
            if (!Utils.isStringEmpty(listInfo)) {
                // Page 1 replaces all rows, for a refresh or a new filter; any later page is
                // appended.
                if (pageNumber == 1) {
                    dataList.clear();
                    listView.stopRefresh();
                } else {
                    // With 20 rows already shown, this selects position 19 before the new rows are
                    // added, so the view stays at the old end of the list.
                    listView.setSelection(dataList.size() - 1);
                    listView.stopLoadMore();
                }
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();
                // Fewer than 10 rows marks the last page, e.g. 7 rows turns load-more off. Exactly
                // 10 rows keeps it on; if the next page then comes back empty, the branch below
                // turns it off.
                if (listInfo.size() < 10) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
            } else {
                // On an empty later page the current rows are kept, the page is stepped back and
                // pulling for more is disabled.
                if (pageNumber == 1) {
                    // An empty first page clears the list, so a filter with no matches shows no
                    // rows instead of the previous results.
                    dataList.clear();
                    if (listInfo != null) {
                        dataList.addAll(listInfo);
                    }
                } else {
                    pageNumber--;
                    listView.setPullLoadEnable(false);
                }
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
                listView.stopLoadMore();
                dismisProgressDialog();
            }
        } else {
            // A non-success state is rolled back the same way as failed, and the server message is
            // shown.
            listView.stopRefresh();
            listView.stopLoadMore();
            if (pageNumber > 1) {
                pageNumber--;
            }
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }

    /**
     * 刷新时重置筛选条件
     */
    private void resetValue() {
        // Puts back the placeholder labels to match the cleared filter values below.
        tvCorporProvince.setText("-地区-");
        tvCorporType.setText("-分类-");
        common.setTypeId("");
        common.setAreaId("");
        common.setSearchResult("");
    }


    @Override
    public void setPresenter(ServiceOrganizeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_search_city:
                // A new popup is built on each tap. Picking a city changes only the area filter
                // and keeps the type and name filters.
                popupWindow = new ProvincePopupWindow(ServiceOrganizeActivity.this);
                popupWindow.setOnItemClickListener(new ProvincePopupWindow.ProvinceCallBack() {
                    @Override
                    public void setOnClickListener(String cityId, String name) {
                        tvCorporProvince.setText(name);
                        common.setAreaId(cityId);
                        pageNumber = 1;
                        loadData();
                    }

                    @Override
                    public void setRestartListener() {
                        // The reset choice clears only the area filter and reloads from page 1.
                        tvCorporProvince.setText("-地区-");
                        common.setAreaId("");
                        pageNumber = 1;
                        loadData();
                    }

                });
                //当弹窗消失的时候，设置背景色不透明
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        //设置屏幕透明度
                        Utils.setBackgroundAlpha(ServiceOrganizeActivity.this, 1.0f);
                    }
                });
                popupWindow.showAsDropDown(layoutSearchCity, 0, 0);
                break;
            case R.id.layout_search_type:
                typePopupWindow = new TypePopupWindow(this, "109");
                typePopupWindow.setOnItemClickListener(new TypePopupWindow.TypeCallBack() {
                    @Override
                    public void setOnClickListener(String tid, String name) {
                        tvCorporType.setText(name);
                        // Picking a type changes only the type filter; area and name stay as they
                        // were.
                        common.setTypeId(tid);
                        pageNumber = 1;
                        loadData();
                    }
                });
                //当弹窗消失的时候，设置背景色不透明
                typePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        //设置屏幕透明度
                        Utils.setBackgroundAlpha(ServiceOrganizeActivity.this, 1.0f);
                    }
                });
                typePopupWindow.showAsDropDown(layoutSearchType, 0, 0);
                break;
        }
    }

    /**
     * 回调函数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:     //搜索界面返回结果
                // SearchResultActivity sets code 3 only together with an intent, so data is not
                // null in this branch. Any other result, such as leaving with back, is ignored.
                if (resultCode == 3) {
                    String value = data.getStringExtra("result");
                    // The new name replaces the old one but keeps the area and type filters, and
                    // the list restarts at page 1.
                    common.setSearchResult(value);
                    pageNumber = 1;
                    loadData();
                }
                break;
        }
    }
}
