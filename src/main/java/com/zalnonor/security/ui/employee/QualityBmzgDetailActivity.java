/*
 * Shows one department rectification task for review and sends the reviewer's verdict back through
 * a presenter. On create, the task id from the launching intent is used to request the detail, and
 * initDetail fills the text views, the reward field and both radio groups, then builds the photo
 * grid. The pass and evaluation radio groups write into the isPass and evaluate fields, which
 * submit later sends along with the reward. Submitting is gated by canVerify and by the balance in
 * isLeft, both taken from the loaded detail. A successful submission closes the screen.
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
import com.zalnonor.security.bean.QualityBmzgDetailBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.QualityBmzgDetailHandleCallBack;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MEditText;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.present.QualityBmzgDetailHandlePresenter;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.MyGridView;
import com.zalnonor.security.widget.NBToolBar;
import com.zalnonor.security.ui.activity.ImagePreviewActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QualityBmzgDetailActivity extends BaseActivity implements QualityBmzgDetailHandleCallBack.View, View.OnClickListener {
    private NBToolBar toolBar;
    private MyGridView gridView;
    private RadioGroup rgpExamine;
    private RadioButton rbtExaminePass, rbtExamineNopass;
    private MTextView tvExamineSubtitle, tvExamineSubtance, tvExamineDesc;
    private MEditText edtExamineCoin;
    private MButton btnExamineSubmit;
    private MTextView tvExamineRequilr;
    private RadioGroup rgpExamineEvaluate;
    private RadioButton rbtExamineJsuk, rbtExamineCenter, rbtExamineFine, rbtExamineGood;
    private QualityBmzgDetailHandleCallBack.Presenter presenter;
    private View bottomView;
    /**
     * Task id read from the launching intent; it is the key for the detail request and is sent as
     * "id" when the review is submitted.
     */
    private String memberTaskId;
    /**
     * Pass flag sent on submit: "1" for the pass button and "0" for the no-pass button, first set
     * by the loaded detail and then by the radio listener.
     */
    private String isPass = "1";
    /**
     * Remaining balance from the loaded detail; onClick uses it as the ceiling for the entered
     * reward.
     */
    private int isLeft = 0;
    /**
     * Stays "0" until the detail arrives, so the submit button only shows the "not submitted yet"
     * toast before that.
     */
    private String canVerify = "0";
    /**
     * Evaluation code "0" to "3", one per button in the evaluation group, sent on submit.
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
        //标题栏
        toolBar.setMainTitle("部门整改审核");
        toolBar.setHideRightText();

        btnExamineSubmit.setOnClickListener(this);

        //返回按钮
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //是否通过
        rgpExamine.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Only the two known button ids change isPass; any other id leaves the current
                // value.
                switch (i) {
                    case R.id.rbt_examine_pass:
                        isPass = "1";
                        break;
                    case R.id.rbt_examine_nopass:
                        isPass = "0";
                        break;
                }
            }
        });

        //部门整改评价
        rgpExamineEvaluate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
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

        //修改状态栏颜色
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(QualityBmzgDetailActivity.this, R.color.color_8bbc));

        // 注册Presenter
        presenter = new QualityBmzgDetailHandlePresenter(this);
        // Runs after the presenter is constructed, because loadDetail calls it straight away.
        loadDetail();
    }

    private void loadDetail() {
        // The dialog is closed by initDetail or by failed, whichever the presenter calls back.
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("memberTaskId", memberTaskId);
        presenter.getDetail(map);
    }

    /**
     * Builds the photo grid from the comma-separated picPath; when picPath is empty, nothing is
     * set on the grid.
     */
    private void loadData(final QualityBmzgDetailBean.DataBean bean) {
        if (!Utils.isStringEmpty(bean.getPicPath())) {
            // For example "a.jpg,b.jpg" gives two cells with ids 0 and 1, in the same order as the
            // string.
            String[] strings = bean.getPicPath().split(",");
            List<GridViewBean> list = new ArrayList<>();
            for (int i = 0; i < strings.length; i++) {
                GridViewBean entity = new GridViewBean();
                entity.setId(i);
                entity.setImgIcon(strings[i]);
                list.add(entity);
            }

            ReportDetailAdapter adapter = new ReportDetailAdapter(this);
            adapter.setData(list);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The URL list is rebuilt from picPath at click time, and the clicked position
                    // is passed as image_index so the preview opens on that same photo.
                    if (!Utils.isStringEmpty(bean.getPicPath())) {
                        ArrayList<String> lists = new ArrayList<>();
                        String[] urls = bean.getPicPath().split(",");
                        for (int k = 0; k < urls.length; k++) {
                            lists.add(urls[k]);
                        }
                        Intent intent = new Intent(QualityBmzgDetailActivity.this, ImagePreviewActivity.class);
                        intent.putExtra("image_urls", lists);
                        intent.putExtra("image_index", i);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public void failed(String failed) {
        // Both the detail request and the submit request report errors here, so it closes
        // whichever progress dialog is open.
        displayToast(failed);
        dismisProgressDialog();
    }

    private void submit() {
        showProgressDialog();
        // The payload pairs the logged-in member id with the task id, the typed reward and the
        // current evaluate and isPass codes.
        UserInfoBean.DataBean bean = BaseApplication.getUserInfo();
        String reward = Utils.getControlValue(edtExamineCoin);
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", bean.getMemberId());
        map.put("id", memberTaskId);
        map.put("reward", reward);
        map.put("evaluate", evaluate);
        map.put("isPass", isPass);
        presenter.getData(map);
    }

    @Override
    public void initData(HandleMessageBean listBean) {
        if (listBean == null) {
            dismisProgressDialog();
        } else if (listBean.getState() == SUCCESS) {
            displayToast(listBean.getMessage());
            dismisProgressDialog();
            finish();
        } else {
            displayToast(listBean.getMessage());
            dismisProgressDialog();
        }
    }

    @Override
    public void initDetail(QualityBmzgDetailBean listBean) {
        if (listBean == null) {
            dismisProgressDialog();
        } else if (listBean.getState() == SUCCESS) {
            displayToast(listBean.getMessage());
            dismisProgressDialog();
            if (listBean.getData() != null) {
                tvExamineSubtitle.setText(listBean.getData().getTitle());
                tvExamineSubtance.setText(listBean.getData().getContent());
                tvExamineDesc.setText(listBean.getData().getExecutionDescrib());

                // These values are kept for onClick: isLeft bounds the reward and canVerify
                // decides whether review is allowed.
                isLeft = listBean.getData().getLeft();
                canVerify = listBean.getData().getCanVerify();
                tvExamineRequilr.setText(listBean.getData().getTaskStandard());
                evaluate = listBean.getData().getEvaluate();
                isPass = listBean.getData().getIsPass();
                // Concatenating with "" turns the reward into text whatever type the bean returns.
                edtExamineCoin.setText("" + listBean.getData().getReward());

                // Checking a button fires the group listener, which writes the same code back, so
                // the fields and the buttons stay in step; a code outside "0" to "3" checks no
                // button but is still submitted as is.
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
                // The grid is built only when the response carries data; a success with no data
                // only closes the dialog.
                loadData(listBean.getData());
            }
        } else {
            displayToast(listBean.getMessage());
            dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(QualityBmzgDetailHandleCallBack.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        // canVerify comes from the loaded detail; any value other than "0" lets the review
        // proceed.
        if (canVerify.equals("0")) {
            displayToast("任务接收人未提交，暂不能审核");
        } else {
            // Repeated taps on the button within Constant.SECOND are ignored.
            if (!Utils.isFastDoubleClick(btnExamineSubmit, Constant.SECOND)) {
                String reward = Utils.getControlValue(edtExamineCoin);
                if (Utils.isStringEmpty(reward)) {
                    displayToast("请输入奖励金币数");
                } else {
                    // Both amounts go through Double into BigDecimal before comparing; for
                    // example, with isLeft 50 and a typed "80", a false compare shows the
                    // insufficient-balance toast quoting 50 and nothing is sent.
                    BigDecimal left = BigDecimal.valueOf(Double.valueOf(isLeft));
                    BigDecimal cost = BigDecimal.valueOf(Double.valueOf(reward));
                    if (!Utils.compare(left, cost)) {
                        displayToast("余额不足，奖励应小于等于" + isLeft);
                    } else {
                        submit();
                    }
                }
            }
        }
    }
}
