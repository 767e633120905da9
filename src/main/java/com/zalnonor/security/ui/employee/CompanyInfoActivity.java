/*
 * Shows the current member's company information entries as a paged list of ten rows per request,
 * with pull-down refresh and pull-up load more. Every load goes through loadData, which builds the
 * page request and hands it to a new BusinessHomePresenter. The answer comes back to initData or
 * failed, which update the shared dataList, the adapter and the list's indicators. pageNumber is
 * the state these steps share: the listeners and onResume set or advance it before loading, and
 * the callbacks step it back when a later page cannot be loaded. Tapping a row opens
 * InforDetailsActivity with that row's id.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;

import com.zalnonor.newui.xlist.XListView;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.BusinessHomeAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.BusinessHomeBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.BusinessHomeContract;
import com.zalnonor.security.present.BusinessHomePresenter;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 企业信息
 *
 */

public class CompanyInfoActivity extends BaseActivity implements BusinessHomeContract.View {


    private NBToolBar toolBar;
    private XListView listView;
    private BusinessHomeAdapter adapter;
    /**
     * The adapter holds this same list object, which is cleared and appended in place, so
     * notifyDataSetChanged is all the adapter needs after a change.
     */
    private List<BusinessHomeBean.DataBean> dataList;
    /**
     * 1-based page sent as pageIndex; 1 means the rows are replaced, and any higher value means
     * they are appended.
     */
    private int pageNumber = 1;
    private BusinessHomeContract.Presenter presenter;
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_info);
        initView();
        // Must run after initView, because toolBar and bottomView are only looked up there.
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }


    private void initView() {
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        listView = (XListView) findViewById(R.id.business_listview);
        bottomView = findViewById(R.id.nav);
        toolBar.setMainTitle("企业信息");
        //listview控件默认上拉加载可用
        toolBar.setHideRightText();
        listView.setPullLoadEnable(true);
        //listview控件默认下拉刷新可用
        listView.setPullRefreshEnable(true);
        //listView监听事件
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setRefreshTime(DateUtils.getDateTimeString(new Date()));
                pageNumber = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request is sent; failed and a non-success initData undo
                // this, so a retry asks for the same page.
                pageNumber++;
                loadData();
            }
        });
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        dataList = new ArrayList<>();
        adapter = new BusinessHomeAdapter(this, dataList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item positions count the list's header row, so the first row arrives as position
                // 1 and maps to adapter index 0.
                BusinessHomeBean.DataBean entity = (BusinessHomeBean.DataBean) adapter.getItem(position-1);
                Intent intent =new Intent(CompanyInfoActivity.this,InforDetailsActivity.class);
                intent.putExtra("id",entity.getId());
                startActivity(intent);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen and reloads the list from page 1.
        pageNumber = 1;
        loadData();
    }

    private void loadData() {
        showProgressDialog();
        UserInfoBean.DataBean bean = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageNumber));
        map.put("pageSize", "10");
        // memberId is read without a null check, so a logged-in user must be stored before any
        // load.
        map.put("memberId", bean.getMemberId());
        presenter = new BusinessHomePresenter(this);
        presenter.getData(map);
    }


    @Override
    public void failed(String failed) {
        listView.stopRefresh();
        listView.stopLoadMore();
        // Example: a load-more to page 3 fails, pageNumber drops back to 2, and the next pull-up
        // asks for page 3 again; page 1 is never lowered.
        if (pageNumber > 1) {
            pageNumber--;
        }
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    public void initData(BusinessHomeBean bean) {
        if (bean.getState() == SUCCESS) {
            List<BusinessHomeBean.DataBean> listInfo = bean.getData();
            dismisProgressDialog();
            if (!Utils.isStringEmpty(listInfo)) {
                if (pageNumber == 1) {
                    dataList.clear();
                    listView.stopRefresh();
                } else {
                    // Taken before addAll, so it points at the last row already shown and keeps
                    // that row in view while the new rows are added below it.
                    listView.setSelection(dataList.size() - 1);
                    listView.stopLoadMore();
                }
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();
                // A page shorter than the requested 10 counts as the last one: 7 rows turns
                // pull-up off, while a full page of 10 turns it back on.
                if(listInfo.size()<10){
                    listView.setPullLoadEnable(false);
                }else{

                    listView.setPullLoadEnable(true);
                }

            } else {
                // An empty first page clears the old rows so nothing stale stays on screen; an
                // empty later page keeps the rows and leaves pageNumber as it is.
                if (pageNumber == 1) {
                    dataList.clear();
                }
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
                listView.stopLoadMore();
                dismisProgressDialog();
            }

        } else {
            displayToast(bean.getMessage());
            listView.stopRefresh();
            listView.stopLoadMore();
            if (pageNumber > 1) {
                pageNumber--;
            }
            dismisProgressDialog();

        }

    }

    @Override
    public void setPresenter(BusinessHomeContract.Presenter presenter) {
        this.presenter = presenter;

    }


}
