/*
 * Settings screen that attaches click actions to views found in initView, so initView must run
 * before initData. One action opens the password screen with type "1". Another requests
 * MANAGE_EXTERNAL_STORAGE and starts a Bugly upgrade check once it is granted. Logout wipes the
 * stored preferences and returns to LoginActivity, and the privacy row opens the policy page in an
 * external viewer. Every handler first drops repeated taps via DoubleClickHelper.
 */
package com.zalnonor.security.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.hjq.permissions.XXPermissions;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.other.PermissionCallback;
import com.zalnonor.security.utils.Utils;
import com.tencent.bugly.beta.Beta;

import java.util.List;

public class SettingActivity extends AppActivity {
    private TitleBar nbToolbar;
    private LinearLayout layoutUpdatePwd;
    private TextView tvSettingVersion;
    private LinearLayout layoutCheckVersion;
    private Button btnExitSubmit;
    private LinearLayout layoutPrivacy;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }
    @Override
    protected void initView() {
        nbToolbar = findViewById(R.id.nb_toolbar);
        layoutUpdatePwd = findViewById(R.id.layout_update_pwd);
        tvSettingVersion = findViewById(R.id.tv_setting_version);
        layoutCheckVersion = findViewById(R.id.layout_check_version);
        btnExitSubmit = findViewById(R.id.btn_exit_submit);
        layoutPrivacy = findViewById(R.id.layout_privacy);

    }
    @Override
    protected void initData() {
        // Shows the value from Utils.getVersionCode with a "V" prefix.
        tvSettingVersion.setText("V"+ Utils.getVersionCode(this));
        layoutUpdatePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("type","1");
                intent.setClass(getActivity(), UpdatePasswordActivity.class);
                startActivity(intent);
            }
        });
        layoutCheckVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                XXPermissions.with(getContext())
                        .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                        .request(new PermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // The upgrade check starts only when every requested permission
                                // was granted.
                                if (all) {
                                    Beta.checkUpgrade();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // A denial falls through to PermissionCallback's own handling.
                                super.onDenied(permissions, never);
                            }
                        });

            }
        });
        btnExitSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                // Preferences are cleared before LoginActivity starts and this screen finishes, so
                // the login screen finds no stored data in that file.
                clear(getActivity());
                startActivity(LoginActivity.class);
                finish();
            }
        });
        layoutPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                Intent intent = new Intent();
                // A plain ACTION_VIEW intent lets the system choose which app opens the privacy
                // page.
                intent.setAction("android.intent.action.VIEW");
                Uri content_url=Uri.parse("http://privacy.example/secret.html");
                intent.setData(content_url);
                startActivity(intent);
            }
        });
    }

    /**
     * Static so other screens can reset the same preference file. It removes every key in that one
     * file and leaves other preference files untouched.
     */
    public static void clear(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("sparkmerchants",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        // commit writes synchronously, unlike apply, so the cleared state is saved before this
        // method returns.
        editor.commit();
    }
}
