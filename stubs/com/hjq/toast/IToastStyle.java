package com.hjq.toast;

/**
 * Replacement for the unavailable library com.hjq.toast, written from this app's calls:
 * the look of the toasts ToastUtils shows.
 */
public interface IToastStyle {

    int getCornerRadius();

    int getBackgroundColor();

    int getTextColor();
}
