/*
 * Pages through the member's tasks filtered by the "status" extra, ten per page, and titles the
 * screen by the "flag" extra. onResume and pull-to-refresh restart at page 1, while load-more
 * moves pageNumber up. loadData sends pageIndex, pageSize, memberId and status through a fresh
 * NeedDealtWithPresenter. initData and failed then append to or replace dataList, which backs the
 * adapter. When a request fails, pageNumber is rolled back so the next load-more asks for the same
 * page again. Tapping a row opens TaskDetailActivity with that row's id and description, and in
 * completed mode its reward too.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;

import com.zalnonor.newui.xlist.XListView;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.NeedDealtWithAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.NeedDealtWithBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.NeedDealtWithContract;
import com.zalnonor.security.present.NeedDealtWithPresenter;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Description:待处理任务
 **/

public class QualityNeedDealtWithActivity extends BaseActivity implements NeedDealtWithContract.View {

    private NeedDealtWithContract.Presenter presenter;
    private NeedDealtWithAdapter adapter;
    private NBToolBar toolBar;
    private XListView listView;
    /**
     * The adapter is built on this list, so it is cleared and appended to in place and never
     * reassigned.
     */
    private List<NeedDealtWithBean.DataBean> dataList;
    /**
     * 1-based page index. Load-more raises it, and failed or an error reply lowers it back, never
     * below 1.
     */
    private int pageNumber = 1;
    private View bottomView;
    private String status;
    /**
     * "0" selects pending mode; any other value selects completed mode. The extra must be present,
     * because flag.equals is called on it directly.
     */
    private String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need_dealtwith_older);
        initView();
    }

    private void initView() {
        status = getIntent().getStringExtra("status");
        flag = getIntent().getStringExtra("flag");
        listView = findViewById(R.id.deal_listview);
        toolBar = findViewById(R.id.nb_toolbar);
        bottomView = findViewById(R.id.nav);
        // The title is "待办任务" for flag "0" and "已完成任务" otherwise; the adapter also receives flag.
        if (flag.equals("0")) {
            toolBar.setMainTitle("待办任务");
        } else {
            toolBar.setMainTitle("已完成任务");
        }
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
                // The increment happens before the request. If page 3 fails, failed drops
                // pageNumber back to 2, so the next pull requests page 3 again.
                pageNumber++;
                loadData();
            }
        });
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QualityNeedDealtWithActivity.this.finish();
            }
        });
        dataList = new ArrayList<>();
        adapter = new NeedDealtWithAdapter(this, dataList, flag);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // The tapped list position is shifted down by one before the adapter lookup, so
                // the row at pos maps to adapter item pos - 1.
                NeedDealtWithBean.DataBean entity = (NeedDealtWithBean.DataBean) adapter.getItem(pos - 1);
                if (flag.equals("0")) {
                    Intent intent = new Intent(QualityNeedDealtWithActivity.this, TaskDetailActivity.class);
                    // Pending rows open the detail with show "1" and no coin extra. Completed rows
                    // send show "0" plus the reward as the coin string.
                    intent.putExtra("show", "1");
                    intent.putExtra("describe", entity.getExecutionDescrib());
                    intent.putExtra("tid", entity.getId());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(QualityNeedDealtWithActivity.this, TaskDetailActivity.class);
                    intent.putExtra("show", "0");
                    intent.putExtra("describe", entity.getExecutionDescrib());
                    intent.putExtra("coin", String.valueOf(entity.getReward()));
                    intent.putExtra("tid", entity.getId());
                    startActivity(intent);
                }
            }

        });
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageNumber = 1;
        loadData();
    }

    private void loadData() {
        showProgressDialog();

        HashMap<String, String> map = new HashMap<>();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        map.put("pageIndex", String.valueOf(pageNumber));
        // A page size of 10 matches the under-10 check in initData that detects the last page.
        map.put("pageSize", "10");
        map.put("memberId", user.getMemberId());
        map.put("status", status);
        // A new presenter is built for every request and replaces whichever one was held before.
        presenter = new NeedDealtWithPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        listView.stopRefresh();
        listView.stopLoadMore();
        // Undoes the increment from onLoadMore so no page is skipped after an error.
        if (pageNumber > 1) {
            pageNumber--;
        }
        displayToast(failed);
    }

    @Override
    public void initData(NeedDealtWithBean bean) {
        if (bean == null) {
            dismisProgressDialog();
        } else {
            if (bean.getState() == SUCCESS) {
                // On success the dialog is closed here, before the list is touched.
                dismisProgressDialog();
                List<NeedDealtWithBean.DataBean> listInfo = bean.getData();
                if (!Utils.isStringEmpty(listInfo)) {
                    if (pageNumber == 1) {
                        dataList.clear();
                        listView.stopRefresh();
                    } else {
                        // Before appending, the last existing row is selected, so the view stays
                        // at the boundary between old and new rows.
                        listView.setSelection(dataList.size() - 1);
                        listView.stopLoadMore();
                    }
                    dataList.addAll(listInfo);
                    adapter.notifyDataSetChanged();
                    // A short page means no further pages. For example, 4 rows on page 2 turn off
                    // pull-to-load, while a full 10 keep it on.
                    if (listInfo.size() < 10) {
                        listView.setPullLoadEnable(false);
                    } else {
                        listView.setPullLoadEnable(true);
                    }
                } else {//暂无数据
                    // An empty first page clears the list. An empty later page keeps the loaded
                    // rows, and pageNumber stays where onLoadMore put it.
                    if (pageNumber == 1) {
                        dataList.clear();
                    }
                    adapter.notifyDataSetChanged();
                    listView.stopRefresh();
                    listView.stopLoadMore();
                    dismisProgressDialog();
                }
            } else {//数据错误
                // The server's message is shown, and like a failed request, the page number is
                // rolled back.
                displayToast(bean.getMessage());
                dismisProgressDialog();
                listView.stopRefresh();
                listView.stopLoadMore();
                if (pageNumber > 1) {
                    pageNumber--;
                }
            }

        }
    }

    @Override
    public void setPresenter(NeedDealtWithContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
