/*
 * Entry screen that first asks for privacy consent, then lets the user choose between the employee
 * and supermarket paths. Consent is stored in the "userinfo" preferences and gates push and Bugly
 * setup, so those start only after the user agrees, now or on an earlier launch. The employee
 * button either logs in automatically with stored credentials through LoginChildPersenter, whose
 * answer comes back in initData or failed, or opens the login screen. Back must be pressed twice
 * within two seconds to leave the app.
 */
package com.zalnonor.security.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import cn.jpush.android.api.JPushInterface;

import com.zalnonor.security.R;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.LoginChildContract;
import com.zalnonor.security.dialog.MessageDialogBuilder2;
import com.zalnonor.security.ui.dialog.effects.Effectstype;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.present.LoginChildPersenter;
import com.zalnonor.security.ui.employee.LeavingMessageActivity;
import com.zalnonor.security.ui.employee.LoginChildActivity;
import com.zalnonor.security.ui.employee.MainMarketActivity;
import com.zalnonor.security.ui.supermarket.HomeSupermarketActivity;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.LogUtils;
import com.zalnonor.security.utils.Utils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import java.util.HashMap;

public class ChoicePassActivity extends BaseActivity implements LoginChildContract.View {

    private Button btnEmployee;
    private Button btnSupermarket;
    private MTextView tvChoiceLink;
    private View bottomView;
    private LoginChildContract.Presenter presenter;
    private String TAG = ChoicePassActivity.class.getSimpleName();
    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always show it.
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choicepass);
        initPrivacy();
        initView();
    }

    /***
     * 隐私政策提示，同意后初始化推送和更新
     */
    private void initPrivacy() {
        //初次使用此App是否同意隐私政策
        String privacyText = "&nbsp; &nbsp; 欢迎使用安管云!" + "在您使用安管云前,请您认真阅读并了解"
                + "<font color='#387AAF'>" + "《服务条款》" + "</font>"
                + "和" + "<font color='#387AAF'>" + "《隐私政策》" + "</font>" +
                ",点击\"同意\"即表示您 已阅读并同意全部条款，点击\"取消\"则退出App";
        // The dialog is built on every launch but shown only when consent has not been recorded
        // yet.
        final MessageDialogBuilder2 builder = MessageDialogBuilder2.getInstance(ChoicePassActivity.this);
        builder.setTitles("服务条款和隐私政策提示")
                .setContents(Html.fromHtml(privacyText))
                .setSubmit("同意")
                .setEffect(Effectstype.Fadein).setDuration(700)
                .setOnClickListener(new MessageDialogBuilder2.IMessageCallBack() {
                    @Override
                    public void setSubmitListener() {
                        // Writing isPrivacy = "1" with commit stores it synchronously, so the next
                        // launch finds it and skips the dialog.
                        SharedPreferences share = getSharedPreferences("userinfo", 0);
                        SharedPreferences.Editor e = share.edit();
                        e.putString("isPrivacy", "1");
                        e.commit();
                        builder.dismiss();
                        // Push and update setup run only after consent is given.
                        initJPush();
                    }

                    @Override
                    public void setCancelListener() {
                        builder.dismiss();
                        // Declining writes no consent flag, so the dialog appears again on the
                        // next launch.
                        finish();
                    }
                });
        SharedPreferences share = getSharedPreferences("userinfo", 0);
        // Any stored value other than "1", including the empty default, leads to showing the
        // dialog.
        if (share.getString("isPrivacy", "").equals("1")) {
            builder.dismiss();
            initJPush();
        } else {
            builder.show();
        }
        // With both set, touching outside the dialog or pressing back does not close it, so the
        // two buttons are the only way out.
        builder.setCanceledOnTouchOutside(false); // 外部点击取消
        builder.setCancelable(false);
    }

    private void initJPush() {
        //设置开启日志,发布时请关闭日志
        JPushInterface.setDebugMode(true);
        JPushInterface.init(getApplicationContext());
        // The registration ID is only logged here; loadData reads it again when it builds the
        // login request.
        String registerId = JPushInterface.getRegistrationID(getApplicationContext());
        LogUtils.d(TAG, registerId);
        // The Beta upgrade options are assigned before Bugly.init so that initialization picks
        // them up: checks start 1000 ms after init and notifications use the launcher icon.
        Beta.autoInit = true;
        Beta.initDelay = 1000L;
        Beta.smallIconId = R.drawable.ic_launcher;
        Beta.enableNotification = true;
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // getUpgradeInfo is null when no upgrade information is available; otherwise only its
        // download URL is printed.
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        if (upgradeInfo != null) {
            System.out.println("----------upgradeInfo---" + upgradeInfo.apkUrl);
        }
    }

    private void initView() {
        btnEmployee = (Button) findViewById(R.id.btn_employee);
        btnSupermarket = (Button) findViewById(R.id.btn_supermarket);
        tvChoiceLink = (MTextView) findViewById(R.id.tv_choice_link);
        bottomView = findViewById(R.id.nav);
        btnEmployee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that Utils.isFastDoubleClick flags within Constant.SECOND are ignored, so
                // rapid repeats do not start a second login or screen.
                if (!Utils.isFastDoubleClick(btnEmployee, Constant.SECOND)) {
                    UserInfoBean.DataBean userInfo = BaseApplication.getUserInfo();
                    if (userInfo != null) {
                        // Auto-login needs both the stored account and password to be non-empty;
                        // if either is missing, or no user info is stored, the login screen opens
                        // instead.
                        if (!Utils.isStringEmpty(userInfo.getPassword()) && !Utils.isStringEmpty(userInfo.getAccount())) {
                            loadData();
                        } else {
                            openNewActivity(LoginChildActivity.class);
                        }
                    } else {
                        openNewActivity(LoginChildActivity.class);
                    }
                }
            }
        });
        btnSupermarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Utils.isFastDoubleClick(btnSupermarket, Constant.SECOND)) {
                    openNewActivity(HomeSupermarketActivity.class);
                }
            }
        });

        tvChoiceLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Utils.isFastDoubleClick(tvChoiceLink, Constant.SECOND)) {
                    openNewActivity(LeavingMessageActivity.class);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing this entry screen also tears down the activity stack through
        // ActivityStackControlUtil.finishProgram.
        BaseActivity.ActivityStackControlUtil.finishProgram();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean flag;
        // Only key-down is handled, so the key-up of the same press does not count as a second
        // press.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a first press at 10,000 ms is more than 2000 ms after 0, so it shows the
            // toast and stores 10,000; a press at 11,500 is 1,500 ms later and exits; a press at
            // 12,500 would only show the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                displayToast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }


    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        boolean flag;
        // Applies the same two-press rule at dispatch time; here the activity stack is also
        // cleared before the process exits.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                displayToast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                ActivityStackControlUtil.finishProgram();
                System.exit(0);
            }
            flag = true;
        } else {
            flag = super.dispatchKeyEvent(event);
        }
        return flag;
    }

    @Override
    public void failed(String failed) {
        // Closes the progress dialog opened by loadData before showing the error message.
        dismisProgressDialog();
        displayToast(failed);
    }

    /**
     * Relies on the employee button having checked that stored user info with account and password
     * exists.
     */
    private void loadData() {
        //显示正在加载
        showProgressDialog();
        UserInfoBean.DataBean userInfo = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        String reigistId = JPushInterface.getRegistrationID(getApplicationContext());
        LogUtils.d(TAG, reigistId);
        map.put("memberPhone", userInfo.getAccount());
        map.put("loginPwd", userInfo.getPassword());
        map.put("registrationId", reigistId);
        // A fresh presenter is created for each request; its constructor calls setPresenter, which
        // assigns the same object to this field again.
        presenter = new LoginChildPersenter(this);
        presenter.getData(map);
    }

    @Override
    public void initData(UserInfoBean bean) {
        // A null bean only closes the progress dialog, and the user stays on this screen.
        if (bean == null) {
            dismisProgressDialog();
        } else {
            // The old stored info is read before setUserInfo replaces it, because its account and
            // password are carried into the new record.
            UserInfoBean.DataBean userInfo = BaseApplication.getUserInfo();
            if (bean.getState() == SUCCESS) {
                dismisProgressDialog();
                //登录成功的人员的信息
                BaseApplication.setUserInfo(bean, userInfo.getAccount(), userInfo.getPassword());
                // The session ID from the response is saved under the key "sessionId".
                BaseApplication.saveToPreferences("sessionId", bean.getData().getSessionId());
                LogUtils.d(TAG, userInfo.getMemberId());
                Intent intent = new Intent(this, MainMarketActivity.class);
                // The response's subData is handed to the main screen as its "title" extra.
                intent.putExtra("title", bean.getSubData());
                startActivity(intent);
            } else {
                // On any state other than SUCCESS, the server message is shown and the user is
                // sent to the login screen to enter credentials again.
                dismisProgressDialog();
                displayToast(bean.getMessage());
                openNewActivity(LoginChildActivity.class);
            }
        }
    }

    @Override
    public void setPresenter(LoginChildContract.Presenter presenter) {
        this.presenter = presenter;
    }

}
