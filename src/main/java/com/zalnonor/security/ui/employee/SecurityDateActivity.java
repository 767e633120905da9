/*
 * Lists the current member's dated records and reloads them in every onResume, so the list
 * refreshes on each return from a child screen. The "flag" extra decides whether the toolbar's
 * right action is shown. That action asks the server through getCheck whether a new record may be
 * created, and opens SafetyCensusActivity on success. Tapping a row opens SafetyDetailsActivity
 * with the flag and the row's mainId.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;

import com.zalnonor.newui.xlist.XListView;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.SecurityDateAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.SecurityDateBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.SecurityDateContract;
import com.zalnonor.security.present.SecurityDatePresenter;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.HashMap;

public class SecurityDateActivity extends BaseActivity implements SecurityDateContract.View {

    private XListView listView;
    private SecurityDateAdapter adapter;
    private SecurityDateContract.Presenter presenter;
    private NBToolBar toolBar;
    private View bottomView;
    private String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_list);
        initView();
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    private void initView() {
        // flag is read with equals below, so the launching intent must supply it; only "0" shows
        // the right-hand action.
        flag = getIntent().getStringExtra("flag");
        toolBar = findViewById(R.id.nb_toolbar);
        bottomView = findViewById(R.id.nav);
        listView = findViewById(R.id.date_listview);
        // Paging and pull-to-refresh are off, and loadData always asks for pageIndex "0".
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        toolBar.setRightTitleText("获取列表");
        toolBar.setMainTitle("安全普查");
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (flag.equals("0")) {
            toolBar.setShowRightText();
        } else {
            toolBar.setHideRightText();
        }

        toolBar.setHandlerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate fetches on first display and again after every
        // return to this screen.
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", user.getMemberId());
        map.put("pageIndex", "0");
        // A new presenter is made per request, the same as in checkData.
        presenter = new SecurityDatePresenter(this);
        presenter.getData(map);

    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    public void initData(SecurityDateBean bean) {
        if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            // A fresh adapter and click listener are set on each successful load with data.
            if (!Utils.isStringEmpty(bean.getData())) {
                adapter = new SecurityDateAdapter(this, bean.getData());
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The clicked position is shifted down by one before indexing the adapter:
                        // a tap that arrives as position 1 reads item 0.
                        SecurityDateBean.DataBean entity = (SecurityDateBean.DataBean) adapter.getItem(position - 1);
                        Intent intent = new Intent(SecurityDateActivity.this, SafetyDetailsActivity.class);
                        intent.putExtra("flag", flag);
                        intent.putExtra("mainId", entity.getMainId());
                        startActivity(intent);
                    }
                });
            }
        } else {
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }

    /**
     * 判断是否可以创建
     */
    private void checkData() {
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", user.getMemberId());
        presenter = new SecurityDatePresenter(this);
        presenter.getCheck(map);
    }

    @Override
    public void checkToday(HandleMessageBean entity) {
        if (entity != null) {
            if (entity.getState() == SUCCESS) {
                dismisProgressDialog();
                // Only a success reply from the check opens the creation screen; any other reply
                // shows the server message.
                openNewActivity(SafetyCensusActivity.class);
            } else {
                displayToast(entity.getMessage());
                dismisProgressDialog();
            }
        }
    }

    @Override
    public void setPresenter(SecurityDateContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
