/*
 * Lists major hidden-risk items for the signed-in member one state tab at a time, ten rows per
 * page, and lets each row be moved on to its next state. The tabs, pull-to-refresh and load-more
 * all set state and pageNumber and then call loadData. Its answer comes back through initData,
 * where page 1 replaces the rows and later pages are appended, while failures and empty pages go
 * through rollBackPage. A row's action stores its index in mPosition and calls loadExamine, and
 * initExamine drops that row on success. Tapping a row opens MajorHiddenExamineDetailsActivity,
 * and a successful result there reloads page 1.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.zalnonor.newui.xlist.XListView;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.MajorHiddenExamineAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.MajorHiddenTreatBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.MajorHiddenExamineContract;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.present.MajorHiddenExaminePresenter;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the contract's view: the presenter reports list pages to initData, advance results to
 * initExamine and errors to failed.
 */
public class MajorHiddenExamineActivity extends BaseActivity implements MajorHiddenExamineContract.View, View.OnClickListener {

    private View bottomView;
    private XListView listView;
    private MajorHiddenExamineAdapter adapter;
    private BTextView tv1, tv2,tv3,tv4;
    private NBToolBar toolBar;
    private int pageNumber = 1;//预定义页号
    /**
     * True only while a load-more request is pending; rollBackPage reads it to decide whether
     * pageNumber steps back, and every list answer clears it.
     */
    private boolean loadingMore = false;
    /**
     * The adapter holds this same list instance, so it is changed in place and then
     * notifyDataSetChanged is called, never replaced.
     */
    private List<MajorHiddenTreatBean.DataBean> dataList;
    /**
     * State code of the selected tab, "0" to "3"; it filters the list request, and plus one it
     * becomes the target state sent by loadExamine.
     */
    private String state = "0";
    private String lastState = "0";

    /**
     * Index into dataList of the row whose action was last tapped; initExamine removes the row at
     * this index when the answer arrives.
     */
    private int mPosition = -1;
    private MajorHiddenExamineContract.Presenter presenter;
    private int listType = 0;

