/*
 * Lists hidden-danger entries for review, working through TaskExaminePresenter. The int extra
 * "isTo" picks the mode. With 0, four status tabs filter a paged list fetched by getData. With any
 * other value, a single list for one dangerId is fetched by getData2 without paging. onResume and
 * each tab click go through initState, which recolours the tabs, resets to page 1 and loads.
 * Pull-to-refresh also resets to page 1, while load-more advances the page, and failed replies
 * roll it back. The adapter's callbacks either forward an entry to PublicTaskActivity or delete
 * it; the delete remembers the row in mPosition until delHTWS confirms.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnonor.newui.xlist.XListView;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.TaskExamineAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.HiddenTreatBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.TaskExamineContract;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.present.TaskExaminePresenter;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * @文件:TaskExamineActivity.java
 * <p>
 * 任务审核类
 */
public class TaskExamineActivity extends BaseActivity implements TaskExamineContract.View, View.OnClickListener {
    private NBToolBar toolBar;

    private XListView listView;
    private TaskExamineAdapter adapter;
    /**
     * One-based page index sent as pageIndex; only paged mode uses it to choose between replacing
     * and appending rows.
     */
    private int pageNumber = 1;
    /**
     * Set by loadData so that failed() knows whether the page number was advanced and must be
     * undone.
     */
    private boolean loadingMore;

    private View bottomView;

    private TaskExamineContract.Presenter presenter;

    /**
     * Built from an int extra plus "", so a missing extra gives the default 0 and with it paged
     * mode.
     */
    private String isTo = "0";//0-->来自服务执行 1-->事故隐患
    private String dangerId;
    private LinearLayout llTv;
    private BTextView tv1, tv2, tv3, tv4;

