package com.zalnonor.security.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * description: SuperFileView2 文档显示区域。
 * The training screen hides it and shows documents through the online preview page instead, so
 * nothing ever opens a file in it; onStopDisplay clears whatever it holds when the screen ends.
 */
public class SuperFileView2 extends FrameLayout {

    public SuperFileView2(Context context) {
        super(context);
    }

    public SuperFileView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperFileView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onStopDisplay() {
        removeAllViews();
    }
}
