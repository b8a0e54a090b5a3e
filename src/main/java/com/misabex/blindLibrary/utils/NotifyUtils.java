package com.misabex.blindLibrary.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

/**
 * Posts the players' control notification (a custom RemoteViews layout) under one id, so each
 * call replaces the previous one.
 */
public class NotifyUtils {
    private static final String CHANNEL_ID = "play_control";//通知渠道id
    private static final String CHANNEL_NAME = "播放控制";//通知渠道名称

    private final Context context;
    private final NotificationManager manager;
    private final int notifyId;

    public NotifyUtils(Context context, int notifyId) {
        this.context = context;
        this.notifyId = notifyId;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW));
        }
    }

    /**
     * Shows remoteViews as an ongoing notification that opens pendingIntent when tapped. sound,
     * vibrate and lights add the system defaults of each (below Android 8; from 8 the channel
     * decides).
     */
    public void notify_customview(RemoteViews remoteViews, PendingIntent pendingIntent, int smallIcon, String ticker,
                                  boolean sound, boolean vibrate, boolean lights) {
        int defaults = 0;
        if (sound) defaults |= Notification.DEFAULT_SOUND;
        if (vibrate) defaults |= Notification.DEFAULT_VIBRATE;
        if (lights) defaults |= Notification.DEFAULT_LIGHTS;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setTicker(ticker)
                .setContent(remoteViews)
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .setWhen(System.currentTimeMillis())
                .setDefaults(defaults);
        manager.notify(notifyId, builder.build());
    }
}
