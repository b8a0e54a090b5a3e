/* Stand-in for the iFlytek MSC SDK's analytics (com.iflytek.sunflower, not served by any registry): only the
   members this app calls; it collects nothing. */
package com.iflytek.sunflower;

import android.content.Context;

public class FlowerCollector {

    public static void onEvent(Context context, String eventId) {
    }
}
