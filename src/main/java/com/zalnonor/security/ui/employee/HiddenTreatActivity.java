/*
 * Shows the hazard summary: a count fetched from the server, two buttons that open
 * DangerReportActivity with different types, and a link to the hazard list. loadData sends the
 * member id with page 1 and page size 5 to the presenter, which answers through initData or
 * failed. Loading runs in onResume, so the count refreshes whenever the screen comes back, for
 * example after a report is filed. Clicks go through one onClick keyed on view id, and each target
 * ignores quick repeat taps.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.zalnonor.security.R;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.HiddenTreatBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.HiddenTreatContract;
import com.zalnonor.security.fonts.HTextView;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.present.HiddenTreatPresenter;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.HashMap;

/**
 * 功能描述：隐患处理界面
 */
public class HiddenTreatActivity extends BaseActivity implements HiddenTreatContract.View, View.OnClickListener {
    /**
     * Replaced by a new presenter on every loadData call.
     */
    private HiddenTreatContract.Presenter presenter;
    private NBToolBar toolBar;
    private MButton btnHiddenSecurity;
    private MButton btnHiddenQuality;
    private HTextView tvHiddenCount;
    private MTextView tvHiddenLook;
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden_treat);
        initView();
    }

    private void initView() {
        // 获取控件
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        tvHiddenCount = (HTextView) findViewById(R.id.tv_hidden_count);
        tvHiddenLook = (MTextView) findViewById(R.id.tv_hidden_look);
        btnHiddenSecurity = (MButton) findViewById(R.id.btn_hidden_security);
        btnHiddenQuality = (MButton) findViewById(R.id.btn_hidden_quality);
        bottomView = findViewById(R.id.nav);

        // 设置点击事件
        btnHiddenSecurity.setOnClickListener(this);
        btnHiddenQuality.setOnClickListener(this);
        tvHiddenLook.setOnClickListener(this);

        // 设置标题
        toolBar.setHideRightText();
        toolBar.setMainTitle("隐患查处");
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 设置状态颜色
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so this covers the first load, and onCreate does no
        // loading of its own.
        loadData();
    }

    private void loadData() {
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();

        HashMap<String, String> map = new HashMap<>();
        // Only the count in the response is shown here; the paging values only shape the request.
        map.put("pageIndex", "1");
        map.put("pageSize", "5");
        map.put("memberId", user.getMemberId());

        this.presenter = new HiddenTreatPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    public void initData(HiddenTreatBean bean) {
        // Every branch dismisses the progress dialog opened in loadData, including a null
        // response.
        if (bean == null) {
            dismisProgressDialog();
        } else {
            if (bean.getState() == SUCCESS) {
                dismisProgressDialog();
                // Only the count is updated; after an error response the previous count stays on
                // screen.
                tvHiddenCount.setText(bean.getCountNumber());
            } else {
                this.displayToast(bean.getMessage());
                dismisProgressDialog();
            }
        }
    }

    @Override
    public void setPresenter(HiddenTreatContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // Each case checks isFastDoubleClick on its own view, so a second tap within
        // Constant.SECOND on that view is ignored.
        switch (v.getId()) {
            case R.id.btn_hidden_quality:
                if (!Utils.isFastDoubleClick(btnHiddenQuality, Constant.SECOND)) {
                    Intent intent = new Intent(this, DangerReportActivity.class);
                    // The quality button sends type "0" and the security button sends type "1",
                    // which is the only difference between the two DangerReportActivity launches.
                    intent.putExtra("type", "0");
                    startActivity(intent);
                }
                break;
            case R.id.btn_hidden_security:
                if (!Utils.isFastDoubleClick(btnHiddenSecurity, Constant.SECOND)) {
                    Intent security = new Intent(this, DangerReportActivity.class);
                    security.putExtra("type", "1");
                    startActivity(security);
                }
                break;
            case R.id.tv_hidden_look:
                if (!Utils.isFastDoubleClick(tvHiddenLook, Constant.SECOND)) {
                    // Opens the same list screen as the "列表" item in HiddenMenuActivity.
                    openNewActivity(HiddenTroubleActivity.class);
                }
                break;
        }
    }
}
