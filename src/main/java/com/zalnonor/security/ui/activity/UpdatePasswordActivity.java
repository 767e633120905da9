/*
 * Changes the account password. The submit button checks the three fields locally, then posts the
 * old, new and confirmed passwords to the server. Success closes the screen, and failure shows the
 * exception message. The click listener is attached in initData, after initView has found the
 * fields it reads.
 */
package com.zalnonor.security.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.EditPwd2Api;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.utils.Utils;

/**
 * 修改密码
 */

public class UpdatePasswordActivity extends AppActivity {
    private TitleBar nbToolbar;
    private EditText edtOldPassword;
    private EditText edtNewPassword;
    private EditText edtNewPasswordTwo;
    private Button btnPasswordSubmit;

    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_password;
    }

    @Override
    protected void initView() {
        nbToolbar = findViewById(R.id.nb_toolbar);

        edtOldPassword = findViewById(R.id.edt_old_password);
        edtNewPassword = findViewById(R.id.edt_new_password);
        edtNewPasswordTwo = findViewById(R.id.edt_new_password_two);
        btnPasswordSubmit = findViewById(R.id.btn_password_submit);
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        nbToolbar.setTitle("修改密码");

        btnPasswordSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when the helper flags the tap as a repeat.
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                // Values are trimmed first, so a field holding only spaces reaches the empty check
                // as an empty string.
                String newPwd2 = edtNewPasswordTwo.getText().toString().trim();
                String newPwd = edtNewPassword.getText().toString().trim();
                String oldPwd = edtOldPassword.getText().toString().trim();
                // Checks run in screen order and stop at the first problem: missing old, missing
                // new, missing confirmation, then mismatch. For example, new "abc1" with
                // confirmation "abc2" shows 新密码不一致 and nothing is posted.
                if (Utils.isStringEmpty(oldPwd)) {
                    toast("请输入原密码");
                    return;
                }
                if (Utils.isStringEmpty(newPwd)) {
                    toast("请输入新密码");
                    return;
                }
                if (Utils.isStringEmpty(newPwd2)) {
                    toast("请输入确认新密码");
                    return;
                }
                if (!newPwd.equals(newPwd2)){
                    toast("新密码不一致");
                    return;
                }
                submit();
            }
        });

    }

    private void submit() {
        // The fields are read again rather than passed in; they still hold the text the listener
        // just validated, since both run in the same click.
        String newPwd = edtNewPassword.getText().toString().trim();
        String oldPwd = edtOldPassword.getText().toString().trim();
        String newPwd2 = edtNewPasswordTwo.getText().toString().trim();
        // All three values are sent, including the confirmation, so the server receives the same
        // pair the client compared.
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new EditPwd2Api()
                        .setConfirmPwd(newPwd2)
                        .setOldPwd(oldPwd)
                        .setNewPwd(newPwd)
                )
                .request(new OnHttpListener<HttpData<String>>() {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        hideDialog();
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
