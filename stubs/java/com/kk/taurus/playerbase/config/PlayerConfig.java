/* Stand-in for the playerbase video player library (com.kk.taurus.playerbase, not served by any
 * registry): only the members this app calls, playing through android.media.MediaPlayer. */
package com.kk.taurus.playerbase.config;

public class PlayerConfig {

    private static boolean sUseDefaultNetworkEventProducer;

    /**
     * When set, covers of network resources may look at the connection to tell a lost network
     * apart from a broken stream.
     */
    public static void setUseDefaultNetworkEventProducer(boolean useDefaultNetworkEventProducer) {
        sUseDefaultNetworkEventProducer = useDefaultNetworkEventProducer;
    }

    public static boolean isUseDefaultNetworkEventProducer() {
        return sUseDefaultNetworkEventProducer;
    }
}
