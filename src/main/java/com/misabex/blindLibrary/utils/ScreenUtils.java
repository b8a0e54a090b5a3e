/*
 * Reads the platform's status bar and navigation bar heights in pixels by looking up the system
 * dimension resources by name.
 */
package com.misabex.blindLibrary.utils;

import android.content.res.Resources;

import com.misabex.blindLibrary.app.App;

/**
 * 屏幕相关尺寸
 */
public class ScreenUtils {

    /**
     * 状态栏高度（px），系统未提供时为 0
     */
    public static int getStatusBarHeight() {
        return getSystemDimension("status_bar_height");
    }

    /**
     * 导航栏高度（px），系统未提供时为 0
     */
    public static int getNavigationBarHeight() {
        return getSystemDimension("navigation_bar_height");
    }

    private static int getSystemDimension(String name) {
        Resources resources = App.getAppResources();
        // getIdentifier returns 0 when no resource has that name, so only a positive id is read;
        // the name lookup runs on every call.
        int resId = resources.getIdentifier(name, "dimen", "android");
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }
}
