package com.zalnonor.security.fonts;

import android.content.Context;
import android.graphics.Typeface;

/**
 * description: BaseTypeface 全局字体，应用启动时初始化一次。
 * No font files ship with the app, so the faces are the system's own sans-serif weights.
 */
public class BaseTypeface {

    /** R: 常规 */
    public static Typeface regular;
    /** M: 中等粗细 */
    public static Typeface medium;
    /** B: 粗体 */
    public static Typeface bold;
    /** H: 最粗 */
    public static Typeface heavy;

    public static void initTypeface(Context context) {
        regular = Typeface.create("sans-serif", Typeface.NORMAL);
        medium = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        bold = Typeface.DEFAULT_BOLD;
        heavy = Typeface.create("sans-serif-black", Typeface.NORMAL);
    }
}
