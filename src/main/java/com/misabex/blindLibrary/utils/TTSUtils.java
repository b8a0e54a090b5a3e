/*
 * Wraps one Android TextToSpeech engine in a lazily created singleton that speaks Chinese text and
 * reports progress to a single TTSCallBack. initTTS builds an engine and tells the callback
 * whether Chinese can be spoken. initTTSToSpeak shuts down any existing engine, builds a new one,
 * applies pitch and rate from ReadSettingManager, and speaks once initialization succeeds. toSpeak
 * reuses the current engine, so an init call must come first; both speaking paths route utterance
 * start, done and error to the stored callback and track isTTSSpeaking. pauseTTS and closeTTS stop
 * and shut the engine down, and resumeTTS builds a fresh one to speak again.
 */
package com.misabex.blindLibrary.utils;

import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;

/**
 * 用于配置TTS单例工具
 */
public class TTSUtils {
    private static final String TAG = "TTSUtils";
    /**
     * Created by the first getInstance call and kept in this static field from then on.
     */
    private static TTSUtils ttsUtilsInstance = null;
    /**
     * Replaced by initTTS and initTTSToSpeak. After pauseTTS or closeTTS it still refers to the
     * shut-down engine, which is why the null check in resumeTTS passes after a pause.
     */
    private TextToSpeech mTextToSpeech;
    private boolean isTTSSpeaking = false;
    /**
     * Set to true only by initTTS when Chinese is available; nothing in this class sets it back to
     * false.
     */
    private boolean isTTSInitSuccess;
    /**
     * Set only by initTTS and used by every listener here, so initTTS has to run before
     * initTTSToSpeak or toSpeak.
     */
    private TTSCallBack mTTSCallBack;
    /**
     * The text last passed to initTTSToSpeak or toSpeak, for resuming after a focus loss.
     */
    private String mSpeakText;

    private TTSUtils() {
    }

    /**
     * Returns the one shared instance, creating it on the first call.
     */
    public static TTSUtils getInstance() {
        if (ttsUtilsInstance == null)
            ttsUtilsInstance = new TTSUtils();
        return ttsUtilsInstance;
    }

