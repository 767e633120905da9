/*
 * Shows the signed-in member's company devices in a pull-to-refresh grid that pages ten at a time,
 * and opens DeviceDetailActivity for the device that is tapped. Pulling down and onResume reset
 * pageNumber to 1, pulling up advances it, and each then calls loadData. loadData sends pageIndex,
 * pageSize and memberId to a new CompanyDevicePresneter. The answer comes back through initData or
 * failed, which update dataList in place, end the pull indicator and step pageNumber back after a
 * failed later page.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zalnonor.newui.pullto.PullToRefreshBase;
import com.zalnonor.newui.pullto.PullToRefreshGridView;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.CompanyDeviceAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.EquipmentHomeBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.CompanyDeviceContract;
import com.zalnonor.security.present.CompanyDevicePresneter;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CompanyDeviceActivity extends BaseActivity implements CompanyDeviceContract.View {

    private NBToolBar toolBar;
    private View bottomView;
    /**
     * One-based page cursor sent as pageIndex; pull up increments it before the request.
     */
    private int pageNumber = 1;
    private PullToRefreshGridView gridView;
    private CompanyDeviceAdapter adapter;
    /**
     * initData changes this list in place and then calls notifyDataSetChanged, instead of giving
     * the adapter a new list.
     */
    private List<EquipmentHomeBean.DataBean> dataList;
    private CompanyDeviceContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_device);
        initView();
    }

    private void initView() {
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        bottomView = findViewById(R.id.nav);
        toolBar.setHideRightText();
        toolBar.setMainTitle("企业设备");
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        gridView = (PullToRefreshGridView) findViewById(R.id.pull_refresh_device);
        // Mode.BOTH turns on both pull directions: pulling down reaches onPullDownToRefresh and
        // pulling up reaches onPullUpToRefresh.
        gridView.setMode(PullToRefreshBase.Mode.BOTH);
        gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Only a pull down stamps the last-updated label with the current time; both
                // directions set the same loading labels.
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getDateTimeString(new Date()));
                refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
                refreshView.getLoadingLayoutProxy().setPullLabel("下拉加载");
                refreshView.getLoadingLayoutProxy().setReleaseLabel("释放后加载");
                pageNumber = 1;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
                refreshView.getLoadingLayoutProxy().setPullLabel("上拉加载");
                refreshView.getLoadingLayoutProxy().setReleaseLabel("释放后加载");
                // Pull up stays enabled whatever the size of the last page. If the next page comes
                // back empty, the grid is left as it is.
                pageNumber++;
                loadData();
            }
        });
        dataList = new ArrayList<>();
        adapter = new CompanyDeviceAdapter(this, dataList);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The device is read from the adapter at the tapped position, and only its id is
                // passed, under the key "id".
                EquipmentHomeBean.DataBean entity = (EquipmentHomeBean.DataBean) adapter.getItem(position);
                Intent intent = new Intent(CompanyDeviceActivity.this, DeviceDetailActivity.class);
                intent.putExtra("id", entity.getId());
                startActivity(intent);
            }
        });
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume reloads from page 1 when returning from
        // DeviceDetailActivity.
        pageNumber = 1;
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageNumber));
        // Ten rows per page, the same size the other paged lists use.
        map.put("pageSize", "10");
        map.put("memberId", user.getMemberId());
        presenter = new CompanyDevicePresneter(this);
        presenter.getData(map);
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        // The pull indicator is ended even on failure, so the grid does not stay in its refreshing
        // state.
        gridView.onRefreshComplete();
        // For example, a pull up to page 2 that fails moves the cursor back to 1, so the next pull
        // up asks for page 2 again.
        if (pageNumber > 1) {
            pageNumber--;
        }
        displayToast(failed);
    }

    @Override
    public void initData(EquipmentHomeBean bean) {
        if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            List<EquipmentHomeBean.DataBean> listInfo = bean.getData();
            // The indicator is ended before the rows change, whether or not the page has data.
            gridView.onRefreshComplete();
            if (!Utils.isStringEmpty(listInfo)) {
                // Page 1 replaces the grid and later pages append to it. An empty later page leaves
                // the existing rows untouched.
                if (pageNumber == 1) {
                    dataList.clear();
                }
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();
            } else {
                // An empty first page clears the grid. For example, a refresh that returns no
                // devices shows an empty grid instead of the old rows.
                if (pageNumber == 1) {
                    dataList.clear();
                }
                adapter.notifyDataSetChanged();
                dismisProgressDialog();
            }
        } else {
            // A non-success state shows no message. It closes the dialog, stops the pull indicator
            // and steps back a page that load-more advanced.
            dismisProgressDialog();
            gridView.onRefreshComplete();
            gridView.setRefreshing(false);
            if (pageNumber > 1) {
                pageNumber--;
            }
        }
    }

    @Override
    public void setPresenter(CompanyDeviceContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
