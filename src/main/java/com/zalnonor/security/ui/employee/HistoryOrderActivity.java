/*
 * Lists the user's past orders in a pull-to-refresh list that loads ten more at a time. pageNumber
 * is the shared cursor: refresh resets it to 1, load more increments it, and loadData sends it
 * with the member id. initData replaces the rows for page 1 and appends them for later pages.
 * failed and error responses step pageNumber back so the same page is asked for again.
 */
package com.zalnonor.security.ui.employee;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.zalnonor.newui.xlist.XListView;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.HistoryOrderAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.HistoryOrderBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.HistoryOrderContract;
import com.zalnonor.security.present.HistoryOrderPresenter;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 功能描述：历史订单页面
 */
public class HistoryOrderActivity extends BaseActivity implements HistoryOrderContract.View {
    private HistoryOrderContract.Presenter presenter;
    private NBToolBar toolBar;
    private List<HistoryOrderBean.DataBean> dataList;
    private HistoryOrderAdapter adapter;
    private XListView listView;
    /**
     * 1-based index of the most recently requested page.
     */
    private int pageNumber = 1;
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_order_older);
        initView();
        loadData();
    }

    private void initView() {
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        listView = (XListView) findViewById(R.id.payment_listview);
        bottomView = findViewById(R.id.nav);

        toolBar.setMainTitle("历史订单");
        toolBar.setHideRightText();
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // The header's refresh time is stamped when the pull starts, before the response
                // arrives.
                listView.setRefreshTime(DateUtils.getDateTimeString(new Date()));
                pageNumber = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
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

        // The adapter holds this same list object, so changing dataList and then calling
        // notifyDataSetChanged updates the rows.
        dataList = new ArrayList<>();
        adapter = new HistoryOrderAdapter(this, dataList);
        listView.setAdapter(adapter);
        // 设置状态颜色
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    private void loadData() {
        showProgressDialog();
        UserInfoBean.DataBean bean = BaseApplication.getUserInfo();

        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", bean.getMemberId());
        map.put("pageIndex", String.valueOf(pageNumber));
        // The page size of 10 must match the threshold in initData that detects the last page.
        map.put("pageSize", "10");

        this.presenter = new HistoryOrderPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        listView.stopRefresh();
        listView.stopLoadMore();
        // Undoes the increment from onLoadMore so the failed page is requested again, and page 1
        // is never lowered. For example, if page 3 fails, pageNumber drops to 2 and the next load
        // more asks for 3 again.
        if (pageNumber > 1) {
            pageNumber--;
        }
        displayToast(failed);
    }

    @Override
    public void initData(HistoryOrderBean bean) {
        if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            List<HistoryOrderBean.DataBean> listInfo = bean.getData();
            // Utils.isStringEmpty is applied to the list to decide whether this page returned
            // rows.
            if (!Utils.isStringEmpty(listInfo)) {
                if (pageNumber == 1) {
                    dataList.clear();
                    listView.stopRefresh();
                } else {
                    // For later pages, the selection moves to the last existing row before the new
                    // rows are appended, so the list stays near the point where loading began.
                    listView.setSelection(dataList.size() - 1);
                    listView.stopLoadMore();
                }

                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();

                // A short page ends paging: 7 rows disables load more, while exactly 10 keeps it
                // on, so a final page of exactly 10 rows costs one more request that returns
                // nothing.
                if (listInfo.size() < 10) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
            } else {
                // An empty first page clears the old rows. An empty later page keeps them, and
                // pageNumber stays at the advanced value.
                if (pageNumber == 1) {
                    dataList.clear();
                }
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
                listView.stopLoadMore();
                dismisProgressDialog();
            }
        } else {
            this.displayToast(bean.getMessage());
            dismisProgressDialog();
            listView.stopRefresh();
            listView.stopLoadMore();
            // Same rollback as in failed, so an error response on load more retries that page next
            // time.
            if (pageNumber > 1) {
                pageNumber--;
            }
        }
    }

    @Override
    public void setPresenter(HistoryOrderContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
