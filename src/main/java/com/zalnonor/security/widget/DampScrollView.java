/*
 * Adds nothing to ScrollView beyond its constructors; all behaviour, scroll-change callbacks
 * included, is the platform's, so the type serves only as a name in layouts.
 */
package com.zalnonor.security.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * description: DampScrollView 注册页的ScrollView，调用方用 View.setOnScrollChangeListener 跟随滚动改标题栏透明度
 */
public class DampScrollView extends ScrollView {

    public DampScrollView(Context context) {
        super(context);
    }

    public DampScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DampScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
