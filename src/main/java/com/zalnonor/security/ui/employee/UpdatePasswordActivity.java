/*
 * Changes the member's password after phone verification. The code button asks the presenter to
 * send a verification code to the typed phone; when that reply succeeds, a 60-second TimeCount
 * blocks the button. The submit button checks that all four fields are filled, then sends the
 * phone, code, new password and old password. Replies arrive through initCode and initData and
 * failures through failed, and a successful password change closes the screen.
 */
package com.zalnonor.security.ui.employee;

import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.zalnonor.security.R;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.RegisterCodeBean;
import com.zalnonor.security.contract.UpdatePasswordContract;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MEditText;
import com.zalnonor.security.present.UpdatePasswordPresenter;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.HashMap;

/**
 * 修改密码
 */
public class UpdatePasswordActivity extends BaseActivity implements View.OnClickListener, UpdatePasswordContract.View {

    private UpdatePasswordContract.Presenter presenter;
    private MButton btnIdentifyCode, btnPasswordSubmit;
    private NBToolBar toolBar;
    private TimeCount timeCount;
    private MEditText edtIdentifyPhone, edtIdentifyCode, edtOldPassword, edtNewPassword;
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password_older);
        initView();
    }

    private void initView() {
        // 60 000 ms in total with a tick every 1000 ms, so the button text counts down once per
        // second.
        timeCount = new TimeCount(60 * 1000, 1000);

        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        edtIdentifyPhone = (MEditText) findViewById(R.id.edt_identify_phone);
        btnIdentifyCode = (MButton) findViewById(R.id.btn_identify_code);
        edtIdentifyCode = (MEditText) findViewById(R.id.edt_identify_code);
        edtOldPassword = (MEditText) findViewById(R.id.edt_old_password);
        edtNewPassword = (MEditText) findViewById(R.id.edt_new_password);
        btnPasswordSubmit = (MButton) findViewById(R.id.btn_password_submit);
        bottomView = findViewById(R.id.nav);
        btnIdentifyCode.setOnClickListener(this);
        btnPasswordSubmit.setOnClickListener(this);

        toolBar.setMainTitle("修改密码");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_identify_code://验证码
                // Taps on the same button within Constant.SECOND are ignored.
                if (!Utils.isFastDoubleClick(btnIdentifyCode, Constant.SECOND)) {
                    String phoneNumber = edtIdentifyPhone.getText().toString().trim();
                    if (Utils.isStringEmpty(phoneNumber)) {
                        displayToast("请输入手机号码");
                    } else {
                        loadCode();
                    }
                }
                break;
            case R.id.btn_password_submit://提交
                if (!Utils.isFastDoubleClick(btnPasswordSubmit, Constant.SECOND)) {
                    String phone = edtIdentifyPhone.getText().toString().trim();
                    String code = edtIdentifyCode.getText().toString().trim();
                    String newPwd = edtNewPassword.getText().toString().trim();
                    String oldPwd = edtOldPassword.getText().toString().trim();
                    // Fields are checked in this order, and only the first empty one is reported.
                    if (Utils.isStringEmpty(phone)) {
                        displayToast("请输入手机号码");
                    } else if (Utils.isStringEmpty(code)) {
                        displayToast("请输入验证码");
                    } else if (Utils.isStringEmpty(newPwd)) {
                        displayToast("请输入新密码");
                    } else if (Utils.isStringEmpty(oldPwd)) {
                        displayToast("请输入原密码");
                    } else {
                        submit();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    private void submit() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        // The fields are read and trimmed again here rather than passed in from onClick.
        String phone = edtIdentifyPhone.getText().toString().trim();
        String code = edtIdentifyCode.getText().toString().trim();
        String newPwd = edtNewPassword.getText().toString().trim();
        String oldPwd = edtOldPassword.getText().toString().trim();
        map.put("memberPhone", phone);
        map.put("code", code);
        map.put("newPwd", newPwd);
        map.put("oldPwd", oldPwd);
        // A new presenter is created for each request.
        presenter = new UpdatePasswordPresenter(this);
        presenter.getData(map);
    }

    private void loadCode() {
        showProgressDialog();
        String phone = edtIdentifyPhone.getText().toString().trim();
        HashMap<String, String> map = new HashMap<>();
        map.put("memberPhone", phone);
        map.put("check", "0");
        presenter = new UpdatePasswordPresenter(this);
        presenter.getCode(map);
    }

    @Override
    public void initData(HandleMessageBean bean) {
        // A null reply only closes the progress dialog and shows no message.
        if (bean == null) {
            dismisProgressDialog();
        } else {
            if (bean.getState() == SUCCESS) {
                dismisProgressDialog();
                displayToast(bean.getMessage());
                // On success the server message is shown and the screen closes.
                finish();
            } else {
                displayToast(bean.getMessage());
                dismisProgressDialog();
            }
        }
    }

    @Override
    public void initCode(RegisterCodeBean entity) {
        if (entity == null) {
            dismisProgressDialog();
        } else if (entity.getState() == SUCCESS) {
            dismisProgressDialog();
            displayToast(entity.getMessage());
            // The countdown starts only after the server confirms that the code was sent, so a
            // failed request leaves the button usable.
            timeCount.start();
        } else {
            displayToast(entity.getMessage());
            dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(UpdatePasswordContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the ticks from updating the button after the activity is destroyed.
        timeCount.cancel();
    }

    /**
     * Countdown that disables the code button while it runs and re-enables it when it ends.
     */
    public class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnIdentifyCode.setBackgroundResource(R.drawable.bg_prohibit_background);
            btnIdentifyCode.setClickable(false);
            // Integer division truncates, so 59 500 ms remaining shows as 59.
            btnIdentifyCode.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }

        @Override
        public void onFinish() {
            // Restores clickability and the normal background so that a new code can be requested.
            btnIdentifyCode.setText("重新获取");
            btnIdentifyCode.setClickable(true);
            btnIdentifyCode.setBackgroundResource(R.drawable.bg_button_background);
        }
    }
}
