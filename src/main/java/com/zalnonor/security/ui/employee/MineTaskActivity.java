/*
 * Shows the signed-in member's own tasks in a paged list with pull-to-refresh and load-more, plus
 * counts of tasks in progress and finished above it. Each request (page load, submit, delete)
 * builds a parameter map and passes it to a new MineTaskPresenter, which answers through initData,
 * submit, delTask or failed. pageNumber and loadingMore are shared between the list listeners and
 * these callbacks: a load-more raises the page number before the request, and a failed response
 * lowers it again. A successful submit or delete resets to page 1 and reloads, so the list and
 * counts are fetched again.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.zalnonor.newui.xlist.XListView;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.MineTaskAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.MineTaskBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.MineTaskContract;
import com.zalnonor.security.fonts.HTextView;
import com.zalnonor.security.present.MineTaskPresenter;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * DESC：我的任务
 */
public class MineTaskActivity extends BaseActivity implements MineTaskContract.View {


    private NBToolBar toolBar;
    private XListView listView;
    private MineTaskContract.Presenter presenter;

    /**
     * 1-based page index sent as pageIndex; it is changed before each request and rolled back when
     * a load-more fails.
     */
    private int pageNumber = 1;
    /**
     * Set by loadData when the request is for page 2 or later, so failed and initData know whether
     * to undo the pageNumber increment; cleared once a response is handled.
     */
    private boolean loadingMore;

    private HTextView tvTaskNeed, tvTaskFinish;
    private LinearLayout layoutNeedTask, layoutFinishTask;
    private View bottomView;

    private MineTaskAdapter adapter;
    /**
     * The adapter was built on this list, so it is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private List<MineTaskBean.DataBean> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minetask);
        initView();

        loadData();
    }

    private void initView() {
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        listView = (XListView) findViewById(R.id.task_listview);
        tvTaskNeed = (HTextView) findViewById(R.id.tv_task_need);
        tvTaskFinish = (HTextView) findViewById(R.id.tv_task_finish);
        layoutNeedTask = (LinearLayout) findViewById(R.id.layout_need_task);
        layoutFinishTask = (LinearLayout) findViewById(R.id.layout_finish_task);
        bottomView = findViewById(R.id.nav);

        toolBar.setMainTitle("我的任务");
        toolBar.setHideRightText();

        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setRefreshTime(DateUtils.getDateTimeString(new Date()));
                // Restarting at page 1 makes initData clear dataList before adding the new rows.
                pageNumber = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // The increment happens first; if the request fails, loadingMore is true and the
                // callbacks decrement it back.
                pageNumber++;
                loadData();
            }
        });

        dataList = new ArrayList<MineTaskBean.DataBean>();
        adapter = new MineTaskAdapter(this, dataList);
        listView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MineTaskAdapter.ReceiveCallBack() {
            @Override
            public void setOnClickListener(String tid) {
                loadSubmit(tid);
            }

            @Override
            public void setOnDelClickListener(String tid) {
                delTask(tid);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is shifted down by one, so list position 1 maps to adapter
                // item 0.
                MineTaskBean.DataBean bean = (MineTaskBean.DataBean) adapter.getItem(position - 1);
                Intent detailsIntent = new Intent(MineTaskActivity.this, TaskDetailActivity.class);
                detailsIntent.putExtra("show", "0");
                detailsIntent.putExtra("coin", bean.getGoalReward());
                detailsIntent.putExtra("tid", bean.getId());
                startActivity(detailsIntent);
            }
        });


        layoutNeedTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When Utils.isFastDoubleClick reports a rapid repeat tap on this layout, the
                // click is dropped.
                if (Utils.isFastDoubleClick(layoutNeedTask, Constant.SECOND)) {
                    return;
                } else {
                    Intent needIntent = new Intent(MineTaskActivity.this, NeedDealtWithActivity.class);
                    // Status "2" is forwarded by NeedDealtWithActivity as its query filter, and
                    // flag "0" gives it the pending-task title and detail handling.
                    needIntent.putExtra("status", "2");
                    needIntent.putExtra("flag", "0");
                    startActivity(needIntent);
                }
            }
        });

        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    private void loadSubmit(String tid) {
        showProgressDialog();
        UserInfoBean.DataBean bean = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("taskId", tid);
        map.put("memberId", bean.getMemberId());
        // Each request creates a fresh presenter and replaces the previous reference.
        presenter = new MineTaskPresenter(this);
        presenter.loadSubmit(map);
    }

    private void delTask(String tid) {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("taskId", tid);
        presenter = new MineTaskPresenter(this);
        presenter.delTask(map);
    }

    private void loadData() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<String, String>();
        UserInfoBean.DataBean bean = BaseApplication.getUserInfo();
        map.put("pageIndex", String.valueOf(pageNumber));
        // For example, pageNumber 3 from a load-more sets this true; a refresh at page 1 sets it
        // false.
        loadingMore = pageNumber > 1;
        // This page size of 10 matches the check in initData that turns load-more off when a page
        // comes back shorter.
        map.put("pageSize", "10");
        map.put("memberId", bean.getMemberId());
        presenter = new MineTaskPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        listView.stopRefresh();
        listView.stopLoadMore();
        // Example: a load-more raised the page from 2 to 3 and failed, so it returns to 2 and the
        // next pull asks for page 3 again.
        if (loadingMore) {
            pageNumber--;
            loadingMore = false;
        }
        displayToast(failed);
    }

    @Override
    public void initData(MineTaskBean bean) {
        // The two counts are set from the response before the list is handled.
        if (bean.getState() == SUCCESS) {
            tvTaskNeed.setText(bean.getDoingSize());
            tvTaskFinish.setText(bean.getOverSize());

            List<MineTaskBean.DataBean> listInfo = bean.getData();
            dismisProgressDialog();
            // Utils.isStringEmpty is applied to the list here; the else branch handles a null or
            // empty page.
            if (!Utils.isStringEmpty(listInfo)) {
                if (pageNumber == 1) {
                    dataList.clear();
                    listView.stopRefresh();
                } else {
                    // The selection moves to the last row already shown before the new page is
                    // appended.
                    listView.setSelection(dataList.size() - 1);
                    listView.stopLoadMore();
                }
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();
                // Example: a full page of 10 keeps load-more on; a page of 7 means no further
                // pages, so it is turned off.
                if (listInfo.size() < 10) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
            } else {
                // An empty first page clears the list; an empty later page leaves the rows already
                // shown.
                if (pageNumber == 1) {
                    dataList.clear();
                    // listInfo may be null here, so it is only added when present.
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
            displayToast(bean.getMessage());
            dismisProgressDialog();
            listView.stopRefresh();
            listView.stopLoadMore();
            if (loadingMore) {
                pageNumber--;
            }
        }
        // Cleared after both the success and the error branch.
        loadingMore = false;
    }

    @Override
    public void submit(HandleMessageBean entity) {
        if (entity.getState() == SUCCESS) {
            dismisProgressDialog();
            displayToast(entity.getMessage());
            // After a successful submit the list is reloaded from page 1.
            pageNumber = 1;
            loadData();

        } else {
            displayToast(entity.getMessage());
            dismisProgressDialog();
        }
    }

    @Override
    public void delTask(HandleMessageBean entity) {
        if (entity.getState() == SUCCESS) {
            dismisProgressDialog();
            displayToast(entity.getMessage());
            // After a successful delete the list is reloaded from page 1, so the removed task
            // disappears.
            pageNumber = 1;
            loadData();

        } else {
            displayToast(entity.getMessage());
            dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(MineTaskContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
