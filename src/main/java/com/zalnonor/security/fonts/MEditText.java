/*
 * Applies BaseTypeface.medium right after each super constructor, replacing any typeface from XML
 * attributes. initTypeface has to run first, since the field is read only at construction.
 */
package com.zalnonor.security.fonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * description: MEditText 中等粗细字体的EditText
 */
public class MEditText extends EditText {

    public MEditText(Context context) {
        super(context);
        setTypeface(BaseTypeface.medium);
    }

    public MEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(BaseTypeface.medium);
    }

    public MEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(BaseTypeface.medium);
    }
}
