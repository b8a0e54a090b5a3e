/* Stand-in for the iFlytek MSC speech SDK (not served by any registry): only the members this app calls.
   No cloud and no audio: "speaking" walks through the text one character at a time (200 ms a character at
   the normal speed 50, scaled by the "speed" parameter) and reports begin, progress and completion to the
   listener on the main thread. */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    private static final int MILLIS_PER_CHAR_AT_NORMAL_SPEED = 200;
    private static final int NORMAL_SPEED = 50;

    private static SpeechSynthesizer sInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private SynthesizerListener listener;
    private String text;
    /** Characters already reported; -1 before onSpeakBegin. */
    private int position;
    private boolean active;
    private boolean paused;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (position < 0) {
                position = 0;
                listener.onBufferProgress(100, 0, text.length(), null);
                listener.onSpeakBegin();
            }
            if (position < text.length()) {
                listener.onSpeakProgress((position + 1) * 100 / text.length(), position, position + 1);
                position++;
                handler.postDelayed(this, millisPerChar());
            } else {
                SynthesizerListener finished = listener;
                active = false;
                listener = null;
                finished.onCompleted(null);
            }
        }
    };

    private SpeechSynthesizer() {
    }

    /**
     * The one shared synthesizer; the init listener hears SUCCESS only when this call creates it.
     */
    public static synchronized SpeechSynthesizer createSynthesizer(Context context, final InitListener initListener) {
        if (sInstance == null) {
            sInstance = new SpeechSynthesizer();
            if (initListener != null) {
                sInstance.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        initListener.onInit(ErrorCode.SUCCESS);
                    }
                });
            }
        }
        return sInstance;
    }

    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key)) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    /**
     * Drops whatever was being spoken (without telling its listener) and speaks text.
     */
    public int startSpeaking(String text, SynthesizerListener listener) {
        handler.removeCallbacks(step);
        this.text = text == null ? "" : text;
        this.listener = listener;
        position = -1;
        active = true;
        paused = false;
        handler.post(step);
        return ErrorCode.SUCCESS;
    }

    public void pauseSpeaking() {
        if (active && !paused) {
            paused = true;
            handler.removeCallbacks(step);
            listener.onSpeakPaused();
        }
    }

    public void resumeSpeaking() {
        if (active && paused) {
            paused = false;
            listener.onSpeakResumed();
            handler.post(step);
        }
    }

    /**
     * Ends the current text at once; its listener hears nothing more.
     */
    public void stopSpeaking() {
        handler.removeCallbacks(step);
        active = false;
        paused = false;
        listener = null;
    }

    /**
     * True while a text is being spoken and not paused.
     */
    public boolean isSpeaking() {
        return active && !paused;
    }

    public boolean destroy() {
        stopSpeaking();
        synchronized (SpeechSynthesizer.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
        return true;
    }

    private long millisPerChar() {
        int speed = NORMAL_SPEED;
        try {
            speed = Math.max(1, Integer.parseInt(params.get(SpeechConstant.SPEED)));
        } catch (NumberFormatException e) {
            // not set: normal speed
        }
        return (long) MILLIS_PER_CHAR_AT_NORMAL_SPEED * NORMAL_SPEED / speed;
    }
}
