/*
 * Drives sign-in. initData first shows a one-time terms-and-privacy consent dialog, remembered in
 * the "userinfo" preferences. Only after consent, given now or earlier, does it start push
 * registration, Bugly upgrade checks and a storage permission request; it also fetches an OCR
 * access token asynchronously. onClick routes three links: login checks the two fields and posts
 * LoginApi, forgot-password opens ForgetPasswordActivity, and the register link works only once
 * the OCR token has arrived. The login response's "perfect" status picks the next screen; status
 * "1" chains a MemberAuthApi call whose result is stored on AppApplication before HomeActivity
 * opens.
 */
package com.zalnonor.security.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.permissions.XXPermissions;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.app.AppApplication;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.LoginApi;
import com.zalnonor.security.http.request.MemberAuthApi;
import com.zalnonor.security.http.response.LoginBean;
import com.zalnonor.security.http.response.MemberAuthBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.other.PermissionCallback;
import com.zalnonor.security.ui.dialog.MessageDialogBuilder2;
import com.zalnonor.security.ui.dialog.effects.Effectstype;
import com.zalnonor.security.utils.LogUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.LineEditText;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import java.util.HashMap;
import java.util.List;

/**
 * desc   : 登录界面
 */
public class LoginActivity extends AppActivity implements View.OnClickListener {

    private LineEditText etPhone;
    private LineEditText etPassword;
    private TextView btLogin;
    private TextView tvProblem;
    private TextView tvForgetPassword;

    /**
     * Set true only by the OCR token success callback, and read by checkTokenStatus to gate the
     * register link. It stays false until that asynchronous call returns, and for the life of the
     * activity if the call fails.
     */
    private boolean hasGotToken = false;

    /**
     * Trimmed field values are captured in onClick just before submit reads them, so submit always
     * sends what passed the emptiness checks.
     */
    private String phone;
    private String password;
    /**
     * Push registration ID. initJPush reads it for logging, and submit reads it again so the login
     * request carries the value current at that moment.
     */
    private String registerId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        etPhone = (LineEditText) findViewById(R.id.et_phone);
        etPassword = (LineEditText) findViewById(R.id.et_password);
        btLogin = (TextView) findViewById(R.id.bt_login);
        tvProblem = (TextView) findViewById(R.id.tv_problem);
        tvForgetPassword = (TextView) findViewById(R.id.tv_forget_password);

