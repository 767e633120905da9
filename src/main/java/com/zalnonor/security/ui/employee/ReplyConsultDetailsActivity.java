/*
 * Shows one consultation message, passed in as a serialized ReplyConsultBean.DataBean, with its
 * author, content, time, reply and reward, and lets the user submit a reply. When the isReply
 * extra is "0" the screen is view-only: an unanswered message hides the reply area and button, and
 * an answered one shows the reply as non-editable. Submitting sends the member id, reply text,
 * message id and reward through ReplyConsultDetailsPresenter; on success both this screen and the
 * list screen are finished.
 */
package com.zalnonor.security.ui.employee;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnonor.security.R;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.ReplyConsultBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.ReplyConsultDetailsContract;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MEditText;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.present.ReplyConsultDetailsPresenter;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.HashMap;

/**
 * Implements the contract's View so ReplyConsultDetailsPresenter reports back through failed and
 * initData.
 */
public class ReplyConsultDetailsActivity extends BaseActivity implements ReplyConsultDetailsContract.View {
    private NBToolBar toolbar;
    private BTextView tvName;
    private MTextView tvReplyContent;
    private MTextView tvReplyTime;
    private MEditText etReply;
    private MButton btnReplySubmit;
    private ReplyConsultBean.DataBean entity;
    /**
     * Both defaults are replaced in onCreate by the intent's values.
     */
    private String type = "0";
    private String isReply = "0";
    ReplyConsultDetailsContract.Presenter presenter;
    private BTextView tvReplyTips, tvIsReply;
    private LinearLayout llEtReply;
    private View bottomView;
    private MEditText edtReplyReward;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_consult_details);
        // The extras are read before initView because it fills every view from entity and chooses
        // the mode from isReply.
        entity = (ReplyConsultBean.DataBean) getIntent().getSerializableExtra("entity");
        type = getIntent().getStringExtra("type");
        isReply = getIntent().getStringExtra("isReply");
        presenter = new ReplyConsultDetailsPresenter(this);
        initView();
    }

    private void initView() {
        toolbar = (NBToolBar) findViewById(R.id.nb_toolbar);
        tvName = (BTextView) findViewById(R.id.tv_name);
        bottomView = findViewById(R.id.nav);
        edtReplyReward = (MEditText) findViewById(R.id.edt_reply_reward);
        tvIsReply = (BTextView) findViewById(R.id.tv_isReply);
        tvReplyContent = (MTextView) findViewById(R.id.tv_reply_content);
        tvReplyTime = (MTextView) findViewById(R.id.tv_reply_time);
        etReply = (MEditText) findViewById(R.id.et_reply);
        btnReplySubmit = (MButton) findViewById(R.id.btn_reply_submit);
        tvReplyTips = (BTextView) findViewById(R.id.tv_reply_tips);
        llEtReply = (LinearLayout) findViewById(R.id.ll_et_reply);
        toolbar.setHideRightText();
        toolbar.setMainTitle("工会信箱");
        toolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvName.setText(entity.getMemberName());
        tvReplyContent.setText(entity.getContent());
        tvReplyTime.setText(entity.getAddTime());
        // A replyContent equal to the text "未回复" counts as no reply: the box is emptied and given
        // a prompt instead of showing that text.
        if (entity.getReplyContent().equals("未回复")) {
            etReply.setText("");
            etReply.setHint("请输入回复内容");
        } else {
            etReply.setText(entity.getReplyContent());
        }

        edtReplyReward.setText(entity.getReward());

        // Any isReply other than "0" leaves the reply box, tips and submit button visible and
        // editable, so a reply can be written or changed.
        if (isReply.equals("0")) {
            if (entity.getIsReply().equals("0")) {
                llEtReply.setVisibility(View.GONE);
                tvReplyTips.setVisibility(View.GONE);
                btnReplySubmit.setVisibility(View.GONE);
                tvIsReply.setText("未回复");
            } else {
                etReply.setFocusable(false);
                etReply.setFocusableInTouchMode(false);
                btnReplySubmit.setVisibility(View.GONE);
                tvIsReply.setText("已回复");
            }
        }
        btnReplySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Taps repeated within Constant.SECOND are ignored. Only the reply text must
                    // be non-empty; the reward may be left blank.
                    if (!Utils.isFastDoubleClick(btnReplySubmit,Constant.SECOND)) {
                        String strContent = etReply.getText().toString().trim();
                        if (Utils.isStringEmpty(strContent)) {
                            displayToast("请填写回复内容");
                        } else {
                            submit();
                        }
                    }
            }
        });
        setChangeTranslucentColor(toolbar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    private void submit() {
        showProgressDialog();
        // Reply text and reward are read again when sending, so later edits to the fields are
        // included.
        String strContent = Utils.getControlValue(etReply);
        String reward = Utils.getControlValue(edtReplyReward);
        // The sender's memberId comes from the logged-in user held by BaseApplication, and emailId
        // is the id of the message being answered.
        UserInfoBean.DataBean bean = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", bean.getMemberId());
        map.put("replyContent", strContent);
        map.put("emailId", entity.getId());
        map.put("reward", reward);
        presenter = new ReplyConsultDetailsPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void setPresenter(ReplyConsultDetailsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    public void initData(HandleMessageBean bean) {
        dismisProgressDialog();
        if (bean != null) {
            if (bean.getState() == SUCCESS) {
                displayToast(bean.getMessage());
                // Finishing the list screen also makes it send the "com.zalnonor.security.Consult"
                // broadcast from its onDestroy.
                BaseActivity.ActivityStackControlUtil.finishActivity(ReplyConsultActivity.class);
                // Closes this details screen through the same activity stack after the list
                // screen.
                BaseActivity.ActivityStackControlUtil.finishActivity(ReplyConsultDetailsActivity.class);
            } else {
                displayToast(bean.getMessage());
            }
        }
    }
}
