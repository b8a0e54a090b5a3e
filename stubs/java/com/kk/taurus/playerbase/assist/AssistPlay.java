/* Stand-in for the playerbase video player library (com.kk.taurus.playerbase, not served by any
 * registry): only the members this app calls, playing through android.media.MediaPlayer. */
package com.kk.taurus.playerbase.assist;

/**
 * The player as the event handler sees it.
 */
public interface AssistPlay {

    void pause();

    void resume();

    void seekTo(int msc);

    /** Opens the current data source again and starts at msc. */
    void rePlay(int msc);

    boolean isInPlaybackState();
}
