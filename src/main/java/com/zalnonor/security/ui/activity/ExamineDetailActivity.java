/*
 * Shows one submission under review and lets the reviewer pass or reject it, grade it on four
 * levels and set a coin reward. onResume calls loadData, which fills the text views, stores the
 * remaining reward in isLeft and checks the radio buttons that match the server's values. Checking
 * those buttons fires the group listeners set up in initData, so isPass and evaluate follow what
 * the server returned. The submit button first checks the reward against isLeft, then submit posts
 * the subId, grade, decision and reward and closes the screen on success.
 */
package com.zalnonor.security.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.bean.ExamineDetailBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.ExamineDetailApi;
import com.zalnonor.security.http.request.ExamineDetailSubmitApi;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.utils.Utils;

import java.math.BigDecimal;

public class ExamineDetailActivity extends AppActivity {
    private TitleBar nbToolbar;
    private TextView tvExamineSubtitle, tvExamineSubstance, tvExamineDesc, tvExamineRequilr;
    private RadioGroup rgpExamine, rgpExamineEvaluate;
    private RadioButton rbtExamineNopass, rbtExaminePass;
    private RadioButton rbtExamineJsuk, rbtExamineCenter, rbtExamineFine, rbtExamineGood;
    private EditText edtExamineCoin;
    private Button btnExamineSubmit;
    /**
     * Remaining task-package reward taken from the last successful load and used as the upper
     * limit for the entered reward. It stays 0 until a load succeeds.
     */
    private int isLeft = 0;
    private String ids, canVerify = "0";
    private LinearLayout llShenhe;
    /**
     * Decision and grade codes sent on submit. If the reviewer never touches either group they
     * stay "-1" and "0", which are the reject and lowest-grade codes.
     */
    private String isPass = "-1", evaluate = "0";
    /**
     * Overwritten from the "isSubmit" extra. When it is "0", loadData hides the submit button.
     */
    private String isSubmit = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_examine_detail;
    }

    @Override
    protected void initView() {
        nbToolbar = (TitleBar) findViewById(R.id.nb_toolbar);
        tvExamineSubtitle = findViewById(R.id.tv_examine_subtitle);
        tvExamineSubstance = findViewById(R.id.tv_examine_subtance);
        tvExamineRequilr = findViewById(R.id.tv_examine_requilr);
        tvExamineDesc = findViewById(R.id.tv_examine_desc);

        rgpExamine = findViewById(R.id.rgp_examine);
        rbtExamineNopass = findViewById(R.id.rbt_examine_nopass);
        rbtExaminePass = findViewById(R.id.rbt_examine_pass);
        edtExamineCoin = findViewById(R.id.edt_examine_coin);
        rgpExamineEvaluate = findViewById(R.id.rgp_examine_evaluate);
        rbtExamineJsuk = findViewById(R.id.rbt_examine_jsuk);
        rbtExamineCenter = findViewById(R.id.rbt_examine_center);
        rbtExamineFine = findViewById(R.id.rbt_examine_fine);
        rbtExamineGood = findViewById(R.id.rbt_examine_good);
        btnExamineSubmit = findViewById(R.id.btn_examine_submit);
        llShenhe = findViewById(R.id.ll_shenhe);
        nbToolbar.setTitle("审核详情");
    }


    @Override
    protected void initData() {
        // The submission id from the "subId" extra is used by both the load request and the submit
        // request.
        ids = getIntent().getStringExtra("subId");
        isSubmit = getIntent().getStringExtra("isSubmit");
        btnExamineSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quick repeated taps are ignored, so one submission does not send two requests.
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                String reward = Utils.getControlValue(edtExamineCoin);
                if(Utils.isStringEmpty(reward)){
                    toast("请输入奖励金币数");
                    return;
                }
                //剩余任务包奖励
                BigDecimal total = BigDecimal.valueOf(Double.valueOf(isLeft));
                //提交了多少金币数
                BigDecimal own = BigDecimal.valueOf(Double.valueOf(reward));
                // The entered reward may equal the remaining reward but may not go over it. For
                // example, with isLeft 50, a reward of "50" passes (compareTo gives 0) and "60" is
                // refused with a toast.
                if (own.compareTo(total) > 0) {
                    toast("奖励金币数不能大于剩余任务包奖励");
                    return;
                }
                submit();
            }
        });
        rgpExamine.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to the decision code: pass gives "1", no-pass gives
                // "-1".
                switch (checkedId) {
                    case R.id.rbt_examine_pass://同意
                        isPass = "1";
                        break;
                    case R.id.rbt_examine_nopass://拒绝
                        isPass = "-1";
                        break;
                }
            }
        });
        rgpExamineEvaluate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the four grade buttons, in order, to the codes "0" to "3". loadData checks
                // the same buttons for the same codes.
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

    }

    private void submit() {
        String reward = Utils.getControlValue(edtExamineCoin);
        // Checks the field again, with Utils.isEmpty, before sending.
        if (Utils.isEmpty(reward)) {
            toast("请输入奖励");
            return;
        }
        // The loading dialog is hidden in both callbacks, so it never stays up after a reply.
        showDialog();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new ExamineDetailSubmitApi()
                        .setSubId(ids)
                        .setEvaluate(evaluate)
                        .setIsPass(isPass)
                        .setReward(reward))
                .request(new OnHttpListener<HttpData<ExamineDetailBean>>() {
                    @Override
                    public void onSucceed(HttpData<ExamineDetailBean> detail) {
                        hideDialog();
                        toast(detail.getMessage());
                        // Closes the screen once the server accepts the submission; the reply
                        // message is shown as a toast first.
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });
    }

    /**
     * Fetches the submission by subId and fills the screen. It runs on every resume, so the fields
     * are refreshed each time the screen comes back.
     */
    private void loadData() {
        showDialog();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new ExamineDetailApi()
                        .setSubId(ids))
                .request(new OnHttpListener<HttpData<ExamineDetailBean>>() {
                    @Override
                    public void onSucceed(HttpData<ExamineDetailBean> detail) {
                        hideDialog();
                        tvExamineSubtitle.setText(detail.getData().getTitle());
                        tvExamineSubstance.setText(detail.getData().getTaskContent());
                        tvExamineDesc.setText(detail.getData().getExecutionDescrib());
                        // Stored for the reward check in the submit click handler.
                        isLeft = detail.getData().getLeft();
                        canVerify = detail.getData().getCanVerify();
                        tvExamineRequilr.setText(detail.getData().getTaskRequire());
                        // Pre-fills the reward field with the reward the server already has.
                        edtExamineCoin.setText(detail.getData().getReward());

                        // Checking a button here fires the grade listener, so evaluate takes the
                        // server's code. Codes outside "0" to "3" leave it unchanged.
                        if (detail.getData().getEvaluate().equals("0")) {
                            rbtExamineJsuk.setChecked(true);
                        } else if (detail.getData().getEvaluate().equals("1")) {
                            rbtExamineCenter.setChecked(true);
                        } else if (detail.getData().getEvaluate().equals("2")) {
                            rbtExamineFine.setChecked(true);
                        } else if (detail.getData().getEvaluate().equals("3")) {
                            rbtExamineGood.setChecked(true);
                        }


                        // A submission already decided as "1" or "-1" gets its decision checked
                        // and the submit button hidden. Any other value keeps the button visible.
                        if (detail.getData().getIsPass().equals("1")) {//同意
                            rbtExaminePass.setChecked(true);
                            btnExamineSubmit.setVisibility(View.GONE);
                        } else if (detail.getData().getIsPass().equals("-1")) {//拒绝
                            rbtExamineNopass.setChecked(true);
                            btnExamineSubmit.setVisibility(View.GONE);
                        }
                        // The submit button is also hidden whenever the caller passed "0" as
                        // isSubmit, whatever the decision. A missing extra does not match "0", so
                        // it has no effect here.
                        if("0".equals(isSubmit)){
                            btnExamineSubmit.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // loadData is called here instead of in initData, so the first load happens when the
        // screen first resumes and again on every later resume.
        loadData();
    }
}
