/* Stand-in for the playerbase video player library (com.kk.taurus.playerbase, not served by any
 * registry): only the members this app calls, playing through android.media.MediaPlayer. */
package com.kk.taurus.playerbase.config;

import android.content.Context;

public class PlayerLibrary {

    /**
     * The stand-in decodes with the platform MediaPlayer, which needs no decoder registration, so
     * there is nothing to load here.
     */
    public static void init(Context context) {
    }
}
