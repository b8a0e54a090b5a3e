/*
 * Answers connectivity and SIM questions by asking Android system services on every call, and
 * caches nothing between calls. The no-argument checks go through getNetworkInfo, which uses the
 * application context from App, while the Wi-Fi, operator and SIM checks use the context the
 * caller passes. The proxy check reads only JVM system properties and touches no service.
 */
package com.misabex.blindLibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.misabex.blindLibrary.app.App;

/**
 * 网络工具类
 */
public class NetworkUtils {
    /**
     * Returns the currently active network, or null when the system reports none; both callers
     * below treat null as false.
     */
    public static NetworkInfo getNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) App.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    /**
     * 网络是否连接
     */
    public static boolean isConnected() {
        NetworkInfo info = getNetworkInfo();
        return null != info && info.isConnected();
    }

    /**
     * 网络是否可用
     */
    public static boolean isAvailable() {
        NetworkInfo info = getNetworkInfo();
        // Available only means a connection is possible, so this can be true while isConnected is
        // still false.
        return null != info && info.isAvailable();
    }

    /**
     * wifi是否连接
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) (context.getSystemService(Context.CONNECTIVITY_SERVICE));
        // The active network is queried twice, and the type compared comes from the second query.
        // A non-Wi-Fi active network, or no active network, gives false.
        return null != connectivityManager //
                && null != connectivityManager.getActiveNetworkInfo()//
                && connectivityManager.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * wifi代理
     */
    public static boolean isWifiProxy() {
        String proxyAddress = System.getProperty("http.proxyHost");
        String portStr = System.getProperty("http.proxyPort");
        // A missing port property becomes -1, so a host with no port counts as no proxy, as does
        // an empty or missing host.
        int proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        return (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1);
    }

    /**
     * 获取手机接入方式（0--未知，1--46003，2--46001，3--46000/46002）
     */
    public static int getMobileType(Context context) {
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telManager.getSimOperator();
        int nType = 0;
        // An empty operator string skips matching and leaves 0, codes other than the four listed
        // also yield 0, and 46000 and 46002 share the value 3.
        if (operator.length() > 0) {
            switch (operator) {
                case "46000":
                case "46002":
                    nType = 3;
                    break;
                case "46001":
                    nType = 2;
                    break;
                case "46003":
                    nType = 1;
                    break;
            }
        }
        return nType;
    }

    /**
     * 判断是否有sim卡
     */
    public static boolean hasSimCard(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                return false; // 没有SIM卡
            case TelephonyManager.SIM_STATE_UNKNOWN:
                return false; // 不可用状态
        }
        // Every state other than absent or unknown counts as a card being present, including the
        // locked and not-ready states.
        return true; //有SIM卡
    }
}
