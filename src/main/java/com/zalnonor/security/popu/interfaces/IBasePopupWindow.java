package com.zalnonor.security.popu.interfaces;

import android.view.View;

/**
 * 功能描述:窗口基类
 */
public interface IBasePopupWindow {
    /**
     * 显示窗口
     */
    void isShow(View currentView);
}
