/* Stand-in for the playerbase video player library (com.kk.taurus.playerbase, not served by any
 * registry): only the members this app calls, playing through android.media.MediaPlayer. */
package com.kk.taurus.playerbase.assist;

/**
 * Receiver event codes that ask the player to act; OnAssistPlayEventHandler carries them out.
 */
public interface InterEvent {
    int CODE_REQUEST_PAUSE = -66001;
    int CODE_REQUEST_RESUME = -66003;
    /** Position (ms) under EventKey.INT_DATA. */
    int CODE_REQUEST_SEEK = -66005;
    /** Start position (ms) under EventKey.INT_DATA. */
    int CODE_REQUEST_RETRY = -660011;
}
