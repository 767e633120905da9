/*
 * Shows one task for review and sends the reviewer's verdict on it. onCreate binds the views and
 * listeners, then loadData asks a presenter for the task detail using the "id" from the intent.
 * initDetail fills the text fields and copies the server's balance (isLeft), canVerify, evaluate,
 * isPass and reward into fields and radio buttons. The radio listeners keep isPass and evaluate as
 * string codes. The submit button checks canVerify, a double-tap guard, a non-empty reward and the
 * balance before submit sends everything through the presenter, whose answer arrives in initData
 * or failed.
 */
package com.zalnonor.security.ui.employee;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalnonor.security.R;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.ExamineDetailBean;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.ExamineDetailContract;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MEditText;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.present.ExamineDetailPresenter;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.LogUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 类/接口名称：审核<br/>
 */

public class ExamineDetailActivity extends BaseActivity implements ExamineDetailContract.View {

    private NBToolBar toolBar;
    /**
     * A new ExamineDetailPresenter is created on each request in loadData and submit; setPresenter
     * can also assign this field.
     */
    private ExamineDetailContract.Presenter presenter;
    private RadioGroup rgpExamine;
    private RadioButton rbtExaminePass;
    private RadioButton rbtExamineNopass;
    /**
     * Task id read from the intent extra "id", sent as "id" in both the detail request and the
     * submit request.
     */
    private String ids;
    private MTextView tvExamineSubtitle;
    private MTextView tvExamineSubtance;
    private MTextView tvExamineDesc;
    private MEditText edtExamineCoin;
    private MButton btnExamineSubmit;
    private MTextView tvExamineRequilr;
    private RadioGroup rgpExamineEvaluate;
    private RadioButton rbtExamineJsuk;
    private RadioButton rbtExamineCenter;
    private RadioButton rbtExamineFine;
    private RadioButton rbtExamineGood;
    private View bottomView;
    //余额大小
    private int isLeft = 0;
    //是否可以审核
    private String canVerify = "0";
    //是否通过
    private String isPass = "0";
    //评价
    private String evaluate = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_detail);
        // initView must run before loadData, because it reads ids, which loadData sends, and binds
        // the views that initDetail later fills.
        initView();
        loadData();
    }

    private void initView() {
        ids = getIntent().getStringExtra("id");
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        rgpExamine = (RadioGroup) findViewById(R.id.rgp_examine);
        rbtExaminePass = (RadioButton) findViewById(R.id.rbt_examine_pass);
        rbtExamineNopass = (RadioButton) findViewById(R.id.rbt_examine_nopass);
        tvExamineSubtitle = (MTextView) findViewById(R.id.tv_examine_subtitle);
        tvExamineSubtance = (MTextView) findViewById(R.id.tv_examine_subtance);
        tvExamineDesc = (MTextView) findViewById(R.id.tv_examine_desc);
        edtExamineCoin = (MEditText) findViewById(R.id.edt_examine_coin);
        btnExamineSubmit = (MButton) findViewById(R.id.btn_examine_submit);
        tvExamineRequilr = (MTextView) findViewById(R.id.tv_examine_requilr);
        rgpExamineEvaluate = (RadioGroup) findViewById(R.id.rgp_examine_evaluate);
        rbtExamineJsuk = (RadioButton) findViewById(R.id.rbt_examine_jsuk);
        rbtExamineCenter = (RadioButton) findViewById(R.id.rbt_examine_center);
        rbtExamineFine = (RadioButton) findViewById(R.id.rbt_examine_fine);
        rbtExamineGood = (RadioButton) findViewById(R.id.rbt_examine_good);
        bottomView = findViewById(R.id.nav);
        toolBar.setMainTitle("审核");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnExamineSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // canVerify starts as "0" and changes only in a successful initDetail, so tapping
                // before the detail loads, or while the server still reports "0", only shows a
                // toast.
                if (canVerify.equals("0")) {
                    displayToast("任务接收人未提交，暂不能审核");
                } else {
                    // Taps that Utils.isFastDoubleClick judges to come within Constant.SECOND of
                    // the previous one are dropped.
                    if (Utils.isFastDoubleClick(btnExamineSubmit, Constant.SECOND)) {
                        return;
                    } else {
                        String reward = Utils.getControlValue(edtExamineCoin);
                        if (Utils.isStringEmpty(reward)) {
                            displayToast("请输入奖励金币数");
                        } else {
                            // Both sides become BigDecimal through a double: a balance of 100
                            // gives 100.0 and reward text "30" gives 30.0. The pair goes to
                            // Utils.compare, and when it returns false the toast quotes isLeft and
                            // nothing is sent.
                            BigDecimal value1 = BigDecimal.valueOf(Double.valueOf(isLeft));
                            BigDecimal value2 = BigDecimal.valueOf(Double.valueOf(reward));
                            if (!Utils.compare(value1, value2)) {
                                displayToast("余额不足，奖励应小于等于" + isLeft);
                            } else {
                                submit();
                            }
                        }
                    }
                }
            }
        });
        rgpExamine.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only these two ids change isPass: "1" for the pass button, "0" for the no-pass
                // button. The setChecked calls in initDetail also run this listener.
                switch (checkedId) {
                    case R.id.rbt_examine_pass:
                        isPass = "1";
                        break;
                    case R.id.rbt_examine_nopass:
                        isPass = "0";
                        break;
                }
            }
        });
        rgpExamineEvaluate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the four evaluation buttons in order to the codes "0" to "3"; initDetail
                // uses the same codes to choose which button to check.
                switch (checkedId) {
                    case R.id.rbt_examine_jsuk:
                        evaluate = "0";
                        break;
                    case R.id.rbt_examine_center:
                        evaluate = "1";
                        break;
                    case R.id.rbt_examine_fine:
                        evaluate = "2";
                        break;
                    case R.id.rbt_examine_good:
                        evaluate = "3";
                        break;
                }
            }
        });
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    /**
     * Shows the progress dialog that initDetail dismisses on every path, then requests the detail
     * for the logged-in member and ids.
     */
    private void loadData() {
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", user.getMemberId());
        map.put("id", ids);
        presenter = new ExamineDetailPresenter(this);
        presenter.getDetail(map);
    }

    /**
     * Sends the current reward text and the isPass and evaluate codes. If the reviewer changed no
     * button, these are the codes initDetail loaded.
     */
    private void submit() {
        showProgressDialog();
        // The button stays disabled until initData or failed runs, which re-enables it for every
        // response, including a null one.
        Utils.setDisableButton(btnExamineSubmit);
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        String reward = Utils.getControlValue(edtExamineCoin);
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", user.getMemberId());
        map.put("id", ids);
        map.put("reward", reward);
        map.put("evaluate", evaluate);
        map.put("isPass", isPass);
        LogUtils.d("ExamineDetailActivity", Utils.logInfo(map));
        presenter = new ExamineDetailPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void failed(String failed) {
        Utils.setEnableButton(btnExamineSubmit);
        dismisProgressDialog();
        displayToast(failed);
    }

    /**
     * Re-enables the submit button first so the reviewer can try again after any outcome. Only a
     * SUCCESS state closes the screen, after the server message is shown.
     */
    @Override
    public void initData(HandleMessageBean bean) {
        Utils.setEnableButton(btnExamineSubmit);
        if (bean == null) {
            dismisProgressDialog();
        } else {
            if (bean.getState() == SUCCESS) {
                dismisProgressDialog();
                displayToast(bean.getMessage());
                finish();
            } else {
                dismisProgressDialog();
                displayToast(bean.getMessage());
            }
        }
    }

    @Override
    public void initDetail(ExamineDetailBean detail) {
        // A null detail only hides the dialog and leaves the fields at their defaults, so
        // canVerify stays "0" and submitting stays blocked.
        if (detail == null) {
            dismisProgressDialog();
        } else {
            if (detail.getState() == SUCCESS) {
                dismisProgressDialog();
                tvExamineSubtitle.setText(detail.getData().getTitle());
                tvExamineSubtance.setText(detail.getData().getContent());
                tvExamineDesc.setText(detail.getData().getExecutionDescrib());
                // These fields are assigned before any setChecked call below, so the listeners
                // those calls fire write back the same codes.
                isLeft = detail.getData().getLeft();
                canVerify = detail.getData().getCanVerify();
                tvExamineRequilr.setText(detail.getData().getTaskStandard());
                evaluate = detail.getData().getEvaluate();
                isPass = detail.getData().getIsPass();
                edtExamineCoin.setText(detail.getData().getReward());
                // A code outside "0" to "3" checks no button, yet evaluate keeps that code and
                // submit sends it unchanged.
                if (evaluate.equals("0")) {
                    rbtExamineJsuk.setChecked(true);
                } else if (evaluate.equals("1")) {
                    rbtExamineCenter.setChecked(true);
                } else if (evaluate.equals("2")) {
                    rbtExamineFine.setChecked(true);
                } else if (evaluate.equals("3")) {
                    rbtExamineGood.setChecked(true);
                }
                if (isPass.equals("1")) {
                    rbtExaminePass.setChecked(true);
                } else if (isPass.equals("0")) {
                    rbtExamineNopass.setChecked(true);
                }
            } else {
                dismisProgressDialog();
                displayToast(detail.getMessage());
            }
        }
    }

    /**
     * Stores a presenter passed in through the contract; loadData and submit overwrite the field
     * with new instances.
     */
    @Override
    public void setPresenter(ExamineDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
