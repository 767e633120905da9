package com.hjq.bar.initializer;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * Replacement for the unavailable library com.hjq.bar, written from this app's calls:
 * the background and back icon of every TitleBar (a light bar unless the app overrides these).
 */
public class LightBarInitializer {

    protected TextView createTextView(Context context) {
        return new TextView(context);
    }

    public Drawable getBackgroundDrawable(Context context) {
        return new ColorDrawable(0xFFFFFFFF);
    }

    /**
     * 返回按钮图标，没有则为 null
     */
    public Drawable getBackIcon(Context context) {
        return null;
    }
}
