/*
 * Base64-encodes a string's UTF-8 bytes on a single line. encode is static, so the lazily created
 * instance holds no state and is not needed to call it.
 */
package com.zalnonor.security.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * description: Base64Utils 字符串Base64编码（在线预览的文件地址）
 */
public class Base64Utils {

    private static Base64Utils instance;

    public static Base64Utils getInstance() {
        if (instance == null) {
            instance = new Base64Utils();
        }
        return instance;
    }

    /**
     * UTF-8 字节的Base64，不换行
     */
    public static String encode(String str) {
        // NO_WRAP leaves out the line breaks that default Base64 output inserts every 76
        // characters. Example: "ab" gives "YWI=".
        return Base64.encodeToString(str.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
