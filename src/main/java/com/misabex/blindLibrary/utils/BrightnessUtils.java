/*
 * Reads and sets brightness, converting between the system's values and the 0 to 100 scale.
 */
package com.misabex.blindLibrary.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * 亮度，统一用 0 到 100（阅读设置里亮度进度条的刻度）
 */
public class BrightnessUtils {

    public static boolean isAutoBrightness(Context context) {
        ContentResolver resolver = context.getContentResolver();
        // If the setting is missing, the default is manual, so it reads as not automatic.
        return Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    /**
     * 系统亮度（系统值 0 到 255 换算为 0 到 100）
     */
    public static int getScreenBrightness(Context context) {
        int value = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        // Integer division rounds down: 128 gives 50 and 255 gives 100.
        return value * 100 / 255;
    }

    /**
     * 只改当前窗口的亮度，不改系统设置
     */
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The value is clamped to 1..100 and then scaled to 0.01..1.0; for example, 0 becomes 0.01
        // and 150 becomes 1.0. The floor of 1 keeps the value above 0.
        lp.screenBrightness = Math.max(1, Math.min(brightness, 100)) / 100f;
        activity.getWindow().setAttributes(lp);
    }
}
