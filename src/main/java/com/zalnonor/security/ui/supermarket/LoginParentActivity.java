/*
 * Binds the parent login form and routes its two actions. Tapping login opens
 * HomeSupermarketActivity, and tapping register opens RegisterParentActivity. Both taps pass
 * through Utils.isFastDoubleClick with Constant.SECOND, so a repeat tap inside that window is
 * ignored. Only the bottom view gets the translucent color, since no toolbar is passed.
 */
package com.zalnonor.security.ui.supermarket;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.zalnonor.security.R;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MEditText;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;

/**
 * @Description: 家长登录
 */
public class LoginParentActivity extends BaseActivity implements View.OnClickListener {
    private MEditText edtParentUsername, edtParentPassword;
    private MButton btnParentLogin;
    private MTextView tvParentRegister;
    private View bottomView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_parent);
        initView();
    }

    private void initView() {
        edtParentUsername = findViewById(R.id.edt_parent_username);
        edtParentPassword = findViewById(R.id.edt_parent_password);
        btnParentLogin = findViewById(R.id.btn_parent_login);
        tvParentRegister = findViewById(R.id.tv_parent_register);
        bottomView = findViewById(R.id.nav);
        tvParentRegister.setOnClickListener(this);
        btnParentLogin.setOnClickListener(this);
        // A null toolbar argument tints only the bottom navigation view.
        setChangeTranslucentColor(null, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_parent_login:
                // A second tap on the same button within Constant.SECOND is dropped, which
                // prevents stacking duplicate screens.
                if (!Utils.isFastDoubleClick(btnParentLogin, Constant.SECOND)) {
                    // Opens the home screen without reading the username or password fields.
                    openNewActivity(HomeSupermarketActivity.class);
                }
                break;
            case R.id.tv_parent_register:
                if (!Utils.isFastDoubleClick(tvParentRegister, Constant.SECOND)) {
                    // Has the same double-tap guard, but this one is keyed to the register text
                    // view.
                    openNewActivity(RegisterParentActivity.class);
                }
                break;
            default:
                break;
        }
    }
}
