/* Stand-in for the Ximalaya open SDK (not served by any registry): only the members this app calls. */
package com.ximalaya.ting.android.opensdk.player.service;

/**
 * A playback failure, with android.media.MediaPlayer's what/extra codes.
 */
public class XmPlayerException extends Exception {

    public XmPlayerException(int what, int extra) {
        super("what:" + what + ", extra:" + extra);
    }
}
