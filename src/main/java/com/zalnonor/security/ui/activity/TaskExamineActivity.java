/*
 * Shows a list of hidden-danger handling records in one of two modes picked by the "isTo" extra: a
 * paged list filtered by four status tabs, or, with the tab bar hidden, the full record list of
 * the single danger named by "dangerId". Every reload goes through initState, which onResume, the
 * tab clicks, refresh and load-more all reach (directly or through loadData), and responses are
 * written into the shared dataList that backs the adapter. Adapter callbacks either open
 * PublicTaskActivity for a record or delete a record on the server and then drop its row.
 */
package com.zalnonor.security.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.bean.HiddenTreatBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.DelHTWSApi;
import com.zalnonor.security.http.request.TaskExamineApi1;
import com.zalnonor.security.http.request.TaskExamineApi2;
import com.zalnonor.security.ui.adapter.TaskExamineAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaskExamineActivity extends AppActivity implements OnRefreshLoadMoreListener {

    private ImageView ivBack;
    private TextView tvTitle;

    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;

    private LinearLayout llTv;
    private SmartRefreshLayout slRefresh;
    private RecyclerView recyclerView;

    private TaskExamineAdapter adapter;
    /**
     * One-based page index for the tab list; initState and onRefresh reset it to 1, and onLoadMore
     * increments it before loading.
     */
    private int pageNumber = 1;
    private List<HiddenTreatBean> dataList = new ArrayList<>();
    /**
     * String form of the int extra: "0" selects the paged tab list, and any other value selects
     * the single-danger list.
     */
    private String isTo = "0";
    /**
     * Selected tab index "0" to "3", kept as a string and sent to the server one higher.
     */
    private String state = "0";
    private String lastState = "-1";
    private String dangerId;

    /**
     * Adapter position of the row whose delete request is pending; set by the delete callback and
     * read when delData succeeds.
     */
    private int mPosition = -1;
    List<HiddenTreatBean> listInfo = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_examine;
    }

    @Override
    protected void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);

        llTv = findViewById(R.id.ll_tv);

        tv1 = (TextView) findViewById(R.id.tv_1);
        tv2 = (TextView) findViewById(R.id.tv_2);
        tv3 = (TextView) findViewById(R.id.tv_3);
        tv4 = (TextView) findViewById(R.id.tv_4);

        recyclerView = findViewById(R.id.recyclerView);
        slRefresh = findViewById(R.id.sl_refresh);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // With the third tab hidden it cannot be clicked, so state "2" is never chosen here,
        // although initState still handles it.
        tv3.setVisibility(View.GONE);

        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // A missing extra defaults to 0 and becomes "0"; TaskHandleActivity passes 1 to open the
        // single-danger mode.
        isTo = getIntent().getIntExtra("isTo", 0) + "";
        dangerId = getIntent().getStringExtra("dangerId");
        if (isTo.equals("0")) {
            llTv.setVisibility(View.VISIBLE);
        } else {
            llTv.setVisibility(View.GONE);
        }
        adapter = new TaskExamineAdapter(this, isTo, dataList);
        adapter.setOnItemClickListener(new TaskExamineAdapter.IExamineCallBack() {
            @Override
            public void setOverListener(String content, String picPath,String transmitId,String type) {
                // The type extra sent to PublicTaskActivity is always "hidden_trans_safe",
                // whatever type the adapter reports.
                Intent intent = new Intent(TaskExamineActivity.this, PublicTaskActivity.class);
                intent.putExtra("content", content);
                intent.putExtra("picPath", picPath);
                intent.putExtra("type","hidden_trans_safe");
                intent.putExtra("transmitId",transmitId);
                startActivity(intent);
            }

            @Override
            public void setDelListener(int position,String id) {
                // The position is stored before the request because the delete response carries no
                // row index.
                mPosition = position;
                delData(id);
            }
        });

        recyclerView.setAdapter(adapter);
        slRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return to this screen, so the current tab is reloaded
        // from page 1 after PublicTaskActivity closes.
        initState();
    }

    /**
     * Marks the tab matching state with color_9ac8 and the other three with color_3333, then
     * resets to page 1 and loads, so a tab switch never mixes pages of different tabs.
     */
    private void initState() {
        if (state.equals("0")) {
            tv1.setTextColor(ContextCompat.getColor( this,R.color.color_9ac8));
            tv2.setTextColor(ContextCompat.getColor( this,R.color.color_3333));
            tv3.setTextColor(ContextCompat.getColor( this,R.color.color_3333));
            tv4.setTextColor(ContextCompat.getColor( this,R.color.color_3333));
        } else if (state.equals("1")) {
            tv1.setTextColor(ContextCompat.getColor( this,R.color.color_3333));
            tv2.setTextColor(ContextCompat.getColor( this,R.color.color_9ac8));
            tv3.setTextColor(ContextCompat.getColor( this,R.color.color_3333));
            tv4.setTextColor(ContextCompat.getColor( this,R.color.color_3333));
        } else if (state.equals("2")) {
            tv1.setTextColor(ContextCompat.getColor( this,R.color.color_3333));
            tv2.setTextColor(ContextCompat.getColor( this,R.color.color_3333));
            tv3.setTextColor(ContextCompat.getColor( this,R.color.color_9ac8));
            tv4.setTextColor(ContextCompat.getColor( this,R.color.color_3333));
        } else if (state.equals("3")) {
            tv1.setTextColor(ContextCompat.getColor( this,R.color.color_3333));
            tv2.setTextColor(ContextCompat.getColor( this,R.color.color_3333));
            tv3.setTextColor(ContextCompat.getColor( this,R.color.color_3333));
            tv4.setTextColor(ContextCompat.getColor( this,R.color.color_9ac8));
        }

        pageNumber = 1;

        loadData();
    }

    private void loadData() {
        if (isTo.equals("0")) {
            showDialog();
            // Page size is fixed at 10, and type is always "0". The page and state are recorded
            // when the request is sent.
            final int requestPage = pageNumber;
            final String requestState = state;
            // The tab index is shifted by one for the server: state "0" is sent as "1", and state
            // "3" as "4".
            EasyHttp.post(this).server(new RequestServer2()).api(new TaskExamineApi1().setPageIndex(String.valueOf(pageNumber)).setPageSize("10").setType("0").setState((Integer.valueOf(state) + 1) + "")).request(new OnHttpListener<HttpData<List<HiddenTreatBean>>>() {
                @Override
                public void onSucceed(HttpData<List<HiddenTreatBean>> result) {
                    hideDialog();
                    List<HiddenTreatBean> list = result.getData();
                    // Drops stale responses. For example, if page 2 is requested and the user
                    // refreshes (pageNumber back to 1) before it returns, then requestPage 2 > 1
                    // and it is ignored; the same happens if the tab changed meanwhile. The dialog
                    // is hidden first in either case.
                    if (requestPage > pageNumber || !requestState.equals(state)) {
                        return;
                    }
                    // Page 1 replaces the list and later pages append to it.
                    if (requestPage == 1) {
                        dataList.clear();
                    }
                    dataList.addAll(list);
                    adapter.setData(dataList);
                }

                @Override
                public void onFail(Exception e) {
                    hideDialog();
                    toast(e.getMessage());
                }
            });
        } else {
            showDialog();
            // This mode ignores pageNumber and state, and each load replaces the whole list, so
            // refresh and load-more both just fetch the same danger's records again.
            EasyHttp.post(this).server(new RequestServer2()).api(new TaskExamineApi2().setDangerId(dangerId)).request(new OnHttpListener<HttpData<List<HiddenTreatBean>>>() {
                @Override
                public void onSucceed(HttpData<List<HiddenTreatBean>> result) {
                    hideDialog();
                    List<HiddenTreatBean> list = result.getData();
                    dataList.clear();
                    dataList.addAll(list);
                    adapter.setData(dataList);
                }

                @Override
                public void onFail(Exception e) {
                    hideDialog();
                    toast(e.getMessage());
                }
            });
        }
    }

    private void delData(String id){
        showDialog();
        HashMap<String,String> map = new HashMap<>();
        map.put("id",id);
        map.put("type","1");
        // The request carries the record id and a fixed type "1".
        EasyHttp.post(this).server(new RequestServer2()).api(new DelHTWSApi().setId(id).setType("1")).request(new OnHttpListener<HttpData<List<HiddenTreatBean>>>() {
            @Override
            public void onSucceed(HttpData<List<HiddenTreatBean>> result) {
                hideDialog();
                toast("操作成功");
                // The size check keeps removeItem inside the list; the row is removed locally
                // instead of reloading the page.
                if (dataList != null && dataList.size()>mPosition){
                    adapter.removeItem(mPosition);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(Exception e) {
                hideDialog();
                toast(e.getMessage());
            }
        });
    }

    @Override
    public void onClick(View view) {
        lastState = state;
        // Every tab sets its index and goes through initState, so clicking the already-selected
        // tab also reloads page 1.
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

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The load-more indicator is closed at once rather than when the response arrives; the
        // progress dialog covers the wait instead.
        slRefresh.finishLoadMore();
        pageNumber++;
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        slRefresh.finishRefresh();
        // Refresh restarts paging without changing the selected tab.
        pageNumber = 1;
        loadData();
    }
}
