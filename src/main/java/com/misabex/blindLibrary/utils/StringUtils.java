/*
 * Small string helpers for emptiness checks, turning null into text, and formatting epoch
 * milliseconds as a date string.
 */
package com.misabex.blindLibrary.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 字符串工具类
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        // TextUtils.isEmpty is true only for null and "", so "  " does not count as empty.
        return TextUtils.isEmpty(str);
    }

    /**
     * null 转为 ""，其他对象取 toString
     */
    public static String convertNullObjectToString(Object object) {
        return convertNullObjectToString(object, "");
    }

    /**
     * null 转为 defaultStr，其他对象取 toString
     */
    public static String convertNullObjectToString(Object object, String defaultStr) {
        return object == null ? defaultStr : object.toString();
    }

    /**
     * 毫秒时间按 pattern 格式化，例如 pattern "yyyy-MM-dd"
     */
    public static String dateConvert(long millis, String pattern) {
        // SimpleDateFormat instances must not be shared between threads, so each call makes its
        // own. The output uses the device's default locale and time zone, so the same millis can
        // print differently on two devices.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
