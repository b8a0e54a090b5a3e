/*
 * Handles the sleep-timer broadcast: the int extra TimerType selects whether music, speech
 * synthesis or video is stopped, and the timer setting is then reset.
 */
package com.misabex.blindLibrary.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.model.event.EventPlayerStop;
import com.misabex.blindLibrary.view.widget.palyer.VideoPlayManager;
import com.iflytek.cloud.SpeechSynthesizer;

import org.greenrobot.eventbus.EventBus;

public class TimerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //关闭定时
        int type = intent.getIntExtra("TimerType", 0);

        // Music is stopped indirectly through EventPlayerStop, which MusicService handles; any
        // other type stops nothing.
        switch (type) {
            case 1:
                //关闭音乐
                EventBus.getDefault().post(new EventPlayerStop());
                break;
            case 2:
                //关闭听书
                SpeechSynthesizer.createSynthesizer(context, null).stopSpeaking();
                break;
            case 3:
                //关闭视频
                VideoPlayManager.getVideoPlayer(context).pause();
                break;
        }

        // Runs for every type, including unknown ones, so the timer always ends up switched off.
        App.getInstance().setTimer("不开启");
    }
}
