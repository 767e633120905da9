/*
 * Default methods that let any implementing class show a toast through ToastUtils from text, a
 * resource id or an object.
 */
package com.zalnonor.security.action;

import android.text.TextUtils;

import com.hjq.toast.ToastUtils;

/**
 * desc   : 吐司意图
 */
public interface ToastAction {

    default void toast(CharSequence text) {
        // Null or empty text shows nothing.
        if (!TextUtils.isEmpty(text)) {
            ToastUtils.show(text);
        }
    }

    default void toast(int id) {
        ToastUtils.show(id);
    }

    default void toast(Object object) {
        ToastUtils.show(object);
    }
}
