/*
 * Formats dates and trims date strings using SimpleDateFormat in the China locale. Each call
 * builds its own formatter, so calls never share formatter state.
 */
package com.zalnonor.security.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * description: DateUtils 日期格式化
 */
public class DateUtils {

    /**
     * yyyy-MM-dd HH:mm:ss，用于列表的刷新时间
     */
    public static String getDateTimeString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    /**
     * 当前日期 yyyy-MM-dd
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * 当前时间，精确到秒 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentDateSs() {
        return getDateTimeString(new Date());
    }

    /**
     * 服务器的时间字符串（如 2019-04-25 17:32）只留日期 yyyy-MM-dd；不是日期开头的原样返回
     */
    public static String formatToDateString(String time) {
        if (time == null) {
            // A null time gives an empty string, not null.
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            // parse reads only the leading yyyy-MM-dd and ignores the rest, so a trailing time is
            // dropped. Lenient parsing pads single-digit months and days and rolls over
            // out-of-range days, so a February 30 comes back as a March date.
            return format.format(format.parse(time));
        } catch (ParseException e) {
            return time;
        }
    }
}
