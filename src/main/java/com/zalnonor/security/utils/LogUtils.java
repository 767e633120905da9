/*
 * Debug logging that writes through android.util.Log only while AppConfig.isLogEnable() is true;
 * the one-argument form uses the fixed tag.
 */
package com.zalnonor.security.utils;

import android.util.Log;

import com.zalnonor.security.other.AppConfig;

/**
 * description: LogUtils 日志，跟随 AppConfig.isLogEnable() 开关
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (AppConfig.isLogEnable()) {
            // String.valueOf turns a null message into the text "null" before it reaches Log.d.
            Log.d(tag, String.valueOf(msg));
        }
    }
}
