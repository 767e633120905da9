/*
 * Resets a forgotten password by phone. One button asks the server to text a verification code,
 * and the other sends the phone, code and new password. A successful code request starts
 * TimeCount, which locks the code button and shows a 60-second countdown on it before unlocking
 * it. The reset button checks the fields in order before calling submit, and a successful reset
 * closes the screen.
 */
package com.zalnonor.security.ui.activity;

import android.os.CountDownTimer;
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
import com.zalnonor.security.http.request.FindBackPwdApi;
import com.zalnonor.security.http.request.SendPhoneCodeApi;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.utils.Utils;

public class ForgetPasswordActivity extends AppActivity {

    private TitleBar nbToolbar;
    private EditText edtForgetPhone;
    private EditText edtForgetCode;
    private Button btnObtionCode;
    private EditText edtForgetPassword;
    private EditText edtRepeatPassword;
    private Button btnForgetPassword;

    private String type;

    /**
     * Created once in initData, started after a successful code request, and cancelled in
     * onDestroy.
     */
    private TimeCount timeCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initView() {
        nbToolbar = findViewById(R.id.nb_toolbar);

        edtForgetPhone = findViewById(R.id.edt_forget_phone);
        edtForgetCode = findViewById(R.id.edt_forget_code);
        btnObtionCode = findViewById(R.id.btn_obtion_code);

        edtForgetPassword = findViewById(R.id.edt_forget_password);
        edtRepeatPassword = findViewById(R.id.edt_repeat_password);
        btnForgetPassword = findViewById(R.id.btn_forget_password);
    }

    @Override
    protected void initData() {

        type = getIntent().getStringExtra("type");

        // Runs for 60,000 ms in total with a tick every 1,000 ms, so the button counts down about
        // 60 times before unlocking.
        timeCount = new TimeCount(60000, 1000);

        nbToolbar.setTitle("忘记密码");

        btnForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }

                // All four values are read fresh on each click. The checks run in order, and the
                // first one that fails shows its toast and stops. For example, a filled phone with
                // an empty code shows only the code message.
                String phone = Utils.getControlValue(edtForgetPhone);
                String code = Utils.getControlValue(edtForgetCode);
                String pwd = Utils.getControlValue(edtForgetPassword);
                String repeat = Utils.getControlValue(edtRepeatPassword);

                if (Utils.isStringEmpty(phone)) {
                    toast("请输入手机号码");
                    return;
                }

                if (Utils.isStringEmpty(code)) {
                    toast("请输入验证码");
                    return;
                }

                if (Utils.isStringEmpty(pwd)) {
                    toast("请输入新密码");
                    return;
                }

                if (Utils.isStringEmpty(repeat)) {
                    toast("请再次输入密码");
                    return;
                }

                // The comparison is exact and case-sensitive, and only pwd is sent to the server.
                if (!pwd.equals(repeat)) {
                    toast("两次输入的密码不一致");
                    return;
                }

                submit();
            }
        });


        btnObtionCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }

                // Each click sends a new request. The button stays usable until the countdown's
                // first tick after a successful reply.
                getCode();
            }
        });
    }

    private void getCode() {

        showDialog();

        String phone = Utils.getControlValue(edtForgetPhone);

        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new SendPhoneCodeApi()
                        .setMemberPhone(phone)
                        .setCheck("0"))
                .request(new OnHttpListener<HttpData<String>>() {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        hideDialog();
                        // The countdown starts only on success, so a failed request leaves the
                        // button usable for a retry.
                        timeCount.start();
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });
    }

    private void submit() {


        // Reads again the fields the click handler just checked. The repeat field is not sent.
        String phone = Utils.getControlValue(edtForgetPhone);
        String code = Utils.getControlValue(edtForgetCode);
        String pwd = Utils.getControlValue(edtForgetPassword);

        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new FindBackPwdApi()
                        .setMemberPhone(phone)
                        .setCode(code)
                        .setNewloginPwd(pwd))
                .request(new OnHttpListener<HttpData<String>>() {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        hideDialog();
                        // Success closes the screen and returns to the screen that launched it.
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

        // Stops pending ticks so onTick and onFinish no longer touch the button after the activity
        // is destroyed.
        timeCount.cancel();
    }

    /**
     * A non-static inner class, so it can reach btnObtionCode and keeps a reference to its
     * activity until cancelled or finished.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the button with the retry label, makes it clickable again and gives it the
            // normal background.
            btnObtionCode.setText("重新获取");
            btnObtionCode.setClickable(true);

            btnObtionCode.setBackgroundResource(R.drawable.bg_button_background);
        }
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示

            // CountDownTimer delivers the first tick right after start, so the button greys out
            // and stops taking clicks at once.
            btnObtionCode.setBackgroundResource(R.drawable.bg_prohibit_background);

            btnObtionCode.setClickable(false);
            // The label shows whole seconds left by integer division. For example, 59,400 ms shows
            // 59 and 999 ms shows 0.
            btnObtionCode.setText("("+millisUntilFinished/1000+") 秒后可重新发送");
        }
    }
}
