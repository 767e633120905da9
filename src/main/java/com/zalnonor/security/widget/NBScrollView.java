/*
 * Only constructors over ScrollView; smooth scrolling and everything else is the platform's, so
 * this is just a named ScrollView for layouts.
 */
package com.zalnonor.security.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * description: NBScrollView 页面外层的ScrollView（调用方只用 smoothScrollTo 回到顶部）
 */
public class NBScrollView extends ScrollView {

    public NBScrollView(Context context) {
        super(context);
    }

    public NBScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NBScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