    /**
     * 如果想调用朗读，需要首先在此处对TTS进行初始化，可以在activity创建时初始化
     * 然后再初始化回调中通过isTTSInitSuccess()判断初始化是否成功
     *
     * @param mContext     上下文对象
     * @param mTTSCallBack 回调
     */
    public void initTTS(final Context mContext, TTSCallBack mTTSCallBack) {
        this.mTTSCallBack = mTTSCallBack;
        // The engine initializes asynchronously and onInit runs later, so isTTSInitSuccess stays
        // false until then; the callback is how callers learn the outcome.
        mTextToSpeech = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result = mTextToSpeech.setLanguage(Locale.CHINA);
                    // setLanguage returns a status code. Only LANG_AVAILABLE or
                    // LANG_COUNTRY_AVAILABLE count as usable, so missing voice data and an
                    // unsupported language both go to onTTSError.
                    if (result != TextToSpeech.LANG_COUNTRY_AVAILABLE && result != TextToSpeech.LANG_AVAILABLE) {
                        LogUtils.e(TAG, "当前系统TTS不支持中文的朗读！");
                        mTTSCallBack.onTTSError("当前系统TTS不支持中文的朗读！");
                    } else {
                        LogUtils.e(TAG, "当前TTS支持中文的朗读！");
                        isTTSInitSuccess = true;
                        mTTSCallBack.onInit();
                    }

                } else {
                    LogUtils.e(TAG, "TTS init error");
                    mTTSCallBack.onTTSError("TTS init error");
                }
            }
        });
    }

    /**
     * 初始化朗读
     *
     * @param mContext  上下文
     * @param speakText 要朗读的字符串
     */
    public void initTTSToSpeak(final Context mContext, final String speakText) {
        // Stored before the engine is built, so getSpeakText returns this text even if
        // initialization later fails.
        mSpeakText = speakText;
        if (mTextToSpeech != null) {
            // The previous engine is released before its field is overwritten below, so only one
            // engine is held at a time.
            mTextToSpeech.shutdown();
        }
        mTextToSpeech = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result = mTextToSpeech.setLanguage(Locale.CHINA);
                    if (result != TextToSpeech.LANG_COUNTRY_AVAILABLE && result != TextToSpeech.LANG_AVAILABLE) {
                        LogUtils.e(TAG, "当前TTS暂时不支持中文的朗读！");
                    } else {
                        // Pitch and rate are applied to the new engine before it speaks, because a
                        // newly built engine starts with its default settings.
                        initSpeechLocal();
                        // The four-argument speak, which takes an utterance id, exists from API
                        // 21; older devices use the three-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // QUEUE_ADD appends after anything already queued. The fixed id is
                            // what the progress listener receives, and onError passes it on to
                            // onTTSError.
                            mTextToSpeech.speak(speakText, TextToSpeech.QUEUE_ADD, null, "UniqueID");
                        } else {
                            mTextToSpeech.speak(speakText, TextToSpeech.QUEUE_ADD, null);
                        }
                    }
                } else {
                    LogUtils.e(TAG, "TTS init error");
                    mTTSCallBack.onTTSError("TTS init error");
                }
            }
        });
        // Attached right after construction, before onInit can run, so it is already in place for
        // the utterance queued in onInit.
        mTextToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                LogUtils.e(TAG, "toSpeak onStart");
                mTTSCallBack.onTTSSpeakStart();
                isTTSSpeaking = true;
            }

            @Override
            public void onDone(String utteranceId) {
                LogUtils.e(TAG, "toSpeak onDone");
                mTTSCallBack.onTTSSpeakDone();
                isTTSSpeaking = false;
            }

            @Override
            public void onError(String utteranceId) {
                LogUtils.e(TAG, "toSpeak onError");
                mTTSCallBack.onTTSError(utteranceId);
                isTTSSpeaking = false;
            }
        });
    }

    /**
     * @param speakText 要朗读的字符串
     */
    public void toSpeak(String speakText) {
        mSpeakText = speakText;
        // Each call sets a new listener that replaces the earlier one but routes the same events
        // to the callback.
        mTextToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                LogUtils.e(TAG, "toSpeak onStart");
                mTTSCallBack.onTTSSpeakStart();
                isTTSSpeaking = true;
            }

            @Override
            public void onDone(String utteranceId) {
                LogUtils.e(TAG, "toSpeak onDone");
                mTTSCallBack.onTTSSpeakDone();
                isTTSSpeaking = false;
            }

            @Override
            public void onError(String utteranceId) {
                LogUtils.e(TAG, "toSpeak onError");
                mTTSCallBack.onTTSError(utteranceId);
                isTTSSpeaking = false;
            }
        });
        // With QUEUE_ADD, repeated calls play their texts one after another instead of
        // interrupting the current one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mTextToSpeech.speak(speakText, TextToSpeech.QUEUE_ADD, null, "UniqueID");
        } else {
            mTextToSpeech.speak(speakText, TextToSpeech.QUEUE_ADD, null);
        }
    }


    /**
     * 在初始化TTS情况下控制语调
     *
     * @param pitch 要设置的语调参数
     */
    public void setTTSIntonation(float pitch) {
        LogUtils.d("setTTSIntonation");
        // 1.0 is the normal pitch, with lower values deeper and higher values higher. Needs an
        // engine from initTTS or initTTSToSpeak.
        mTextToSpeech.setPitch(pitch);
    }

    /**
     * 在初始化TTS情况下控制速度
     *
     * @param speechRate 要设置的速度参数
     */
    public void setTTSSpeed(float speechRate) {
        LogUtils.d("setTTSSpeed");
        // 1.0 is normal speed, and 2.0 is twice as fast.
        mTextToSpeech.setSpeechRate(speechRate);
    }

    /**
     * 关闭TTS，用于退出界面时可以停止朗读
     */
    public void closeTTS() {
        // Exceptions from stop or shutdown are logged and dropped. isTTSSpeaking is reset to
        // false here.
        try {
            if (mTextToSpeech != null) {
                mTextToSpeech.stop();
                mTextToSpeech.shutdown();
                isTTSSpeaking = false;
            }

        } catch (Exception e) {
            LogUtils.e("closeTTS", "message =" + e.getMessage());
        }
    }


    /**
     * 停止并关闭TTS，同时重置朗读状态
     */
    public void pauseTTS() {
        // Shuts the engine down instead of pausing it, so it cannot speak again; resumeTTS builds
        // a replacement.
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
            isTTSSpeaking = false;
        }
    }

    public void resumeTTS(Context context, String tts ) {
        // Non-null after pauseTTS because the field keeps the shut-down engine. It is null only if
        // no engine was ever built, and then nothing happens.
        if (mTextToSpeech != null) {
            initTTSToSpeak(context,tts);
        }
    }

    /**
     * 查询是否在正在朗读
     *
     * @return 正在的话返回true，未在则返回false。
     */
    public boolean isTTSSpeaking() {
        // Follows the progress callbacks, and pauseTTS and closeTTS reset it to false.
        return isTTSSpeaking;
    }

    /**
     * Null until initTTSToSpeak or toSpeak has been called.
     */
    public String getSpeakText() {
        return mSpeakText;
    }

    /**
     * 查询TTS是否初始化成功
     *
     * @return 成功返回true，否则返回false。
     */
    public boolean isTTSInitSuccess() {
        return isTTSInitSuccess;
    }

    /**
     * Implemented by whoever calls initTTS. onInit fires only when Chinese is usable, and
     * onTTSError receives either a message or, for utterance errors, the utterance id.
     */
    public interface TTSCallBack {
        void onInit();

        void onTTSError(String str);

        void onTTSSpeakStart();

        void onTTSSpeakDone();
    }

    //根据阅读设置初始化语调和语速
    private void initSpeechLocal() {
        String intonation = ReadSettingManager.getInstance().getSharedReadInionation();

        // Switching on a null String throws, so the setting must be non-null. A label other than
        // these three leaves the pitch unchanged; for example, the 高音 label sets pitch 1.5.
        switch (intonation) {
            case "低音":
                setTTSIntonation((float) 0.5);
                break;
            case "正常":
                setTTSIntonation(1.0f);
                break;
            case "高音":
                setTTSIntonation((float) 1.5);
                break;
        }

        String Speechrate = ReadSettingManager.getInstance().getSharedReadSpeed();

        // An unmatched label leaves the rate unchanged; for example, the 1.5倍速率 label sets rate
        // 1.5.
        switch (Speechrate) {
            case "正常":
                setTTSSpeed(1.0f);
                break;
            case "1.5倍速率":
                setTTSSpeed((float) 1.5);
                break;
            case "2.0倍速率":
                setTTSSpeed(2.0f);
                break;
        }

    }


}
