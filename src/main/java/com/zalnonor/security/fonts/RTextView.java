/*
 * Applies BaseTypeface.regular, the sans-serif normal face from initTypeface, in each constructor
 * after super, so it replaces an XML typeface. Views built before initTypeface runs get no update
 * later.
 */
package com.zalnonor.security.fonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * description: RTextView 常规字体的TextView
 */
public class RTextView extends TextView {

    public RTextView(Context context) {
        super(context);
        setTypeface(BaseTypeface.regular);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(BaseTypeface.regular);
    }

    public RTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(BaseTypeface.regular);
    }
}
