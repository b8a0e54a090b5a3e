/*
 * Singleton facade over the PreferencesUtils string calls that supplies the application context,
 * so callers need no Context of their own.
 */
package com.misabex.blindLibrary.utils;

import com.misabex.blindLibrary.app.App;

/**
 * 以应用 Context 读写 PreferencesUtils 的同一份偏好设置
 */
public class SharedPreUtils {

    private static final SharedPreUtils INSTANCE = new SharedPreUtils();

    private SharedPreUtils() {
    }

    public static SharedPreUtils getInstance() {
        return INSTANCE;
    }

    public String getString(String key, String defaultValue) {
        // Uses the same file as PreferencesUtils, so a key written through either class reads back
        // through the other.
        return PreferencesUtils.getString(App.getAppContext(), key, defaultValue);
    }

    public void putString(String key, String value) {
        PreferencesUtils.putString(App.getAppContext(), key, value);
    }
}
