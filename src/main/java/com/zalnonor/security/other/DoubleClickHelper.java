/*
 * Reports a too-fast repeat click by keeping the two latest call times in a shared static array,
 * showing a toast and returning true when the previous call fell within the given millisecond
 * window.
 */
package com.zalnonor.security.other;

import android.os.SystemClock;

import com.hjq.toast.ToastUtils;

/**
 * 防止按钮双击
 */
public final class DoubleClickHelper {

    private final static long[] TIME_ARRAY = new long[2];

    public static boolean isOnDoubleClick() {
        return isOnDoubleClick(500);
    }

    public static boolean isOnDoubleClick(int time) {
        //src: 拷贝的源数组。
        //srcPos: 从源数组中复制的起始位置。
        //dest: 目标数组。
        //destPos: 粘贴到目标数组的起始位置。
        //length: 要复制的数组元素的数量。
        System.arraycopy(TIME_ARRAY, 1, TIME_ARRAY, 0, TIME_ARRAY.length - 1);
        //获得开机时间
        TIME_ARRAY[TIME_ARRAY.length - 1] = SystemClock.uptimeMillis();
        // For example, calls at 1000 and 1300 with a 500 ms window check 1000 >= 800, which gives
        // true.
        if (TIME_ARRAY[0] >= (SystemClock.uptimeMillis() - time)) {
            ToastUtils.show("请勿点击过快");
            return true;
        }
        return false;
    }

}
