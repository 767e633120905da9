/*
 * Collects a message, a name and a phone number and submits them through the presenter. The screen
 * closes when the server reports success. The OK button is guarded by isFastDoubleClick. putData
 * checks the three fields in order and stops at the first empty one. The presenter replies through
 * initData or failed.
 */
package com.zalnonor.security.ui.employee;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.Button;

import com.zalnonor.security.R;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.bean.BaseBean;
import com.zalnonor.security.contract.LeavingMessageContract;
import com.zalnonor.security.fonts.MEditText;
import com.zalnonor.security.present.LeavingMessagePresenter;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.HashMap;

/**
 * @Name: 留言板
 */
public class LeavingMessageActivity extends BaseActivity implements LeavingMessageContract.View {
    private NBToolBar toolBar;
    private MEditText etContent, etName, etPhone;
    private Button btnOk;
    private LeavingMessageContract.Presenter presenter;
    private View bottomView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaving_message);
        initView();
    }

    private void initView() {
        toolBar = findViewById(R.id.nb_toolbar);
        toolBar.setMainTitle("留言板");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etContent = findViewById(R.id.et_content);
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        btnOk = findViewById(R.id.btn_ok);
        bottomView = findViewById(R.id.nav);
        // Created once per screen and reused for every submit.
        presenter = new LeavingMessagePresenter(this);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only taps that isFastDoubleClick does not flag within Constant.SECOND reach
                // putData, so a quick repeat tap does not send a second request.
                if (!Utils.isFastDoubleClick(btnOk, Constant.SECOND)) {
                    putData();
                }
            }
        });
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    private void putData() {
        // The fields are checked in the order content, name, phone, and only the first missing one
        // is reported.
        String strContent = etContent.getText().toString();
        String strName = etName.getText().toString();
        String strPhone = etPhone.getText().toString();
        if (Utils.isStringEmpty(strContent)) {
            displayToast("请输入留言内容");
        } else if (Utils.isStringEmpty(strName)) {
            displayToast("请输入留言人");
        } else if (Utils.isStringEmpty(strPhone)) {
            displayToast("请输入电话");
        } else {
            HashMap<String, String> map = new HashMap<>();
            // The request carries only these three fields; no member id is added.
            map.put("message", strContent);
            map.put("memberName", strName);
            map.put("phone", strPhone);
            presenter.getData(map);
        }
    }


    @Override
    public void setPresenter(LeavingMessageContract.Presenter presenter) {
        // Replaces the presenter built in initView.
        this.presenter = presenter;
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    public void initData(BaseBean bean) {
        if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            // On success the server message is shown as confirmation, then the screen closes.
            displayToast(bean.getMessage());
            finish();
        } else {
            // On failure the form stays open with its input, so the user can submit again.
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }
}
