/*
 * Static helpers shared across screens: emptiness checks, a tap guard, window and view tweaks,
 * package queries, HTML wrapping and log formatting. Each method stands alone except
 * isFastDoubleClick, whose last-click state is held in two static fields and shared by every
 * caller in the process.
 */
package com.zalnonor.security.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.zalnonor.security.other.AppConfig;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Map;

/**
 * description: Utils 通用工具类
 */
public class Utils {

    /**
     * Held weakly so a closed screen's view can still be collected; along with lastClickTime it
     * records only the last click that was let through.
     */
    private static WeakReference<View> lastClickView = new WeakReference<>(null);
    private static long lastClickTime;

    /**
     * 判断是否为空：null、只含空白的字符串、空集合、空Map都算空
     */
    public static boolean isStringEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            // Text made only of whitespace counts as empty here, so "  " gives true, while isEmpty
            // below gives false for it.
            return obj.toString().trim().length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // Any other type, including a number such as zero, counts as not empty.
        return false;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 防止重复点击：同一个view在time毫秒内的再次点击返回true。只有放行的点击才记下时间。
     */
    public static boolean isFastDoubleClick(View view, int time) {
        long now = SystemClock.elapsedRealtime();
        // Example with time 500: a tap at 1000 passes and is recorded, a tap on the same view at
        // 1300 is blocked without updating the time, and one at 1600 passes. A tap on a different
        // view always passes and becomes the new reference.
        if (view == lastClickView.get() && now - lastClickTime < time) {
            return true;
        }
        lastClickView = new WeakReference<>(view);
        lastClickTime = now;
        return false;
    }

    /**
     * 取输入框去掉首尾空白后的内容
     */
    public static String getControlValue(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * 服务器返回的图片相对路径拼成完整地址，已是完整地址的原样返回
     */
    public static String getImagePath(String path) {
        // Anything starting with http, which includes https, is returned unchanged; other paths
        // get the configured prefix with no separator inserted between the two.
        if (path == null || path.startsWith("http")) {
            return path;
        }
        return AppConfig.getImageUrl() + path;
    }

    /**
     * 设置Activity窗口背景透明度，弹窗显示时调暗，关闭时恢复1.0f
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public static void setEnableButton(Button button) {
        // Both flags are set together, so a disabled button neither looks active nor reacts to
        // taps.
        button.setEnabled(true);
        button.setClickable(true);
    }

    public static void setDisableButton(Button button) {
        button.setEnabled(false);
        button.setClickable(false);
    }

    public static LayoutInflater getLayoutInflater(Context context) {
        return LayoutInflater.from(context);
    }

    /**
     * 富文本包成完整的html页面，图片按屏幕宽度缩放
     */
    public static String getHtmlData(String bodyHTML) {
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;} body{word-wrap:break-word;}</style>"
                + "</head>";
        // bodyHTML is inserted as is, without escaping; the head's viewport and img rules keep
        // wide images within the screen width.
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    /**
     * first >= second 时返回true（余额/上限够支付奖励）
     */
    public static boolean compare(BigDecimal first, BigDecimal second) {
        // compareTo ignores scale, so 1.0 against 1.00 gives true; a null argument throws.
        return first.compareTo(second) >= 0;
    }

    /**
     * 列表里的输入框：允许获取焦点并在触摸时弹出键盘
     */
    public static void setFocusEditText(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
    }

    /**
     * 手机上是否安装了指定包名的应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra package details; a missing package is detected only through
            // the exception.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 本应用清单里的versionCode
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be found, 0 is returned.
            return 0;
        }
    }

    /**
     * 请求参数拼成 key=value&key=value 用于打印日志
     */
    public static String logInfo(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // The separator goes before every entry except the first, in the map's iteration
            // order; an empty map gives an empty string.
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    /**
     * 打开拨号界面，号码已填好，由用户自己拨出
     */
    public static void callPhone(Activity activity, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still places
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    /**
     * 弹窗里的列表高度设为屏幕高度的一半
     */
    public static void setListViewHeight(ListView listView, Activity activity) {
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Half the display height in pixels, for example 1920 gives 960, however many rows the
        // list holds.
        params.height = activity.getResources().getDisplayMetrics().heightPixels / 2;
        listView.setLayoutParams(params);
    }

    /**
     * 隐藏软键盘
     */
    public static void setHideKeyBord(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token covers the whole window, so the keyboard is hidden whichever
        // field has focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
