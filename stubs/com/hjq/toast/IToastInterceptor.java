package com.hjq.toast;

import android.widget.Toast;

/**
 * Replacement for the unavailable library com.hjq.toast, written from this app's calls:
 * sees every toast before it is shown; returning true stops it.
 */
public interface IToastInterceptor {

    boolean intercept(Toast toast, CharSequence text);
}
