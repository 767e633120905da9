/*
 * Shows one difficult question's title, content, answer, status and publish time. The difficultId
 * and flag come from the launching intent's fid and flag extras. On each onResume they go through
 * a new TroubleDetailPresenter, which calls back initData with the result or failed with a
 * message.
 */
package com.zalnonor.security.ui.employee;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.zalnonor.security.R;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.bean.TroubleDetailBean;
import com.zalnonor.security.contract.TroubleDetailContract;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.present.TroubleDetailPresenter;
import com.zalnonor.security.widget.NBToolBar;

import java.util.HashMap;

/**
 * 疑难详情
 */
public class TroubleDetailActivity extends BaseActivity implements TroubleDetailContract.View {

    private TroubleDetailContract.Presenter presenter;
    private NBToolBar toolBar;
    private BTextView tvTroudetailTitle, tvTroudetailTime, tvTroudetailState;
    private MTextView tvTroudetailContent, tvTroudetailAdvice;
    private View bottomView;
    private String fid;
    private String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trouble_detail);
        initView();
    }

    private void initView() {
        // Read in onCreate, before any load, because onResume runs after onCreate and loadData
        // sends both values.
        fid = getIntent().getStringExtra("fid");
        flag = getIntent().getStringExtra("flag");
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        bottomView = findViewById(R.id.nav);
        tvTroudetailTitle = (BTextView) findViewById(R.id.tv_troudetail_title);
        tvTroudetailContent = (MTextView) findViewById(R.id.tv_troudetail_content);
        tvTroudetailTime = (BTextView) findViewById(R.id.tv_troudetail_time);
        tvTroudetailState = (BTextView) findViewById(R.id.tv_troudetail_state);
        tvTroudetailAdvice = (MTextView) findViewById(R.id.tv_troudetail_advice);

        toolBar.setMainTitle("疑难详情");
        toolBar.setHideRightText();

        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }


    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the details after the user comes back from another
        // screen.
        loadData();
    }

    private void loadData() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("difficultId", fid);
        map.put("flag", flag);
        // A new presenter is created for each request.
        presenter = new TroubleDetailPresenter(this);
        presenter.getData(map);
    }


    @Override
    public void initData(TroubleDetailBean bean) {
        // All five fields come from bean.getData(); a non-success state only closes the progress
        // dialog and shows no message.
        if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            tvTroudetailTitle.setText(bean.getData().getDifficultName());
            tvTroudetailContent.setText(bean.getData().getDifficultContent());
            tvTroudetailAdvice.setText(bean.getData().getAnswerContent());
            tvTroudetailState.setText(bean.getData().getStatus());
            tvTroudetailTime.setText(bean.getData().getPublishTime());
        } else {
            dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(TroubleDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
