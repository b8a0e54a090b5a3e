package com.misabex.blindLibrary.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.io.File;

/**
 * 设备相关：平板判断、模拟器判断、root 判断
 */
public class DeviceUtil {

    /**
     * Places where a su binary or the Superuser app is found on rooted devices.
     */
    private static final String[] ROOT_PATHS = {
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/su/bin/su"
    };

    /**
     * 是否为平板：屏幕尺寸类别为 large 或 xlarge
     */
    public static boolean isTabletDevice(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 是否为真机。Any one emulator marker in the build fields makes this false: the fingerprints
     * of SDK images, Genymotion/VirtualBox and Robolectric ("robolectric"), the SDK model names,
     * the Genymotion maker, a generic brand with a generic device, the SDK product names and the
     * emulator hardware names.
     */
    public static boolean isTrulyDevice() {
        String fingerprint = Build.FINGERPRINT;
        String model = Build.MODEL;
        String product = Build.PRODUCT;
        String hardware = Build.HARDWARE;
        boolean emulator = fingerprint.startsWith("generic")
                || fingerprint.startsWith("unknown")
                || fingerprint.contains("robolectric")
                || fingerprint.contains("vbox")
                || model.equals("sdk")
                || model.contains("google_sdk")
                || model.contains("Emulator")
                || model.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || product.equals("sdk")
                || product.equals("google_sdk")
                || product.startsWith("sdk_")
                || product.contains("vbox")
                || product.contains("emulator")
                || hardware.equals("goldfish")
                || hardware.equals("ranchu")
                || hardware.contains("vbox");
        return !emulator;
    }

    /**
     * 是否已 root：系统以 test-keys 签名，或常见位置有 su / Superuser.apk
     */
    public static boolean isDeviceRooted() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : ROOT_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
