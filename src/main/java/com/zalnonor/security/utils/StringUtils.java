/*
 * Converts between lists and comma-separated strings: joining uses plain commas, one split keeps
 * items as they are, and the other first strips brackets and quotes and trims each item.
 */
package com.zalnonor.security.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * description: StringUtils 字符串与列表互转
 */
public class StringUtils {

    /**
     * 列表各项以","连接，null 得到 ""
     */
    public static String ListToString(List<?> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(list.get(i));
            }
        }
        return sb.toString();
    }

    /**
     * "A,B" 按","拆成 [A, B]
     */
    public static List<Object> StringToList(String str) {
        // split drops trailing empty items, so "A,B," gives [A, B], an empty string gives one
        // empty item, and null throws.
        return new ArrayList<Object>(Arrays.asList(str.split(",")));
    }

    /**
     * 数组样式的字符串（如 ["a","b"] 或 [a, b]）去掉方括号和引号后按","拆开，每项去掉首尾空白
     */
    public static List<Object> StringToList2(String str) {
        // Every bracket and quote anywhere in the text is removed, not only the outer ones; for
        // example ["a", "b"] becomes a, b and then the items a and b.
        String body = str.trim().replace("[", "").replace("]", "").replace("\"", "");
        List<Object> list = new ArrayList<>();
        for (String item : body.split(",")) {
            list.add(item.trim());
        }
        return list;
    }
}
