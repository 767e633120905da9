package com.zalnonor.security.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * description: NBViewPager 答题用的ViewPager，不能手指滑动翻页，只由答题回调 setCurrentItem 翻页
 */
public class NBViewPager extends ViewPager {

    public NBViewPager(Context context) {
        super(context);
    }

    public NBViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches go to the page's own views (the options), never to paging.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
