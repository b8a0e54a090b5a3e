package com.misabex.blindLibrary.service;

import android.content.Context;
import android.media.AudioManager;

import com.misabex.blindLibrary.utils.LogUtils;
import com.misabex.blindLibrary.view.widget.palyer.VideoPlayManager;
import com.kk.taurus.playerbase.assist.RelationAssist;

/**
 * Holds music-stream focus for the shared video player. A loss pauses the video; a gain resumes
 * it only if the loss paused it, so a video the user paused stays paused.
 */
public class VideoFocusManager {
    Context context;
    /** Set when a focus loss paused the playing video. */
    private boolean pausedByFocusLoss;

    public VideoFocusManager(Context content) {
        context = content;
    }

    public void requestAudioFocus() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * Created with the instance, so every request passes the same listener object.
     */
    public AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            RelationAssist player = VideoPlayManager.getVideoPlayer(context);
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    LogUtils.d("AUDIOFOCUS_LOSS " + focusChange);
                    if (player.isPlaying()) {
                        pausedByFocusLoss = true;
                        player.pause();
                    }
                    break;
                // Duck requests are only logged; the video goes on.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    LogUtils.d("AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    LogUtils.d("AUDIOFOCUS_GAIN");
                    if (pausedByFocusLoss) {
                        pausedByFocusLoss = false;
                        player.resume();
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
