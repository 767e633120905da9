/*
 * Shows the signed-in member's scores in a pull-to-refresh list fetched in a single request by
 * memberId. The list loads in onResume, so it reloads each time the screen comes back to the
 * front. Refresh and load-more both call the same loadData, and every successful non-empty result
 * replaces the whole list. The toolbar's right action opens ErrorBookActivity.
 */
package com.zalnonor.security.ui.employee;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.zalnonor.newui.xlist.XListView;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.MineScoreAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.MineScoreBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.MineScoreContract;
import com.zalnonor.security.present.MineScorePresenter;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MineScoreActivity extends BaseActivity implements MineScoreContract.View {

    private MineScoreContract.Presenter presenter;
    private NBToolBar toolBar;
    private XListView listView;
    private MineScoreAdapter adapter;
    private List<MineScoreBean.DataBean> dataList;
    /**
     * Starts at 1, grows on each load-more and is reset only by refresh; initData reads it to pick
     * which indicator to stop.
     */
    private int pageNumber = 1;
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minescore);
        initView();
        // Runs after initView, which assigns toolBar and bottomView.
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    private void initView() {
        listView = findViewById(R.id.score_listview);
        toolBar = findViewById(R.id.nb_toolbar);
        bottomView = findViewById(R.id.nav);
        toolBar.setMainTitle("我的成绩");
        toolBar.setHideRightText();
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setRefreshTime(DateUtils.getDateTimeString(new Date()));
                // pageNumber is not sent with the request. It only decides in initData which
                // indicator is stopped; results always replace the list.
                pageNumber = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Raises only the counter, so the same full list is fetched again.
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


        toolBar.setHandlerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right action opens ErrorBookActivity through BaseActivity's openNewActivity.
                openNewActivity(ErrorBookActivity.class);
            }
        });
        dataList = new ArrayList<>();
        adapter = new MineScoreAdapter(this, dataList);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pageNumber is not reset here, so a return to this screen after a load-more takes the
        // load-more branch in initData.
        loadData();
    }

    private void loadData() {
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", user.getMemberId());
        presenter = new MineScorePresenter(this);
        presenter.getData(map);
    }

    /**
     * No page rollback here, because loadData never sends the page.
     */
    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        listView.stopRefresh();
        listView.stopLoadMore();
        displayToast(failed);
    }

    @Override
    public void initData(MineScoreBean bean) {
        List<MineScoreBean.DataBean> listInfo;
        // Empty data is checked before the state, so an empty result only stops the indicators and
        // dismisses progress, whatever the state, with no toast and no change to the list.
        if (Utils.isStringEmpty(bean.getData())) {
            listView.stopRefresh();
            listView.stopLoadMore();
            dismisProgressDialog();
        } else if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            listInfo = bean.getData();
            if (!Utils.isStringEmpty(listInfo)) {
                if (pageNumber == 1) {
                    dataList.clear();
                    listView.stopRefresh();
                } else {
                    // Keeps the view at the last existing row while the full list is reloaded.
                    listView.setSelection(dataList.size() - 1);
                    listView.stopLoadMore();
                }
                // Cleared on the load-more path too, because each response is the full list and
                // appending would duplicate rows.
                dataList.clear();
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();
                // With the full list in every response, fewer than ten rows turns load-more off,
                // while ten or more keeps it on.
                if (listInfo.size() < 10) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
            } else {
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
                listView.stopLoadMore();
                dismisProgressDialog();
            }
        } else {
            // A non-success state that still carries data only shows the message and leaves the
            // current rows in place.
            displayToast(bean.getMessage());
            dismisProgressDialog();
            listView.stopRefresh();
            listView.stopLoadMore();
        }
    }

    @Override
    public void setPresenter(MineScoreContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
