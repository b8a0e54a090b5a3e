/*
 * Shows a loading spinner over the video while the player waits and hides it once playback is
 * visible, paused, stopped or finished. It reacts only to player and error events. Opening a
 * source, buffering and seeking show it, and the other listed events hide it.
 */
package com.misabex.blindLibrary.view.widget.palyer;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.misabex.blindLibrary.R;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;

/**
 * A spinner over the video while a source opens, buffers or seeks.
 */
public class LoadingCover extends BaseCover {

    public LoadingCover(Context context) {
        super(context);
        // Hidden until a show event arrives, so it does not cover a player that has no source yet.
        setCoverVisibility(View.GONE);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_loading_cover, null);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // Events not listed leave the visibility as it is.
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
            case OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO:
                setCoverVisibility(View.VISIBLE);
                break;
            // A stream without pictures, or a player without a surface, never reports render
            // start, so starting hides it as well.
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_END:
            case OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_STOP:
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                setCoverVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // Any error hides it, whatever the code, so the spinner does not stay up beside the error
        // message.
        setCoverVisibility(View.GONE);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }
}
