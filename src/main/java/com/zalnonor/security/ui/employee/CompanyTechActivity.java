/*
 * Lists the current member's company new technologies in pages of ten, with pull-down refresh and
 * pull-up load more. loadData builds the request from pageNumber and the stored memberId and
 * passes it to a new TechniqueHomePresenter, and the reply returns through initData or failed.
 * Those callbacks and the two pull listeners share pageNumber and dataList: page 1 replaces the
 * rows, later pages append, and a later page that fails is stepped back. Tapping a row opens
 * TechDetailsActivity with that row's id.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;

import com.zalnonor.newui.xlist.XListView;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.CompanyTechAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.TechniqueHomeBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.TechniqueHomeContract;
import com.zalnonor.security.present.TechniqueHomePresenter;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 企业新技术
 */
public class CompanyTechActivity extends BaseActivity implements TechniqueHomeContract.View {


    private NBToolBar toolBar;
    private XListView listView;
    private CompanyTechAdapter adapter;
    /**
     * The list object the adapter reads from; it is only cleared and appended in place.
     */
    private List<TechniqueHomeBean.DataBean> dataList;
    /**
     * 1-based page number sent as pageIndex; it stays at 1 or above because decrements are
     * guarded.
     */
    private int pageNumber = 1;
    private TechniqueHomeContract.Presenter presenter;
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_tech);
        initView();
        // Runs after initView, because that is where toolBar and bottomView are assigned.
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    private void initView() {
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        bottomView = findViewById(R.id.nav);
        listView = (XListView) findViewById(R.id.technique_listview);
        toolBar.setMainTitle("企业新技术");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //listview控件默认上拉加载可用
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
                // Moved forward before the request; failed and a non-success initData roll it back
                // so the page can be requested again.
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
        adapter = new CompanyTechAdapter(this, dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's header row takes position 0, so subtracting 1 turns the first row's
                // position 1 into adapter index 0.
                TechniqueHomeBean.DataBean entity = (TechniqueHomeBean.DataBean) adapter.getItem(position - 1);
                Intent intent = new Intent(CompanyTechActivity.this, TechDetailsActivity.class);
                intent.putExtra("id", entity.getId());
                startActivity(intent);
            }
        });
    }

    private void loadData() {
        showProgressDialog();
        UserInfoBean.DataBean bean = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageNumber));
        map.put("pageSize", "10");
        // memberId comes straight from the stored user, so a user must be logged in before this
        // screen loads.
        map.put("memberId", bean.getMemberId());
        presenter = new TechniqueHomePresenter(this);
        presenter.getData(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and reloads from page 1, not only on first display.
        pageNumber = 1;
        loadData();
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        listView.stopRefresh();
        listView.stopLoadMore();
        // Example: loading page 2 fails, pageNumber returns to 1, and the next pull-up asks for
        // page 2 again.
        if (pageNumber > 1) {
            pageNumber--;
        }
        displayToast(failed);
    }

    @Override
    public void initData(TechniqueHomeBean bean) {
        if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            List<TechniqueHomeBean.DataBean> listInfo = bean.getData();
            if (!Utils.isStringEmpty(listInfo)) {
                if (pageNumber == 1) {
                    dataList.clear();
                    listView.stopRefresh();
                } else {
                    // Read before addAll, so the selection lands on the last row that was already
                    // there and keeps it visible.
                    listView.setSelection(dataList.size() - 1);
                    listView.stopLoadMore();
                }
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();
                // A short page, for example 4 rows against the pageSize of 10, is taken as the end
                // and disables pull-up; a full page re-enables it.
                if(listInfo.size()<10){
                    listView.setPullLoadEnable(false);
                }else{

                    listView.setPullLoadEnable(true);
                }

            } else {
                // An empty answer clears the rows only on a refresh; on a later page the shown
                // rows and pageNumber stay unchanged.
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
            dismisProgressDialog();
            listView.stopRefresh();
            listView.stopLoadMore();
            if (pageNumber > 1) {
                pageNumber--;
            }
        }
    }

    @Override
    public void setPresenter(TechniqueHomeContract.Presenter presenter) {

        this.presenter = presenter;

    }


}
