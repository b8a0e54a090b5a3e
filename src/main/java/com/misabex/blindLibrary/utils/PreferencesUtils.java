/*
 * Static string and boolean getters and setters over one private preferences file named by
 * PREFERENCE_NAME. SharedPreUtils reads and writes the same file through these methods.
 */
package com.misabex.blindLibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写，全部存于同一个文件
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "blindLibrary";

    /**
     * The platform caches one SharedPreferences per name, so opening it on each call costs little
     * and all callers share one instance.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // sees the value but a failed disk write goes unreported.
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * 未保存时返回 null
     */
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * 未保存时返回 false
     */
    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }
}
