package com.zalnonor.security.ui.popup.interfaces;

import android.view.View;

/**
 * description: IBasePopupWindow
 */
public interface IBasePopupWindow {
    /**
     *是否显示popwindow
     */
    void isShow(View view);
}
