/*
 * Shows the list of task items for one dangerId taken from the launching Intent, requested for the
 * logged-in user's memberId. initView wires the toolbar, the pull-to-refresh list and the
 * presenter. onResume and pull-to-refresh reset pageNumber to 1 and call loadData. The presenter
 * answers through initData or failed, which refill dataList, notify the adapter and stop the
 * list's refresh and load-more indicators. The request carries no page index, so pull-to-load-more
 * only stops its indicator.
 */
package com.zalnonor.security.ui.employee;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.zalnonor.newui.xlist.XListView;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.QualityMyWzzlTaskListAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.QualityMyWzzlTaskBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.QualityMyWzzlTaskListContract;
import com.zalnonor.security.present.QualityMyWzzlTaskListPresenter;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * @Descrp 类描述：原始任务项
 */
public class QualityMyWzzlTaskListActivity extends BaseActivity implements QualityMyWzzlTaskListContract.View, View.OnClickListener {

    private QualityMyWzzlTaskListContract.Presenter presenter;
    private QualityMyWzzlTaskListAdapter adapter;
    private NBToolBar toolBar;
    private View bottomView;
    private XListView listView;
    /**
     * The adapter holds this same list instance, so initData clears and refills it in place
     * instead of assigning a new list.
     */
    private List<QualityMyWzzlTaskBean.DataBean> dataList;//本地加载的数据集合
    /**
     * Only ever set to 1 in this class, so initData always takes its first-page branches.
     */
    private int pageNumber = 1;//请求的起始页
    /**
     * 点击listview的下标
     **/
    private int mPosition = -1;

    /**
     * Holds the latest page from the presenter; each successful initData overwrites it.
     */
    List<QualityMyWzzlTaskBean.DataBean> listInfo = new ArrayList<>();
    private String dangerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_mywzzltasklist);
        initView();
        // Runs after initView because toolBar and bottomView are only looked up there.
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    private void initView() {
        // A missing "dangerId" extra leaves this null, and that null is put into the request map
        // as is.
        dangerId =getIntent().getStringExtra("dangerId");
        toolBar = findViewById(R.id.nb_toolbar);
        bottomView = findViewById(R.id.nav);
        listView = findViewById(R.id.task_examine_listview);
        toolBar.setMainTitle("原始任务项");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityStackControlUtil.finishActivity(QualityMyWzzlTaskListActivity.class);
            }
        });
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
                // No request is sent here; the load-more indicator is just closed.
                listView.stopLoadMore();
            }
        });
        dataList = new ArrayList<>();
        adapter = new QualityMyWzzlTaskListAdapter(this, dataList);
        listView.setAdapter(adapter);

        // Created once here; setPresenter can replace it later.
        presenter = new QualityMyWzzlTaskListPresenter(this);
    }

    private void loadData() {
        // The dialog shown here is dismissed by every branch of initData and by failed.
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("dangerId", dangerId);
        // The user info must be available, since its memberId is read without a null check.
        map.put("memberId", user.getMemberId());
        presenter.getData(map);
    }

    @Override
    protected void onResume() {
        // The first load after onCreate happens here, and the list is reloaded every time the
        // screen returns to the front.
        super.onResume();
        pageNumber = 1;
        loadData();
    }

    @Override
    public void onClick(View view) {

    }


    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        listView.stopRefresh();
        listView.stopLoadMore();
        displayToast(failed);
    }

    @Override
    public void initData(QualityMyWzzlTaskBean bean) {
        // A null reply only closes the dialog; the list and its indicators are left as they are.
        if (bean == null) {
            dismisProgressDialog();
        } else {
            if (bean.getState() == SUCCESS) {
                listInfo = bean.getData();
                if (!Utils.isStringEmpty(listInfo)) {
                    dismisProgressDialog();
                    if (pageNumber == 1) {
                        dataList.clear();
                        listView.stopRefresh();
                    } else {
                        // Selects the last row already shown before new rows are appended.
                        listView.setSelection(dataList.size() - 1);
                        listView.stopLoadMore();
                    }
                    dataList.addAll(listInfo);
                    adapter.notifyDataSetChanged();
                    if (pageNumber == 1) {
                        listView.setSelection(0);
                    }
                    // A page of fewer than 10 rows disables pull-to-load: 7 rows turn it off, 10
                    // rows leave it on.
                    if (listInfo.size() < 10) {
                        listView.setPullLoadEnable(false);
                    } else {
                        listView.setPullLoadEnable(true);
                    }
                } else {//暂无数据
                    // An empty first page clears the rows so stale items from an earlier load
                    // disappear.
                    if (pageNumber == 1) {
                        dataList.clear();
                    }
                    adapter.notifyDataSetChanged();
                    listView.stopRefresh();
                    listView.stopLoadMore();
                    dismisProgressDialog();
                }
            } else {//数据错误
                // The server's message is shown and the current rows are kept.
                dismisProgressDialog();
                listView.stopRefresh();
                listView.stopLoadMore();
                displayToast(bean.getMessage());
            }
        }
    }

    @Override
    public void setPresenter(QualityMyWzzlTaskListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBackPressed() {
        // The activity is removed from the app's stack helper before the default back handling
        // runs.
        ActivityStackControlUtil.finishActivity(QualityMyWzzlTaskListActivity.class);
        super.onBackPressed();
    }
}
