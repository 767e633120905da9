/*
 * Shows a paged list of tasks for the logged-in member, filtered by the "status" intent extra, and
 * opens a detail screen for the tapped row. Each load sends pageIndex, pageSize 10, memberId and
 * status through a new QualityRecivedBmzgListPresenter, which answers through initData or failed.
 * Those callbacks fill or replace the rows in dataList and stop the XListView indicators. The
 * pageNumber field ties the flow together: onResume and pull-to-refresh reset it to 1, load-more
 * increments it, and the failure paths step it back.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;

import com.zalnonor.newui.xlist.XListView;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.QualityRecivedBmzgListAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.QualityRecivedBmzgListBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.QualityRecivedBmzgListContract;
import com.zalnonor.security.present.QualityRecivedBmzgListPresenter;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class QualityRecivedBmzgListActivity extends BaseActivity implements QualityRecivedBmzgListContract.View {
    private QualityRecivedBmzgListContract.Presenter presenter;
    private NBToolBar toolBar;
    private XListView listView;
    private View bottomView;
    private QualityRecivedBmzgListAdapter adapter;
    /**
     * This is the 1-based page index sent as pageIndex. onResume and onRefresh reset it to 1,
     * onLoadMore increments it, and failed or a non-success state steps it back so the next
     * load-more asks for the same page again.
     */
    private int pageNumber = 1;
    /**
     * The adapter is given this same list instance, so clearing or appending to it and then
     * calling notifyDataSetChanged updates the view. It is never reassigned after initView.
     */
    private List<QualityRecivedBmzgListBean.DataBean> dataList;
    /**
     * Both values come from intent extras. status goes into every request, while flag is only
     * handed to the adapter.
     */
    private String status,flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need_dealtwith_older);
        initView();
    }

    private void initView() {
        status = getIntent().getStringExtra("status");
        flag = getIntent().getStringExtra("flag");
        listView = (XListView) findViewById(R.id.deal_listview);
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        bottomView = findViewById(R.id.nav);
        toolBar.setMainTitle("部门整改任务");
        toolBar.setHideRightText();
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setRefreshTime(DateUtils.getDateTimeString(new Date()));
                pageNumber = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // The increment happens before the request. If the request fails, the failure
                // paths undo it, so going from page 2 to 3 and failing leaves pageNumber at 2.
                pageNumber++;
                loadData();
            }
        });
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dataList = new ArrayList<>();
        adapter = new QualityRecivedBmzgListAdapter(this,dataList,flag);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is shifted down by one before the adapter lookup, so
                // tapping position 1 reads adapter item 0.
                QualityRecivedBmzgListBean.DataBean entity = (QualityRecivedBmzgListBean.DataBean) adapter.getItem(position - 1);
                Intent intent = new Intent(QualityRecivedBmzgListActivity.this,QualityRecivedBmzgDetailActivity.class);
                intent.putExtra("show", "1");
                intent.putExtra("isReward",entity.getIsReward());
                intent.putExtra("describe",entity.getExecutionDescrib());
                intent.putExtra("tid",entity.getTaskId());
                // The reward is converted with String.valueOf, so the detail screen receives it as
                // a string extra, like the other fields.
                intent.putExtra("coin",String.valueOf(entity.getReward()));
                intent.putExtra("memberTaskId",entity.getMemberTaskId());
                startActivity(intent);
            }
        });
        setChangeTranslucentColor(toolBar,bottomView, ContextCompat.getColor(this,R.color.color_8bbc));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This reloads from page 1 on every resume, so the rows are replaced instead of appended.
        pageNumber = 1;
        loadData();
    }

    private void loadData() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        map.put("pageIndex", String.valueOf(pageNumber));
        // The page size of 10 must match the `< 10` check in initData, which uses a short page to
        // disable further load-more.
        map.put("pageSize","10");
        map.put("memberId",user.getMemberId());
        map.put("status",status);
        // A new presenter is built for every request instead of being reused.
        presenter = new QualityRecivedBmzgListPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        // The page is only decremented above 1, so it never drops below the first page.
        if (pageNumber > 1) {
            pageNumber--;
        }
        listView.stopRefresh();
        listView.stopLoadMore();
        displayToast(failed);
    }

    @Override
    public void initData(QualityRecivedBmzgListBean bean) {
        if (bean == null) {
            dismisProgressDialog();
        } else if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            List<QualityRecivedBmzgListBean.DataBean> listInfo = bean.getData();
            if (!Utils.isStringEmpty(listInfo)) {
                if (pageNumber == 1) {
                    dataList.clear();
                    listView.stopRefresh();
                } else {
                    // When appending, the selection moves to the last existing row before the new
                    // rows are added, so the list stays at the boundary instead of jumping.
                    listView.setSelection(dataList.size() - 1);
                    listView.stopLoadMore();
                }
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();
                // A page with fewer than 10 rows is treated as the last one. For example, 7 rows
                // turns pull-load off. A full page of 10 leaves it on, and if nothing follows, the
                // next load lands in the empty branch below.
                if (listInfo.size() < 10) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
            } else {
                // An empty page 1 clears the rows; on a later empty page they are kept. Both
                // indicators are stopped.
                if (pageNumber == 1) dataList.clear();
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
                listView.stopLoadMore();
                dismisProgressDialog();
            }
        } else {
            // For a non-success state, the server message is shown and a load-more page is rolled
            // back, as in failed.
            displayToast(bean.getMessage());
            dismisProgressDialog();
            if (pageNumber > 1) {
                pageNumber--;
            }
            listView.stopRefresh();
            listView.stopLoadMore();
        }
    }

    @Override
    public void setPresenter(QualityRecivedBmzgListContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
