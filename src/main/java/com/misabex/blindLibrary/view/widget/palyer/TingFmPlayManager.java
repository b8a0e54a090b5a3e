/*
 * Lazily creates one shared MediaPlayer on first call; later calls return whatever the public
 * field holds.
 */
package com.misabex.blindLibrary.view.widget.palyer;

import android.media.MediaPlayer;

public class TingFmPlayManager {
    public static MediaPlayer mediaPlayer;

    public static MediaPlayer getTingFmPlayer(){
        if (mediaPlayer==null)mediaPlayer=new MediaPlayer();
        return mediaPlayer;
    }
}
