/*
 * Shows a paged list of consultation entries filtered by one of four tabs, and opens a detail
 * screen or deletes an entry from each row. initView binds the tabs, and initData builds the
 * adapter from the "type" extra and wires the row listeners. initData then calls initState, which
 * highlights the selected tab, resets to page 1 and calls loadData. loadData posts the page, a
 * page size of 10, the tab state plus one and the type, then replaces or extends dataList
 * depending on the page. The fields state, pageNumber, mPosition and dataList are shared by the
 * tab clicks, the refresh callbacks and both response handlers.
 */
package com.zalnonor.security.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.bean.RationalizeBean;
import com.zalnonor.security.http.bean.ReplyConsultBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.DelHTWSApi;
import com.zalnonor.security.http.request.ReplyConsultApi;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.adapter.ReplyConsultAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 回复咨询
 */

public class ReplyConsultActivity extends AppActivity implements OnRefreshLoadMoreListener {
    private TitleBar nbToolbar;
    private LinearLayout llTv;
    private TextView tv1, tv2, tv3, tv4;
    private SmartRefreshLayout slRefresh;
    private RecyclerView recyclerView;
    private boolean isPrepared;
    /**
     * Selected tab index from "0" to "3", set in onClick; loadData sends it to the server as one
     * higher, so "2" becomes "3".
     */
    private String state = "0";
    /**
     * Holds the tab state from before the most recent click.
     */
    private String lastState = "-1";

    /**
     * Backing rows for the adapter; page 1 responses replace its contents and later pages append
     * to it.
     */
    private List<ReplyConsultBean> dataList = new ArrayList<>();
    private ReplyConsultAdapter adapter;
    /**
     * Row picked for deletion, or -1 for none; the delete success handler uses it only if it is
     * within the list.
     */
    private int mPosition = -1;
    /**
     * One-based page. Refresh and tab changes reset it to 1, load-more increments it, and a failed
     * load-more rolls it back.
     */
    private int pageNumber = 1;
    private boolean first = false;
    /**
     * Comes from the "type" intent extra and goes to the adapter, the list request and the detail
     * screen.
     */
    private String type="0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reply_consult;
    }

    @Override
    protected void initView() {
        nbToolbar = (TitleBar) findViewById(R.id.nb_toolbar);
        llTv = (LinearLayout) findViewById(R.id.ll_tv);
        tv1 = (TextView) findViewById(R.id.tv_1);
        tv2 = (TextView) findViewById(R.id.tv_2);
        tv3 = (TextView) findViewById(R.id.tv_3);
        tv4 = (TextView) findViewById(R.id.tv_4);
        slRefresh = findViewById(R.id.sl_refresh);
        recyclerView = findViewById(R.id.recyclerView);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        // The third tab starts hidden, but onClick still keeps its case for state "2".
        tv3.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        type=getIntent().getStringExtra("type");
        // The adapter gets the same dataList instance that loadData fills.
        adapter = new ReplyConsultAdapter(getContext(), dataList,type);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Ignores rapid repeat taps so the detail screen is not opened twice.
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                // The row is read at the position the adapter reports.
                ReplyConsultBean entity = adapter.getItem(position);
                Intent intent = new Intent(getActivity(), ReplyConsultDetailsActivity.class);
                intent.putExtra("type", type);
                // The detail screen applies its read-only branches only when isReply is "0".
                intent.putExtra("isReply", "0");
                // The entity goes as a Serializable extra, and the detail screen reads it back
                // with getSerializableExtra.
                intent.putExtra("entity", entity);
                startActivity(intent);
            }
        });
        // The row position is stored before the request because the success handler removes that
        // row later.
        adapter.setOnItemClickListener(new ReplyConsultAdapter.IExamineCallBack() {
            @Override
            public void setDelListener(int position, String id) {
                mPosition = position;
                delData(id);
            }
        });
        recyclerView.setAdapter(adapter);
        slRefresh.setOnRefreshLoadMoreListener(this);
        // Runs the first load, so it must come after the adapter and refresh listener are in
        // place.
        initState();

    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The pull indicator closes at once; the progress dialog shown by loadData covers the
        // request itself.
        slRefresh.finishLoadMore();
        // If this page fails to load, onFail decrements the page again.
        this.pageNumber++;
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        slRefresh.finishRefresh();
        this.pageNumber = 1;
        loadData();
    }

    private void loadData() {
        showDialog();
        // Keeps the requested page so the response can be checked against pageNumber, which may
        // change while the request runs.
        final int page = pageNumber;
        // Shifts the tab index up by one for the server, so tab "0" is sent as "1".
        String mState = (Integer.valueOf(state) + 1) + "";
        EasyHttp.post(this).server(new RequestServer2())
                .api(new ReplyConsultApi()
                        .setPageIndex(String.valueOf(pageNumber))
                        .setPageSize("10")
                        .setState(mState)
                        .setType(type))
        .request(new OnHttpListener<HttpData<List<ReplyConsultBean>>>() {
            @Override
            public void onSucceed(HttpData<List<ReplyConsultBean>> data) {
                hideDialog();
                // Drops a load-more response that arrives after a reset, for example page 3
                // requested and then a refresh sets pageNumber to 1.
                if (page > pageNumber) {
                    return;
                }
                List<ReplyConsultBean> list= data.getData();

                // A page 1 result replaces the list, so a refresh or tab switch never shows old
                // rows.
                if (page == 1) {
                    dataList.clear();
                }
                dataList.addAll(list);
                adapter.setData(dataList);
            }

            @Override
            public void onFail(Exception e) {
                hideDialog();
                // Rolls back only the failed current page beyond page 1; if page 3 fails,
                // pageNumber returns to 2 and the next load-more asks for 3 again.
                if (page == pageNumber && page > 1) {
                    pageNumber--;
                }
                toast(e.getMessage());
            }
        });
    }

    private void delData(String id) {
        showDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("type", "3");

        // The delete request carries the row id with type "1".
        EasyHttp.post(this).server(new RequestServer2()).api(new DelHTWSApi()
                .setId(id)
                .setType("1"))
        .request(new OnHttpListener<HttpData<List<RationalizeBean>>>() {
            @Override
            public void onSucceed(HttpData<List<RationalizeBean>> data) {
                hideDialog();
                toast("操作成功");
                // Removes the row only if mPosition still points inside the list.
                if (dataList != null && mPosition >= 0 && dataList.size() > mPosition) {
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
        // Each tab sets its state and reloads through initState; other views leave state changed
        // only in lastState.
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

    /**
     * Gives the selected tab colour color_9ac8 and the others color_3333, then reloads from page
     * 1. A state outside "0" to "3" leaves the colours as they are but still reloads.
     */
    private void initState() {
        if (state.equals("0")) {
            tv1.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_9ac8));
            tv2.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_3333));
            tv3.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_3333));
            tv4.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_3333));
        } else if (state.equals("1")) {
            tv1.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_3333));
            tv2.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_9ac8));
            tv3.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_3333));
            tv4.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_3333));
        } else if (state.equals("2")) {
            tv1.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_3333));
            tv2.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_3333));
            tv3.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_9ac8));
            tv4.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_3333));
        } else if (state.equals("3")) {
            tv1.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_3333));
            tv2.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_3333));
            tv3.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_3333));
            tv4.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_9ac8));
        }
        pageNumber = 1;
        loadData();

    }

}
