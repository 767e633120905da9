/*
 * Lists technology entries ten per page in a pull-to-refresh list, filtered by an area, a type and
 * a search text held together in one CommonClassBean. Every data request goes through loadData,
 * which sends the current page number and the filters to a new presenter; the reply arrives in
 * initData or failed. Pull-to-refresh clears all filters and restarts at page 1, and load-more
 * advances the page. Choosing an area, a type or a search result sets one filter and restarts at
 * page 1. Tapping an entry opens its detail screen with the entry's id.
 */
package com.zalnonor.security.ui.supermarket;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zalnonor.newui.xlist.XListView;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.TechnologyHomeAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.bean.CommonClassBean;
import com.zalnonor.security.bean.TechnologyHomeBean;
import com.zalnonor.security.contract.TechnologyHomeContract;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.popu.ProvincePopupWindow;
import com.zalnonor.security.popu.TypePopupWindow;
import com.zalnonor.security.present.TechnologyHomePresenter;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TechnologyHomeActivity extends BaseActivity
        implements TechnologyHomeContract.View, View.OnClickListener {

    private TechnologyHomeAdapter adapter;
    private XListView listView;
    /**
     * Page currently requested, starting at 1; load-more raises it before the request, and failed
     * or a non-success state lowers it again for any page above 1.
     */
    private int pageNumber = 1;
    /**
     * initData clears or appends to this same instance and then notifies the adapter it was handed
     * to.
     */
    private List<TechnologyHomeBean.DataBean> dataList;
    private LinearLayout layoutSearchCity;
    private LinearLayout layoutSearchType;
    private MTextView tvCorporProvince;
    private MTextView tvCorporType;
    private TechnologyHomeContract.Presenter presenter;
    private ProvincePopupWindow popupWindow;
    private TypePopupWindow typePopupWindow;
    private NBToolBar toolBar;
    /**
     * Current filters (area id, type id and search text); loadData reads all three for each
     * request.
     */
    private CommonClassBean common;
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technology);
        // setCommon must run before loadData, which reads the filters, and initView before
        // loadData, since the response handlers use the list view, list and adapter.
        setCommon();
        initView();
        loadData();
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    private void setCommon() {
        common = new CommonClassBean();
        // Every filter starts as an empty string, so loadData's map gets a non-null value for each
        // key.
        common.setAreaId("");
        common.setTypeId("");
        common.setSearchResult("");
    }

    private void initView() {
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        listView = (XListView) findViewById(R.id.technology_listview);
        bottomView = findViewById(R.id.nav);
        toolBar.setMainTitle("新技术");
        layoutSearchCity = (LinearLayout) findViewById(R.id.layout_search_city);
        layoutSearchType = (LinearLayout) findViewById(R.id.layout_search_type);
        tvCorporProvince = (MTextView) findViewById(R.id.tv_corpor_province);
        tvCorporType = (MTextView) findViewById(R.id.tv_corpor_type);
        layoutSearchCity.setOnClickListener(this);
        layoutSearchType.setOnClickListener(this);
        toolBar.setShowSearch();
        toolBar.setHideRightText();
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setRefreshTime(DateUtils.getDateTimeString(new Date()));
                // Refresh drops every filter, its labels included, before asking for page 1.
                resetValue();
                pageNumber = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Advance first so loadData requests the next page; failed or a non-success reply
                // rolls this back.
                pageNumber++;
                loadData();
            }
        });

        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toolBar.setHandlerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayToast("敬请期待");
            }
        });

        dataList = new ArrayList<>();

        adapter = new TechnologyHomeAdapter(this, dataList);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shifts the position down by one before reading the adapter, so list position 1
                // maps to the first entry.
                TechnologyHomeBean.DataBean entity = (TechnologyHomeBean.DataBean) adapter.getItem(position - 1);
                Intent intent = new Intent(TechnologyHomeActivity.this, TechnologyDetailActivity.class);
                intent.putExtra("teamId", entity.getId());
                startActivity(intent);
            }
        });
        toolBar.setSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TechnologyHomeActivity.this, SearchResultActivity.class);
                // Request code 0 is the one onActivityResult checks for the search text.
                startActivityForResult(intent, 0);
            }
        });
    }

    private void loadData() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageNumber));
        // Fixed page size; initData compares each page's count with this 10 to decide whether
        // load-more stays enabled.
        map.put("pageSize", "10");
        map.put("technologyName", common.getSearchResult());
        map.put("cityId", common.getAreaId());
        map.put("resourceStoreType", common.getTypeId());
        // A new presenter is built for each request; its reply comes back through initData or
        // failed.
        presenter = new TechnologyHomePresenter(this);
        presenter.getData(map);
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        listView.stopRefresh();
        listView.stopLoadMore();
        // Undo the load-more increment so the next pull retries the same page: if page 3 fails,
        // pageNumber returns to 2 and the next pull asks for 3 again. Page 1 is never lowered.
        if (pageNumber > 1) {
            pageNumber--;
        }
        displayToast(failed);
    }

    @Override
    public void initData(TechnologyHomeBean bean) {
        if (bean.getState() == SUCCESS) {
            List<TechnologyHomeBean.DataBean> listInfo = bean.getData();
            dismisProgressDialog();
            if (!Utils.isStringEmpty(listInfo)) {
                // Page 1 replaces the shown rows; later pages append to them.
                if (pageNumber == 1) {
                    dataList.clear();
                    listView.stopRefresh();
                } else {
                    // Scrolls to the last existing row before appending, so the view stays at the
                    // old end while the new rows land below it.
                    listView.setSelection(dataList.size() - 1);
                    listView.stopLoadMore();
                }
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();
                // A short page means there is no more to load: page 3 returning 7 entries disables
                // load-more, while 10 entries leaves it on.
                if (listInfo.size() < 10) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
            } else {
                // With an empty or null page, page 1 still clears stale rows, while a later page
                // keeps the rows already shown.
                if (pageNumber == 1) {
                    dataList.clear();
                    if (listInfo != null) {
                        dataList.addAll(listInfo);
                    }
                }
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
                listView.stopLoadMore();
                dismisProgressDialog();
            }
        } else {
            listView.stopRefresh();
            listView.stopLoadMore();
            // A non-success state is handled like failed: roll back the page and show the server's
            // message.
            if (pageNumber > 1) {
                pageNumber--;
            }
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }

    private void resetValue() {
        // Restore both filter labels to their defaults along with the ids they display.
        tvCorporProvince.setText("-地区-");
        tvCorporType.setText("-分类-");
        common.setTypeId("");
        common.setAreaId("");
        common.setSearchResult("");
    }


    @Override
    public void setPresenter(TechnologyHomeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_search_city:
                // A fresh popup is made on each tap; choosing an area or restarting sets or clears
                // only the area filter, keeps type and search text, and reloads from page 1.
                popupWindow = new ProvincePopupWindow(this);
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
                        tvCorporProvince.setText("-地区-");
                        common.setAreaId("");
                        pageNumber = 1;
                        loadData();
                    }
                });
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Put the window background alpha back to fully opaque once the popup
                        // closes.
                        Utils.setBackgroundAlpha(TechnologyHomeActivity.this, 1.0f);
                    }
                });
                popupWindow.showAsDropDown(layoutSearchCity, 0, 0);
                break;
            case R.id.layout_search_type:
                // Picking a type sets only the type filter, keeps area and search text, and
                // reloads from page 1.
                typePopupWindow = new TypePopupWindow(this,"107");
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
                        Utils.setBackgroundAlpha(TechnologyHomeActivity.this, 1.0f);
                    }
                });
                typePopupWindow.showAsDropDown(layoutSearchType, 0, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                // Only result code 3 carries a search term; it replaces the search text, keeps
                // area and type, and reloads from page 1.
                if (resultCode == 3) {
                    String value = data.getStringExtra("result");
                    common.setSearchResult(value);
                    pageNumber = 1;
                    loadData();
                }
                break;
        }
    }
}
