/*
 * Shows a paged review list with tabs and handles per-row actions that the adapter reports back.
 * state holds the selected tab as "0" to "3" and is sent to the server as that number plus one.
 * Every tab click and every onResume goes through initState, which recolours the tabs and reloads
 * page 1. The adapter callbacks lead to three actions: forward opens PublicTaskActivity, view
 * opens QualityMyWzzlTaskListActivity, and delete calls delHTWS, after which the saved row is
 * removed. Paging uses pageNumber together with loadingMore, so stopLoading only rolls back a page
 * that was being appended.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnonor.newui.xlist.XListView;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.QualityTaskExamineAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.QualityHiddenTreatBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.QualityTaskExamineContract;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.present.QualityTaskExaminePresenter;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class QualityTaskExamineActivity extends BaseActivity implements QualityTaskExamineContract.View, View.OnClickListener {
    private QualityTaskExamineContract.Presenter presenter;
    private XListView listView;
    private View bottomView;
    private NBToolBar toolBar;
    private QualityTaskExamineAdapter adapter;
    private int pageNumber = 1;
    /**
     * loadData sets this when it requests a page beyond the first. stopLoading reads it to decide
     * whether to decrement pageNumber, and every initData call clears it.
     */
    private boolean loadingMore;
    private List<QualityHiddenTreatBean.DataBean> dataList;
    /**
     * isTo is the int extra as text and decides whether the tab bar is shown. state is the
     * selected tab. lastState is the tab before the latest click and starts at "-1", so it differs
     * from every tab until a click happens.
     */
    private String isTo = "0", dangerId,state = "0",lastState = "-1";
    private BTextView tv1, tv2, tv3, tv4;
    private LinearLayout llTv;
    /**
     * This is the row index saved by the delete callback. delHTWS uses it to index dataList.
     */
    private int mPosition = -1;
    /**
     * Holds the page returned by the latest successful getData. It is replaced on each success,
     * and delHTWS also drops the deleted row from it.
     */
    List<QualityHiddenTreatBean.DataBean> listInfo = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_examine_older);
        initView();
        setChangeTranslucentColor(toolBar,bottomView, ContextCompat.getColor(this,R.color.color_8bbc));
    }

    @Override
    protected void onResume() {
        super.onResume();
        initState();
    }

    private void initState() {
        // Exactly one of the four tabs gets color_9ac8 and the others get color_3333. Any state
        // outside "0" to "3" leaves the colours unchanged but still reloads.
        if (state.equals("0")) {
            tv1.setTextColor(ContextCompat.getColor(this,R.color.color_9ac8));
            tv2.setTextColor(ContextCompat.getColor(this,R.color.color_3333));
            tv3.setTextColor(ContextCompat.getColor(this,R.color.color_3333));
            tv4.setTextColor(ContextCompat.getColor(this,R.color.color_3333));
        }else if (state.equals("1")) {
            tv1.setTextColor(ContextCompat.getColor(this,R.color.color_3333));
            tv2.setTextColor(ContextCompat.getColor(this,R.color.color_9ac8));
            tv3.setTextColor(ContextCompat.getColor(this,R.color.color_3333));
            tv4.setTextColor(ContextCompat.getColor(this,R.color.color_3333));
        }else if (state.equals("2")) {
            tv1.setTextColor(ContextCompat.getColor(this,R.color.color_3333));
            tv2.setTextColor(ContextCompat.getColor(this,R.color.color_3333));
            tv3.setTextColor(ContextCompat.getColor(this,R.color.color_9ac8));
            tv4.setTextColor(ContextCompat.getColor(this,R.color.color_3333));
        }else if (state.equals("3")) {
            tv1.setTextColor(ContextCompat.getColor(this,R.color.color_3333));
            tv2.setTextColor(ContextCompat.getColor(this,R.color.color_3333));
            tv3.setTextColor(ContextCompat.getColor(this,R.color.color_3333));
            tv4.setTextColor(ContextCompat.getColor(this,R.color.color_9ac8));
        }
        //重新设置数据和页面
        pageNumber = 1;
        loadData();
    }

    private void initView() {
        // getIntExtra defaults to 0, so a missing extra gives "0" and the tab bar below is shown.
        isTo = getIntent().getIntExtra("isTo", 0) + "";
        dangerId = getIntent().getStringExtra("dangerId");
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        bottomView = findViewById(R.id.nav);
        listView = (XListView) findViewById(R.id.task_examine_listview);
        tv1 = (BTextView) findViewById(R.id.tv_1);
        tv2 = (BTextView) findViewById(R.id.tv_2);
        tv3 = (BTextView) findViewById(R.id.tv_3);
        tv4 = (BTextView) findViewById(R.id.tv_4);
        llTv = (LinearLayout) findViewById(R.id.ll_tv);
        // tv3 is hidden, so only three tabs appear. Its click case and state "2" remain in the
        // code.
        tv3.setVisibility(View.GONE);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        if (isTo.equals("0")) llTv.setVisibility(View.VISIBLE);
        else llTv.setVisibility(View.GONE);
        toolBar.setMainTitle("物资质量审核");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStackControlUtil.finishActivity(QualityTaskExamineActivity.class);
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
                pageNumber++;
                loadData();
            }
        });
        dataList = new ArrayList<>();
        // The adapter receives state once here. initData pushes the current tab to it again
        // through setData after each page, so the rows follow the selected tab.
        adapter = new QualityTaskExamineAdapter(this, isTo, state, dataList);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new QualityTaskExamineAdapter.IExamineCallBack() {
            @Override
            public void setOverListener(String content, String picPath, String tid, String mid) {
                UserInfoBean.DataBean user = BaseApplication.getUserInfo();
                Intent task = new Intent(QualityTaskExamineActivity.this, PublicTaskActivity.class);
                task.putExtra("content", content);
                task.putExtra("picPath", picPath);
                task.putExtra("type", "1");
                task.putExtra("transmitId", tid);
                task.putExtra("transmitMemberId", user.getMemberId());
                task.putExtra("isQuality", "1");
                startActivity(task);
            }

            @Override
            public void setDelListener(int position, String id) {
                // The row index is saved before the request because the delHTWS callback receives
                // only the response bean and must know which row to remove.
                mPosition = position;
                delData(id);
            }

            @Override
            public void setLookListListener(int position, String id) {
                UserInfoBean.DataBean user = BaseApplication.getUserInfo();
                Intent task = new Intent(QualityTaskExamineActivity.this, QualityMyWzzlTaskListActivity.class);
                task.putExtra("dangerId", id);
                task.putExtra("memberId", user.getMemberId());
                startActivity(task);
            }
        });
        // A single presenter is created here, and both loadData and delData reuse it.
        presenter = new QualityTaskExaminePresenter(this);
    }

    private void delData(String id) {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("type", "1");
        presenter.delHTWS(map);
    }

    private void loadData() {
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageNumber));
        // The flag is computed from the page being requested. For example, pageNumber 3 gives
        // true, so a failure rolls it back to 2.
        loadingMore = pageNumber > 1;
        map.put("pageSize", "10");
        map.put("memberId", user.getMemberId());
        map.put("type", "0");
        // Converts the tab index to the value the server expects. Tab "0" sends "1", and tab "3"
        // sends "4".
        map.put("state", String.valueOf(Integer.valueOf(state)+1));
        presenter.getData(map);
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        stopLoading();
        displayToast(failed);
    }

    @Override
    public void initData(QualityHiddenTreatBean bean) {
        if (bean == null) {
            dismisProgressDialog();
            stopLoading();
        } else if (bean.getState() == SUCCESS) {
            listInfo = bean.getData();
            if (!Utils.isStringEmpty(listInfo)) {
                dismisProgressDialog();
                if (pageNumber == 1) {
                    dataList.clear();
                    listView.stopRefresh();
                } else {
                    listView.setSelection(dataList.size() - 1);
                    listView.stopLoadMore();
                }
                dataList.addAll(listInfo);
                // The adapter is told the current tab before notifyDataSetChanged, so the redrawn
                // rows use the tab that produced this data.
                adapter.setData(state);
                adapter.notifyDataSetChanged();
                if (pageNumber == 1) {
                    listView.setSelection(0);//回顶部
                }
                // Pages are 10 rows, so a shorter page disables pull-load and a full page
                // re-enables it.
                if (listInfo.size() < 10) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
            } else {
                // On an empty page 1, the rows are kept only when the latest click re-selected the
                // tab that was already current. For example, after tapping tab 2 while on tab 1,
                // lastState is "0" and state is "1", so any empty first page on that tab clears
                // the list, including later refreshes and resumes.
                if (!state.equals(lastState) && pageNumber == 1) dataList.clear();
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
                listView.stopLoadMore();
                dismisProgressDialog();
            }
        } else {
            dismisProgressDialog();
            stopLoading();
            displayToast(bean.getMessage());
        }
        // Clears the flag on every response path, including those that went through stopLoading.
        loadingMore = false;
    }

    @Override
    public void delHTWS(HandleMessageBean bean) {
        if (bean == null) {
            dismisProgressDialog();
        } else if (bean.getState() == SUCCESS) {
            displayToast(bean.getMessage());
            dismisProgressDialog();
            // The item is removed from dataList by index first, so it can be removed from listInfo
            // by identity. mPosition must be a valid index into dataList, or remove throws.
            QualityHiddenTreatBean.DataBean item = dataList.remove(mPosition);//先删除当前task列表里的
            listInfo.remove(item);//再从集合删除
            adapter.notifyDataSetChanged();
        } else {
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }

    private void stopLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
        // Only a failed load-more gives back its page. A failed page-1 load leaves pageNumber at
        // 1.
        if (loadingMore) pageNumber--;
        loadingMore = false;
    }

    @Override
    public void setPresenter(QualityTaskExamineContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBackPressed() {
        ActivityStackControlUtil.finishActivity(QualityTaskExamineActivity.class);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // The outgoing tab is recorded before switching, because initData compares it with state
        // when a first page comes back empty.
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
        }
    }
}
