/*
 * Applies BaseTypeface.bold in every constructor. That field is read at construction, so
 * initTypeface must run before any BTextView is built, and a later call won't restyle existing
 * views.
 */
package com.zalnonor.security.fonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * description: BTextView 粗体的TextView
 */
public class BTextView extends TextView {

    public BTextView(Context context) {
        super(context);
        setTypeface(BaseTypeface.bold);
    }

    public BTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(BaseTypeface.bold);
    }

    public BTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(BaseTypeface.bold);
    }
}
