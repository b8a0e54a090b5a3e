/* Stand-in for the KLog library (not served by any registry): only the members this app calls. */
package com.socks.library;

public final class KLog {

    /** Whether KLog prints to android.util.Log; the app turns it off. */
    private static boolean IS_SHOW_LOG = true;

    private KLog() {
    }

    public static void init(boolean isShowLog) {
        IS_SHOW_LOG = isShowLog;
    }
}
