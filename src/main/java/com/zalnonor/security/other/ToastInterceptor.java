/*
 * Logs where each toast was raised when logging is enabled, and never blocks the toast. The code
 * walks the current stack trace and logs the first frame outside the toast library and
 * ToastAction, giving its file, line and the toast text.
 */
package com.zalnonor.security.other;

import android.widget.Toast;

import com.hjq.toast.IToastInterceptor;
import com.hjq.toast.ToastUtils;
import com.zalnonor.security.action.ToastAction;

import timber.log.Timber;

/**
 * 吐司拦截器
 *
 */
public final class ToastInterceptor implements IToastInterceptor {

    @Override
    public boolean intercept(Toast toast, CharSequence text) {
        // 获取当前调用的吐司行号
        if (AppConfig.isLogEnable()) {
            StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
            // Index 0 is intercept itself, so the scan starts at 2. The prefix match on class
            // names also skips their nested and anonymous classes, and frames without a positive
            // line number are passed over.
            for (int i = 2; stackTraceElements.length > 2 && i < stackTraceElements.length; i++) {
                int lineNumber = stackTraceElements[i].getLineNumber();
                String className = stackTraceElements[i].getClassName();
                if (lineNumber > 0 && !className.startsWith(ToastUtils.class.getName()) && !className.startsWith(ToastAction.class.getName())) {
                    Timber.tag(ToastUtils.class.getSimpleName());
                    // Produces output like "(MainActivity.java:42) text" under the ToastUtils tag.
                    Timber.i("(" + stackTraceElements[i].getFileName() + ":" + lineNumber + ") " + text.toString());
                    break;
                }
            }
        }

        // 不拦截，吐司照常显示
        return false;
    }
}
