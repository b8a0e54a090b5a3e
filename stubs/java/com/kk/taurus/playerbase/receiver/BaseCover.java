/* Stand-in for the playerbase video player library (com.kk.taurus.playerbase, not served by any
 * registry): only the members this app calls, playing through android.media.MediaPlayer. */
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.view.View;

/**
 * A receiver with a view, laid over the video when its group is set on the player.
 */
public abstract class BaseCover extends BaseReceiver {

    private final View mCoverView;

    public BaseCover(Context context) {
        super(context);
        mCoverView = onCreateCoverView(context);
    }

    /** Called from the constructor, before the subclass's own fields are set. */
    public abstract View onCreateCoverView(Context context);

    public View getView() {
        return mCoverView;
    }

    public void setCoverVisibility(int visibility) {
        mCoverView.setVisibility(visibility);
    }
}
