package com.misabex.blindLibrary.service;

import android.content.Context;
import android.media.AudioManager;

import com.misabex.blindLibrary.utils.LogUtils;
import com.misabex.blindLibrary.utils.ReadSettingManager;
import com.misabex.blindLibrary.utils.TTSUtils;

/**
 * Holds permanent music-stream focus for e-book reading. On some focus losses it pauses TTS, and on
 * gain after a transient loss resumes the line it paused, but only when the saved read engine equals
 * the name string compared below.
 */
public class EBookFocusManager {
    Context context;
    // Set when a transient loss paused speech that was going on, so only that speech resumes on gain.
    boolean isPausedByFocusLoss;
    public EBookFocusManager(Context content){
        context=content;
    }

    /**
     * The service is looked up on every call; if it is null, the request is skipped without any
     * signal.
     */
    public void requestAudioFocus(){
        AudioManager audioManager=(AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        if(audioManager!=null){
            audioManager.requestAudioFocus(mAudioFocusListener,AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    public void abandonAudioFocus(){
        AudioManager audioManager=(AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        if(audioManager!=null){
            audioManager.abandonAudioFocus(mAudioFocusListener);
        }
    }


    /**
     * Created with the instance, so request and abandon pass the same listener object, which
     * abandonAudioFocus needs to match the earlier request.
     */
    public AudioManager.OnAudioFocusChangeListener mAudioFocusListener=new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Read fresh on every change; a null engine setting would throw at equals.
            String readEngine=ReadSettingManager.getInstance().getSharedReadEngine();
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                    LogUtils.d("AUDIOFOCUS_LOSS");
                    if(readEngine.equals("\u7cfb\u7edf\u63d0\u4f9b(TTS)")){
                        TTSUtils.getInstance().pauseTTS();
                    }
                    break;
                // Duck requests are only logged; speech is not paused.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    LogUtils.d("AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    LogUtils.d("AUDIOFOCUS_LOSS_TRANSIENT");
                    if(readEngine.equals("\u7cfb\u7edf\u63d0\u4f9b(TTS)")){
                        isPausedByFocusLoss=TTSUtils.getInstance().isTTSSpeaking();
                        TTSUtils.getInstance().pauseTTS();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    LogUtils.d("AUDIOFOCUS_GAIN");
                    if(readEngine.equals("\u7cfb\u7edf\u63d0\u4f9b(TTS)")){
                        if(isPausedByFocusLoss&&!TTSUtils.getInstance().isTTSSpeaking()){
                            isPausedByFocusLoss=false;
                            TTSUtils.getInstance().resumeTTS(context,TTSUtils.getInstance().getSpeakText());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };


}
