/*
 * Shows a paged list of hazard reports for one status and hazard type, fetched from RequestServer2
 * ten at a time. initData reads the arguments, picks the hazard label, and wires the adapter and
 * the refresh layout. Every onResume and every pull-to-refresh reloads page 1, and load-more asks
 * for the next page. Replies go into dataList, which the adapter shares, and a captured page
 * number lets loadData drop stale replies and step back after a failed load. Tapping a row or
 * either action button opens ReportDetailActivity.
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
import com.zalnonor.security.http.bean.MyDangerListBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.MyDangerListApi;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.activity.ReportDetailActivity;
import com.zalnonor.security.ui.activity.TaskGetRecivedTaskListActivity;
import com.zalnonor.security.ui.adapter.MyDangerListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的隐患  审批
 */
public class MyDangerListFragment extends AppFragment<TaskGetRecivedTaskListActivity>  implements OnRefreshLoadMoreListener {
    private RecyclerView recyclerView;
    private SmartRefreshLayout slRefresh;
    private MyDangerListAdapter adapter;
    private String status;
    private String type;
    private String taskStatus;
    private String isReply;
    private int pageNumber = 1;
    private List<MyDangerListBean> dataList = new ArrayList<>();
    private String dangerId;
    private String isTo = "0";
    /**
     * Never reassigned in this class, so the state sent to the server is always 1.
     */
    private String state = "0";
    private String lastState = "-1";
    private int mPosition = -1;
    private String typeStr = "安全隐患";

    List<MyDangerListBean> listInfo = new ArrayList<>();

    /**
     * Both values go into the arguments as strings built with ""+, so a null value is stored as
     * the text "null".
     */
    public static MyDangerListFragment newInstance(String status,String type) {
        MyDangerListFragment fragment = new MyDangerListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status",""+status);
        bundle.putString("type",""+type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_danger_list;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        slRefresh = findViewById(R.id.sl_refresh);


    }

    @Override
    protected void initData() {
        status = getArguments().getString("status");

        type = getArguments().getString("type");
        // Type "1" and "2" select the two hazard labels sent as hiddenType; any other value keeps
        // the field's default label.
        if("1".equals(type)){
            typeStr = "安全隐患";
        }
        else if("2".equals(type)){
            typeStr = "质量隐患";
        }

        adapter = new MyDangerListAdapter(getActivity(), dataList,status);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Returns early when DoubleClickHelper reports a double tap, so a quick second tap
                // does not start a second detail screen.
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }

                Intent intent = new Intent(getActivity(), ReportDetailActivity.class);
                intent.putExtra("id",adapter.getItem(position).getId());
                intent.putExtra("status",status);
                intent.putExtra("taskStatus",adapter.getItem(position).getTaskStatus());
                intent.putExtra("isReply",adapter.getItem(position).getIsReply());
                // The bean is cast to Serializable to travel in the intent, so MyDangerListBean
                // must implement it or the cast throws ClassCastException.
                intent.putExtra("MyDangerListBean",(Serializable) adapter.getItem(position));
                startActivity(intent);


            }
        });

        // Both action buttons open the same detail screen with the same extras as a row tap.
        adapter.setOnChildClickListener(R.id.btn_task_over, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View childView, int position) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }

                Intent intent = new Intent(getActivity(), ReportDetailActivity.class);
                intent.putExtra("id",adapter.getItem(position).getId());
                intent.putExtra("status",status);
                intent.putExtra("taskStatus",adapter.getItem(position).getTaskStatus());
                intent.putExtra("isReply",adapter.getItem(position).getIsReply());
                intent.putExtra("MyDangerListBean",(Serializable) adapter.getItem(position));
                startActivity(intent);
            }
        });

        adapter.setOnChildClickListener(R.id.btn_task_examine, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View childView, int position) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }

                Intent intent = new Intent(getActivity(), ReportDetailActivity.class);
                intent.putExtra("id",adapter.getItem(position).getId());
                intent.putExtra("status",status);
                intent.putExtra("taskStatus",adapter.getItem(position).getTaskStatus());
                intent.putExtra("isReply",adapter.getItem(position).getIsReply());
                intent.putExtra("MyDangerListBean",(Serializable) adapter.getItem(position));
                startActivity(intent);
            }
        });

        recyclerView.setAdapter(adapter);
        slRefresh.setOnRefreshLoadMoreListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to page 1 here reloads the list from the start whenever the fragment comes
        // back, for example after returning from the detail screen.
        pageNumber = 1;
        loadData();

    }

    private void loadData() {
        showDialog();
        // Captures the page this request is for, so the callbacks can compare it with pageNumber
        // once the reply arrives.
        final int page = pageNumber;
        // Posts the page request. The state parameter is state plus one, so the fixed "0" is sent
        // as "1", while status and typeStr filter the list.
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new MyDangerListApi()
                        .setPageIndex(String.valueOf(pageNumber))
                        .setPageSize("10")
                        .setType(""+status)
                        .setHiddenType(typeStr)
                        .setState(""+(Integer.valueOf(state)+1))
                )

                .request(new OnHttpListener<HttpData<List<MyDangerListBean>>>() {

                    @Override
                    public void onSucceed(HttpData<List<MyDangerListBean>> result) {

                        hideDialog();
                        // A reply for a page past the current one is stale. For example, load-more
                        // asks for page 3 and a refresh then resets pageNumber to 1, so the page-3
                        // reply (3 > 1) is dropped instead of being added to the fresh list.
                        if (page > pageNumber) {
                            return;
                        }
                        List<MyDangerListBean> list = result.getData();

                        // Page 1 replaces the list; later pages append to it.
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(list);
                        adapter.setData(dataList);


                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // A failed load-more steps pageNumber back, so the next load-more retries
                        // the same page. If page 2 fails, pageNumber returns to 1 and the next
                        // scroll asks for 2 again; page 1 is never lowered.
                        if (page == pageNumber && page > 1) {
                            pageNumber--;
                        }
                        toast(e.getMessage());
                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        slRefresh.finishLoadMore();
        pageNumber ++;
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        slRefresh.finishRefresh();
        pageNumber =1;
        loadData();
    }

}
