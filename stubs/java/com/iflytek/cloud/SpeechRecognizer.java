/* Stand-in for the iFlytek MSC speech SDK (not served by any registry): only the members this app calls.
   No microphone and no cloud: the "spoken" phrase is the Java system property iflytek.stub.phrase. With it
   set, listening hands back its words (in the dictation JSON form, see RecognizerResult) a second after it
   starts, or at stopListening; without it, listening reports "no speech" (ErrorCode.MSP_ERROR_NO_DATA) after
   the vad_bos time (default 5 s), or at stopListening. Callbacks run on the main thread. */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    /** The system property holding the phrase the user "says". */
    public static final String PHRASE_PROPERTY = "iflytek.stub.phrase";

    private static final long PHRASE_MILLIS = 1000;
    private static final long DEFAULT_VAD_BOS_MILLIS = 5000;

    private static SpeechRecognizer sInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private RecognizerListener listener;
    private String phrase;

    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            RecognizerListener finished = listener;
            listener = null;
            if (phrase == null) {
                finished.onError(new SpeechError(ErrorCode.MSP_ERROR_NO_DATA, "您好像没有说话哦"));
                return;
            }
            finished.onEndOfSpeech();
            finished.onResult(new RecognizerResult(toResultJson(phrase)), true);
        }
    };

    private SpeechRecognizer() {
    }

    /**
     * The one shared recognizer; the init listener hears SUCCESS only when this call creates it.
     */
    public static synchronized SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
        if (sInstance == null) {
            sInstance = new SpeechRecognizer();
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

    public int startListening(final RecognizerListener listener) {
        handler.removeCallbacksAndMessages(null);
        this.listener = listener;
        String property = System.getProperty(PHRASE_PROPERTY);
        phrase = property == null || property.trim().isEmpty() ? null : property;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBeginOfSpeech();
            }
        });
        handler.postDelayed(finish, phrase != null ? PHRASE_MILLIS : vadBosMillis());
        return ErrorCode.SUCCESS;
    }

    /**
     * Ends listening now: the result (or the "no speech" error) follows on the main thread.
     */
    public void stopListening() {
        if (listener != null) {
            handler.removeCallbacks(finish);
            handler.post(finish);
        }
    }

    /**
     * Ends listening with no result and no callback.
     */
    public void cancel() {
        handler.removeCallbacks(finish);
        listener = null;
    }

    /**
     * Cancels listening and drops the shared recognizer; the next createRecognizer makes a new one.
     */
    public boolean destroy() {
        cancel();
        synchronized (SpeechRecognizer.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
        return true;
    }

    private long vadBosMillis() {
        try {
            return Long.parseLong(params.get(SpeechConstant.VAD_BOS));
        } catch (NumberFormatException e) {
            return DEFAULT_VAD_BOS_MILLIS;
        }
    }

    /**
     * One "ws" entry per word; each word keeps the blank after it, so joining the words gives the phrase back.
     */
    private static String toResultJson(String phrase) {
        try {
            JSONArray words = new JSONArray();
            for (String word : phrase.split("(?<=\\s)(?=\\S)")) {
                JSONObject candidate = new JSONObject().put("sc", 0).put("w", word);
                words.put(new JSONObject().put("bg", 0).put("cw", new JSONArray().put(candidate)));
            }
            return new JSONObject().put("sn", 1).put("ls", true).put("bg", 0).put("ed", 0)
                    .put("ws", words).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
