/*
 * Shows the current member's company products in a pull-to-refresh grid, fetching ten per request.
 * Pull-down resets pageNumber to 1 and pull-up advances it, and each then calls loadData, which
 * sends the request through a new CompanyProductPresenter. initData or failed then update
 * dataList, the adapter and the grid's refresh state. The grid's mode stays BOTH after every load,
 * since no page-size check here turns pull-up off. Tapping a cell opens ProductDetailActivity with
 * that product's id.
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
import com.zalnonor.security.adapter.CompanyProductAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.CompanyProductBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.CompanyProductContract;
import com.zalnonor.security.present.CompanyProductPresenter;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 企业产品
 */
public class CompanyProductActivity extends BaseActivity implements CompanyProductContract.View {


    private NBToolBar toolBar;
    private PullToRefreshGridView gridView;
    private CompanyProductAdapter adapter;
    /**
     * The adapter shares this list, so it is changed in place and followed by notifyDataSetChanged
     * rather than being replaced.
     */
    private List<CompanyProductBean.DataBean>dataList;
    private int pageNumber = 1;
    private CompanyProductContract.Presenter presenter;
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_product);
        initView();

    }

    private void initView() {
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        bottomView = findViewById(R.id.nav);
        toolBar.setMainTitle("企业产品");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        gridView = (PullToRefreshGridView) findViewById(R.id.pull_refresh_grid);
        //默认上拉和下拉都可用
        gridView.setMode(PullToRefreshBase.Mode.BOTH);
        //上下拉刷新监听
        gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // The last-updated label is set only on pull-down, the case where the rows are
                // about to be replaced from page 1.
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
                // Raised before loading; a failed or non-success answer lowers it again so the
                // same page is asked for next time.
                pageNumber++;
                loadData();

            }
        });
        dataList = new ArrayList<>();
        adapter = new CompanyProductAdapter(this,dataList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions map straight to adapter indexes with no header offset, so
                // position 0 is the first product.
                CompanyProductBean.DataBean entity = (CompanyProductBean.DataBean) adapter.getItem(position);
                Intent intent = new Intent(CompanyProductActivity.this,ProductDetailActivity.class);
                intent.putExtra("id",entity.getId());
                startActivity(intent);
            }
        });
        // Placed at the end of initView, after toolBar and bottomView have been looked up.
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume refetches from the first page.
        pageNumber = 1;
        loadData();
    }
    private void loadData() {
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageNumber));
        map.put("pageSize", "10");
        // Needs a stored user, since memberId is read from it without a check.
        map.put("memberId", user.getMemberId());
        presenter =new CompanyProductPresenter(this);
        presenter.getData(map);
    }
    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        gridView.onRefreshComplete();
        // Example: a pull-up to page 4 fails, pageNumber goes back to 3, and the next pull-up
        // retries page 4; page 1 is never lowered.
        if (pageNumber > 1) {
            pageNumber--;
        }
        displayToast(failed);

    }

    @Override
    public void initData(CompanyProductBean bean) {
        if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            List<CompanyProductBean.DataBean> listInfo = bean.getData();
            // Ends the pull indicator for a successful state whether or not rows came back, before
            // the data changes.
            gridView.onRefreshComplete();

            if (!Utils.isStringEmpty(listInfo)) {
                if (pageNumber == 1) {
                    // On page 1 the old products are dropped first, so a refresh shows only the
                    // new page; later pages are appended after the existing cells.
                    dataList.clear();
                }
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();
            } else {
                // An empty refresh empties the grid, while an empty later page keeps the current
                // products and pageNumber.
                if (pageNumber == 1) {
                    dataList.clear();
                }
                adapter.notifyDataSetChanged();
                dismisProgressDialog();
            }
        } else {

            // On a non-success state, no rows change. The dialog is dismissed, the indicator is
            // stopped and a page that load-more advanced is stepped back.
            dismisProgressDialog();
            gridView.onRefreshComplete();
            gridView.setRefreshing(false);
            if (pageNumber > 1) {
                pageNumber--;
            }
        }
    }

    @Override
    public void setPresenter(CompanyProductContract.Presenter presenter) {

        this.presenter =presenter;
    }

}
