/*
 * Signs a user in with phone and password, then opens GuidePageActivity. Alongside that it
 * requests an OCR access token that the register link depends on. onCreate starts the token
 * request, and its success callback sets hasGotToken, which checkTokenStatus reads before opening
 * RegisterChildActivity. submit sends phone, password and the push registration id through a new
 * presenter. initData stores the user info and session id on success. onDestroy releases the OCR
 * instance.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.zalnonor.security.R;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.LoginChildContract;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MEditText;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.present.LoginChildPersenter;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.LogUtils;
import com.zalnonor.security.utils.Utils;

import java.util.HashMap;

/**
 * @Name: 登录
 */
public class LoginChildActivity extends BaseActivity implements View.OnClickListener, LoginChildContract.View {
    private MEditText edtChildUsername;
    private MEditText edtChildPassword;
    private MTextView tvChildRegister;
    private MTextView tvForgetPassword;
    private MButton btnChildLogin;
    private LoginChildContract.Presenter presenter;
    private String DEBUG_TAG = LoginChildActivity.class.getSimpleName();
    /**
     * Set only in the OCR success callback. Until then the register link shows a toast and does
     * not open.
     */
    private  boolean hasGotToken = false;
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_child);
        // Any exception thrown while starting the token request is swallowed, so the screen still
        // opens. In that case hasGotToken stays false and registration remains blocked.
        try {
            initAccessTokenWithAkSk();
        }catch (Exception e){
        }

        initView();

    }

    private void initView() {
        edtChildUsername = (MEditText) findViewById(R.id.edt_child_username);
        edtChildPassword = (MEditText) findViewById(R.id.edt_child_password);
        btnChildLogin = (MButton) findViewById(R.id.btn_child_login);
        tvChildRegister = (MTextView) findViewById(R.id.tv_child_register);
        tvForgetPassword = (MTextView) findViewById(R.id.tv_forget_password);
        bottomView = findViewById(R.id.nav);
        btnChildLogin.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
        tvChildRegister.setOnClickListener(this);
        // No toolbar is passed; only the bottom view is given the transparent color.
        setChangeTranslucentColor(null, bottomView, ContextCompat.getColor(this, R.color.transparent));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_child_login:
                if (!Utils.isFastDoubleClick(btnChildLogin, Constant.SECOND)) {
                    // Phone and password are trimmed before the empty checks, and submit reads and
                    // trims them again.
                    String phone = edtChildUsername.getText().toString().trim();
                    String password = edtChildPassword.getText().toString().trim();
                    if (Utils.isStringEmpty(phone)) {
                        displayToast("请输入手机号码");
                    } else if (Utils.isStringEmpty(password)) {
                        displayToast("请输入登录密码");
                    } else {
                        submit();
                    }
                }

                break;
            case R.id.tv_child_register:
                if (!Utils.isFastDoubleClick(tvChildRegister, Constant.SECOND)) {
                    // Registration opens only once the OCR token has arrived; otherwise
                    // checkTokenStatus shows a toast.
                    if (checkTokenStatus()){
                        openNewActivity(RegisterChildActivity.class);
                    }
                }
                break;
            case R.id.tv_forget_password:
                // Exceptions from opening the password screen are ignored, and the user stays on
                // this screen.
                try {
                    if (!Utils.isFastDoubleClick(tvForgetPassword, Constant.SECOND)){
                        openNewActivity(ForgetPasswordActivity.class);

                    }
                }catch (Exception e){
                }
                break;
            default:
                break;
        }
    }

    private void submit() {
        showProgressDialog();
        String phone = edtChildUsername.getText().toString().trim();
        String password = edtChildPassword.getText().toString().trim();
        // The push SDK's registration id is logged and then sent as registrationId with the login
        // request.
        String reigistId = JPushInterface.getRegistrationID(getApplicationContext());
        LogUtils.d(DEBUG_TAG,reigistId);
        HashMap<String, String> map = new HashMap<>();
        map.put("memberPhone", phone);
        map.put("loginPwd", password);
        map.put("registrationId",reigistId);
        // A new presenter is created for each attempt, replacing any earlier one.
        presenter = new LoginChildPersenter(this);
        presenter.getData(map);
    }

    @Override
    public void failed(String message) {
        dismisProgressDialog();
        displayToast(message);
    }

    @Override
    public void initData(UserInfoBean bean) {
        // Credentials are read from the fields again when the response arrives, so any edit made
        // while the request ran is what gets stored.
        String account = edtChildUsername.getText().toString().trim();
        String password = edtChildPassword.getText().toString().trim();
        if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            // Stored before navigating, so later screens can read the user through
            // BaseApplication.getUserInfo.
            BaseApplication.setUserInfo(bean, account, password);
            BaseApplication.saveToPreferences("sessionId",bean.getData().getSessionId());
            LogUtils.d(DEBUG_TAG,bean.getData().getMemberId());
            Intent intent = new Intent(this, GuidePageActivity.class);
            // subData from the response is passed to the guide page as its "title" extra.
            intent.putExtra("title",bean.getSubData());
            startActivity(intent);
            // Finishing removes the login screen, so the back button does not return to it.
            finish();
        } else {
            dismisProgressDialog();
            displayToast(bean.getMessage());
        }
    }



    @Override
    public void setPresenter(LoginChildContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Shows a toast when the token is missing and returns the flag, so the caller only has to
     * branch on the result.
     */
    private boolean checkTokenStatus() {
        if (!hasGotToken) {
            displayToast("token还未成功获取");
        }
        return hasGotToken;
    }

    /**
     * 以AK/SK方式初始化
     */
    private void initAccessTokenWithAkSk() {
        // The result arrives later through this listener, after onCreate has returned, so
        // hasGotToken is false right after the call.
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
                                                          @Override
                                                          public void onResult(AccessToken result) {
                                                              // The token value is not kept; only the flag
                                                              // changes.
                                                              result.getAccessToken();
                                                              hasGotToken = true;
                                                          }

                                                          @Override
                                                          public void onError(OCRError error) {
                                                              error.printStackTrace();
                                                              // On error hasGotToken stays false, so registration
                                                              // stays blocked for this activity instance.
                                                              displayToast("AK，SK方式获取token失败" + error.getMessage());
                                                          }
                                                      },
                getApplicationContext(),
                "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放内存资源
        OCR.getInstance(this).release();
    }
}
