package com.misabex.blindLibrary.view.widget.palyer;

import android.content.Context;

import com.kk.taurus.playerbase.assist.RelationAssist;

public class VideoPlayManager {
    public static RelationAssist mRelationAssist;

    /**
     * Creates the player on the first call only, on the application context, so that it can go
     * on playing while it moves between screens. Every later call returns that same instance.
     */
    public static RelationAssist getVideoPlayer(Context context) {
        if (mRelationAssist == null) mRelationAssist = new RelationAssist(context.getApplicationContext());
        return mRelationAssist;
    }
}
