/*
 * Shows one task for review, loaded by the memberTaskId in the intent, and submits a pass/fail
 * verdict, a four-level rating and a coin reward. initView binds the views and radio listeners,
 * then loadDetail asks the presenter for the task. initDetail fills the texts, the state fields
 * and the radio buttons, and loadData turns the comma-separated picture paths into a grid whose
 * cells open a full-screen preview. A tap on the submit button passes through four guards in
 * onClick before submit sends memberId, id, reward, evaluate and isPass; initData closes the
 * screen when the server reports success.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalnonor.security.R;
import com.zalnonor.security.adapter.ReportDetailAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.GridViewBean;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.QualityYuanshiTaskDetailBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.QualityTaskHandleCallBack;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MEditText;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.present.QualityTaskHandlePresenter;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.MyGridView;
import com.zalnonor.security.widget.NBToolBar;
import com.zalnonor.security.ui.activity.ImagePreviewActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QualityMyWzzlTaskDetailActivity extends BaseActivity implements QualityTaskHandleCallBack.View, View.OnClickListener {

    private QualityTaskHandleCallBack.Presenter presenter;
    private NBToolBar toolBar;
    private View bottomView;
    private MTextView tvExamineSubtitle, tvExamineSubtance, tvExamineDesc, tvExamineRequilr;
    private MEditText edtExamineCoin;
    private MButton btnExamineSubmit;
    private RadioGroup rgpExamine, rgpExamineEvaluate;
    private RadioButton rbtExaminePass, rbtExamineNopass;
    private RadioButton rbtExamineJsuk, rbtExamineCenter, rbtExamineFine, rbtExamineGood;
    private MyGridView gridView;
    private String memberTaskId;
    /**
     * Verdict code sent as isPass: "1" for the pass button and "0" for the no-pass button; kept in
     * step with rgpExamine both ways.
     */
    private String isPass = "1";
    /**
     * Coin balance from the detail reply, used as the upper limit for the reward; stays 0 until
     * the detail arrives.
     */
    private int isLeft = 0;
    /**
     * "0" blocks submission and any other value from the detail reply allows it; starting at "0"
     * means nothing can be submitted before the detail loads.
     */
    private String canVerify = "0";
    /**
     * Rating code "0" to "3", one per button: rbtExamineJsuk, rbtExamineCenter, rbtExamineFine,
     * rbtExamineGood.
     */
    private String evaluate = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_mywzzltaskdetail);
        initView();
    }

    private void initView() {
        memberTaskId = getIntent().getStringExtra("memberTaskId");

        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        gridView = (MyGridView) findViewById(R.id.task_gridview);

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
        toolBar.setMainTitle("原始任务审核");
        toolBar.setHideRightText();
        // The activity listens to this button only, so onClick always handles a submit tap.
        btnExamineSubmit.setOnClickListener(this);
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Fires for user taps and also when initDetail calls setChecked, in which case it writes
        // back the same code the reply gave.
        rgpExamine.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbt_examine_pass:
                        isPass = "1";
                        break;
                    case R.id.rbt_examine_nopass:
                        isPass = "0";
                        break;
                    default:

                        break;
                }
            }
        });


        rgpExamineEvaluate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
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
                    default:

                        break;
                }
            }
        });

        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));

        // The presenter must exist before loadDetail, which sends the detail request as soon as
        // the views are set up.
        presenter = new QualityTaskHandlePresenter(this);
        loadDetail();

    }


    private void loadDetail() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("memberTaskId", memberTaskId);
        presenter.getDetail(map);
    }


    private void loadData(final QualityYuanshiTaskDetailBean.DataBean bean) {
        // E.g. picPath "a.jpg,b.jpg" gives two cells with ids 0 and 1; an empty path sets no
        // adapter on the grid.
        if (!Utils.isStringEmpty(bean.getPicPath())) {
            String string = bean.getPicPath();
            String[] strArray = string.split(",");
            List<GridViewBean> gridList = new ArrayList<>();
            for (int i = 0; i < strArray.length; i++) {
                GridViewBean entity = new GridViewBean();
                entity.setId(i);
                entity.setImgIcon(strArray[i]);
                gridList.add(entity);
            }
            final ReportDetailAdapter adapter = new ReportDetailAdapter(this);
            adapter.setData(gridList);
            gridView.setAdapter(adapter);
            // The listener captures the final bean rather than gridList, so it splits the same
            // picPath string again to build the list for the viewer.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The viewer gets the full path list and starts at the tapped cell.
                    if (!Utils.isStringEmpty(bean.getPicPath())) {
                        ArrayList<String> arrayList = new ArrayList<>();
                        String string = bean.getPicPath();
                        String[] strArray = string.split(",");
                        for (int i = 0; i < strArray.length; i++) {
                            arrayList.add(strArray[i]);
                        }
                        Intent intent = new Intent(QualityMyWzzlTaskDetailActivity.this, ImagePreviewActivity.class);
                        intent.putExtra("image_urls", arrayList);
                        intent.putExtra("image_index", position);
                        startActivity(intent);
                    }
                }
            });
        }

    }

    @Override
    public void failed(String failed) {
        displayToast(failed);
        dismisProgressDialog();
    }

    @Override
    public void onClick(View v) {
        // Checked first so that a task whose receiver has not submitted yet is refused before any
        // other check.
        if (canVerify.equals("0")) {
            displayToast("任务接收人未提交，暂不能审核");
            return;
        }
        // Taps on the button closer together than Constant.SECOND are dropped, so a quick double
        // tap sends one request.
        if (Utils.isFastDoubleClick(btnExamineSubmit, Constant.SECOND)) {
            return;
        }
        String reward = Utils.getControlValue(edtExamineCoin);
        if (Utils.isStringEmpty(reward)) {
            displayToast("请输入奖励金币数");
            return;
        }
        // Both sides go through Double into BigDecimal so that a decimal reward such as "12.5" can
        // be compared with the int balance, e.g. isLeft 50 and reward "20" give 50.0 and 20.0.
        // submit runs only when Utils.compare accepts the pair; otherwise the toast gives isLeft
        // as the limit.
        BigDecimal num1 = BigDecimal.valueOf(Double.valueOf(isLeft));
        BigDecimal num2 = BigDecimal.valueOf(Double.valueOf(reward));
        if (Utils.compare(num1, num2)) {
            submit();
        } else {
            displayToast("余额不足，奖励应小于等于" + isLeft);
        }
    }


    private void submit() {
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        // Read again from the field rather than passed in from onClick; nothing changes the field
        // between the two reads.
        String reward = Utils.getControlValue(edtExamineCoin);
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", user.getMemberId());
        map.put("id", memberTaskId);
        map.put("reward", reward);
        map.put("evaluate", evaluate);
        map.put("isPass", isPass);
        presenter.getData(map);

    }

    @Override
    public void initData(HandleMessageBean bean) {
        // A null reply only closes the dialog and leaves the form open.
        if (bean == null) {
            dismisProgressDialog();
        } else if (bean.getState() == SUCCESS) {
            // On success the server message is shown and the screen closes; any other state keeps
            // the form open for another try.
            displayToast(bean.getMessage());
            dismisProgressDialog();
            finish();
        } else {
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }

    @Override
    public void initDetail(QualityYuanshiTaskDetailBean bean) {
        if (bean == null) {
            dismisProgressDialog();
        } else if (bean.getState() == SUCCESS) {
            // The server message is shown even on success.
            displayToast(bean.getMessage());
            dismisProgressDialog();
            if (bean.getData() != null) {

                tvExamineSubtitle.setText(bean.getData().getTitle());
                tvExamineSubtance.setText(bean.getData().getContent());
                tvExamineDesc.setText(bean.getData().getExecutionDescrib());

                // These overwrite the starting defaults, so the form opens with the saved verdict,
                // rating and reward, and canVerify decides whether onClick may submit.
                isLeft = bean.getData().getLeft();
                canVerify = bean.getData().getCanVerify();
                tvExamineRequilr.setText(bean.getData().getTaskStandard());
                evaluate = bean.getData().getEvaluate();
                isPass = bean.getData().getIsPass();
                // The reward is turned into text for the edit field.
                edtExamineCoin.setText(bean.getData().getReward() + "");
                // A code outside "0" to "3" checks no rating button, but evaluate keeps the server
                // value and is sent back unchanged unless the user picks a rating.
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
                // Pictures are loaded last, and only when the reply carries data.
                loadData(bean.getData());
            }
        } else {
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(QualityTaskHandleCallBack.Presenter presenter) {
        this.presenter = presenter;
    }
}
