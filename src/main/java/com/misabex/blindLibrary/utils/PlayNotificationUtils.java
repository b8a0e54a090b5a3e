/*
 * Sets up a single notification channel for playback on Android 8.0 and later and builds
 * notifications for it. All methods share a NotificationManager that is fetched lazily. The
 * constructor creates the channel, getAndroidChannelNotification returns a builder that the caller
 * must build and post, and cancelNotifi removes the channel and all of the app's posted
 * notifications.
 */
package com.misabex.blindLibrary.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.misabex.blindLibrary.R;

/**
 * 播放通知帮助类
 */
public class PlayNotificationUtils extends ContextWrapper {

    private NotificationManager mManager;
    /**
     * The created channel and every builder use this id, and the two must match for a notification
     * to appear.
     */
    public static final String ANDROID_CHANNEL_ID = "com.misabex.blindLibrary";//唯一
    public static final String ANDROID_CHANNEL_NAME = "ANDROID CHANNEL";

    public PlayNotificationUtils(Context base) {
        super(base);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannels();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createChannels() {
        NotificationChannel androidChannel = new NotificationChannel(ANDROID_CHANNEL_ID, ANDROID_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        androidChannel.enableLights(true);
        androidChannel.enableVibration(true);
        androidChannel.setLightColor(Color.GREEN);
        androidChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        getManager().createNotificationChannel(androidChannel);
    }

    /**
     * 取消通知
     */
    public void cancelNotifi() {
        // Below API 26 this does nothing, so no notification is cancelled there. Once the channel
        // is deleted, createChannels must run again before anything is posted on this id.
        if (Build.VERSION.SDK_INT >= 26) {
            getManager().deleteNotificationChannel(ANDROID_CHANNEL_ID);
            getManager().cancelAll();
        }
    }

    private NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder getAndroidChannelNotification(String title, String body, PendingIntent mPendingIntent) {
        // Only the content, title, small icon and tap behaviour are set here. Lights and vibration
        // come from the channel, and a tap dismisses the notification.
        return new Notification.Builder(getApplicationContext(), ANDROID_CHANNEL_ID)
                .setContentIntent(mPendingIntent)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.mipmap.desktop_icon)
                .setAutoCancel(true);
    }

}
