package com.zalnonor.security.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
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
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.ToDoTasksApi;
import com.zalnonor.security.http.response.MyTasksBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.adapter.MyTasksAdapter;

import java.util.ArrayList;
import java.util.List;

public class ToDoTasksActivity extends AppActivity implements OnRefreshLoadMoreListener {

   private TextView tvTitle;
   private RecyclerView rvDaiban;
   private SmartRefreshLayout slRefresh;
   private ImageView ivBack;
   private MyTasksAdapter myTasksAdapter;
   /**
    * Backing list shared with the adapter; a page-1 response clears it and later pages grow it.
    */
   private List<MyTasksBean> myTasksBeanList = new ArrayList<>();
   /**
    * Page currently asked for, starting at 1; refresh, load-more and failed loads move it.
    */
   private int pageNumber = 1;
   private String flag;
   private String status;

   @Override
   protected int getLayoutId() {
      return R.layout.activity_todo_tasks;
   }

   @Override
   protected void initView() {
      ivBack = findViewById(R.id.iv_back);
      tvTitle = findViewById(R.id.tv_title);
      rvDaiban = findViewById(R.id.rv_daiban);
      slRefresh = findViewById(R.id.sl_refresh);
      slRefresh = findViewById(R.id.sl_refresh);
   }

   @Override
   protected void initData() {
      // Read before the first request because getTaskList sends it as the filter and the click
      // handler branches on it.
      status = getIntent().getStringExtra("status");
      ivBack.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            finish();
         }
      });
      myTasksAdapter = new MyTasksAdapter(getContext(), myTasksBeanList);
      myTasksAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
         @Override
         public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // Quick repeated taps are ignored so only one detail screen opens.
            if (DoubleClickHelper.isOnDoubleClick()) {
               return;
            }
            MyTasksBean entity = myTasksAdapter.getItem(position);
            // Status "2" opens the detail with show "1" and no coin; any other status sends show
            // "0" plus the reward as a string.
            if(status.equals("2")){
               Intent intent = new Intent(ToDoTasksActivity.this, TaskDetailActivity.class);
               intent.putExtra("show","1");
               intent.putExtra("describe",entity.getExecutionDescrib());
               intent.putExtra("tid",entity.getId());
               startActivity(intent);
            }else {
               Intent intent = new Intent(ToDoTasksActivity.this, TaskDetailActivity.class);
               intent.putExtra("show","0");
               intent.putExtra("describe",entity.getExecutionDescrib());
               intent.putExtra("coin",String.valueOf(entity.getReward()));
               intent.putExtra("tid",entity.getId());
               startActivity(intent);
            }

         }
      });
      rvDaiban.setAdapter(myTasksAdapter);
      slRefresh.setOnRefreshLoadMoreListener(this);
      // Loads page 1 once the adapter and listeners are in place.
      getTaskList();
   }

   private void getTaskList() {
      showDialog();
      // Captured so the callbacks know which page they answer, even after pageNumber has moved on.
      final int page = pageNumber;
      EasyHttp.post(this)
            .server(new RequestServer2())
            .api(new ToDoTasksApi()
                  .setPageIndex(String.valueOf(pageNumber))
                  .setPageSize("10")
                  .setStatus(status))
            .request(new OnHttpListener<HttpData<List<MyTasksBean>>>() {
               @Override
               public void onSucceed(HttpData<List<MyTasksBean>> result) {
                  hideDialog();
                  // A response for a page beyond the current one is dropped, e.g. page 3 still in
                  // flight when a refresh has set pageNumber back to 1.
                  if (page > pageNumber) {
                     return;
                  }
                  List<MyTasksBean> list = result.getData();
                  // The first page replaces the list, later pages are appended
                  if (page == 1) {
                     myTasksBeanList.clear();
                  }
                  myTasksBeanList.addAll(list);
                  // The same list instance is handed back so the adapter shows the merged
                  // contents.
                  myTasksAdapter.setData(myTasksBeanList);
               }

               @Override
               public void onFail(Exception e) {
                  hideDialog();
                  // A failed load-more steps back so the same page is asked for again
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
      // Incremented before the request so getTaskList asks for the next page.
      pageNumber++;
      getTaskList();
   }

   @Override
   public void onRefresh(RefreshLayout refreshLayout) {
      slRefresh.finishRefresh();
      // Back to page 1 so the success handler clears the list before filling it.
      pageNumber = 1;
      getTaskList();
   }
}
