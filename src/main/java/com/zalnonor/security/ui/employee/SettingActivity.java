/*
 * Settings screen: the update-info, password, version and logout views all go through one onClick
 * switch on the view id. The privacy row has its own listener that opens a web page through an
 * ACTION_VIEW intent. Logout clears the "userinfo" preferences, opens LoginChildActivity and
 * finishes this screen. clear is static, so it can be called with any Context.
 */
package com.zalnonor.security.ui.employee;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnonor.security.R;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;
import com.tencent.bugly.beta.Beta;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private NBToolBar nbToolbar;
    private LinearLayout layoutUpdatePwd;
    private LinearLayout layoutUpdateInfo;
    private LinearLayout layoutPrivacy;
    private LinearLayout layoutVersion;
    private MButton btnExitSubmit;
    private MTextView tvSettingVersion;
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_older);
        initView();
    }

    private void initView() {
        nbToolbar = findViewById(R.id.nb_toolbar);
        layoutUpdatePwd = findViewById(R.id.layout_update_pwd);
        tvSettingVersion = findViewById(R.id.tv_setting_version);
        btnExitSubmit = findViewById(R.id.btn_exit_submit);
        layoutUpdateInfo = findViewById(R.id.layout_update_info);
        layoutVersion = findViewById(R.id.layout_check_version);
        layoutPrivacy = findViewById(R.id.layout_privacy);
        bottomView = findViewById(R.id.nav);
        // layoutPrivacy is not registered here because it gets its own listener below.
        layoutUpdateInfo.setOnClickListener(this);
        btnExitSubmit.setOnClickListener(this);
        layoutUpdatePwd.setOnClickListener(this);
        layoutVersion.setOnClickListener(this);
        nbToolbar.setMainTitle("设置");
        nbToolbar.setHideRightText();
        nbToolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //隐私声明
        layoutPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent= new Intent();
                // The action string is Intent.ACTION_VIEW, so the system picks an app, usually a
                // browser, to open the URI.
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://www.company.example/web.files/2019-11-06/secret.html");
                intent.setData(content_url);
                startActivity(intent);
            }
        });

        // The label shows "V" followed by whatever Utils.getVersionCode returns for this context.
        tvSettingVersion.setText("V" + Utils.getVersionCode(this));
        setChangeTranslucentColor(nbToolbar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 退出账号
            case R.id.btn_exit_submit:
                // Logout runs only when Utils.isFastDoubleClick reports the tap as not a quick
                // repeat within Constant.SECOND, so a double tap cannot start the login screen
                // twice.
                if (!Utils.isFastDoubleClick(btnExitSubmit, Constant.SECOND)) {
                    clear(this);
                    openNewActivity(LoginChildActivity.class);
                    finish();
                }
                break;
            // 检查新版本
            case R.id.layout_check_version:
                // Beta.checkUpgrade hands the version check to the Bugly upgrade library; nothing
                // is handled here.
                Beta.checkUpgrade();
                break;
            // 完善个人信息
            case R.id.layout_update_info:
                openNewActivity(PerfectInforActivity.class);
                break;
            // 修改密码
            case R.id.layout_update_pwd:
                openNewActivity(UpdatePasswordActivity.class);
                break;
            default:
                break;
        }
    }


    /**
     * 清空缓存
     **/
    public static void clear(Context mContext) {
        // Every key in the "userinfo" preferences file is removed, not just selected ones.
        SharedPreferences preferences = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        // commit writes synchronously, so the preferences are already cleared when the login
        // screen is opened after this call.
        editor.commit();
    }

}
