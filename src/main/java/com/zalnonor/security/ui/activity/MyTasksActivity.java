/*
 * Shows the user's task screen: a row of entry buttons that open other task screens, and a paged,
 * pull-to-refresh task list filled from GetTaskListApi through RequestServer2. initView binds the
 * views, and initData wires the click handlers and the adapter but starts no request. onResume
 * resets to page 1 and calls loadData, so the list is fetched again each time the screen comes to
 * the front. loadData, bind, onRefresh and onLoadMore all share myTasksBeanList and pageNumber,
 * and bind claims a task and then reloads from page 1. Every click except back is first filtered
 * through DoubleClickHelper.
 */
package com.zalnonor.security.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.app.AppApplication;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.GetTaskListApi;
import com.zalnonor.security.http.request.TaskBindTaskApi;
import com.zalnonor.security.http.response.MemberAuthBean;
import com.zalnonor.security.http.response.TaskGetTaskListBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.adapter.TaskGetTaskListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyTasksActivity extends AppActivity implements OnRefreshLoadMoreListener {

    private ImageView ivBack;
    private TextView tvTitle;
    private LinearLayout llFaburenwu;
    private LinearLayout llShenherenwu;
    private LinearLayout llDuban;
    private LinearLayout llBumenzhenggai;
    private TextView tvTaskNum01;
    private TextView tvAll01;
    private RecyclerView rvDaiban;
    private TextView tvTaskNum02;
    private TextView tvAll02;
    private RecyclerView rvYiwancheng;
    private SmartRefreshLayout slRefresh;


    /**
     * Backing list for myTasksAdapter; loadData clears it for page 1 and appends any later page to
     * it.
     */
    private List<TaskGetTaskListBean> myTasksBeanList = new ArrayList<>();
    private TaskGetTaskListAdapter myTasksAdapter;

    /**
     * 1-based index of the newest requested page; loadData sends it as pageIndex with a fixed page
     * size of 10, and refresh, bind and onResume set it back to 1.
     */
    private int pageNumber = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_tasks;
    }

    @Override
    protected void initView() {

        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        llFaburenwu = (LinearLayout) findViewById(R.id.ll_faburenwu);
        llShenherenwu = (LinearLayout) findViewById(R.id.ll_shenherenwu);
        llDuban = (LinearLayout) findViewById(R.id.ll_duban);
        llBumenzhenggai = (LinearLayout) findViewById(R.id.ll_bumenzhenggai);
        tvTaskNum01 = (TextView) findViewById(R.id.tv_task_num_01);
        tvAll01 = (TextView) findViewById(R.id.tv_all_01);
        rvDaiban = (RecyclerView) findViewById(R.id.rv_daiban);
        tvTaskNum02 = (TextView) findViewById(R.id.tv_task_num_02);
        tvAll02 = (TextView) findViewById(R.id.tv_all_02);
        rvYiwancheng = (RecyclerView) findViewById(R.id.rv_yiwancheng);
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
        llFaburenwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                // Publishing needs the task_check flag from the member auth data held by
                // AppApplication; without it only a toast is shown and no screen opens.
                MemberAuthBean memberAuthBean = AppApplication.getMemberAuthBean();
                if (!memberAuthBean.getTask_check()){
                    toast("没有权限");
                    return;
                }
                startActivity(PublicTaskActivity.class);
            }
        });
        llShenherenwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                MemberAuthBean memberAuthBean = AppApplication.getMemberAuthBean();
                if (!memberAuthBean.getTask_check()){
                    toast("没有权限");
                    return;
                }
                // Opens the same list screen as the llBumenzhenggai entry, differing only in the
                // title extra it passes.
                Intent i=new Intent();
                i.putExtra("title","我的发布");
                i.setClass(getActivity(),TaskGetRecivedTaskListActivity.class);
                startActivity(i);
            }
        });
        // The view is hidden here, so the listener below can only fire if something makes llDuban
        // visible again.
        llDuban.setVisibility(View.GONE);

        llDuban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                startActivity(NoticeTaskListActivity.class);
            }
        });
        llBumenzhenggai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                Intent i=new Intent();
                i.putExtra("title","我的领取");
                i.setClass(getActivity(),TaskGetRecivedTaskListActivity.class);
                startActivity(i);

            }
        });

        tvAll01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(MyTasksActivity.this, ToDoTasksActivity.class);
                intent.putExtra("status","2");
                startActivity(intent);
            }
        });

        slRefresh.setOnRefreshLoadMoreListener(this);

        // The adapter is given the same list instance that loadData clears and fills, so setData
        // always receives this list.
        myTasksAdapter = new TaskGetTaskListAdapter(getContext(), myTasksBeanList);

        myTasksAdapter.setOnChildClickListener(R.id.tv_isReceive, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View view, int position) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                // Tapping tv_isReceive in a row claims that task by id through bind, which reloads
                // from page 1 on success.
                bind(myTasksAdapter.getItem(position).getId());
            }
        });

        myTasksAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                // The detail screen gets the task id, a show flag of "0", the task text and the
                // reward; String.valueOf makes the reward extra a String, e.g. 50 is sent as "50".
                Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                intent.putExtra("tid", myTasksAdapter.getItem(position).getId());
                intent.putExtra("show", "0");
                intent.putExtra("describe", myTasksAdapter.getItem(position).getTaskContent());
                intent.putExtra("coin", String.valueOf(myTasksAdapter.getItem(position).getGoalReward()));
                startActivity(intent);
            }
        });


        rvDaiban.setAdapter(myTasksAdapter);


    }

    /**
     * 网络数据请求
     */
    private void loadData() {
        showDialog();
        // Captures the page this request asks for, so the callbacks can compare it with pageNumber
        // after a later refresh or load-more has changed it.
        final int page = pageNumber;
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new GetTaskListApi().setPageIndex(pageNumber + "").setPageSize("10"))
                .request(new OnHttpListener<HttpData<List<TaskGetTaskListBean>>>() {

                    @Override
                    public void onSucceed(HttpData<List<TaskGetTaskListBean>> result) {

                        hideDialog();
                        // Drops a stale reply: if load-more asked for page 2 and a refresh reset
                        // pageNumber to 1 before the reply came, 2 > 1 and those rows are not
                        // appended to the fresh list.
                        if (page > pageNumber) {
                            return;
                        }
                        List<TaskGetTaskListBean> list = result.getData();

                        // Page 1 replaces the rows; any other page is appended after the rows
                        // already shown.
                        if (page == 1) {
                            myTasksBeanList.clear();
                        }

                        myTasksBeanList.addAll(list);
                        myTasksAdapter.setData(myTasksBeanList);


                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // Undoes a failed load-more so the next one asks for the same page: a
                        // failed page 3 sets pageNumber back to 2, and the next onLoadMore
                        // requests 3 again. Page 1 is never rolled back, and a failure for an
                        // outdated page leaves the counter alone.
                        if (page == pageNumber && page > 1) {
                            pageNumber = pageNumber - 1;
                        }
                        toast(e.getMessage());
                    }
                });
    }


    private void bind(String taskId) {
        showDialog();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new TaskBindTaskApi().setTaskId(taskId))
                .request(new OnHttpListener<HttpData<String>>() {
                    @Override
                    public void onSucceed(HttpData<String> result) {

                        hideDialog();
                        // After a successful claim the whole list is fetched again from the first
                        // page.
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

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The footer is closed at once instead of when the reply arrives; the showDialog and
        // hideDialog pair in loadData covers the wait.
        slRefresh.finishLoadMore();

        // Advances the page before loadData reads pageNumber; loadData's onFail rolls this step
        // back if the request fails.
        pageNumber = pageNumber + 1;
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        slRefresh.finishRefresh();

        pageNumber = 1;
        loadData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData starts no request, so this reset to page 1 also fills the list for the first
        // time and refills it on every return to the screen.
        pageNumber = 1;
        loadData();
    }


}
