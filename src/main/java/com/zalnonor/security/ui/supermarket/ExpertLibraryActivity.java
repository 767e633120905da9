/*
 * Shows a paged list of experts loaded through ExpertLibraryPresenter and lets the user narrow it
 * by area, type and a name search. The filters live in a shared CommonClassBean and the current
 * page lives in pageNumber. Each trigger (pull to refresh, pull to load more, a popup choice, a
 * search result) updates them and calls loadData, which sends one request whose answer comes back
 * through initData or failed. Those callbacks merge the page into dataList, stop the list's
 * refresh or load-more state and close the progress dialog. A failed load-more rolls pageNumber
 * back so the same page is asked for again next time.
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
import com.zalnonor.security.adapter.ExpertLibraryAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.bean.CommonClassBean;
import com.zalnonor.security.bean.ExpertLibraryBean;
import com.zalnonor.security.contract.ExpertLibraryContract;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.popu.ProvincePopupWindow;
import com.zalnonor.security.popu.TypePopupWindow;
import com.zalnonor.security.present.ExpertLibraryPresenter;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 专家库界面
 */

public class ExpertLibraryActivity extends BaseActivity implements ExpertLibraryContract.View, View.OnClickListener {

    private XListView listView;
    /**
     * One-based index of the page last requested; 1 means the rows are replaced, higher values
     * append.
     */
    private int pageNumber = 1;
    private MTextView tvCorporProvince, tvCorporType;
    private LinearLayout layoutSearchCity, layoutSearchType;
    private ProvincePopupWindow popupWindow;
    private TypePopupWindow typePopupWindow;
    private ExpertLibraryAdapter adapter;
    /**
     * Rows shown by the list; it is given to the adapter once and afterwards only cleared or
     * appended to in place, each change followed by notifyDataSetChanged.
     */
    private List<ExpertLibraryBean.DataBean> dataList;
    private ExpertLibraryContract.Presenter presenter;
    private NBToolBar toolBar;
    /**
     * Current filters sent with every request; each is an empty string when unset.
     */
    private CommonClassBean common;
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_library);
        // The filter bean must exist before loadData reads it, and the views must be found before
        // setChangeTranslucentColor receives toolBar and bottomView, hence this order.
        setCommon();
        initView();
        loadData();
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(ExpertLibraryActivity.this, R.color.color_8bbc));
    }

    private void setCommon() {
        common = new CommonClassBean();
        common.setAreaId("");
        common.setTypeId("");
        common.setSearchResult("");
    }

    private void initView() {
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        listView = (XListView) findViewById(R.id.expert_listview);
        bottomView = findViewById(R.id.nav);
        layoutSearchCity = (LinearLayout) findViewById(R.id.layout_search_city);


        layoutSearchType = (LinearLayout) findViewById(R.id.layout_search_type);
        tvCorporProvince = (MTextView) findViewById(R.id.tv_corpor_province);


        tvCorporType = (MTextView) findViewById(R.id.tv_corpor_type);
        layoutSearchCity.setOnClickListener(this);
        layoutSearchType.setOnClickListener(this);

        toolBar.setMainTitle("专家库");
        toolBar.setShowSearch();
        toolBar.setHideRightText();

        // Load-more starts enabled; initData switches it off when a page comes back with fewer
        // than 10 rows and on again for a full page.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setRefreshTime(DateUtils.getDateTimeString(new Date()));
                // A pull-to-refresh clears every filter, including the search text, then reloads
                // from page 1.
                resetValue();
                pageNumber = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; failed and initData step it back by one
                // if that request fails.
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
        dataList = new ArrayList<>();
        adapter = new ExpertLibraryAdapter(this, dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is one ahead of the adapter index: tapping list position 1
                // reads adapter item 0.
                ExpertLibraryBean.DataBean entity = (ExpertLibraryBean.DataBean) adapter.getItem(position - 1);
                Intent intent = new Intent(ExpertLibraryActivity.this, ExpertIntroduceActivity.class);
                // The detail screen receives only the expert's id, under the key tempId.
                intent.putExtra("tempId", entity.getId());

                startActivity(intent);
            }
        });
        toolBar.setSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExpertLibraryActivity.this, SearchResultActivity.class);
                // Request code 0 is the one onActivityResult checks for the search text.
                startActivityForResult(intent, 0);
            }
        });
    }

    /**
     * Sends one page request built from pageNumber and the current filters, with a page size of 10
     * that initData also uses to decide whether more pages exist. A new presenter is created for
     * each call and replaces the field.
     */
    private void loadData() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageNumber));
        map.put("pageSize", "10");
        map.put("expertName", common.getSearchResult());
        map.put("cityId", common.getAreaId());
        map.put("resourceStoreType", common.getTypeId());
        presenter = new ExpertLibraryPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        listView.stopRefresh();
        listView.stopLoadMore();
        // Only a load-more (page above 1) is rolled back: a failed page 3 leaves pageNumber at 2,
        // so the next pull-up asks for page 3 again.
        if (pageNumber > 1) {
            pageNumber--;
        }
        displayToast(failed);
    }

    @Override
    public void initData(ExpertLibraryBean bean) {
        // With no bean only the dialog is closed; the list keeps its refresh or load-more state.
        if (bean == null) {
            dismisProgressDialog();
        } else {
            if (bean.getState() == SUCCESS) {
                List<ExpertLibraryBean.DataBean> listInfo = bean.getData();
                dismisProgressDialog();
                if (!Utils.isStringEmpty(listInfo)) {
                    // Page 1 replaces the rows, so results from a new filter never mix with old
                    // ones; later pages append.
                    if (pageNumber == 1) {
                        dataList.clear();
                        listView.stopRefresh();
                    } else {
                        // The selection is set to the last row already shown before the new page
                        // is added, keeping the view near where the user pulled up.
                        listView.setSelection(dataList.size() - 1);
                        listView.stopLoadMore();
                    }
                    dataList.addAll(listInfo);
                    adapter.notifyDataSetChanged();
                    // A short page marks the end: 7 rows disables load-more, while exactly 10
                    // keeps it on, and the next pull-up may then return nothing and land in the
                    // empty branch below.
                    if (listInfo.size() < 10)
                        listView.setPullLoadEnable(false);
                    else
                        listView.setPullLoadEnable(true);
                } else {
                    // An empty first page clears the list so a filter with no matches shows no old
                    // rows; an empty later page leaves the rows and pageNumber as they are.
                    if (pageNumber == 1) {
                        dataList.clear();
                        if (listInfo != null)
                            dataList.addAll(listInfo);
                    }
                    adapter.notifyDataSetChanged();
                    listView.stopRefresh();
                    listView.stopLoadMore();
                    dismisProgressDialog();
                }
            } else {
                // A non-success state is handled like failed: both list states stop, a load-more
                // page is rolled back and the server message is shown.
                listView.stopRefresh();
                listView.stopLoadMore();
                if (pageNumber > 1) {
                    pageNumber--;
                }
                displayToast(bean.getMessage());
                dismisProgressDialog();
            }
        }

    }

    /**
     * 重置搜索条件
     */

    private void resetValue() {
        // Restores the placeholder labels and clears all three filters without reloading, so
        // callers set pageNumber and call loadData themselves.
        tvCorporProvince.setText("-地区-");
        tvCorporType.setText("-分类-");
        common.setTypeId("");
        common.setAreaId("");
        common.setSearchResult("");
    }

    @Override
    public void setPresenter(ExpertLibraryContract.Presenter presenter) {
        // Stores a presenter handed in from outside; loadData still replaces it with a new
        // instance on each request.
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_search_city:
                // A new popup is built on every tap rather than reused.
                popupWindow = new ProvincePopupWindow(ExpertLibraryActivity.this);

                popupWindow.setOnItemClickListener(new ProvincePopupWindow.ProvinceCallBack() {
                    @Override
                    public void setOnClickListener(String cityId, String name) {
                        // Picking an area keeps the type and search filters and restarts from page
                        // 1.
                        tvCorporProvince.setText(name);
                        common.setAreaId(cityId);
                        pageNumber = 1;
                        loadData();
                    }

                    @Override
                    public void setRestartListener() {
                        // The popup's reset action clears only the area filter and reloads from
                        // page 1.
                        tvCorporProvince.setText("-地区-");
                        common.setAreaId("");
                        pageNumber = 1;
                        loadData();
                    }
                });
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Restores full window background alpha once the popup closes.
                        Utils.setBackgroundAlpha(ExpertLibraryActivity.this, 1.0f);
                    }
                });
                popupWindow.showAsDropDown(layoutSearchCity, 0, 0);
                break;
            case R.id.layout_search_type:
                // The type popup is built with the fixed code "101"; choosing a type replaces
                // typeId, keeps the other filters and reloads page 1.
                typePopupWindow = new TypePopupWindow(ExpertLibraryActivity.this, "101");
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
                        Utils.setBackgroundAlpha(ExpertLibraryActivity.this, 1.0f);
                    }
                });
                typePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Utils.setBackgroundAlpha(ExpertLibraryActivity.this, 1.0f);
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
                // Only result code 3 from the search screen counts; its "result" extra becomes the
                // name filter while the area and type filters stay, and the list restarts from
                // page 1.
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
