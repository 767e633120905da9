/*
 * Shows material-quality review tasks from the second server in tabs, where the selected tab sets
 * the state filter sent with each paged request. Nothing loads in initData. Instead, onResume and
 * each tab tap go through initState, which colours the tabs, resets pageNumber to 1 and calls
 * loadData, so the list reloads on every return to the screen. Row callbacks from
 * TaskExamineAdapter either open PublicTaskActivity to pass a task on, or delete a record and
 * remove its row. Pull gestures share pageNumber with loadData, whose callbacks use a saved page
 * to drop stale replies and undo failed page steps.
 */
package com.zalnonor.security.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.zalnonor.security.http.request.QualityHiddenTroubleApi;
import com.zalnonor.security.ui.adapter.TaskExamineAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc   : 任务审核
 */
public class QualityTaskExamineActivity extends AppActivity implements OnRefreshLoadMoreListener {
    private int pageNumber = 1;
    private RecyclerView recyclerView;
    private List<HiddenTreatBean> dataList = new ArrayList<>();
    private TaskExamineAdapter adapter;
    private SmartRefreshLayout slRefresh;
    private ImageView ivBack;
    private TextView tvTitle;
    private LinearLayout llTv;
    private TextView tv1, tv2, tv3, tv4;
    /**
     * Holds the "isTo" int extra as a string, where "0" shows the tab bar.
     */
    private String isTo = "0";// 是否需要展示tv
    /**
     * Selected tab, from "0" to "3", matching tv_1 to tv_4. The server receives this value plus
     * one.
     */
    private String state = "0";
    private String lastState = "-1";
    /**
     * Row index saved by the delete callback and used by the success branch of delData to remove
     * that row.
     */
    private int mPosition = -1;// 需要删除的item 的位置信息
    private String dangerId;
    List<HiddenTreatBean> listInfo = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_examine;
    }

    @Override
    protected void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        llTv = findViewById(R.id.ll_tv);
        tv1 = findViewById(R.id.tv_1);
        tv2 = findViewById(R.id.tv_2);
        tv3 = findViewById(R.id.tv_3);
        tv4 = findViewById(R.id.tv_4);
        recyclerView = findViewById(R.id.recyclerView);
        slRefresh = findViewById(R.id.sl_refresh);
        tvTitle.setText("物资质量审核");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Only tv_3 is hidden, while tv_1, tv_2 and tv_4 stay visible as tabs.
        tv3.setVisibility(View.GONE);
        // The activity itself handles taps on all four tabs in onClick.
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Reads an int with a default of 0 and turns it into a string. For example, no extra gives
        // "0", which keeps the tab bar visible, and any other value hides it.
        isTo = getIntent().getIntExtra("isTo", 0) + "";
        dangerId = getIntent().getStringExtra("dangerId");
        if (isTo.equals("0")) {
            llTv.setVisibility(View.VISIBLE);
        } else {
            llTv.setVisibility(View.GONE);
        }

        // isTo is passed to the adapter as well as used for the tab bar.
        adapter = new TaskExamineAdapter(QualityTaskExamineActivity.this, isTo, dataList);
        adapter.setOnItemClickListener(new TaskExamineAdapter.IExamineCallBack() {
            @Override
            public void setOverListener(String content, String picPath, String tid, String cid) {
                Intent in = new Intent(getActivity(), PublicTaskActivity.class);
                in.putExtra("content", content);
                in.putExtra("picPath", picPath);
                // Only content, picPath, a fixed type and the transmit id tid are sent, and cid is
                // not passed on.
                in.putExtra("type", "hidden_trans_quality");
                in.putExtra("transmitId", tid);// 派发id

                startActivity(in);
            }

            @Override
            public void setDelListener(int pos, String delId) {
                // The position is stored before the request so that the success callback can
                // remove the same row.
                mPosition = pos;
                delData(delId);
            }
        });
        recyclerView.setAdapter(adapter);
        // No load is started here; the list is fetched from onResume through initState.
        slRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so coming back from PublicTaskActivity or any other screen reloads
        // page 1 of the current tab.
        initState();
    }

    private void initState() {
        // Exactly one tab gets the highlight colour color_9ac8 and the rest get color_3333. A
        // state outside "0" to "3" leaves the colours as they are but still reloads.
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

        // 每次状态改变需重置 页码
        pageNumber = 1;
        loadData();
    }

    private void loadData() {
        showDialog();
        // Saved page number for the callbacks below.
        final int page = pageNumber;
        // The state sent is the tab index plus one, so tab "0" sends "1" and tab "3" sends "4".
        // The type is fixed to "hidden_quality".
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new QualityHiddenTroubleApi()
                        .setPageIndex(String.valueOf(pageNumber))
                        .setPageSize("10")
                        .setType("hidden_quality")
                        .setState(Integer.valueOf(state) + 1 + "")
                )
                .request(new OnHttpListener<HttpData<List<HiddenTreatBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<HiddenTreatBean>> result) {
                        hideDialog();
                        // A refresh or tab change that reset pageNumber to 1 while a later page
                        // was in flight makes its reply stale, so for example a page-2 reply is
                        // dropped because 2 > 1.
                        if (page > pageNumber) {
                            return;
                        }
                        List<HiddenTreatBean> list = result.getData();
                        // Page 1 replaces the rows, and later pages append to them.
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(list);
                        adapter.setData(dataList);
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // Only the newest page above 1 is rolled back. For example, a failed page
                        // 2 leaves pageNumber at 1, so the next pull-up asks for page 2 again.
                        if (page == pageNumber && page > 1) {
                            pageNumber--;
                        }
                        toast(e.getMessage());
                    }
                });
    }

    private void delData(String id) {
        showDialog();
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("id", id);
        mapParams.put("type", "1");
        // The record id and the fixed type "1" go into the DelHTWSApi request, and the data in the
        // reply is not read.
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new DelHTWSApi()
                        .setId(id)
                        .setType("1")
                )
                .request(new OnHttpListener<HttpData<List<HiddenTreatBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<HiddenTreatBean>> result) {
                        hideDialog();
                        toast("操作成功");
                        // The row is removed only while mPosition is still below the list size, so
                        // for example position 4 with 3 rows left does nothing.
                        if (dataList != null && dataList.size() > mPosition) {
                            adapter.removeItem(mPosition);
                            // notifyDataSetChanged rebinds all rows after the removal.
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
    public void onClick(View v) {
        lastState = state;
        // Each tab sets state and calls initState, which recolours the tabs and reloads from page
        // 1. Any other id changes nothing except lastState.
        switch (v.getId()) {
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

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The pull-up indicator closes at once while the dialog from loadData covers the wait, and
        // the new page uses the current tab's state.
        slRefresh.finishLoadMore();
        pageNumber += 1;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        slRefresh.finishRefresh();
        // Refresh keeps the selected tab and reloads its page 1.
        pageNumber = 1;
        loadData();
    }
}
