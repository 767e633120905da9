/*
 * Shows a paged list of expert teams loaded through ExpertTeamPresenter, filtered by area, type
 * and a team-name search. The filters sit in a CommonClassBean and the page sits in pageNumber;
 * refresh, load-more, popup choices and search results change them and call loadData, whose single
 * request answers through initData or failed. initData replaces the rows on page 1 and appends on
 * later pages, and both callbacks stop the list's refresh and load-more states and close the
 * progress dialog. Row taps arrive from the adapter as a team id and open the team detail screen.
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
import com.zalnonor.security.adapter.ExpertTeamAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.bean.CommonClassBean;
import com.zalnonor.security.bean.ExpertTeamBean;
import com.zalnonor.security.contract.ExpertTeamContract;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.popu.ProvincePopupWindow;
import com.zalnonor.security.popu.TypePopupWindow;
import com.zalnonor.security.present.ExpertTeamPresenter;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.LogUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 专家团队界面
 */

public class ExpertTeamActivity extends BaseActivity implements ExpertTeamContract.View, View.OnClickListener {

    /**
     * Log tag used when a team id is tapped.
     */
    private String TAG = ExpertTeamActivity.class.getSimpleName();
    private XListView listView;
    private List<ExpertTeamBean.DataBean> dataList;
    private ExpertTeamAdapter adapter;
    private ExpertTeamContract.Presenter presenter;
    private MTextView tvCorporProvince, tvCorporType;
    private LinearLayout layoutSearchCity, layoutSearchType;
    private ProvincePopupWindow popupWindow;
    private TypePopupWindow typePopupWindow;
    private NBToolBar toolBar;
    private CommonClassBean common;
    private View bottomView;

