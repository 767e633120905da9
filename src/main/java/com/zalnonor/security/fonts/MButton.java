/*
 * Gives the Button BaseTypeface.medium in all three constructors. The face is read at
 * construction, so buttons built before initTypeface runs miss it and are not updated later.
 */
package com.zalnonor.security.fonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * description: MButton 中等粗细字体的Button
 */
public class MButton extends Button {

    public MButton(Context context) {
        super(context);
        setTypeface(BaseTypeface.medium);
    }

    public MButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(BaseTypeface.medium);
    }

    public MButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(BaseTypeface.medium);
    }
}
