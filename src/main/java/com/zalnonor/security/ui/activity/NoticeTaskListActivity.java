/*
 * Lists tasks from NoticeTaskListApi in pages of 10 with pull-to-refresh and load-more, and lets
 * the user confirm a row and submit its task through NoticeTaskListSubmitApi. initData builds the
 * adapter on dataList and starts the first load. submit, onRefresh and onLoadMore each set
 * pageNumber and call loadData, which clears dataList for page 1 and appends any other page. Both
 * requests go through RequestServer2, with showDialog before the call and hideDialog in each
 * callback.
 */
package com.zalnonor.security.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.bean.NoticeTaskListBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.NoticeTaskListApi;
import com.zalnonor.security.http.request.NoticeTaskListSubmitApi;
import com.zalnonor.security.ui.adapter.NoticeTaskAdapter;
import com.zalnonor.security.ui.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public class NoticeTaskListActivity extends AppActivity
        implements OnRefreshLoadMoreListener {


    private LinearLayout llTitle;
    private ImageView ivBack;
    private TextView tvTitle;
    private RecyclerView recyclerView;
    private SmartRefreshLayout slRefresh;

    /**
     * Built on the same list instance as dataList, so dataList.get(position) in the click handler
     * reads the row the adapter shows.
     */
    private NoticeTaskAdapter adapter;
    private List<NoticeTaskListBean> dataList = new ArrayList<>();

    /**
     * 1-based index of the newest requested page, shared by every load path.
     */
    private int pageNumber = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_task;
    }

    @Override
    protected void initView() {
        llTitle = (LinearLayout) findViewById(R.id.ll_title);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        slRefresh = (SmartRefreshLayout) findViewById(R.id.sl_refresh);
    }

    @Override
    protected void initData() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();


            }
        });
        adapter = new NoticeTaskAdapter(getContext(), dataList);

        adapter.setOnChildClickListener(R.id.btn_notice_task, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View view, int position) {
                // The button does not submit directly: a confirm dialog that cannot be dismissed
                // by back or outside taps is shown, and only its confirm button calls submit,
                // while cancel does nothing.
                new MessageDialog.Builder(getContext()).setMessage("确定督办吗？")
                        .setConfirm("确定")
                        .setCancel("取消")
                        .setCancelable(false)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // The task id is read when confirm is pressed, from the row at the
                                // clicked position.
                                submit(dataList.get(position).getTaskId());
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();

            }
        });
        recyclerView.setAdapter(adapter);
        slRefresh.setOnRefreshLoadMoreListener(this);
        // Loads page 1 once on start; there is no onResume reload, so coming back to this screen
        // keeps the old rows until a pull-to-refresh.
        loadData();
    }


    private void submit(String taskId) {
        showDialog();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new NoticeTaskListSubmitApi().setTaskId(taskId))
                .request(new OnHttpListener<HttpData<String>>() {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        hideDialog();
                        toast("操作成功");

                        // Restarts at page 1, so the returned page replaces the existing rows.
                        pageNumber = 1;
                        loadData();
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());

                    }
                });
    }

    private void loadData() {
        showDialog();
        // Remembers the requested page so the callbacks can tell when a refresh has overtaken this
        // reply.
        final int page = pageNumber;
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new NoticeTaskListApi().setPageIndex(String.valueOf(pageNumber)).setPageSize("10"))
                .request(new OnHttpListener<HttpData<List<NoticeTaskListBean>>>() {

                    @Override
                    public void onSucceed(HttpData<List<NoticeTaskListBean>> result) {

                        hideDialog();
                        // A reply for a page beyond the current counter is stale, e.g. page 3
                        // arriving after a refresh set the counter to 1, and is dropped without
                        // touching dataList.
                        if (page > pageNumber) {
                            return;
                        }
                        List<NoticeTaskListBean> list = result.getData();

                        // Page 1 replaces the list; later pages are added after the rows already
                        // loaded.
                        if (page == 1) {
                            dataList.clear();
                        }

                        dataList.addAll(list);
                        adapter.setData(dataList);


                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // Only the newest load-more failure is undone: a failed page 2 sets the
                        // counter back to 1, so the next load-more retries page 2; a page 1
                        // failure keeps it at 1.
                        if (page == pageNumber && page > 1) {
                            pageNumber--;
                        }
                        toast(e.getMessage());
                    }
                });
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The footer is closed immediately; the dialog opened in loadData covers the request.
        slRefresh.finishLoadMore();

        pageNumber = pageNumber + 1;
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        slRefresh.finishRefresh();

        // Restarting at page 1 makes loadData clear dataList before adding the reply.
        pageNumber = 1;
        loadData();

    }
}
