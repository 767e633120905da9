/*
 * Lists the current member's company needs page by page, ten per request, with pull-down refresh
 * and pull-up load more but no row taps. loadData sends pageIndex, pageSize and memberId through a
 * freshly built CompanyNeedPresenter, and the answer arrives at initData or failed. Those
 * callbacks share pageNumber and dataList with the listeners: page 1 replaces the rows, later
 * pages append, and a later page that fails is stepped back so it can be retried.
 */
package com.zalnonor.security.ui.employee;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.zalnonor.newui.xlist.XListView;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.CompanyNeedAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.CompanyNeedBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.CompanyNeedContract;
import com.zalnonor.security.present.CompanyNeedPresenter;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 企业需求
 */
public class CompanyNeedActivity extends BaseActivity implements CompanyNeedContract.View {


    private NBToolBar toolBar;
    private CompanyNeedAdapter adapter;
    private XListView listView;
    /**
     * The same instance is given to the adapter, so clearing or appending here followed by
     * notifyDataSetChanged updates the list.
     */
    private List<CompanyNeedBean.DataBean> dataList;
    private int pageNumber = 1;
    private CompanyNeedContract.Presenter presenter;
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_need);
        initView();
        // Runs after initView, which is where toolBar and bottomView get their values.
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    private void initView() {
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        listView = (XListView) findViewById(R.id.need_listview);
        bottomView = findViewById(R.id.nav);
        toolBar.setMainTitle("企业需求");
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
                // Incremented before loading; failed and a non-success initData reverse it when
                // the page does not arrive.
                pageNumber++;
                loadData();
            }
        });
        dataList = new ArrayList<>();
        adapter = new CompanyNeedAdapter(this, dataList);
        listView.setAdapter(adapter);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume refetches from the first page.
        pageNumber = 1;
        loadData();
    }

    private void loadData() {
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageNumber));
        map.put("pageSize", "10");
        // Requires BaseApplication to hold a user, since memberId is read from it directly.
        map.put("memberId", user.getMemberId());
        presenter = new CompanyNeedPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        listView.stopRefresh();
        listView.stopLoadMore();
        // Example: a load-more asks for page 2 and fails, so pageNumber returns to 1 and the next
        // pull-up requests page 2 again.
        if (pageNumber > 1) {
            pageNumber--;
        }
        displayToast(failed);
    }

    @Override
    public void initData(CompanyNeedBean bean) {
        if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            List<CompanyNeedBean.DataBean> listInfo = bean.getData();
            if (!Utils.isStringEmpty(listInfo)) {
                if (pageNumber == 1) {
                    dataList.clear();
                    listView.stopRefresh();
                } else {
                    // Computed before the new rows are added, so the last previously shown row
                    // stays in view.
                    listView.setSelection(dataList.size() - 1);
                    listView.stopLoadMore();
                }
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();
                // Fewer than the 10 requested rows means there are no further pages, so pull-up is
                // disabled; a full page enables it again.
                if(listInfo.size()<10){
                    listView.setPullLoadEnable(false);
                }else{

                    listView.setPullLoadEnable(true);
                }
            } else {
                // Only a refresh clears rows on an empty answer; an empty later page leaves the
                // rows that are already shown.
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
    public void setPresenter(CompanyNeedContract.Presenter presenter) {
        this.presenter = presenter;

    }


}
