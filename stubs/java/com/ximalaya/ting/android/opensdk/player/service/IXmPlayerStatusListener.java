/* Stand-in for the Ximalaya open SDK (not served by any registry): only the members this app calls.
   XmPlayerManager calls it on the main thread. */
package com.ximalaya.ting.android.opensdk.player.service;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;

public interface IXmPlayerStatusListener {

    void onPlayStart();

    void onPlayPause();

    void onPlayStop();

    void onSoundPlayComplete();

    void onSoundPrepared();

    void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel);

    void onBufferingStart();

    void onBufferingStop();

    /** Buffered share of the current sound, 0..100. */
    void onBufferProgress(int percent);

    /** Position and duration in milliseconds, about once a second while playing. */
    void onPlayProgress(int currPos, int duration);

    boolean onError(XmPlayerException exception);
}
