package com.misabex.blindLibrary.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.misabex.blindLibrary.model.event.EventPlayerStop;

import org.greenrobot.eventbus.EventBus;

/**
 * For AudioManager.ACTION_AUDIO_BECOMING_NOISY (headphones unplugged): pauses the music, through
 * the EventPlayerStop that every music service handles, so it does not go on over the speaker.
 */
public class MusicReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            EventBus.getDefault().post(new EventPlayerStop());
        }
    }
}
