package com.zalnonor.security.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalnonor.security.action.ToastAction;

/**
 * desc   : Fragment 业务基类
 * Each time the view is created (again) it is inflated from getLayoutId(), then initView() and
 * initData() run. The loading dialog is the host AppActivity's.
 */
public abstract class AppFragment<A extends AppActivity> extends Fragment implements ToastAction {

    /** 根布局 */
    private View mRootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        return (V) mRootView.findViewById(id);
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    /**
     * 显示宿主 Activity 的加载对话框
     */
    public void showDialog() {
        if (getActivity() instanceof AppActivity) {
            ((AppActivity) getActivity()).showDialog();
        }
    }

    /**
     * 隐藏宿主 Activity 的加载对话框
     */
    public void hideDialog() {
        if (getActivity() instanceof AppActivity) {
            ((AppActivity) getActivity()).hideDialog();
        }
    }
}
