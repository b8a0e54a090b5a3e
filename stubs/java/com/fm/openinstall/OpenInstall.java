/* Stand-in for the OpenInstall SDK (not served by any registry): only the members this app calls.
   There is no install-attribution service: a wake-up link hands its bound data over in the link itself, as the
   query parameters "data" (the bound JSON) and "channelCode"; a link without them wakes nothing. */
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {

    public static void preInit(Context context) {
    }

    public static void clipBoardEnabled(boolean enabled) {
    }

    public static void init(Context context, Configuration configuration) {
    }

    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        Uri link = intent == null ? null : intent.getData();
        String data = link == null || link.isOpaque() ? null : link.getQueryParameter("data");
        if (data != null && !data.isEmpty()) {
            adapter.onWakeUp(new AppData(link.getQueryParameter("channelCode"), data));
        }
    }
}
