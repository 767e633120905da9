/*
 * Shows one troubleshooting item passed in the launching intent and lets the user post a reply to
 * it. onCreate binds the views, reads the item and fills the header fields from it. The submit
 * button checks the typed text and calls submit, which builds a request map from the text, the
 * item id and the logged-in member id and hands it to a presenter. The presenter answers through
 * failed or initData. Only a SUCCESS state sets result code 3 and closes the screen, so a caller
 * waiting for a result sees 3 only after a reply is accepted.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.zalnonor.security.R;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.TroubleShootBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.QuestionAnswerContract;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MEditText;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.present.QuestionAnswerPresenter;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.HashMap;

/**
 * 疑难解答
 */

public class QuestionAnswerActivity extends BaseActivity implements QuestionAnswerContract.View {

    private NBToolBar toolBar;

    private BTextView tvQuestionTitle;
    private MTextView tvQuestionDepart;
    private MTextView tvQuestionTime;
    private MTextView tvQuestionContent;
    private MEditText edtQuestionContent;
    private MButton btnQuestionSubmit;


    private View bottomView;

    private QuestionAnswerContract.Presenter presenter;
    /**
     * Item read from the "Entity" extra in initView; when the extra is absent it is null and
     * loadData leaves the header fields unset.
     */
    private TroubleShootBean.DataBean entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_answer);
        initView();
        loadData();
    }

    private void initView() {

        // Must run before loadData, which reads entity.
        entity = (TroubleShootBean.DataBean) getIntent().getSerializableExtra("Entity");

        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        tvQuestionTitle = (BTextView) findViewById(R.id.tv_question_title);
        tvQuestionDepart = (MTextView) findViewById(R.id.tv_question_depart);
        tvQuestionTime = (MTextView) findViewById(R.id.tv_question_time);
        tvQuestionContent = (MTextView) findViewById(R.id.tv_question_content);
        edtQuestionContent = (MEditText) findViewById(R.id.edt_question_content);
        btnQuestionSubmit = (MButton) findViewById(R.id.btn_question_submit);

        bottomView = findViewById(R.id.nav);
        toolBar.setMainTitle("疑难解答");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnQuestionSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks repeated within Constant.SECOND of the previous one, as judged by
                // Utils.isFastDoubleClick, are dropped so one tap sends one request.
                if(Utils.isFastDoubleClick(btnQuestionSubmit,Constant.SECOND)){
                    return;
                }

                // Trimmed, so input of only spaces counts as empty and shows the prompt instead of
                // sending a request.
                String strContent = edtQuestionContent.getText().toString().trim();

                if(Utils.isStringEmpty(strContent)){
                    displayToast("请输入内容");
                    return;
                }

                submit();

            }
        });






        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }


    private void loadData() {
        if(entity != null){
            tvQuestionTitle.setText(entity.getDifficultName());
            tvQuestionDepart.setText(entity.getDepName());
            tvQuestionContent.setText(entity.getDifficultContent());
            tvQuestionTime.setText(entity.getPublishTime());
        }

    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    /**
     * 提交疑难解答
     */
    private void submit() {
        // The progress dialog stays up until failed or initData dismisses it.
        showProgressDialog();
        // Reads the edit text again rather than receiving the checked value, so the same trimming
        // is repeated here.
        String strContent = edtQuestionContent.getText().toString().trim();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("content",strContent);
        map.put("difficultId",entity.getId());
        map.put("memberId",user.getMemberId());
        // A new presenter is created for each submission, replacing any instance set through
        // setPresenter.
        presenter = new QuestionAnswerPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void initData(HandleMessageBean bean) {
        // Every branch dismisses the dialog; a null bean or a non-success state leaves the screen
        // open with no message.
        if(bean == null){
            dismisProgressDialog();
        }else if(bean.getState() == SUCCESS){
            dismisProgressDialog();
            Intent intent = new Intent();
            // Code 3 with an empty intent is the only result this activity sets.
            setResult(3,intent);
            finish();

        }else{
            dismisProgressDialog();

        }
    }

    @Override
    public void setPresenter(QuestionAnswerContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
