/*
 * Sets BaseTypeface.medium in every constructor, after super has applied XML attributes, so this
 * face wins. It is read only once, so initTypeface must run before the view is inflated.
 */
package com.zalnonor.security.fonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * description: MTextView 中等粗细字体的TextView
 */
public class MTextView extends TextView {

    public MTextView(Context context) {
        super(context);
        setTypeface(BaseTypeface.medium);
    }

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(BaseTypeface.medium);
    }

    public MTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(BaseTypeface.medium);
    }
}