    /**
     * Rows of the most recently received page, kept apart from the accumulated dataList.
     */
    List<MajorHiddenTreatBean.DataBean> listInfo = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_major_task_examine_older);
        initView();

        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
        // The first load runs with the defaults: tab "0", page 1.
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        this.toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        this.bottomView = findViewById(R.id.nav);

        this.listView = (XListView) findViewById(R.id.task_examine_listview);
        this.tv1 = (BTextView) findViewById(R.id.tv_1);
        this.tv2 = (BTextView) findViewById(R.id.tv_2);
        this.tv3 = (BTextView) findViewById(R.id.tv_3);
        this.tv4 = (BTextView) findViewById(R.id.tv_4);

        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);

        toolBar.setMainTitle("重大风险审核");
        toolBar.setHideRightText();

        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.ActivityStackControlUtil.finishActivity(MajorHiddenExamineActivity.class);
            }
        });

        // Load-more starts enabled, and initData turns it off once a page comes back with fewer
        // than ten rows.
        this.listView.setPullLoadEnable(true);
        this.listView.setPullRefreshEnable(true);
        this.listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setRefreshTime(DateUtils.getDateTimeString(new Date()));
                // A refresh always restarts at page 1, so initData replaces the rows rather than
                // appending to them.
                pageNumber = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // On an empty or failed page the number is rolled back, and the next load-more
                // asks for the same page again.
                loadingMore = true;
                pageNumber++;
                loadData();
            }
        });

        dataList = new ArrayList<>();
        // The adapter gets the same dataList instance that initData fills, so later changes only
        // need notifyDataSetChanged.
        adapter = new MajorHiddenExamineAdapter(this, dataList,listType);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MajorHiddenExamineAdapter.IExamineCallBack() {
            @Override
            public void setOverListener(int position, String content, String tid) {
                // The position is saved before the request because the answer only arrives later,
                // in initExamine.
                mPosition = position;
                loadExamine(tid);
            }

            @Override
            public void setItemListener(int position, MajorHiddenTreatBean.DataBean dataBean) {
                Intent intent = new Intent();
                intent.putExtra("data", dataBean);
                intent.setClass(MajorHiddenExamineActivity.this, MajorHiddenExamineDetailsActivity.class);
                // onActivityResult matches request code 100 to reload the list after the detail
                // screen reports success.
                startActivityForResult(intent,100);
            }
        });

        presenter = new MajorHiddenExaminePresenter(this);

    }

    private void loadExamine(String dangerId){
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("dangerId",dangerId);
        map.put("memberId", user.getMemberId());
        // The target state is the tab's state plus one, so a request from tab "2" carries "3".
        map.put("state",  (Integer.valueOf(state)+1)+"");
        presenter.getExamine(map);
    }


    private void loadData(){
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<String, String>();
        // pageSize stays at 10, the same number initData compares against to decide whether more
        // pages may exist.
        map.put("pageIndex", String.valueOf(pageNumber));
        map.put("pageSize", "10");
        map.put("memberId", user.getMemberId());
        map.put("type","1");
        map.put("state",state);
        presenter.getData(map);
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        rollBackPage();
        displayToast(failed);
    }

    private void rollBackPage() {
        // Only a failed load-more steps back. A failed refresh or tab switch stays on page 1,
        // while a failed page 3 returns the number to 2.
        if (loadingMore && pageNumber > 1) {
            pageNumber--;
        }
        loadingMore = false;
        // Both indicators are stopped because this method does not know which gesture started the
        // request.
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    public void initData(MajorHiddenTreatBean bean) {
        if (bean == null) {
            dismisProgressDialog();
            rollBackPage();
        } else {
            if (bean.getState() == SUCCESS) {
                listInfo = bean.getData();
                if (!Utils.isStringEmpty(listInfo)) {
                    dismisProgressDialog();
                    loadingMore = false;

                    // On page 1 the old rows, which may belong to another tab, are discarded
                    // before the new ones are added.
                    if (pageNumber == 1){
                        dataList.clear();
                        listView.stopRefresh();
                    } else {
                        // Before appending, the view is pointed at the last existing row. If 10
                        // rows are shown and page 2 arrives, it sits at index 9 with the new rows
                        // below.
                        listView.setSelection(dataList.size() - 1);
                        listView.stopLoadMore();
                    }
                    dataList.addAll(listInfo);
                    adapter.notifyDataSetChanged();
                    if (pageNumber == 1){
                        listView.setSelection(0);
                    }

                    // A short page marks the end of the data: 7 rows turn load-more off, while a
                    // full 10 keep it on or turn it back on.
                    if (listInfo.size() < 10){
                        listView.setPullLoadEnable(false);
                    } else {
                        listView.setPullLoadEnable(true);
                    }
                } else {
                    // An empty first page clears the rows, whether after a tab switch or a refresh
                    // of the same tab.
                    if (pageNumber == 1) {
                        dataList.clear();
                    }
                    adapter.notifyDataSetChanged();
                    rollBackPage();
                    dismisProgressDialog();
                }
            } else {
                // A non-success state shows the server's message and is otherwise handled like a
                // failure.
                dismisProgressDialog();
                rollBackPage();
                displayToast(bean.getMessage());
            }
        }
    }

    @Override
    public void initExamine(HandleMessageBean bean) {
        if (bean == null){
            dismisProgressDialog();
        } else {
            if (bean.getState() == SUCCESS){
                dismisProgressDialog();
                // List.remove(int) removes by index and returns the row, which is then also
                // removed from the latest page so the two lists agree.
                MajorHiddenTreatBean.DataBean removed = dataList.remove(mPosition);
                listInfo.remove(removed);

                adapter.notifyDataSetChanged();

                displayToast(bean.getMessage());
            } else {
                // On a non-success answer the row stays in place and no message is shown.
                dismisProgressDialog();
            }
        }
    }

    @Override
    public void setPresenter(MajorHiddenExamineContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBackPressed() {
        // The activity is taken off the shared activity stack before the default back handling
        // runs.
        BaseActivity.ActivityStackControlUtil.finishActivity(MajorHiddenExamineActivity.class);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        lastState = state;
        switch (view.getId()) {
            case R.id.tv_1:
                state = "0";
                tv1.setTextColor(ContextCompat.getColor(this,R.color.color_9ac8));
                tv2.setTextColor(ContextCompat.getColor(this,R.color.color_3333));
                tv3.setTextColor(ContextCompat.getColor(this,R.color.color_3333));
                tv4.setTextColor(ContextCompat.getColor(this,R.color.color_3333));
                // Each tab resets to page 1, so the new state's rows replace the old ones instead
                // of being appended.
                pageNumber = 1;
                loadData();
                break;
            case R.id.tv_2:
                state = "1";
                tv1.setTextColor(ContextCompat.getColor(this,R.color.color_3333));
                tv2.setTextColor(ContextCompat.getColor(this,R.color.color_9ac8));
                tv3.setTextColor(ContextCompat.getColor(this,R.color.color_3333));
                tv4.setTextColor(ContextCompat.getColor(this,R.color.color_3333));
                pageNumber = 1;
                loadData();
                break;
            case R.id.tv_3:
                state = "2";
                tv1.setTextColor(ContextCompat.getColor(this,R.color.color_3333));
                tv2.setTextColor(ContextCompat.getColor(this,R.color.color_3333));
                tv3.setTextColor(ContextCompat.getColor(this,R.color.color_9ac8));
                tv4.setTextColor(ContextCompat.getColor(this,R.color.color_3333));
                pageNumber = 1;
                loadData();
                break;
            case R.id.tv_4:
                state = "3";
                tv1.setTextColor(ContextCompat.getColor(this,R.color.color_3333));
                tv2.setTextColor(ContextCompat.getColor(this,R.color.color_3333));
                tv3.setTextColor(ContextCompat.getColor(this,R.color.color_3333));
                tv4.setTextColor(ContextCompat.getColor(this,R.color.color_9ac8));
                pageNumber = 1;
                loadData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode){
            case 100:
                if (resultCode == RESULT_OK){
                    String state = data.getStringExtra("state");
                    initState(state);
                }
                break;
        }
    }

    private void initState(String state){
        // Reloads page 1 of the tab that is still selected; the state passed in does not change
        // which tab is queried.
        pageNumber = 1;
        loadData();
    }


}
