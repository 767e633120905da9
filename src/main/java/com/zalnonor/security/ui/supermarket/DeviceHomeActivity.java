/*
 * Lists devices in pages of 10 in an XListView that supports pull-to-refresh and load-more. The
 * filter values (area, type and search text) are kept in common, and the current page is kept in
 * pageNumber. Refresh, load-more, the province and type popups and the search screen result each
 * update these values and then call loadData, which builds the request and hands it to a new
 * DeviceHomePresenter. The answer arrives in initData or failed: page 1 replaces the list, later
 * pages append to it, a short page turns off load-more, and a failed page is stepped back so that
 * it is requested again. Tapping an item opens DeviceDetailActivity for that id.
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
import com.zalnonor.security.adapter.DeviceHomeAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.bean.CommonClassBean;
import com.zalnonor.security.bean.DeviceHomeBean;
import com.zalnonor.security.contract.DeviceHomeContract;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.popu.ProvincePopupWindow;
import com.zalnonor.security.popu.TypePopupWindow;
import com.zalnonor.security.present.DeviceHomePresenter;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 功能：首页--安防设备超市
 **/

public class DeviceHomeActivity extends BaseActivity implements DeviceHomeContract.View,View.OnClickListener{
    private NBToolBar toolBar;
    private XListView listView;
    private LinearLayout layoutSearchCity;
    private MTextView tvCorporProvince;
    private ProvincePopupWindow popupWindow;
    private DeviceHomeContract.Presenter presenter;
    /**
     * This is a 1-based page index. It rises by one on load-more, returns to 1 on refresh or on
     * any filter change, and drops back by one when a page above 1 fails.
     */
    private int        pageNumber=1;
    /**
     * This is the same list instance passed to the adapter at creation. initData only clears it or
     * adds to it, and then notifies the adapter.
     */
    private List<DeviceHomeBean.DataBean>   dataList;
    private DeviceHomeAdapter adapter;
    /**
     * Empty strings are both the starting values and the reset values for area, type and search
     * text.
     */
    private CommonClassBean common;
    private View bottomView;
    private TypePopupWindow   typePopupWindow;
    private LinearLayout layoutSearchType;
    private MTextView tvCorporType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_home);
        // This must run before loadData, which reads common; otherwise common would still be null.
        setCommon();
        initView();
        // Unlike the detail pages, this page loads its first page only once, at creation, and not
        // again on resume.
        loadData();
        setChangeTranslucentColor(toolBar,bottomView,ContextCompat.getColor(this,R.color.color_8bbc));
    }

    private void setCommon() {
        common=new CommonClassBean();
        common.setAreaId("");
        common.setTypeId("");
        common.setSearchResult("");
    }

    private void initView() {
        toolBar=(NBToolBar)findViewById(R.id.nb_toolbar);
        listView=(XListView)findViewById(R.id.device_listview);
        bottomView=findViewById(R.id.nav);
        layoutSearchCity=(LinearLayout)findViewById(R.id.layout_search_city);
        layoutSearchType=(LinearLayout)findViewById(R.id.layout_search_type);
        tvCorporProvince=(MTextView)findViewById(R.id.tv_corpor_province);
        tvCorporType=(MTextView)findViewById(R.id.tv_corpor_type);
        layoutSearchCity.setOnClickListener(this);
        layoutSearchType.setOnClickListener(this);
        toolBar.setMainTitle("设备之家");
        toolBar.setShowSearch();
        toolBar.setHideRightText();
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setRefreshTime(DateUtils.getDateTimeString(new Date()));
                // A refresh clears every filter and restores the placeholder labels, so a pull
                // always reloads the unfiltered first page.
                resetValue();
                pageNumber=1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // The page number is advanced before the request; failed or a non-success state
                // steps it back.
                pageNumber++;
                loadData();
            }
        });
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceHomeActivity.this.finish();
            }
        });
        dataList=new ArrayList<>();
        adapter=new DeviceHomeAdapter(this,dataList);
        listView.setAdapter(adapter);
        adapter.setOnClickListener(new DeviceHomeAdapter.ItemCallBack() {
            @Override
            public void setOnClickListener(String id) {
                // The id from the adapter's callback is sent as the "id" extra, which is the key
                // DeviceDetailActivity reads.
                Intent  intent=new Intent(DeviceHomeActivity.this,DeviceDetailActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }
        });
        toolBar.setSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent  intent=new Intent(DeviceHomeActivity.this,SearchResultActivity.class);
                // Request code 0 is the one that onActivityResult matches for the search result.
                startActivityForResult(intent,0);
            }
        });
    }

    private void resetValue() {
        tvCorporProvince.setText("-地区-");
        tvCorporType.setText("-分类-");
        common.setTypeId("");
        common.setAreaId("");
        common.setSearchResult("");
    }

    private void loadData() {
        showProgressDialog();
        HashMap<String,String>  map=new HashMap<>();
        map.put("pageIndex",String.valueOf(pageNumber));
        // The page size here must agree with the check against 10 in initData, which decides
        // whether more pages exist.
        map.put("pageSize","10");
        map.put("entName",common.getSearchResult());//企业名称／设备企业名称查询项
        map.put("cityId",common.getAreaId());
        map.put("resourceStoreType",common.getTypeId());
        presenter=new DeviceHomePresenter(this);
        presenter.getData(map);
    }

    @Override
    public void failed(String failed) {
        displayToast(failed);
        dismisProgressDialog();
        listView.stopRefresh();
        listView.stopLoadMore();
        // For example, if load-more moves from page 2 to page 3 and fails, pageNumber returns to
        // 2, and the next pull asks for page 3 again.
        if(pageNumber>1){
            pageNumber--;
        }
    }

    @Override
    public void initData(DeviceHomeBean bean) {
        if(bean.getState()==SUCCESS){
            List<DeviceHomeBean.DataBean>  listInfo=bean.getData();
            dismisProgressDialog();
            // This branch is taken when Utils.isStringEmpty reports the returned list as
            // non-empty.
            if(!Utils.isStringEmpty(listInfo)){
                if(pageNumber==1){
                    dataList.clear();
                    listView.stopRefresh();
                }else{
                    // The selection is moved to the last existing item before new rows are
                    // appended, so the list stays at the old end instead of jumping.
                    listView.setSelection(dataList.size()-1);
                    listView.stopLoadMore();
                }
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();
                // For example, 7 items turn load-more off, while exactly 10 leave it on, so one
                // more request is made and comes back empty.
                if (listInfo.size() < 10) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
            }else{
                // An empty first page clears the list so that stale rows vanish, while an empty
                // later page leaves the rows already shown.
                if(pageNumber==1){
                    dataList.clear();
                    // listInfo can be null here, so it is only added after this check.
                    if(listInfo!=null){
                        dataList.addAll(listInfo);
                    }
                }
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
                listView.stopLoadMore();
                dismisProgressDialog();
            }
        }else{
            listView.stopRefresh();
            listView.stopLoadMore();
            // This rolls the page back in the same way as failed, and then shows the server's
            // message.
            if(pageNumber>1){
                pageNumber--;
            }
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(DeviceHomeContract.Presenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_search_city:
                // A new popup is created on every click. Picking a city or resetting the area
                // reloads from page 1.
                popupWindow=new ProvincePopupWindow(this);
                popupWindow.setOnItemClickListener(new ProvincePopupWindow.ProvinceCallBack() {
                    @Override
                    public void setOnClickListener(String cityId, String name) {
                        tvCorporProvince.setText(name);
                        common.setAreaId(cityId);
                        pageNumber=1;
                        loadData();
                    }

                    @Override
                    public void setRestartListener() {
                        tvCorporProvince.setText("-地区-");
                        common.setAreaId("");
                        pageNumber=1;
                        loadData();
                    }
                });
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Closing either popup resets the window background alpha to fully opaque,
                        // at 1.0.
                        Utils.setBackgroundAlpha(DeviceHomeActivity.this, 1.0f);
                    }
                });
                popupWindow.showAsDropDown(layoutSearchCity,0,0);
                break;
            case R.id.layout_search_type:
                // The type popup has no reset callback. Choosing a type keeps the current area and
                // search text and reloads from page 1.
                typePopupWindow=new TypePopupWindow(this,"106");
                typePopupWindow.setOnItemClickListener(new TypePopupWindow.TypeCallBack() {
                    @Override
                    public void setOnClickListener(String tid, String name) {
                        tvCorporType.setText(name);
                        common.setTypeId(tid);
                        pageNumber=1;
                        loadData();
                    }
                });
                typePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Utils.setBackgroundAlpha(DeviceHomeActivity.this, 1.0f);
                    }
                });
                typePopupWindow.showAsDropDown(layoutSearchType,0,0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                // Only result code 3 applies a search, and data is read only in that case. A new
                // search text replaces the old one but keeps the area and type filters.
                if (resultCode == 3) {
                    String value = data.getStringExtra("result");
                    common.setSearchResult(value);
                    pageNumber=1;
                    loadData();
                }
                break;
        }
    }
}
