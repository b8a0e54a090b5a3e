/* Stand-in for the OpenInstall SDK (not served by any registry): only the members this app calls.
   Called with the data a wake-up link carries. */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppWakeUpAdapter {

    public abstract void onWakeUp(AppData appData);
}
