package com.hjq.bar;

import android.view.View;

/**
 * Replacement for the unavailable library com.hjq.bar, written from this app's calls:
 * clicks on the three parts of a TitleBar.
 */
public interface OnTitleBarListener {

    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
