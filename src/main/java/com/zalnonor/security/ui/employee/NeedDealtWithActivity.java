/*
 * Lists the member's tasks filtered by a status passed in by the caller, 10 per page, with
 * pull-to-refresh and load-more. The flag extra chooses the title and what a tapped row passes to
 * TaskDetailActivity: flag "0" opens it with show "1", any other flag opens it with show "0" and
 * the reward as coin. Loading starts in onResume rather than onCreate, so page 1 is fetched again
 * each time the screen returns to the front. Each request goes to a new NeedDealtWithPresenter,
 * which replies through initData or failed.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;

import com.zalnonor.newui.xlist.XListView;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.NeedDealtWithAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.NeedDealtWithBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.NeedDealtWithContract;
import com.zalnonor.security.present.NeedDealtWithPresenter;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * DESC：待办任务
 */
public class NeedDealtWithActivity extends BaseActivity implements NeedDealtWithContract.View {

    private NBToolBar toolBar;
    private XListView listView;
    private NeedDealtWithContract.Presenter presenter;

    private int pageNumber = 1;
    /**
     * Both come from the Intent extras; status is forwarded as the query filter, and flag must be
     * present because flag.equals is called on it.
     */
    private String status, flag;

    private NeedDealtWithAdapter adapter;
    private List<NeedDealtWithBean.DataBean> dataList;
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need_dealtwith_older);
        initView();

    }

    private void initView() {
        status = getIntent().getStringExtra("status");
        flag = getIntent().getStringExtra("flag");

        listView = (XListView) findViewById(R.id.deal_listview);
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        bottomView = findViewById(R.id.nav);
        // Flag "0" gives the pending-task title; any other value gives the finished-task title.
        if (flag.equals("0")) {
            toolBar.setMainTitle("待办任务");
        } else {
            toolBar.setMainTitle("已完成任务");
        }
        toolBar.setHideRightText();
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setRefreshTime(DateUtils.getDateTimeString(new Date()));
                pageNumber = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Raised before the request; failed and initData lower it again when the request
                // does not succeed.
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

        dataList = new ArrayList<NeedDealtWithBean.DataBean>();
        // The adapter is also given flag, so rows can differ between the two modes.
        adapter = new NeedDealtWithAdapter(NeedDealtWithActivity.this, dataList, flag);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is shifted down by one, so list position 1 maps to adapter
                // item 0.
                NeedDealtWithBean.DataBean bean = (NeedDealtWithBean.DataBean) adapter.getItem(position - 1);
                if (flag.equals("0")) {
                    Intent detailsIntent = new Intent(NeedDealtWithActivity.this, TaskDetailActivity.class);
                    detailsIntent.putExtra("show", "1");
                    detailsIntent.putExtra("describe", bean.getExecutionDescrib());
                    detailsIntent.putExtra("tid", bean.getId());
                    startActivity(detailsIntent);
                } else {
                    Intent detailsIntent = new Intent(NeedDealtWithActivity.this, TaskDetailActivity.class);
                    detailsIntent.putExtra("show", "0");
                    detailsIntent.putExtra("describe", bean.getExecutionDescrib());
                    // The numeric reward is turned into a String so the coin extra has the same
                    // type MineTaskActivity sends.
                    detailsIntent.putExtra("coin", String.valueOf(bean.getReward()));
                    detailsIntent.putExtra("tid", bean.getId());
                    startActivity(detailsIntent);
                }
            }
        });

        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the details screen resets to page 1, so initData clears the old rows and
        // reloads.
        pageNumber = 1;
        loadData();
    }

    private void loadData() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<String, String>();
        UserInfoBean.DataBean bean = BaseApplication.getUserInfo();
        map.put("pageIndex", String.valueOf(pageNumber));
        map.put("pageSize", "10");
        map.put("memberId", bean.getMemberId());
        map.put("status", status);
        presenter = new NeedDealtWithPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        listView.stopRefresh();
        listView.stopLoadMore();
        // With no separate load-more flag, any page above 1 is taken to be a load-more; example: a
        // load-more to page 2 fails and the page drops back to 1.
        if (pageNumber > 1) {
            pageNumber--;
        }
        displayToast(failed);
    }

    @Override
    public void initData(NeedDealtWithBean bean) {
        // A null response only dismisses the progress dialog.
        if (bean == null) {
            dismisProgressDialog();
            return;
        }
        if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            List<NeedDealtWithBean.DataBean> listInfo = bean.getData();

            if (!Utils.isStringEmpty(listInfo)) {
                if (pageNumber == 1) {
                    dataList.clear();
                    listView.stopRefresh();
                } else {
                    listView.setSelection(dataList.size() - 1);
                    listView.stopLoadMore();
                }
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();
                // Example: a page of 10 keeps load-more on; a page of 4 turns it off, matching
                // pageSize 10.
                if (listInfo.size() < 10) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
            } else {
                // An empty first page clears the list; an empty later page keeps the rows already
                // shown.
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
            // Same rollback as in failed: a page above 1 is lowered by one after an error state.
            if (pageNumber > 1) {
                pageNumber--;
            }
        }
    }

    @Override
    public void setPresenter(NeedDealtWithContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
