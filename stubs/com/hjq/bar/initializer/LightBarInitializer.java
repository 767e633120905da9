package com.hjq.bar.initializer;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Replacement for the unavailable library com.hjq.bar, written from this app's calls:
 * builds the parts of every TitleBar (a light bar unless the app overrides these).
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

    public TextView getLeftView(Context context) {
        TextView view = createSideView(context);
        view.setCompoundDrawablesWithIntrinsicBounds(getBackIcon(context), null, null, null);
        return view;
    }

    public TextView getTitleView(Context context) {
        TextView view = createTextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        view.setTextColor(0xFF222222);
        view.setSingleLine();
        view.setEllipsize(TextUtils.TruncateAt.END);
        return view;
    }

    public TextView getRightView(Context context) {
        TextView view = createSideView(context);
        view.setTextColor(0xFF666666);
        return view;
    }

    private TextView createSideView(Context context) {
        TextView view = createTextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        view.setPadding(padding, 0, padding, 0);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return view;
    }
}