    /**
     * One-based index of the page last requested; refresh and every filter change set it back to
     * 1.
     */
    private int pageNumber = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_team);
        // common must be set up before loadData reads it, and toolBar and bottomView must be found
        // before setChangeTranslucentColor uses them.
        setCommon();
        initView();
        loadData();
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(ExpertTeamActivity.this, R.color.color_8bbc));
    }

    private void setCommon() {
        common = new CommonClassBean();
        common.setAreaId("");
        common.setTypeId("");
        common.setSearchResult("");
    }

    private void initView() {
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        listView = (XListView) findViewById(R.id.team_listview);
        bottomView = findViewById(R.id.nav);
        layoutSearchCity = (LinearLayout) findViewById(R.id.layout_search_city);


        layoutSearchType = (LinearLayout) findViewById(R.id.layout_search_type);
        tvCorporProvince = (MTextView) findViewById(R.id.tv_corpor_province);


        tvCorporType = (MTextView) findViewById(R.id.tv_corpor_type);
        layoutSearchCity.setOnClickListener(this);
        layoutSearchType.setOnClickListener(this);

        toolBar.setMainTitle("专业团队");
        toolBar.setHideRightText();
        toolBar.setShowSearch();

        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setRefreshTime(DateUtils.getDateTimeString(new Date()));
                // Pull-to-refresh drops all filters, including the search text, before reloading
                // page 1.
                resetValue();
                pageNumber = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request; a failed request steps it back.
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
        adapter = new ExpertTeamAdapter(this, dataList);
        listView.setAdapter(adapter);
        // Taps come through the adapter's callback with the team id already resolved, so no list
        // position offset is involved here.
        adapter.setOnItemClickListener(new ExpertTeamAdapter.TeamCallBack() {
            @Override
            public void setOnClickListener(String ids) {
                LogUtils.d(TAG, ids);
                Intent intent = new Intent(ExpertTeamActivity.this, ExpertTeamDetailActivity.class);
                // The detail screen reads the id under the key teamId.
                intent.putExtra("teamId", ids);
                startActivity(intent);
            }
        });
        toolBar.setSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExpertTeamActivity.this, SearchResultActivity.class);
                // Request code 0 is what onActivityResult matches for the search text.
                startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    public void failed(String failed) {
        displayToast(failed);
        dismisProgressDialog();
        listView.stopRefresh();
        listView.stopLoadMore();
        // Only load-more pages roll back: a failed page 2 leaves pageNumber at 1, so the next
        // pull-up requests page 2 again; a failed first page stays at 1.
        if (pageNumber > 1) {
            pageNumber--;
        }
    }

    /**
     * Builds one page request from pageNumber and the filters with page size 10, the same size
     * initData compares against. The search text is sent as teamName. Each call creates a fresh
     * presenter and replaces the field.
     */
    private void loadData() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageNumber));
        map.put("pageSize", "10");
        map.put("teamName", common.getSearchResult());
        map.put("cityId", common.getAreaId());
        map.put("resourceStoreType", common.getTypeId());
        presenter = new ExpertTeamPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void initData(ExpertTeamBean bean) {
        // Without a bean only the dialog is closed; the refresh and load-more states stay as they
        // are.
        if (bean == null) {
            dismisProgressDialog();
            return;
        }
        if (bean.getState() == SUCCESS) {
            List<ExpertTeamBean.DataBean> listInfo = bean.getData();
            dismisProgressDialog();
            if (!Utils.isStringEmpty(listInfo)) {
                // Page 1 replaces the rows; later pages keep the rows and select the last of them
                // before appending.
                if (pageNumber == 1) {
                    dataList.clear();
                    listView.stopRefresh();
                } else {
                    listView.setSelection(dataList.size() - 1);
                    listView.stopLoadMore();
                }
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();
                // Fewer than 10 rows, e.g. 4, marks the last page and turns load-more off; a full
                // page of 10 leaves it on even if nothing follows.
                if (listInfo.size() < 10)
                    listView.setPullLoadEnable(false);
                else
                    listView.setPullLoadEnable(true);
            } else {
                // An empty first page empties the list so old results do not linger under a new
                // filter; an empty later page changes no rows and keeps pageNumber.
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
            // A non-success state behaves like failed: list states stop, a load-more page is
            // rolled back and the server message is shown.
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
     * 重置搜索条件
     */

    private void resetValue() {
        // Clears the labels and all three filters without reloading; the caller resets the page
        // and loads.
        tvCorporProvince.setText("-地区-");
        tvCorporType.setText("-分类-");
        common.setTypeId("");
        common.setAreaId("");
        common.setSearchResult("");
    }

    @Override
    public void setPresenter(ExpertTeamContract.Presenter presenter) {
        // loadData replaces whatever presenter is stored here on its next call.
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_search_city:
                // A new area popup is created on every tap.
                popupWindow = new ProvincePopupWindow(ExpertTeamActivity.this);

                popupWindow.setOnItemClickListener(new ProvincePopupWindow.ProvinceCallBack() {
                    @Override
                    public void setOnClickListener(String cityId, String name) {
                        // A chosen area replaces only areaId; type and search text stay, and
                        // loading restarts at page 1.
                        tvCorporProvince.setText(name);
                        common.setAreaId(cityId);
                        pageNumber = 1;
                        loadData();
                    }

                    @Override
                    public void setRestartListener() {
                        // Resetting the area clears only areaId and reloads page 1.
                        tvCorporProvince.setText("-地区-");
                        common.setAreaId("");
                        pageNumber = 1;
                        loadData();
                    }
                });
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Puts the window background alpha back to 1.0 when the popup closes.
                        Utils.setBackgroundAlpha(ExpertTeamActivity.this, 1.0f);
                    }
                });
                popupWindow.showAsDropDown(layoutSearchCity, 0, 0);
                break;
            case R.id.layout_search_type:
                // Built with the fixed code "108"; a chosen type replaces only typeId and reloads
                // page 1.
                typePopupWindow = new TypePopupWindow(ExpertTeamActivity.this, "108");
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
                        Utils.setBackgroundAlpha(ExpertTeamActivity.this, 1.0f);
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
                // Only result code 3 is used; its "result" extra becomes the team-name filter, the
                // area and type filters are kept, and the list restarts at page 1.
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
