/*
 * Shows a pull-to-refresh list of department rectification records for the dangerId passed in the
 * intent. The XListView listener and onResume set pageNumber and call loadData, which shows a
 * progress dialog and gives dangerId and the signed-in user's memberId to the presenter; the
 * presenter answers through initData or failed. pageNumber decides whether a reply replaces
 * dataList (page 1) or is appended to it. dataList is the list the adapter draws, so it is changed
 * in place and followed by notifyDataSetChanged.
 */
package com.zalnonor.security.ui.employee;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.zalnonor.newui.xlist.XListView;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.QualityMyWzzlBmzgListAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.QualityMyWzzlBmzgListBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.QualityMyWzzlBmzgListContract;
import com.zalnonor.security.present.QualityMyWzzlBmzgListPresenter;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class QualityMyWzzlBmzgListActivity extends BaseActivity implements QualityMyWzzlBmzgListContract.View, View.OnClickListener {

    private QualityMyWzzlBmzgListContract.Presenter presenter;
    private NBToolBar toolBar;
    private View bottomView;

    private XListView listView;
    private QualityMyWzzlBmzgListAdapter adapter;

    /**
     * Shared with the adapter and assigned once in initView; afterwards it is only cleared and
     * appended to, so the adapter keeps seeing the same list.
     */
    private List<QualityMyWzzlBmzgListBean.DataBean> dataList;
    /**
     * Page 1 means the next reply replaces the list and higher values mean it is appended; raised
     * by load-more, reset by refresh and onResume, and stepped back by one on failure.
     */
    private int pageNumber = 1;
    private int mPosition = -1;


    /**
     * Holds the rows of the last successful reply; replaced by each one.
     */
    List<QualityMyWzzlBmzgListBean.DataBean> listInfo = new ArrayList<>();
    private String dangerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_mywzzltasklist);
        initView();
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    private void initView() {
        // Read once; if the extra is absent the null is put into the request map as is.
        dangerId=getIntent().getStringExtra("dangerId");
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        bottomView = findViewById(R.id.nav);
        listView = (XListView) findViewById(R.id.task_examine_listview);

        toolBar.setMainTitle("部门整改");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStackControlUtil.finishActivity(QualityMyWzzlBmzgListActivity.class);
            }
        });

        // Both pull gestures start enabled; initData switches load-more off when a page comes back
        // short.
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
                pageNumber++;
                loadData();
            }
        });
        dataList = new ArrayList<>();
        adapter = new QualityMyWzzlBmzgListAdapter(this, dataList);
        listView.setAdapter(adapter);
        // Created before the first loadData, which runs from onResume.
        presenter = new QualityMyWzzlBmzgListPresenter(this);


    }

    private void loadData() {
        showProgressDialog();
        // memberId comes from the application-wide user info of the signed-in user.
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("dangerId", dangerId);
        map.put("memberId", user.getMemberId());
        presenter.getData(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageNumber = 1;
        loadData();
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        listView.stopRefresh();
        listView.stopLoadMore();
        // Rolls back the load-more step, e.g. a failed page 3 leaves pageNumber at 2, so the next
        // pull asks for 3 again; page 1 is never lowered.
        if (pageNumber > 1) {
            pageNumber--;
        }
        displayToast(failed);
    }


    @Override
    public void onClick(View view) {

    }


    @Override
    public void initData(QualityMyWzzlBmzgListBean bean) {
        // A null reply only closes the progress dialog.
        if (bean == null) {
            dismisProgressDialog();
        } else if (bean.getState() == SUCCESS) {
            listInfo = bean.getData();
            if (!Utils.isStringEmpty(listInfo)) {
                dismisProgressDialog();
                // Page 1 drops the old rows; a later page keeps them and moves to the last row
                // shown before the new rows are added.
                if (pageNumber == 1) {
                    dataList.clear();
                    listView.stopRefresh();
                } else {
                    listView.setSelection(dataList.size() - 1);
                    listView.stopLoadMore();
                }
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();
                if (pageNumber == 1) {
                    listView.setSelection(0);
                }
                // A page of fewer than 10 rows is taken as the last, e.g. 7 rows turn load-more
                // off and 10 rows keep it on.
                if (listInfo.size() < 10) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
            } else {
                // An empty page 1 clears the screen; an empty later page keeps the earlier rows
                // and only stops the indicators.
                if (pageNumber == 1) {
                    dataList.clear();
                }
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
                listView.stopLoadMore();
                dismisProgressDialog();
            }
        } else {
            // A reply whose state is not SUCCESS is handled like failed(), with the server message
            // as the toast.
            dismisProgressDialog();
            listView.stopRefresh();
            listView.stopLoadMore();
            if (pageNumber > 1) {
                pageNumber--;
            }
            displayToast(bean.getMessage());
        }
    }


    @Override
    public void setPresenter(QualityMyWzzlBmzgListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBackPressed() {
        // Closes this screen through ActivityStackControlUtil by its class before the default back
        // handling runs.
        ActivityStackControlUtil.finishActivity(QualityMyWzzlBmzgListActivity.class);
        super.onBackPressed();
    }
}
