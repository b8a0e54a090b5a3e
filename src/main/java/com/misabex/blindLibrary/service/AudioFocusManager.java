/*
 * Requests long-lived music-stream audio focus for an AudioListener and turns focus changes into
 * start or pause calls on it. The AudioManager and the focus listener are created lazily on the
 * first request and then reused. The listener is built once and keeps the AudioListener passed to
 * that first request, and later requests report to it too. Release abandons focus only after some
 * request has created both objects.
 */
package com.misabex.blindLibrary.service;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import com.misabex.blindLibrary.app.App;

public class  AudioFocusManager {
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener;
    private AudioManager mAudioManager;
    public AudioFocusManager(){}

    public int requestTheAudioFocus(final AudioListener audioListener){
        // Below API level 8 the method returns 0 at once without touching the AudioManager; 0
        // equals AUDIOFOCUS_REQUEST_FAILED.
        if(Build.VERSION.SDK_INT<8){
            return 0;
        }
        if(mAudioManager==null){
            mAudioManager= (AudioManager) App.getContext().getSystemService(Context.AUDIO_SERVICE);
        }
        if(mAudioFocusChangeListener==null){
            mAudioFocusChangeListener=new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_GAIN:
                        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                        // Every gain kind, including a may-duck gain, resumes playback, and
                        // nothing here calls lowSound or recoverSound.
                        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                            audioListener.start();
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS:
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        // Every loss, even one where ducking would do, pauses playback instead of
                        // lowering the volume.
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            audioListener.pause();
                            break;
                    }
                }
            };
        }
        // Focus on the music stream is requested for long playback, not as a short interruption.
        int result = mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        // Returns AudioManager's code, e.g. AUDIOFOCUS_REQUEST_GRANTED (1) when focus was given.
        return result;
    }
    /**
     * Does nothing until a request has created both the manager and the listener.
     */
    public  void releaseTheAudioFocus(){
        if(mAudioManager!=null&&mAudioFocusChangeListener!=null)
            mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
    }

    public interface AudioListener{
        void lowSound();
        void recoverSound();
        void pause();
        void start();
    }
}
