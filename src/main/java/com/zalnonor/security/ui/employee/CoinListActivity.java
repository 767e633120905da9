/*
 * Shows the signed-in member's coin records in an XListView that pages ten rows at a time, with
 * pull-to-refresh and load-more. The two gestures and onResume set pageNumber and call loadData,
 * which requests that page through a new CoinListPresenter. The answer comes back through initData
 * or failed, which update dataList and stop the pull indicators. pageNumber is the shared cursor:
 * it is advanced before a load-more request and stepped back when that request fails.
 */
package com.zalnonor.security.ui.employee;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.zalnonor.newui.xlist.XListView;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.CoinListAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.CoinListBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.CoinListContract;
import com.zalnonor.security.present.CoinListPresenter;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CoinListActivity extends BaseActivity implements CoinListContract.View {

    private NBToolBar toolBar;
    private View bottomView;
    private XListView listView;
    private CoinListAdapter adapter;
    private CoinListContract.Presenter presenter;
    /**
     * One-based page cursor sent as pageIndex. Refresh and resume reset it to 1, and load-more
     * increments it.
     */
    private int pageNumber = 1;
    /**
     * initData edits this list in place and then calls notifyDataSetChanged, instead of giving the
     * adapter a new list.
     */
    private List<CoinListBean.DataBean> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_list);
        initView();
    }

    private void initView() {
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        bottomView = findViewById(R.id.nav);
        listView = (XListView) findViewById(R.id.coin_listview);
        toolBar.setMainTitle("金币记录");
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
                // The page is advanced before the request. failed and the non-success branch undo
                // this, so a failed load-more can be retried for the same page.
                pageNumber++;
                loadData();
            }
        });
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dataList = new ArrayList<>();
        adapter = new CoinListAdapter(this, dataList);
        listView.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading happens on every resume from page 1, so returning to the screen
        // replaces the rows with the first page.
        pageNumber = 1;
        loadData();
    }

    /**
     * 加载金币列表信息
     */
    private void loadData() {
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", user.getMemberId());
        map.put("pageIndex", String.valueOf(pageNumber));
        // The page size of 10 must match the short-page check in initData, which uses it to tell
        // that the last page has been reached.
        map.put("pageSize", "10");
        presenter = new CoinListPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void failed(String failed) {
        displayToast(failed);
        dismisProgressDialog();
        // For example, a load-more for page 3 that fails puts the cursor back to 2, so the next
        // load-more asks for page 3 again. Page 1 is never lowered.
        if (pageNumber > 1) {
            pageNumber--;
        }
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    public void initData(CoinListBean bean) {
        if (bean == null) {
            dismisProgressDialog();
        } else if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            List<CoinListBean.DataBean> listInfo = bean.getData();
            if (!Utils.isStringEmpty(listInfo)) {
                // Page 1 replaces the rows. A later page first scrolls to the last existing row
                // and then appends, so the list stays where the user was reading.
                if (pageNumber == 1) {
                    dataList.clear();
                    listView.stopRefresh();
                } else {
                    listView.setSelection(dataList.size() - 1);
                    listView.stopLoadMore();
                }
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();

                // A page shorter than 10 rows is treated as the last one: 7 rows turns load-more
                // off, while 10 rows leaves it on.
                if (listInfo.size() < 10) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
            } else {
                // An empty page keeps the rows already shown, even on page 1, and only stops both
                // indicators.
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
                listView.stopLoadMore();
                dismisProgressDialog();
            }
        } else {
            // A non-success state shows the server message and then undoes the cursor step the
            // same way failed does.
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
    public void setPresenter(CoinListContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
