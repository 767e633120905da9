/*
 * Fetches one summary record for the current member and shows nine counts, each followed by the
 * unit 个. Each onResume builds a new presenter and sends a request that carries only memberId. The
 * reply comes back through initData or failed, and both close the progress dialog.
 */
package com.zalnonor.security.ui.employee;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.zalnonor.security.R;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.LeaderPandectBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.LeaderPandectContract;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.present.LeaderPandectPresenter;
import com.zalnonor.security.widget.NBToolBar;

import java.util.HashMap;

/**
 * Name：领导总览
 */
public class LeaderPandectActivity extends BaseActivity implements LeaderPandectContract.View {
    private NBToolBar toolbar;
    private BTextView tvLeaderDifficult;
    private BTextView tvLeaderQuestion;
    private BTextView tvLeaderEmployee;
    private BTextView tvLeaderTask;
    private BTextView tvLeaderInjury;
    private BTextView tvLeaderRisk;
    private BTextView tvLeaderNeeds;
    private BTextView tvLeaderError;
    private BTextView tvLeaderTrade;
    /**
     * Null until the first loadData; each later loadData replaces it with a new instance.
     */
    private LeaderPandectContract.Presenter presenter;
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_pandect);
        initView();
    }

    private void initView() {
        toolbar = (NBToolBar) findViewById(R.id.nb_toolbar);
        tvLeaderDifficult = (BTextView) findViewById(R.id.tv_leader_difficult);
        tvLeaderQuestion = (BTextView) findViewById(R.id.tv_leader_question);
        tvLeaderEmployee = (BTextView) findViewById(R.id.tv_leader_employee);
        tvLeaderTask = (BTextView) findViewById(R.id.tv_leader_task);
        tvLeaderInjury = (BTextView) findViewById(R.id.tv_leader_injury);
        tvLeaderRisk = (BTextView) findViewById(R.id.tv_leader_risk);
        tvLeaderNeeds = (BTextView) findViewById(R.id.tv_leader_needs);
        tvLeaderError = (BTextView) findViewById(R.id.tv_leader_error);
        tvLeaderTrade = (BTextView) findViewById(R.id.tv_leader_trade);
        bottomView = findViewById(R.id.nav);
        toolbar.setMainTitle("领导总览");
        toolbar.setHideRightText();
        toolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setChangeTranslucentColor(toolbar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    private void loadData() {
        showProgressDialog();
        // Requires a logged-in user, because getMemberId is called on the stored user info
        // directly.
        UserInfoBean.DataBean userInfo = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", userInfo.getMemberId());
        // The presenter is created here rather than in onCreate, so every request uses a fresh
        // one.
        presenter = new LeaderPandectPresenter(this);
        presenter.getData(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the counts after the user returns from another
        // screen.
        loadData();
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    public void initData(LeaderPandectBean bean) {
        if (bean == null) {
            dismisProgressDialog();
        } else if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            LeaderPandectBean.DataBean dataBean = bean.getData();
            // A successful response with no data leaves the previously shown numbers unchanged.
            if (dataBean != null) {
                // Each count is joined into a string, so a count of 3 shows as "3 个". In the pairs
                // below, the needs view gets totalSuggest and the trade view gets totalEmail.
                tvLeaderDifficult.setText(dataBean.getTotalDiffcult() + " 个");
                tvLeaderEmployee.setText(dataBean.getStaffNum() + " 个");
                tvLeaderQuestion.setText(dataBean.getTotalProblem() + " 个");
                tvLeaderTask.setText(dataBean.getTotalTask() + " 个");
                tvLeaderError.setText(dataBean.getTotalError() + " 个");
                tvLeaderInjury.setText(dataBean.getTotalInjury() + " 个");
                tvLeaderNeeds.setText(dataBean.getTotalSuggest() + " 个");
                tvLeaderRisk.setText(dataBean.getTotalRisk() + " 个");
                tvLeaderTrade.setText(dataBean.getTotalEmail() + " 个");
            }

        } else {
            // For a non-success state, the server message is shown and the current numbers are
            // kept.
            displayToast(bean.getMessage());
            dismisProgressDialog();

        }
    }

    @Override
    public void setPresenter(LeaderPandectContract.Presenter presenter) {
        // Overwritten again by the next loadData.
        this.presenter = presenter;
    }
}
