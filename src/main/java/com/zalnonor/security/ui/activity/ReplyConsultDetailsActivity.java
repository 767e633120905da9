/*
 * Shows one consultation entry passed from the list screen and lets the user submit a reply and a
 * reward for it. initData fills the name, content, time, reply text and reward from the
 * Serializable "entity" extra. When the "isReply" extra is "0", it hides the reply form for
 * unanswered entries and locks the text for answered ones. The submit button checks that the reply
 * is not blank, then posts the entry id, reply and reward. On success it closes both this screen
 * and the list screen through ActivityManager.
 */
package com.zalnonor.security.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.bean.ExamineDetailBean;
import com.zalnonor.security.http.bean.ReplyConsultBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.ReplyConsultDetailsSubmitApi;
import com.zalnonor.security.manager.ActivityManager;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.utils.Utils;

/**
 * 回复咨询详情
 */

public class ReplyConsultDetailsActivity extends AppActivity {
    private TitleBar nbToolbar;
    private LinearLayout llEtReply;
    private TextView tvName, tvIsReply, tvReplyContent, tvReplyTime, tvReplyTips;
    private EditText etReply, edtReplyReward;
    private Button btnReplySubmit;
    /**
     * Required: initData dereferences it right away, so the "entity" extra must be present.
     */
    private ReplyConsultBean entity;
    private String type = "0";
    private String isReply = "0";//0 不可维护 1 增加回复容器

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reply_consult_details;
    }

    @Override
    protected void initView() {
        nbToolbar = (TitleBar) findViewById(R.id.nb_toolbar);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvIsReply = (TextView) findViewById(R.id.tv_isReply);
        tvReplyContent = (TextView) findViewById(R.id.tv_reply_content);
        tvReplyTime = (TextView) findViewById(R.id.tv_reply_time);
        tvReplyTips = (TextView) findViewById(R.id.tv_reply_tips);
        llEtReply = (LinearLayout) findViewById(R.id.ll_et_reply);
        etReply = (EditText) findViewById(R.id.et_reply);
        edtReplyReward = (EditText) findViewById(R.id.edt_reply_reward);
        btnReplySubmit = (Button) findViewById(R.id.btn_reply_submit);
    }

    @Override
    protected void initData() {
        entity = (ReplyConsultBean) getIntent().getSerializableExtra("entity");
        type = getIntent().getStringExtra("type");
        isReply = getIntent().getStringExtra("isReply");
        tvName.setText(entity.getMemberName());
        tvReplyContent.setText(entity.getContent());
        tvReplyTime.setText(entity.getAddTime());
        // The placeholder reply "未回复" is shown as an empty field with a hint instead of as text.
        if (entity.getReplyContent().equals("未回复")) {
            etReply.setText("");
            etReply.setHint("请输入回复内容");
        } else {
            etReply.setText(entity.getReplyContent());
        }
        // The reward field is prefilled, so a submit without edits sends the existing reward.
        edtReplyReward.setText(entity.getReward());
        // The list screen always sends "0". Any other value skips both branches, which leaves the
        // reply field editable and the submit button visible.
        if (isReply.equals("0")) {
            // An unanswered entry in this mode shows no input, tips or submit button, only the
            // "未回复" label.
            if (entity.getIsReply().equals("0")) {
                llEtReply.setVisibility(View.GONE);
                tvReplyTips.setVisibility(View.GONE);
                btnReplySubmit.setVisibility(View.GONE);
                tvIsReply.setText("未回复");
            } else {
                // An answered entry keeps its reply visible but not editable, and its submit
                // button is hidden.
                etReply.setFocusable(false);
                etReply.setFocusableInTouchMode(false);
                btnReplySubmit.setVisibility(View.GONE);
                tvIsReply.setText("已回复");
            }
        }
        btnReplySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                // The reply is trimmed before the blank check, so whitespace alone counts as
                // empty.
                String strContent = etReply.getText().toString().trim();
                if (Utils.isStringEmpty(strContent)) {
                    toast("请填写回复内容");
                    return;
                }
                submit();
            }
        });
    }

    private void submit() {
        showDialog();
        // The reply and reward are read again from the fields when the request is built.
        final String strContent = Utils.getControlValue(etReply);
        final String reward = Utils.getControlValue(edtReplyReward);
        EasyHttp.post(this).server(new RequestServer2()).api(new ReplyConsultDetailsSubmitApi()
                .setEmailId(entity.getId())
                .setReplyContent(strContent)
                .setReward(reward)
        ).request(new OnHttpListener<HttpData<ExamineDetailBean>>() {
            @Override
            public void onSucceed(HttpData<ExamineDetailBean> data) {
                hideDialog();
                toast(data.getMessage());
                // Closes the list screen as well as this one, so the user leaves both after a
                // successful reply.
                ActivityManager.getInstance().finishActivity(ReplyConsultActivity.class);
                ActivityManager.getInstance().finishActivity(ReplyConsultDetailsActivity.class);
            }

            @Override
            public void onFail(Exception e) {
                hideDialog();
                toast(e.getMessage());
            }
        });
    }

}
