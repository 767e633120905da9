/*
 * Shows a paged list of the member's error-book entries with pull-to-refresh and load-more, and
 * opens ErrorBookDetailsActivity with the entry's paperId when an item is tapped. onResume and
 * onRefresh reset pageNumber to 1, and onLoadMore advances it. loadData then requests that page of
 * ten through an ErrorBookPresenter. initData either replaces the list (page 1) or appends to it,
 * and turns load-more off when a page comes back short. Failed and non-SUCCESS replies step
 * pageNumber back, so the next load-more asks for the same page again.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.zalnonor.newui.xlist.XListView;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.ErrorBookAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.ErrorBookBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.ErrorBookContract;
import com.zalnonor.security.present.ErrorBookPresenter;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 错题本
 */
public class ErrorBookActivity extends BaseActivity implements ErrorBookContract.View{

    private XListView listView;
    private NBToolBar toolBar;
    private View bottomView;
    /**
     * One-based page index, changed only by the list listener, onResume and the failure paths.
     */
    private int pageNumber=1;
    private List<ErrorBookBean.DataBean> dataList;
    private ErrorBookAdapter adapter;
    private ErrorBookContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_book);
        initView();

        // Runs after initView because it needs the toolBar and bottomView found there.
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));

    }

    private void initView() {
        listView=findViewById(R.id.score_listview);
        toolBar = findViewById(R.id.nb_toolbar);
        bottomView = findViewById(R.id.nav);
        toolBar.setMainTitle("错题本");
        toolBar.setHideRightText();
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setRefreshTime(DateUtils.getDateTimeString(new Date()));
                pageNumber=1;
                loadData();
            }

            @Override
            public void onLoadMore() {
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
        adapter = new ErrorBookAdapter(this, dataList);
        listView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ErrorBookAdapter.ICallBack() {
            @Override
            public void setListener(int position, String paperId) {
                Intent intent=new Intent();
                intent.putExtra("paperId",paperId);
                intent.setClass(ErrorBookActivity.this,ErrorBookDetailsActivity.class);
                startActivity(intent);
            }
        });

        // Created here because onResume, which runs after onCreate, makes the first request and
        // needs it.
        presenter=new ErrorBookPresenter(this);
    }

    private void loadData() {
        dismisProgressDialog();
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("pageIndex", ""+pageNumber);
        // The page size of ten matches the short-page check in initData.
        map.put("pageSize", "10");
        map.put("memberId", user.getMemberId());
        presenter.getData(map);
    }

    @Override
    protected void onResume() {
        // Loading from onResume reloads from page 1 every time the screen comes back to the front,
        // such as on returning from the details screen.
        super.onResume();
        pageNumber=1;
        loadData();
    }


    @Override
    public void setPresenter(ErrorBookContract.Presenter presenter) {
        this.presenter=presenter;

    }

    @Override
    public void failed(String failed) {
        listView.stopRefresh();
        listView.stopLoadMore();
        // Undoing the onLoadMore increment means a retry requests the failed page instead of
        // skipping it; page 1 is never lowered.
        if (pageNumber > 1) {
            pageNumber--;
        }
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    public void initData(ErrorBookBean bean) {
        if (bean == null) {
            listView.stopRefresh();
            listView.stopLoadMore();
            dismisProgressDialog();
        } else if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            List<ErrorBookBean.DataBean> listInfo = bean.getData();
            if (!Utils.isStringEmpty(listInfo)) {
                // Page 1 replaces the list; later pages scroll to the last existing row and append
                // below it.
                if (pageNumber == 1) {
                    dataList.clear();
                    listView.stopRefresh();
                } else {
                    listView.setSelection(dataList.size() - 1);
                    listView.stopLoadMore();
                }
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();
                // A page shorter than ten is treated as the last one: 23 entries give pages of 10,
                // 10 and 3, and the third disables load-more. A full final page of exactly ten
                // leaves load-more on, so the next pull returns an empty page.
                if (listInfo.size() < 10) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
            } else {
                // An empty reply on page 1 empties the list; an empty later page keeps the rows
                // already shown and leaves load-more as it was.
                if (pageNumber == 1) {
                    dataList.clear();
                    dataList.addAll(dataList);
                }
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
                listView.stopLoadMore();
                dismisProgressDialog();
            }
        } else {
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