        btLogin.setOnClickListener(this);
        tvProblem.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Consent handling runs first. Any exception from OCR token setup is swallowed, so the
        // screen still opens without a token.
        initPrivacy();
        try {
            initAccessTokenWithAkSk();
        }catch (Exception e){
        }
    }

    @Override
    public void onClick(View view) {
        // Nested branches: bt_login checks and submits, tv_forget_password opens the reset screen
        // with type "0", and tv_problem opens RegisterActivity. Each branch first drops a repeated
        // quick click through DoubleClickHelper.
        int id = view.getId();
        if (id != R.id.bt_login) {
            if (id != R.id.tv_forget_password) {
                if (id == R.id.tv_problem) {
                    if (DoubleClickHelper.isOnDoubleClick()) {
                        return;
                    }
                    // Registration needs the OCR token; checkTokenStatus shows a toast and returns
                    // false while it is still missing.
                    if (!checkTokenStatus()) {
                        return;
                    }
                    startActivity(RegisterActivity.class);
                }
            } else {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("type", "0");
                intent.setClass(getActivity(), ForgetPasswordActivity.class);
                startActivity(intent);
            }
        } else {
            if (DoubleClickHelper.isOnDoubleClick()) {
                return;
            }
            phone = etPhone.getText().toString().trim();
            password = etPassword.getText().toString().trim();
            // The checks run after trim, so a field of only spaces counts as empty and stops here
            // with a prompt. Phone is checked before password, so only one prompt shows per tap.
            if (Utils.isStringEmpty(phone)) {
                toast("请输入手机号码");
                return;
            }
            if (Utils.isStringEmpty(password)) {
                toast("请输入登录密码");
                return;
            }
            submit();
        }
    }

    private void submit() {
        // The loading dialog stays up until a callback hides it; for status "1" it stays through
        // the follow-up memberAuth request.
        showDialog();
        registerId = JPushInterface.getRegistrationID(getApplicationContext());
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new LoginApi()
                        .setMobile(phone)
                        .setPwd(password)
                        .setDevId(registerId)
                        .setDevType("ANDROID")
                )
                .request(new OnHttpListener<HttpData<LoginBean>>() {
                    @Override
                    public void onSucceed(HttpData<LoginBean> data) {
                        // The raw status is stored before branching, whatever its value.
                        AppApplication.saveToPreferences("perfect", data.getData().getPerfect());
                        // For "-1", the session ID, enterprise ID and member name are saved, the
                        // user is sent to PersonalInformationActivity, and this screen closes.
                        if ("-1".equals(data.getData().getPerfect())) {
                            hideDialog();
                            AppApplication.saveToPreferences("sessionId", data.getData().getSessionId());
                            AppApplication.saveToPreferences("entId", data.getData().getEntId());
                            AppApplication.saveToPreferences("memberName", data.getData().getMemberName());
                            startActivity(PersonalInformationActivity.class);
                            finish();
                        } else if ("0".equals(data.getData().getPerfect())) {
                            hideDialog();
                            toast("等待管理员审核");

                        } else if ("1".equals(data.getData().getPerfect())) {
                            AppApplication.saveToPreferences("sessionId", data.getData().getSessionId());
                            AppApplication.saveToPreferences("entId", data.getData().getEntId());
                            AppApplication.saveToPreferences("memberName", data.getData().getMemberName());
                            memberAuth();
                        } else if ("2".equals(data.getData().getPerfect())) {
                            hideDialog();
                            toast("审核不通过");
                            AppApplication.saveToPreferences("sessionId", data.getData().getSessionId());
                            AppApplication.saveToPreferences("entId", data.getData().getEntId());
                            AppApplication.saveToPreferences("memberName", data.getData().getMemberName());
                            startActivity(PersonalInformationActivity.class);
                            finish();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });
    }

    /**
     * Second step of a status-"1" login. It posts MemberAuthApi with no parameters set here and
     * stores the returned bean on AppApplication, where MajorHiddenDangerActivity reads permission
     * flags on grid clicks. It then replaces this screen with HomeActivity. Both outcomes hide the
     * dialog that submit left open.
     */
    private void memberAuth() {
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new MemberAuthApi())
                .request(new OnHttpListener<HttpData<MemberAuthBean>>() {
                    @Override
                    public void onSucceed(HttpData<MemberAuthBean> data) {
                        hideDialog();
                        AppApplication.setMemberAuthBean(data.getData());
                        startActivity(HomeActivity.class);
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });
    }

    /**
     * The builder's callbacks capture the builder so they can dismiss it. Agree writes isPrivacy
     * "1" with commit, which writes synchronously, then calls initJPush; cancel finishes the
     * activity. On later launches the stored "1" skips the dialog and calls initJPush directly, so
     * push and upgrade setup happen only after consent.
     */
    private void initPrivacy(){
        String content= "&nbsp; &nbsp; 欢迎使用安管云!在您使用安管云前,请您认真阅读并了解"+ "<font color='#387AAF'>《服务条款》</font>和<font color='#387AAF'>《隐私政策》</font>,点击\"同意\"即表示您 已阅读并同意全部条款，点击\"取消\"则退出App";
        MessageDialogBuilder2 builder = MessageDialogBuilder2.getInstance(this);
        builder.setTitles("服务条款和隐私政策提示")
                .setContents(Html.fromHtml(content))
                .setSubmit("同意")
                .setEffect(Effectstype.Fadein)//弹窗效果
                .setDuration(700)//弹窗持续时间
                .setOnClickListener(new MessageDialogBuilder2.IMessageCallBack() {
                    @Override
                    public void setSubmitListener() {
                        SharedPreferences share = getActivity().getSharedPreferences("userinfo", Activity.MODE_PRIVATE);
                        SharedPreferences.Editor edit = share.edit();
                        edit.putString("isPrivacy", "1");
                        edit.commit();
                        builder.dismiss();
                        initJPush();
                    }

                    @Override
                    public void setCancelListener() {
                        builder.dismiss();
                        finish();
                    }
                });
        SharedPreferences share = getActivity().getSharedPreferences("userinfo", Activity.MODE_PRIVATE);
        String isprriva=share.getString("isPrivacy","");
        if(isprriva.equals("1")){
            builder.dismiss();
            initJPush();
        }else {
            builder.show();
        }
        // With both flags set, the dialog closes only through its buttons, not by tapping outside
        // it or pressing back.
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
    }



    /**
     * Runs only from initPrivacy after consent. Push is initialised before the registration ID is
     * read and logged.
     */
    private void initJPush() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(getApplicationContext());
        registerId = JPushInterface.getRegistrationID(getApplicationContext());
        LogUtils.d(getActivity().getLocalClassName(), registerId);
        // Beta's static settings are assigned before Bugly.init. initDelay is in milliseconds, so
        // 1 * 1000 is one second.
        Beta.autoInit = true;
        Beta.initDelay = 1 * 1000;
        Beta.smallIconId = R.drawable.ic_launcher;
        Beta.enableNotification = true;
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // The download URL is logged only when upgrade info is already available.
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        if (upgradeInfo != null) {
            System.out.println("----------" + "upgradeInfo" + "---" + upgradeInfo.apkUrl);
        }
        XXPermissions.with(getContext())
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Automatic upgrade checks are turned on only when every requested
                        // permission was granted; a partial grant leaves them off.
                        if (!all) {
                            return;
                        }
                        Beta.autoCheckUpgrade = true;
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A denial falls back to PermissionCallback's own handling.
                        super.onDenied(permissions, never);
                    }

                });
    }

    /**
     * Sets X5 kernel options, allows kernel download on mobile data, logs download and install
     * progress, and starts X5 initialisation. onViewInitFinished stores whether the kernel loaded
     * under the "hasLoad" preference.
     */
    private void initX5() {
        //X5内核设置
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        QbSdk.setDownloadWithoutWifi(true);
        //下载进度监听-可以监控到内核的下载和安装进度
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int progress) {
                LogUtils.d("onDownloadFinish -->" + "下载X5内核完成：" + progress);
            }

            @Override
            public void onInstallFinish(int stateCode) {
                LogUtils.d("onInstallFinish -->" + "安装X5内核进度：" + stateCode);
            }

            @Override
            public void onDownloadProgress(int progress) {
                LogUtils.d("onDownloadProgress -->" + "下载X5内核进度：" + progress);
            }
        });
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {//x5内核初始化完成回调
                System.out.println("-------------");
            }

            /**
             * 预初始化结束，记录X5内核是否加载成功
             */
            @Override
            public void onViewInitFinished(boolean hasLoad) {
                System.out.println("-------------" + hasLoad);
                LogUtils.d("xxx", "hasLoad" + hasLoad);
                AppApplication.saveToPreferences("hasLoad", hasLoad);
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }


    /**
     * Shows a toast when the token is missing and returns the flag either way, so callers simply
     * return on false.
     */
    private boolean checkTokenStatus() {
        if (!hasGotToken) {
            toast("token还未成功获取");
        }
        return hasGotToken;
    }

    /**
     * 以AK、SK方式初始化
     */
    private void initAccessTokenWithAkSk() {
        // The result arrives asynchronously in a callback, which sets hasGotToken on success. On
        // error the flag stays false and the message is shown as a toast.
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
                    @Override
                    public void onResult(AccessToken result) {
                        result.getAccessToken();
                        hasGotToken = true;
                    }

                    @Override
                    public void onError(OCRError error) {
                        error.printStackTrace();
                        toast("AK，SK方式获取token失败" + error.getMessage());
                    }
                }, getApplicationContext(),
                "YOUR_OCR_API_KEY",
                "YOUR_OCR_SECRET_KEY");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Errors from release are swallowed so activity teardown always finishes.
        try {
            // 释放内存资源
            OCR.getInstance(this).release();
        }catch (Exception e){
        }
    }


}
