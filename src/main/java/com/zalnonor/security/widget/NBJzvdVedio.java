/*
 * A JzvdStd with only its two constructors, so the standard player's controls and behaviour apply
 * unchanged.
 */
package com.zalnonor.security.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * description: NBJzvdVedio 培训视频播放器（饺子播放器标准界面）
 */
public class NBJzvdVedio extends JzvdStd {

    public NBJzvdVedio(Context context) {
        super(context);
    }

    public NBJzvdVedio(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
