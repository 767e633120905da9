/*
 * Second registration step, which binds the password, confirmation and finish views. Only the back
 * image gets a click handler; it finishes the screen unless the tap repeats within
 * Constant.SECOND. The translucent color is applied with no toolbar and no bottom view.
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
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;

/**
 * @Description: 注册第二步 创建密码
 */
public class RegisterPNextActivity extends BaseActivity {
    /**
     * Password and confirmation fields, looked up in initView.
     */
    private MEditText edtParentNextPassword, edtParentNextConfirm;
    private MButton btnParentNextFinish;
    private ImageView imgbtnRegistBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_pnext);
        initView();
    }

    private void initView() {
        imgbtnRegistBack = findViewById(R.id.imgbtn_regist_back);
        edtParentNextPassword = findViewById(R.id.edt_parent_next_password);
        edtParentNextConfirm = findViewById(R.id.edt_parent_next_confirm);
        btnParentNextFinish = findViewById(R.id.btn_parent_next_finish);
        imgbtnRegistBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores a repeat tap inside Constant.SECOND, so one quick double tap closes only
                // this screen.
                if (!Utils.isFastDoubleClick(imgbtnRegistBack, Constant.SECOND)) {
                    finish();
                }
            }
        });
        // Passing null for both views applies only the color.
        setChangeTranslucentColor(null, null, ContextCompat.getColor(this, R.color.color_8bbc));
    }


}
