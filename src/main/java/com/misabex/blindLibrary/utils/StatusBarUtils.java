/*
 * Changes the status and navigation bars of an Activity's window by editing the decor view's
 * system UI flags. Each method reads the current flags and sets or clears only its own bits, so
 * calls combine. hideStableStatusBar leaves LAYOUT_FULLSCREEN set; showUnStableStatusBar keeps
 * that bit and showStableStatusBar clears it. That choice decides whether content moves when the
 * bar returns.
 */
package com.misabex.blindLibrary.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏、导航栏的显示与样式
 */
public class StatusBarUtils {

    /**
     * 透明状态栏，内容延伸到状态栏下，状态栏图标为浅色（用于深色页面）
     */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag must be cleared and the bar-background flag added, or
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        // ORing into the current flags keeps bits set by other calls. LAYOUT_FULLSCREEN together
        // with LAYOUT_STABLE draws content under the status bar without the layout jumping when
        // bars change.
        int flags = decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Clearing LIGHT_STATUS_BAR gives light icons; the flag exists only from API 23, hence
            // the version check.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * 状态栏图标改为深色（用于浅色页面），Android 6.0 起有效
     */
    public static void StatusBarLightMode(Activity activity) {
        // Below API 23 the method does nothing, because the flag does not exist there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 隐藏状态栏，布局保持全屏不随之移动
     */
    public static void hideStableStatusBar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // LAYOUT_STABLE and LAYOUT_FULLSCREEN keep the content laid out under the bar, so hiding
        // the bar with FULLSCREEN does not resize the view.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * 显示状态栏，布局回到状态栏下方
     */
    public static void showStableStatusBar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // Both fullscreen bits are cleared, so content is laid out below the status bar again and
        // moves down by the bar's height.
        decorView.setSystemUiVisibility((decorView.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN))
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * 显示状态栏，浮在全屏布局之上（布局不移动）
     */
    public static void showUnStableStatusBar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // Only FULLSCREEN is cleared. LAYOUT_FULLSCREEN stays set, so the bar is drawn over the
        // content.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                & ~View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * 隐藏导航栏，布局保持不移动，从边缘滑动可临时呼出
     */
    public static void hideStableNavBar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // LAYOUT_HIDE_NAVIGATION lays content out as if the bar were absent. IMMERSIVE_STICKY
        // makes an edge swipe show the bars briefly and hide them again without clearing these
        // flags.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * 显示导航栏，浮在布局之上
     */
    public static void showUnStableNavBar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // LAYOUT_HIDE_NAVIGATION and LAYOUT_STABLE stay set, so the returning bar overlaps the
        // content.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
    }
}
