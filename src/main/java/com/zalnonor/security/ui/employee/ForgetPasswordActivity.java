/*
 * Resets a forgotten login password in two server calls: one asks for a verification code for the
 * entered phone number, the other submits phone, code and new password. Each button drops repeated
 * taps, builds a parameter map and hands it to a freshly created ForgetPasswordPresenter, which
 * replies through initCode, initData or failed. A successful code request starts a 60-second
 * TimeCount that keeps the code button disabled. A successful reset closes the screen, and
 * onDestroy cancels the countdown.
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
import com.zalnonor.security.contract.ForgetPasswordContract;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MEditText;
import com.zalnonor.security.present.ForgetPasswordPresenter;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.HashMap;

public class ForgetPasswordActivity extends BaseActivity implements ForgetPasswordContract.View {

    /**
     * 标题栏
     */
    private NBToolBar toolBar;
    /**
     * 手机号
     */
    private MEditText edtForgetPhone;
    /**
     * 验证码
     */
    private MEditText edtForgetCode;
    /**
     * 获取验证码
     */
    private MButton btnObtionCode;
    /**
     * 新密码
     */
    private MEditText edtForgetPassword;
    /**
     * 再次输入密码
     */
    private MEditText edtRepeatPassword;
    /**
     * 确定
     */
    private MButton btnForgetPassword;
    /**
     * TimeCount
     */
    private TimeCount timeCount;

    private ForgetPasswordContract.Presenter presenter;
    /**
     * 状态栏颜色
     */
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // 60000 ms in total with 1000 ms ticks, so the button counts down about once a second for
        // one minute.
        timeCount = new TimeCount(60000, 1000);
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        edtForgetPhone = (MEditText) findViewById(R.id.edt_forget_phone);
        edtForgetCode = (MEditText) findViewById(R.id.edt_forget_code);
        btnObtionCode = (MButton) findViewById(R.id.btn_obtion_code);
        edtForgetPassword = (MEditText) findViewById(R.id.edt_forget_password);
        edtRepeatPassword = (MEditText) findViewById(R.id.edt_repeat_password);
        btnForgetPassword = (MButton) findViewById(R.id.btn_forget_password);
        bottomView = findViewById(R.id.nav);
        toolBar.setMainTitle("忘记密码");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
        btnForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When Utils.isFastDoubleClick reports a quick repeat on this button within
                // Constant.SECOND, the tap is dropped, which keeps one tap from sending two reset
                // requests.
                if(!Utils.isFastDoubleClick(btnForgetPassword, Constant.SECOND)) {
                    String phone = Utils.getControlValue(edtForgetPhone);
                    String code = Utils.getControlValue(edtForgetCode);
                    String pwd = Utils.getControlValue(edtForgetPassword);
                    String repeat = Utils.getControlValue(edtRepeatPassword);
                    // Checks run in field order and stop at the first problem, so only one toast
                    // is shown. The two passwords must match exactly, because String.equals is
                    // case-sensitive.
                    if (Utils.isStringEmpty(phone)) {
                        displayToast("请输入手机号码");
                    } else if (Utils.isStringEmpty(code)) {
                        displayToast("请输入验证码");
                    } else if (Utils.isStringEmpty(pwd)) {
                        displayToast("请输入新密码");
                    } else if (Utils.isStringEmpty(repeat)) {
                        displayToast("请再次输入密码");
                    } else if (!pwd.equals(repeat)) {
                        displayToast("两次输入的密码不一致");
                    } else {
                        submit();
                    }
                }
            }
        });
        btnObtionCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone field is not validated here; getCode sends whatever it holds, and the
                // server reply decides the outcome.
                if(!Utils.isFastDoubleClick(btnObtionCode, Constant.SECOND)) {
                    getCode();
                }
            }
        });
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    /**
     * 提交
     */
    private void submit() {
        showProgressDialog();
        // The fields are read again instead of being passed in from the click handler. The repeat
        // field is used only for the match check and is not sent.
        String phone = Utils.getControlValue(edtForgetPhone);
        String code = Utils.getControlValue(edtForgetCode);
        String pwd = Utils.getControlValue(edtForgetPassword);
        HashMap<String, String> map = new HashMap<>();
        map.put("memberPhone", phone);
        map.put("code", code);
        map.put("newloginPwd", pwd);
        presenter = new ForgetPasswordPresenter(this);
        presenter.getData(map);
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        showProgressDialog();
        String phone = Utils.getControlValue(edtForgetPhone);
        HashMap<String, String> map = new HashMap<>();
        map.put("memberPhone", phone);
        map.put("check", "0");
        // Each request builds its own presenter, replacing the one held in the field.
        presenter = new ForgetPasswordPresenter(this);
        presenter.getCode(map);
    }

    @Override
    public void initData(HandleMessageBean bean) {
        // A null reply only closes the progress dialog and shows no message.
        if (bean == null) {
            dismisProgressDialog();
        } else if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            displayToast(bean.getMessage());
            // The screen closes only when the reset succeeded. On failure the form stays filled so
            // the user can correct it.
            finish();
        } else {
            dismisProgressDialog();
            displayToast(bean.getMessage());
        }
    }

    @Override
    public void initCode(RegisterCodeBean code) {
        if (code == null) {
            dismisProgressDialog();
        } else if (code.getState() == SUCCESS) {
            dismisProgressDialog();
            displayToast(code.getMessage());
            // The countdown starts only after the server confirms the code was sent, so a failed
            // request leaves the button usable at once.
            timeCount.start();
        } else {
            displayToast(code.getMessage());
            dismisProgressDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating btnObtionCode after the activity is gone.
        timeCount.cancel();
        super.onDestroy();
    }

    @Override
    public void setPresenter(ForgetPasswordContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 倒计时
     */
    public class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Every tick re-applies the disabled background and setClickable(false). The seconds
            // come from integer division, so 59500 ms left shows as (59).
            btnObtionCode.setBackgroundResource(R.drawable.bg_prohibit_background);
            btnObtionCode.setClickable(false);
            btnObtionCode.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }

        @Override
        public void onFinish() {
            // When the minute is up the button is restored, so the user can request another code.
            btnObtionCode.setText("重新获取");
            btnObtionCode.setClickable(true);
            btnObtionCode.setBackgroundResource(R.drawable.bg_button_background);
        }
    }
}
