/*
 * Sets BaseTypeface.heavy after each super constructor, so it overrides any typeface the XML
 * attributes applied. The field is read once, so initTypeface must already have run.
 */
package com.zalnonor.security.fonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * description: HTextView 最粗字体的TextView
 */
public class HTextView extends TextView {

    public HTextView(Context context) {
        super(context);
        setTypeface(BaseTypeface.heavy);
    }

    public HTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(BaseTypeface.heavy);
    }

    public HTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(BaseTypeface.heavy);
    }
}
