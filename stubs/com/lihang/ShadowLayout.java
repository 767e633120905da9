// Replacement for the unavailable ShadowLayout library, written from this app's use (found by id in layouts, only
// setOnClickListener is called): a FrameLayout; it draws no shadow of its own.
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
