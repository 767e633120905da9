/*
 * Shows the signed-in member's consultations as a paged pull-to-refresh list of ten rows per page.
 * Refresh and onResume reset pageNumber to 1, and loadData sends memberId, pageIndex and pageSize
 * to a new MineConsultPresenter. Load-more advances the page. initData replaces the rows for page
 * 1, appends them for later pages, and turns load-more off once a page returns fewer than ten
 * rows. Tapping a row opens ConsultDetailActivity with that consultation's id.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;

import com.zalnonor.newui.xlist.XListView;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.MineConsultAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.MineConsultBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.MineConsultContract;
import com.zalnonor.security.present.MineConsultPresenter;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MineConsultActivity extends BaseActivity implements MineConsultContract.View {

    private MineConsultContract.Presenter presenter;
    private NBToolBar toolBar;
    private XListView listView;
    private View bottomView;
    private MineConsultAdapter adapter;
    /**
     * Backing list shared with the adapter; it is cleared and appended in place so the adapter
     * sees the changes after notifyDataSetChanged.
     */
    private List<MineConsultBean.DataBean> dataList;
    /**
     * Page sent as pageIndex, counted from 1.
     */
    private int pageNumber = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_consult);
        initView();
    }

    private void initView() {
        toolBar = findViewById(R.id.nb_toolbar);
        bottomView = findViewById(R.id.nav);
        listView = findViewById(R.id.consult_listview);
        toolBar.setMainTitle("我的咨询");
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
                // Incremented before the request. Rolled back if the request fails, but not if it
                // returns nothing.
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
        adapter = new MineConsultAdapter(this, dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is offset by one for the list header
                MineConsultBean.DataBean entity = (MineConsultBean.DataBean) adapter.getItem(position - 1);
                Intent intent = new Intent(MineConsultActivity.this, ConsultDetailActivity.class);
                // The detail screen receives only the id, not the row data.
                intent.putExtra("consultId", entity.getId());
                startActivity(intent);
            }
        });
        setChangeTranslucentColor(toolBar,bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    private void loadData() {
        showProgressDialog();
        UserInfoBean.DataBean bean = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", bean.getMemberId());
        map.put("pageIndex", String.valueOf(pageNumber));
        // Must match the threshold of 10 in initData that decides whether another page exists.
        map.put("pageSize", "10");
        presenter = new MineConsultPresenter(this);
        presenter.getData(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is the only caller of loadData on open. The list first loads here and reloads from
        // page 1 after returning from detail.
        pageNumber = 1;
        loadData();
    }


    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        // Undoes the load-more step so the next pull asks for the same page again, and never drops
        // below page 1.
        if (pageNumber > 1) {
            pageNumber--;
        }
        listView.stopRefresh();
        listView.stopLoadMore();
        displayToast(failed);
    }

    @Override
    public void initData(MineConsultBean bean) {
        List<MineConsultBean.DataBean> listInfo;
        if (bean.getState() == SUCCESS) {
            listInfo = bean.getData();
            dismisProgressDialog();
            if (!Utils.isStringEmpty(listInfo)) {
                // Page 1 replaces the rows; later pages move the selection to the current last row
                // and are appended.
                if (pageNumber == 1) {
                    dataList.clear();
                    listView.stopRefresh();
                } else {
                    listView.setSelection(dataList.size() - 1);
                    listView.stopLoadMore();
                }
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();
                // A short page marks the end. For example, 25 items arrive as pages of 10, 10 and
                // 5, and the third page turns load-more off.
                if (listInfo.size() < 10) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
            } else {
                // An empty successful page leaves dataList untouched, so a refresh that returns
                // nothing keeps the old rows.
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
                listView.stopLoadMore();
                dismisProgressDialog();
            }
        } else {
            displayToast(bean.getMessage());
            dismisProgressDialog();
            // A non-success state rolls the page back the same way failed does.
            if (pageNumber > 1) {
                pageNumber--;
            }
            listView.stopRefresh();
            listView.stopLoadMore();
        }
    }

    @Override
    public void setPresenter(MineConsultContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
