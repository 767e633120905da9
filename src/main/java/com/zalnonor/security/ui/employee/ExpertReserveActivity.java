/*
 * Shows a paged list of experts the logged-in member can book, ten rows per request, with
 * pull-to-refresh and pull-to-load-more. onCreate builds the views and sends the first request.
 * The list listener then resets or advances pageNumber and calls getData, which hands the page
 * parameters to a new presenter. The presenter answers through initData or failed, which merge
 * rows into dataList, stop the list indicators and roll pageNumber back when a later page brings
 * nothing. Tapping a row opens ChoiceExpertActivity with that row as the "Expert" extra.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.zalnonor.newui.xlist.XListView;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.ExpertReserveAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.ExpertReserveBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.ExpertReserveContract;
import com.zalnonor.security.present.ExpertReservePresenter;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.LogUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ExpertReserveActivity extends BaseActivity implements ExpertReserveContract.View {

    private String DEBUG_TAG = ExpertReserveActivity.class.getSimpleName();
    /**
     * 返回，标题栏
     */
    private NBToolBar toolBar;
    /**
     * XListView
     */
    private XListView listView;
    /**
     * 状态栏颜色
     */
    private View bottomView;
    /**
     * 适配器
     */
    private ExpertReserveAdapter adapter;
    /**
     * 实体类集合
     */
    private List<ExpertReserveBean.DataBean> dataList;
    /**
     * 加载页数
     */
    private int pageNumber = 1;

    /**
     * Replaced by a new ExpertReservePresenter on every getData call; setPresenter also overwrites
     * it.
     */
    private ExpertReserveContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_reserve);
        // initView must run before getData, because the response handlers write to dataList,
        // adapter and listView, which initView creates.
        initView();
        getData();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        listView = (XListView) findViewById(R.id.reserve_listview);
        bottomView = findViewById(R.id.nav);
        toolBar.setHideRightText();
        toolBar.setMainTitle("专家预约");
        //上拉下拉刷新
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setRefreshTime(DateUtils.getDateTimeString(new Date()));
                // Going back to page 1 makes initData clear the old rows before adding the fresh
                // ones instead of appending to them.
                pageNumber = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request. failed and initData step it back when
                // that page fails or comes back empty, so the next load-more asks for the same
                // page again.
                pageNumber++;
                getData();
            }
        });
        //返回键
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dataList = new ArrayList<>();
        adapter = new ExpertReserveAdapter(this, dataList);
        listView.setAdapter(adapter);
        //点击监听
        adapter.setOnItemClickListener(new ExpertReserveAdapter.ConsultCallBack() {
            @Override
            public void setOnClickListener(ExpertReserveBean.DataBean entity) {
                Intent intent = new Intent(ExpertReserveActivity.this, ChoiceExpertActivity.class);
                intent.putExtra("Expert", entity);
                startActivity(intent);
            }
        });
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    /**
     * 获取数据
     */
    private void getData() {
        showProgressDialog();
        // The memberId sent with every page comes from the user info held by BaseApplication.
        UserInfoBean.DataBean bean = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageNumber));
        // This page size of 10 is the same number initData compares against to decide whether more
        // pages remain.
        map.put("pageSize", "10");
        map.put("memberId", bean.getMemberId());
        LogUtils.d(DEBUG_TAG, map.toString());
        presenter = new ExpertReservePresenter(this);
        presenter.getData(map);
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        listView.stopRefresh();
        listView.stopLoadMore();
        // Only pages above 1 are rolled back, so pageNumber never drops below 1.
        if (pageNumber > 1) {
            pageNumber--;
        }
        displayToast(failed);
    }

    @Override
    public void initData(ExpertReserveBean bean) {
        if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            List<ExpertReserveBean.DataBean> listInfo = bean.getData();
            if (!Utils.isStringEmpty(listInfo)) {
                if (pageNumber == 1) {
                    dataList.clear();
                    listView.stopRefresh();
                } else {
                    // The selection is set to the last existing row before the new rows are
                    // appended, so the list stays where the user pulled instead of jumping back.
                    listView.setSelection(dataList.size() - 1);
                    listView.stopLoadMore();
                }
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();
                // A short page marks the end. With 25 records the pages bring 10, 10 and 5 rows,
                // and the third page turns load-more off. A full page of 10 keeps it on, which
                // also re-enables it after a refresh.
                if (listInfo.size() < 10) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
            } else {
                // An empty page 1 clears the rows, and any other empty page leaves them as they
                // are. Both indicators are stopped because
                // either a refresh or a load-more may have sent the request.
                if (pageNumber == 1) {
                    dataList.clear();
                } else {
                    pageNumber--;
                }
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
                listView.stopLoadMore();
                dismisProgressDialog();
            }
        } else {
            // A non-success state shows the server message and undoes the page advance the same
            // way failed does.
            displayToast(bean.getMessage());
            dismisProgressDialog();
            listView.stopRefresh();
            listView.stopLoadMore();
            if (pageNumber > 1) {
                pageNumber--;
            }
        }
    }

    @Override
    public void setPresenter(ExpertReserveContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
