/* Stand-in for the playerbase video player library (com.kk.taurus.playerbase, not served by any
 * registry): only the members this app calls, playing through android.media.MediaPlayer. */
package com.kk.taurus.playerbase.assist;

import android.os.Bundle;

import com.kk.taurus.playerbase.event.EventKey;

/**
 * Gets every event the covers send. This base carries out the InterEvent requests; subclasses
 * call super and handle their own codes.
 */
public class OnAssistPlayEventHandler {

    public void onAssistHandle(AssistPlay assist, int eventCode, Bundle bundle) {
        switch (eventCode) {
            case InterEvent.CODE_REQUEST_PAUSE:
                assist.pause();
                break;
            case InterEvent.CODE_REQUEST_RESUME:
                // A stopped or failed player cannot resume, so it opens the source again.
                if (assist.isInPlaybackState()) {
                    assist.resume();
                } else {
                    assist.rePlay(0);
                }
                break;
            case InterEvent.CODE_REQUEST_SEEK:
                if (bundle != null) {
                    assist.seekTo(bundle.getInt(EventKey.INT_DATA));
                }
                break;
            case InterEvent.CODE_REQUEST_RETRY:
                assist.rePlay(bundle != null ? bundle.getInt(EventKey.INT_DATA) : 0);
                break;
        }
    }
}
