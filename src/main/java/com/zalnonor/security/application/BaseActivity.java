package com.zalnonor.security.application;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 老版本界面的基类：加载框、吐司、跳转、状态栏着色。
 * Every screen is put on the ActivityStackControlUtil stack in onCreate and taken off in onDestroy.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * 接口返回成功的 state。The old beans report success as state 1 (the popups compare
     * getState() == 1 where the screens compare with SUCCESS).
     */
    public static final int SUCCESS = 1;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackControlUtil.add(this);
    }

    @Override
    protected void onDestroy() {
        dismisProgressDialog();
        ActivityStackControlUtil.remove(this);
        super.onDestroy();
    }

    /**
     * 显示加载框
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * 关闭加载框，没有显示时什么也不做
     */
    public void dismisProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void displayToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void openNewActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * 状态栏着色：the status bar takes the color, and so do the toolbar and the bottom view when
     * they are given (either may be null).
     */
    public void setChangeTranslucentColor(Toolbar toolbar, View bottomView, int color) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(color);
        if (toolbar != null) {
            toolbar.setBackgroundColor(color);
        }
        if (bottomView != null) {
            bottomView.setBackgroundColor(color);
        }
    }

    /**
     * 界面栈：holds every open screen of this generation, so one kind of screen or all of them can
     * be closed.
     */
    public static class ActivityStackControlUtil {

        private static final List<Activity> activityList = new ArrayList<>();

        public static void add(Activity activity) {
            activityList.add(activity);
        }

        public static void remove(Activity activity) {
            activityList.remove(activity);
        }

        /**
         * 关闭某一类界面（所有实例）
         */
        public static void finishActivity(Class<?> cls) {
            for (Activity activity : new ArrayList<>(activityList)) {
                if (activity.getClass() == cls) {
                    activity.finish();
                }
            }
        }

        /**
         * 关闭全部界面，退出程序
         */
        public static void finishProgram() {
            for (Activity activity : new ArrayList<>(activityList)) {
                activity.finish();
            }
            activityList.clear();
        }
    }
}
