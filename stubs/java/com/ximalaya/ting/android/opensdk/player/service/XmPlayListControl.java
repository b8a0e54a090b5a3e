/* Stand-in for the Ximalaya open SDK (not served by any registry): only the members this app calls. */
package com.ximalaya.ting.android.opensdk.player.service;

public class XmPlayListControl {

    public enum PlayMode {
        /** Plays the list in order and stops after its last sound. */
        PLAY_MODEL_LIST
    }
}
