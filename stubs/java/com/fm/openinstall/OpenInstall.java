/* Stand-in for the OpenInstall SDK (not served by any registry): only the members this app calls.
   There is no install-attribution service: no install or wake-up data ever exists, so the wake-up adapter is
   never called. */
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;

import com.fm.openinstall.listener.AppWakeUpAdapter;

public class OpenInstall {

    public static void preInit(Context context) {
    }

    public static void clipBoardEnabled(boolean enabled) {
    }

    public static void init(Context context, Configuration configuration) {
    }

    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
    }
}
