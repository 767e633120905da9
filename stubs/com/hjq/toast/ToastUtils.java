/*
 * Every toast here lasts Toast.LENGTH_SHORT, and the style gives only text colour, background
 * colour and corner radius. init must run before any show, since every show reads sApplication.
 */
package com.hjq.toast;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Replacement for the unavailable library com.hjq.toast, written from this app's calls:
 * shows a real android.widget.Toast, drawn in the given style, on the main thread; the
 * interceptor may stop it. A new toast replaces the one still showing.
 */
public final class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static Application sApplication;
    private static IToastStyle sStyle;
    private static IToastInterceptor sInterceptor;
    private static Toast sToast;

    private ToastUtils() {}

    public static void init(Application application, IToastStyle style) {
        sApplication = application;
        sStyle = style;
    }

    public static void setToastInterceptor(IToastInterceptor interceptor) {
        sInterceptor = interceptor;
    }

    public static void show(int id) {
        show(sApplication.getResources().getText(id));
    }

    public static void show(Object object) {
        show(String.valueOf(object));
    }

    public static void show(CharSequence text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            HANDLER.post(() -> show(text));
            return;
        }
        Toast toast = Toast.makeText(sApplication, text, Toast.LENGTH_SHORT);
        if (sStyle != null) {
            TextView view = new TextView(sApplication);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, sApplication.getResources().getDisplayMetrics());
            view.setPadding(padding, padding / 2, padding, padding / 2);
            view.setTextColor(sStyle.getTextColor());
            view.setText(text);
            GradientDrawable background = new GradientDrawable();
            background.setColor(sStyle.getBackgroundColor());
            background.setCornerRadius(sStyle.getCornerRadius());
            view.setBackground(background);
            toast.setView(view);
        }
        if (sInterceptor != null && sInterceptor.intercept(toast, text)) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = toast;
        toast.show();
    }
}
