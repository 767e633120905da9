/*
 * Shows a paged list of tasks posted through RequestServer2, filtered by the status string from
 * the fragment arguments, and sends taps to different screens depending on that status. initData
 * builds the adapter over dataList and registers an item listener plus two button listeners.
 * onResume, refresh and load-more each set pageNumber and call loadData. Each request records its
 * page, so its callbacks can ignore replies overtaken by a reset and undo a failed load-more; page
 * 1 replaces the list and later pages append to it.
 */
package com.zalnonor.security.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppFragment;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.TaskGetRecivedTaskListApi;
import com.zalnonor.security.http.response.TaskMyReleaseBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.activity.ExamineDetailActivity;
import com.zalnonor.security.ui.activity.TaskDetailActivity;
import com.zalnonor.security.ui.activity.TaskGetRecivedTaskListActivity;
import com.zalnonor.security.ui.activity.TaskSubTaskListActivity;
import com.zalnonor.security.ui.adapter.TaskMyReleaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class TaskMyRelease2Fragment extends AppFragment<TaskGetRecivedTaskListActivity> implements OnRefreshLoadMoreListener {
    private RecyclerView recyclerView;
    private SmartRefreshLayout slRefresh;
    private TaskMyReleaseAdapter adapter;
    private List<TaskMyReleaseBean> dataList=new ArrayList<>();
    /**
     * Page counter starting at 1, shared by loadData and the refresh and load-more callbacks.
     */
    private int pageNumber = 1;
    /**
     * Status string from the arguments. It filters the request and decides which screen a row tap
     * opens.
     */
    private  String status;
    public static TaskMyRelease2Fragment newInstance(int status) {
        TaskMyRelease2Fragment fragment = new TaskMyRelease2Fragment();
        Bundle bundle = new Bundle();
        // The status is stored as text. For example, newInstance(3) stores "3", which the item tap
        // handler compares against "1" to "4".
        bundle.putString("status",""+status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragmrnt_train_my_train_list;
    }
    @Override
    protected void initView() {
        slRefresh=(SmartRefreshLayout)findViewById(R.id.sl_refresh);
        recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        status=getArguments().getString("status");
        adapter = new TaskMyReleaseAdapter(getContext(), dataList,status);

        // The look button always opens TaskDetailActivity with show "0", whatever the list's
        // status. It passes the row's id, content and reward as extras.
        adapter.setOnChildClickListener(R.id.btn_task_look, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View childView, int position) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                Intent intent=new Intent();
                intent.putExtra("tid",dataList.get(position).getId());
                intent.putExtra("show","0");
                intent.putExtra("describe",dataList.get(position).getTaskContent());
                // The reward goes through String.valueOf, so this extra is a String like the other
                // extras in this tap path.
                intent.putExtra("coin",String.valueOf(dataList.get(position).getReward()));
                intent.setClass(getActivity(), TaskDetailActivity.class);
                startActivity(intent);
            }
        });
        // The submission list button opens TaskSubTaskListActivity for the row's task id.
        adapter.setOnChildClickListener(R.id.btn_submit_list, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View childView, int position) {
                Intent intent=new Intent();
                intent.putExtra("taskId",dataList.get(position).getId());
                intent.setClass(getActivity(), TaskSubTaskListActivity.class);
                startActivity(intent);
            }
        });
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                Intent intent=new Intent();
                // Row taps are routed by status. "1" or "2" open task details with show "0", "3"
                // opens them with show "1", "4" opens ExamineDetailActivity for the row's subId,
                // and any other status does nothing.
                if ("1".equals(status) || "2".equals(status)){
                    intent.putExtra("show","0");
                    intent.putExtra("tid",dataList.get(position).getId());
                    intent.putExtra("describe",dataList.get(position).getTaskContent());
                    intent.putExtra("coin",String.valueOf(dataList.get(position).getReward()));
                    intent.setClass(getActivity(), TaskDetailActivity.class);
                    startActivity(intent);
                }else if ("3".equals(status)){
                    intent.putExtra("show","1");
                    intent.putExtra("tid",dataList.get(position).getId());
                    intent.putExtra("describe",dataList.get(position).getTaskContent());
                    intent.putExtra("coin",String.valueOf(dataList.get(position).getReward()));
                    intent.setClass(getActivity(), TaskDetailActivity.class);
                    startActivity(intent);
                }else if ("4".equals(status)){
                    // Status "4" rows are opened by their submission id rather than their task id,
                    // with isSubmit fixed to "0".
                    intent.putExtra("subId", dataList.get(position).getSubId());
                    intent.putExtra("isSubmit", "0");
                    intent.setClass(getActivity(), ExamineDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        slRefresh.setOnRefreshLoadMoreListener(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts from page 1 and replaces the pages loaded before.
        pageNumber=1;
        loadData();
    }
    private void loadData() {
        showDialog();
        // Records which page this request is for; the callbacks compare it with the current
        // pageNumber.
        final int page = pageNumber;
        // Sent as a POST. Status is joined to "" first, so a null status would be sent as the text
        // "null".
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new TaskGetRecivedTaskListApi()
                        .setPageIndex(String.valueOf(pageNumber))
                        .setPageSize("10").setStatus(""+status))
                .request(new OnHttpListener<HttpData<List<TaskMyReleaseBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<TaskMyReleaseBean>> result) {
                        hideDialog();
                        // A reply for a page beyond the current counter was requested before a
                        // refresh or resume reset it, so it is discarded rather than appended.
                        if (page > pageNumber) {
                            return;
                        }
                        List<TaskMyReleaseBean> list=result.getData();
                        // Page 1 replaces the list. Later pages append, so rows build up as the
                        // user loads more.
                        if (page==1){
                            dataList.clear();
                        }
                        dataList.addAll(list);

                        adapter.setData(dataList);
                    }
                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // Undoes the increment from onLoadMore only when this failed request is
                        // still the newest and was past page 1. The next load-more then asks for
                        // the same page again; for example, a failed page 4 leaves pageNumber at
                        // 3.
                        if (page == pageNumber && page > 1) {
                            pageNumber--;
                        }
                        toast(e.getMessage());
                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Ends the footer animation at once; the loading dialog covers the wait.
        slRefresh.finishLoadMore();
        pageNumber++;
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        slRefresh.finishRefresh();
        pageNumber=1;
        loadData();
    }

}
