/*
 * Shows a paged list of records fetched from the server, filtered by a row of tab text views and
 * by a type taken from the launching Intent. A tab click or any onResume goes through initState,
 * which highlights the chosen tab, resets to page one and calls loadData. Pull-to-refresh and
 * load-more also feed loadData, which fills dataList and hands it to the adapter. Tapping a row
 * opens SuggestDetailActivity with that row's bean. The adapter's delete callback sends a delete
 * request and removes the row once the request succeeds.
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
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.DelHTWSApi;
import com.zalnonor.security.http.request.ExamineListApi;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.adapter.ExamineListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExamineListActivity extends AppActivity implements OnRefreshLoadMoreListener {
    private TitleBar nbToolbar;
    private LinearLayout llTv;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private SmartRefreshLayout slRefresh;
    private RecyclerView recyclerView;

    private List<RationalizeBean> dataList = new ArrayList<>();
    private ExamineListAdapter adapter;
    /**
     * Holds the selected tab as a string from "0" to "3". initState compares it against these
     * literals, and loadData sends it to the server plus one.
     */
    private String state = "0";
    private String lastState = "-1";
    /**
     * Holds the one-based page index. loadData reads it when a request starts, load-more raises
     * it, and a refresh or tab change puts it back to 1.
     */
    private int pageNumber = 1;
    private int delPosition;
    List<RationalizeBean> listInfo = new ArrayList<>();
    
    /**
     * Read from the launching Intent's "type" extra in initData and sent with every list request.
     */
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rational_suggest;
    }

    @Override
    protected void initView() {
        nbToolbar = findViewById(R.id.nb_toolbar);
        llTv = findViewById(R.id.ll_tv);
        tv1 = findViewById(R.id.tv_1);
        tv2 = findViewById(R.id.tv_2);
        tv3 = findViewById(R.id.tv_3);
        tv4 = findViewById(R.id.tv_4);
        slRefresh = findViewById(R.id.sl_refresh);
        recyclerView = findViewById(R.id.recyclerView);

        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);

        // The third tab is hidden, so onClick never sets state "2" from a tap, though initState
        // still handles that value.
        tv3.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

        type = getIntent().getStringExtra("type");

        adapter = new ExamineListAdapter(this,dataList);

        // The delete callback passes a row position, not a page number. It is stored in delPosition
        // so that delData's success handler can read it as the index to remove.
        adapter.setOnItemClickListener(new ExamineListAdapter.IExamineCallBack() {
            @Override
            public void setDelListener(int position, String id) {
                delPosition = position;
                delData(id);
            }
        });

        // Rows are read at the position the adapter reports.
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Returns early when DoubleClickHelper.isOnDoubleClick() is true, so a repeated
                // tap does not start a second detail screen.
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                RationalizeBean entity = adapter.getItem(position);
                Intent intent = new Intent(ExamineListActivity.this, SuggestDetailActivity.class);
                // The whole bean goes in as the "entity" extra, so RationalizeBean must be a type
                // an Intent can carry for this call to compile.
                intent.putExtra("entity", entity);

                startActivity(intent);
            }
        });

        recyclerView.setAdapter(adapter);

        // No request is made here. Loading starts from onResume through initState.
        slRefresh.setOnRefreshLoadMoreListener(this);


    }

    /**
     * Colors the selected tab with color_9ac8 and the other three with color_3333, then reloads
     * from page one. A state outside "0" to "3" changes no colors but still reloads.
     */
    private void initState() {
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
        // Reset before loadData so a tab change starts at the first page and the success handler
        // replaces the list instead of appending.
        pageNumber = 1;
        loadData();
    }

    private void loadData() {
        showDialog();
        // Captures the page this request is for. The callbacks compare it with pageNumber, which
        // may have moved on while the request was in flight.
        final int page = pageNumber;
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new ExamineListApi()
                        .setPageIndex(String.valueOf(pageNumber))
                        .setPageSize("10")
                        .setType(type)
                        .setState(""+(Integer.valueOf(state)+1)))
                .request(new OnHttpListener<HttpData<List<RationalizeBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<RationalizeBean>> result) {
                        hideDialog();
                        // Drops a response for a page newer than the current one. For example, if
                        // page 3 arrives after a refresh has reset pageNumber to 1, its rows are
                        // not appended to the fresh list.
                        if (page > pageNumber) {
                            return;
                        }

                        List<RationalizeBean> list = result.getData();

                        // Page one replaces the list, and every later page appends to it.
                        if (page == 1) {
                            //要更新的数据
                            dataList.clear();
                        }
                        dataList.addAll(list);
                        adapter.setData(dataList);
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // After a failed load-more, steps pageNumber back so the next load-more
                        // asks for the same page. For example, page 3 fails, pageNumber becomes 2,
                        // and the next onLoadMore raises it to 3 again. Failures on page one or on
                        // stale requests leave it unchanged.
                        if (page == pageNumber && page > 1) {
                            pageNumber--;
                        }
                        toast(e.getMessage());
                    }
                });
    }

    //删除清单
    private void delData(String id) {
        showDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("type", "2");
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new DelHTWSApi()
                        .setId(id)
                        .setType("1"))
                .request(new OnHttpListener<HttpData<List<RationalizeBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<RationalizeBean>> result) {
                        hideDialog();
                        toast("操作成功");
                        // Removes the row only while delPosition is still inside dataList, because
                        // the list may have been reloaded or shortened while the request ran.
                        if (dataList != null && dataList.size() > delPosition) {
                            adapter.removeItem(delPosition);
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
        // Every tab click sets state and reloads through initState, even when that tab is already
        // selected.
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

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Closes the footer spinner at once, because loading progress is shown by showDialog in
        // loadData instead.
        slRefresh.finishLoadMore();
        pageNumber++;
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Closes the header spinner at once. A refresh goes back to page one, so the result
        // replaces the whole list.
        slRefresh.finishRefresh();
        pageNumber = 1;
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page one of the current tab each time the screen comes to the foreground,
        // including the first time.
        initState();
    }
}
