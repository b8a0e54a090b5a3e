/* Stand-in for the iFlytek MSC speech SDK (not served by any registry): only the members this app calls.
   This stand-in makes no audio, so it never sends the buffer event. */
package com.iflytek.cloud;

public class SpeechEvent {

    public static final int EVENT_TTS_BUFFER = 21001;
    public static final String KEY_EVENT_TTS_BUFFER = "buffer";
}
