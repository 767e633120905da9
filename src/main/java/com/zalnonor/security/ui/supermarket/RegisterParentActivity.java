/*
 * Collects the parent's registration details on a screen with a back button, a verification-code
 * button and a next-step button. One click handler routes all three by view id. Nothing typed into
 * the three input fields is read or passed on by this screen.
 */
package com.zalnonor.security.ui.supermarket;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.zalnonor.security.R;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MEditText;

/**
 * 注册-家长信息的填写
 */

public class RegisterParentActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imgbtnRegistBack;
    private MEditText edtParentCompany;
    private MEditText edtParentWay;
    private MEditText edtParentCode;
    private MButton btnParentCode;
    private MButton btnParentRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_parent);
        initView();
    }

    private void initView() {
        imgbtnRegistBack = (ImageView) findViewById(R.id.imgbtn_regist_back);
        edtParentCompany = (MEditText) findViewById(R.id.edt_parent_company);
        edtParentWay = (MEditText) findViewById(R.id.edt_parent_way);
        edtParentCode = (MEditText) findViewById(R.id.edt_parent_code);
        btnParentCode = (MButton) findViewById(R.id.btn_parent_code);
        btnParentRegister = (MButton) findViewById(R.id.btn_parent_register);

        imgbtnRegistBack.setOnClickListener(this);
        btnParentCode.setOnClickListener(this);
        btnParentRegister.setOnClickListener(this);

        // Passes no toolbar and no bottom view, only the colour, unlike the other screens in this
        // package that pass both views.
        setChangeTranslucentColor(null, null, ContextCompat.getColor(this,R.color.color_8bbc));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_regist_back:
                finish();
                break;
            // Only shows a toast; no request is made from this screen, and the code field is not
            // read.
            case R.id.btn_parent_code:      //获取验证码
                displayToast("正在获取...");
                break;
            case R.id.btn_parent_register:      //下一步
                // Opens RegisterPNextActivity with no extras, so the next screen receives none of
                // the entered company, contact or code values.
                openNewActivity(RegisterPNextActivity.class);
                break;
        }
    }
}