    //0 未开始   1 已进行   2 已完成 3 已取消
    private String state = "0";
    //上一次选中的状态
    private String lastState = "-1";
    /**
     * The same list object is handed to the adapter, so it is only cleared and refilled in place,
     * never reassigned.
     */
    private List<HiddenTreatBean.DataBean> dataList;
    /**
     * Holds the last page received; delHTWS also removes a deleted row from it.
     */
    List<HiddenTreatBean.DataBean> listInfo = new ArrayList<>();
    /**
     * Row index saved by setDelListener, because the delete reply in delHTWS carries no position.
     */
    private int mPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_examine_older);
        initView();
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    @Override
    protected void onResume() {
        super.onResume();
        initState();
    }

    /**
     * Every call, whether from onResume or a tab click, restarts at page 1, so a return to the
     * screen reloads the first page of the current tab.
     */
    private void initState() {
        //0 未开始   1 已进行   2 已完成 3 已取消
        if (state.equals("0")) {
            tv1.setTextColor(ContextCompat.getColor(this, R.color.color_9ac8));
            tv2.setTextColor(ContextCompat.getColor(this, R.color.color_3333));
            tv3.setTextColor(ContextCompat.getColor(this, R.color.color_3333));
            tv4.setTextColor(ContextCompat.getColor(this, R.color.color_3333));
        } else if (state.equals("1")) {
            tv1.setTextColor(ContextCompat.getColor(this, R.color.color_3333));
            tv2.setTextColor(ContextCompat.getColor(this, R.color.color_9ac8));
            tv3.setTextColor(ContextCompat.getColor(this, R.color.color_3333));
            tv4.setTextColor(ContextCompat.getColor(this, R.color.color_3333));
        } else if (state.equals("2")) {
            tv1.setTextColor(ContextCompat.getColor(this, R.color.color_3333));
            tv2.setTextColor(ContextCompat.getColor(this, R.color.color_3333));
            tv3.setTextColor(ContextCompat.getColor(this, R.color.color_9ac8));
            tv4.setTextColor(ContextCompat.getColor(this, R.color.color_3333));
        } else if (state.equals("3")) {
            tv1.setTextColor(ContextCompat.getColor(this, R.color.color_3333));
            tv2.setTextColor(ContextCompat.getColor(this, R.color.color_3333));
            tv3.setTextColor(ContextCompat.getColor(this, R.color.color_3333));
            tv4.setTextColor(ContextCompat.getColor(this, R.color.color_9ac8));
        }
        pageNumber = 1;
        loadData();
    }

    private void initView() {
        // getIntExtra defaults to 0, so without the extra the screen runs in paged mode with the
        // tab bar visible.
        this.isTo = getIntent().getIntExtra("isTo", 0) + "";
        this.dangerId = getIntent().getStringExtra("dangerId");
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        bottomView = findViewById(R.id.nav);
        listView = (XListView) findViewById(R.id.task_examine_listview);
        tv1 = (BTextView) findViewById(R.id.tv_1);
        tv2 = (BTextView) findViewById(R.id.tv_2);
        tv3 = (BTextView) findViewById(R.id.tv_3);
        tv4 = (BTextView) findViewById(R.id.tv_4);
        llTv = (LinearLayout) findViewById(R.id.ll_tv);
        // The 已完成 tab is hidden, so only three tabs can be tapped, though its click case remains
        // in onClick.
        tv3.setVisibility(View.GONE);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        if (isTo.equals("0")) {
            llTv.setVisibility(View.VISIBLE);
        } else {
            llTv.setVisibility(View.GONE);
        }
        toolBar.setMainTitle("隐患审核");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStackControlUtil.finishActivity(TaskExamineActivity.class);
            }
        });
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
                // The page advances before the request; failed() or the error branch of initData
                // steps it back.
                pageNumber++;
                loadData();
            }
        });

        dataList = new ArrayList<>();
        adapter = new TaskExamineAdapter(this, isTo, dataList);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new TaskExamineAdapter.IExamineCallBack() {
            @Override
            public void setOverListener(String content, String picPath, String tid, String mid) {
                UserInfoBean.DataBean user = BaseApplication.getUserInfo();
                Intent task = new Intent(TaskExamineActivity.this, PublicTaskActivity.class);
                task.putExtra("content", content);
                task.putExtra("picPath", picPath);
                // The selected entry is opened in PublicTaskActivity with type "1", its id as
                // transmitId and the current user as transmitMemberId.
                task.putExtra("type", "1");
                task.putExtra("transmitId", tid);
                task.putExtra("transmitMemberId", user.getMemberId());
                startActivity(task);
            }

            @Override
            public void setDelListener(int position, String id) {
                mPosition = position;
                delData(id);
            }
        });
        presenter = new TaskExaminePresenter(this);
    }

    private void delData(String id) {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("type", "1");
        presenter.delHTWS(map);
    }

    private void loadData() {
        // Any page above 1 counts as loading more, e.g. page 2 after one load-more.
        loadingMore = pageNumber > 1;
        if (isTo.equals("0")) {
            showProgressDialog();
            UserInfoBean.DataBean user = BaseApplication.getUserInfo();
            HashMap<String, String> map = new HashMap<>();
            map.put("pageIndex", String.valueOf(pageNumber));
            // The page size of 10 matches the check in initData that turns load-more off when
            // fewer than 10 rows come back.
            map.put("pageSize", "10");
            map.put("memberId", user.getMemberId());
            map.put("type", "0");
            // 本地状态 0 未开始   1 已进行   2 已完成 3 已取消
            // 传入 state = 1 表示 为未开始   2 表示 已进行   3 表示 已完成  4 表示已取消
            map.put("state", (Integer.valueOf(state) + 1) + "");
            presenter.getData(map);
        } else {
            // When isTo is not "0" the list is fetched by dangerId with no paging parameters.
            // initData2 therefore replaces the rows with every reply.
            loadData2();
        }
    }

    private void loadData2() {
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", user.getMemberId());
        map.put("dangerId", this.dangerId);
        presenter.getData2(map);
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        listView.stopRefresh();
        listView.stopLoadMore();
        // Rolls back a failed load-more, e.g. a failed page 3 returns the index to 2, so the next
        // pull asks for page 3 again.
        if (loadingMore) {
            pageNumber--;
            loadingMore = false;
        }
        displayToast(failed);
    }

    @Override
    public void initData(HiddenTreatBean bean) {
        // Page 1 replaces the rows and scrolls to the top; later pages are appended. For example,
        // 10 rows on page 1 keep load-more on, and a page 2 of 4 rows is appended and switches it
        // off.
        loadingMore = false;
        if (bean == null) {
            dismisProgressDialog();
            return;
        }
        if (bean.getState() == SUCCESS) {
            listInfo = bean.getData();
            if (!Utils.isStringEmpty(listInfo)) {
                dismisProgressDialog();
                if (pageNumber == 1) {
                    dataList.clear();
                    listView.stopRefresh();
                } else {
                    // Selects the last existing row before the append, so the list stays where the
                    // new rows begin.
                    listView.setSelection(dataList.size() - 1);
                    listView.stopLoadMore();
                }
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();
                if (pageNumber == 1) {
                    listView.setSelection(0);
                }
                if (listInfo.size() < 10) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
            } else {
                // An empty reply clears the rows only on page 1 after a tab change. Switching to a
                // status with no entries empties the list, while an empty refresh of the same tab
                // keeps the old rows.
                if (!state.equals(lastState)) {
                    if (pageNumber == 1) {
                        dataList.clear();
                    }
                }
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
                listView.stopLoadMore();
                dismisProgressDialog();
            }
        } else {
            dismisProgressDialog();
            listView.stopRefresh();
            listView.stopLoadMore();
            // A server error on a later page steps the index back, as failed() does.
            if (pageNumber > 1) {
                pageNumber--;
            }
            displayToast(bean.getMessage());
        }
    }


    @Override
    public void initData2(HiddenTreatBean bean) {
        loadingMore = false;
        if (bean == null) {
            dismisProgressDialog();
            return;
        }
        if (bean.getState() == SUCCESS) {
            listInfo = bean.getData();
            if (!Utils.isStringEmpty(listInfo)) {
                dismisProgressDialog();
                if (pageNumber == 1) {
                    listView.stopRefresh();
                } else {
                    listView.setSelection(dataList.size() - 1);
                    listView.stopLoadMore();
                }
                dataList.clear();
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();
                if (listInfo.size() < 10) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
            } else {
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
                listView.stopLoadMore();
                dismisProgressDialog();
            }
        } else {
            dismisProgressDialog();
            listView.stopRefresh();
            listView.stopLoadMore();
            displayToast(bean.getMessage());
        }
    }

    @Override
    public void delHTWS(HandleMessageBean bean) {
        if (bean == null) {
            dismisProgressDialog();
            return;
        }
        // On failure the row stays in the list and mPosition keeps its value until the next
        // delete.
        if (bean.getState() == SUCCESS) {
            displayToast(bean.getMessage());
            dismisProgressDialog();
            // mPosition indexes dataList; the same row is then removed from listInfo, the last page.
            HiddenTreatBean.DataBean item = dataList.remove(mPosition);
            listInfo.remove(item);
            adapter.notifyDataSetChanged();
        } else {
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(TaskExamineContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBackPressed() {
        ActivityStackControlUtil.finishActivity(TaskExamineActivity.class);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // The old tab is recorded before switching, so initData can tell a tab change from a
        // reload of the same tab; tapping tv_2 from the first tab gives lastState "0" and state
        // "1".
        lastState = state;
        switch (view.getId()) {
            case R.id.tv_1:
                state = "0";
                initState();
                break;
            case R.id.tv_2:
                state = "1";
                initState();
                break;
            case R.id.tv_3:
                state = "2";
                initState();
                break;
            case R.id.tv_4:
                state = "3";
                initState();

                break;
            default:
                break;
        }
    }
}
