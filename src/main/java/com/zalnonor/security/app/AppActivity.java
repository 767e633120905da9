/*
 * Base for screens. It runs the layout and setup steps in onCreate, keeps one loading dialog per
 * screen that is built on first use and driven by a show/hide counter, and copies setTitle onto
 * the first TitleBar in the layout.
 */
package com.zalnonor.security.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.bar.TitleBar;
import com.zalnonor.security.action.ToastAction;

/**
 * desc   : Activity 业务基类
 * onCreate sets the layout of getLayoutId(), then runs initView() and initData(). The loading
 * dialog counts showDialog()/hideDialog() calls, so overlapping requests keep it up until the
 * last one is done; a surplus hideDialog() does nothing. Subclasses that pass themselves to
 * setOnClickListener override onClick(View).
 */
public abstract class AppActivity extends AppCompatActivity implements ToastAction, View.OnClickListener {

    /**
     * Static, so every screen shares one Handler bound to the main looper; post returns false if
     * the task could not be queued.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** 加载对话框 */
    private Dialog mDialog;
    /** 加载对话框显示次数 */
    private int mDialogCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView so that its views can be found; initData runs
        // after, so it can use them.
        setContentView(getLayoutId());
        initView();
        initData();
    }

    /**
     * 获取布局 ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 点击事件，由需要的子类重写
     */
    @Override
    public void onClick(View view) {}

    public AppActivity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    public boolean post(Runnable r) {
        return HANDLER.post(r);
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * 标题同时显示在布局中的标题栏上
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The search starts from the content root, so only this screen's own layout is checked.
        TitleBar titleBar = findTitleBar(findViewById(android.R.id.content));
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    /**
     * Depth-first, in child order: the first TitleBar found wins, and null is returned when the
     * tree has none.
     */
    private static TitleBar findTitleBar(View view) {
        if (view instanceof TitleBar) {
            return (TitleBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleBar titleBar = findTitleBar(group.getChildAt(i));
                if (titleBar != null) {
                    return titleBar;
                }
            }
        }
        return null;
    }

    /**
     * 显示加载对话框
     */
    public void showDialog() {
        // A finishing or destroyed screen neither shows the dialog nor raises the count.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Counted even when the dialog is already up. Two overlapping requests make it 2; the
        // first hideDialog takes it to 1 and the dialog stays; the second takes it to 0 and
        // dismisses it.
        mDialogCount++;
        if (mDialog == null) {
            // 20 dp converted to pixels; at a display density of 2.0 this is 40 px.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
            LinearLayout layout = new LinearLayout(this);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setPadding(padding, padding, padding, padding);
            layout.addView(new ProgressBar(this));
            TextView textView = new TextView(this);
            textView.setText("加载中...");
            textView.setPadding(padding, 0, 0, 0);
            layout.addView(textView);
            mDialog = new Dialog(this);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(layout);
            mDialog.setCanceledOnTouchOutside(false);
            // 按返回键取消后，之后的 showDialog 重新计数
            mDialog.setOnCancelListener(dialog -> mDialogCount = 0);
        }
        // If the dialog is already showing, only the count changes.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 隐藏加载对话框
     */
    public void hideDialog() {
        if (mDialogCount > 0) {
            mDialogCount--;
        }
        // The null check covers a hideDialog that comes before any showDialog.
        if (mDialogCount == 0 && mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Count cleared and dialog dismissed before super.onDestroy, so the dialog does not
        // outlive its screen and a late hideDialog finds nothing to do.
        mDialogCount = 0;
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }
}
