package com.misabex.blindLibrary.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

/**
 * 通知类
 */
public class NotificationUtils extends ContextWrapper {

    private NotificationManager mManager;
    public static final String CHANNEL_ID = "download";//通知渠道id
    private static final String CHANNEL_NAME = "下载管理";//通知渠道名称
    private static final String CHANNEL_DESCRIPTION = "下载管理页面的通知";//通知渠道描述

    /**
     * On API 26+ the channel must exist before any notification is posted with CHANNEL_ID, so it
     * is created here rather than per send.
     */
    public NotificationUtils(Context base) {
        super(base);
        //创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
    }

    /**
     * 创建通知渠道
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel() {
        // Once the channel exists on a device, later changes to these settings do not reach it.
        // Changing them needs a new CHANNEL_ID.
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);

        //是否绕过请勿打扰模式
        channel.canBypassDnd();
        //闪光灯
        channel.enableLights(true);
        //锁屏不显示通知
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        //闪关灯的灯光颜色
        channel.setLightColor(Color.RED);
        //桌面launcher消息角标
        channel.canShowBadge();
        //是否允许震动
        channel.enableVibration(true);
        //获取系统通知响铃声音的配置
        channel.getAudioAttributes();
        //获取通知渠道组
        channel.getGroup();
        //设置可以绕过，请勿打扰模式
        channel.setBypassDnd(true);
        //设置震动模式
        channel.setVibrationPattern(new long[]{100, 100, 200});
        //是否会有灯光
        channel.shouldShowLights();

        getManager().createNotificationChannel(channel);
    }

    /**
     * 获取通知管理器
     *
     * @return 通知管理器
     */
    private NotificationManager getManager() {
        // Fetched once and cached for the life of this wrapper.
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    /**
     * 发送通知
     *
     * @param title       标题
     * @param content     内容
     * @param notifyIcon  icon
     * @param pendingIntent 点击后执行的动作
     */
    public void sendNotification(String title, String content, int notifyIcon, PendingIntent pendingIntent) {
        NotificationCompat.Builder builder = getNotification(title, content, notifyIcon, pendingIntent);
        // The id is always 1, so each call replaces the previous notification sent through this
        // overload.
        getManager().notify(1, builder.build());
    }

    /**
     * 生成通知
     *
     * @param title         标题
     * @param content       内容
     * @param notifyIcon    icon
     * @param pendingIntent 点击后执行的动作
     * @return 通知 notification
     */
    @NonNull
    private NotificationCompat.Builder getNotification(String title, String content, int notifyIcon, PendingIntent pendingIntent) {
        // Decoded on every build. The same resource serves as both the small and the large icon.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), notifyIcon);
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//安卓8.0或者以上
            builder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
        } else {
            // Before API 26 there are no channels, so priority is set on the notification itself.
            builder = new NotificationCompat.Builder(getApplicationContext());
            builder.setPriority(Notification.PRIORITY_DEFAULT);
        }
        builder.setContentTitle(title);//标题
        builder.setContentText(content);//内容
        builder.setSmallIcon(notifyIcon);//通知icon
        builder.setLargeIcon(bitmap);//通知大图标
        builder.setAutoCancel(true);//点击通知，通知自动消失
        // Only takes effect before API 26. From 26 on, sound comes from the channel.
        builder.setDefaults(Notification.DEFAULT_SOUND);//设置通知铃声
        builder.setContentIntent(pendingIntent);//点击后执行动作
        return builder;
    }

    /**
     * 发送通知
     *
     * @param notificationId 通知id
     * @param title          标题
     * @param content        内容
     * @param iconResId      icon
     * @param pendingIntent  点击后执行的动作
     */
    public void sendNotification(int notificationId, String title, String content, int iconResId, PendingIntent pendingIntent) {

        NotificationCompat.Builder builder = getNotification(title, content, iconResId, pendingIntent);

        // Callers pick the id; reusing an id updates that notification instead of adding a new
        // one.
        getManager().notify(notificationId, builder.build());
    }

    /**
     * @param title         标题
     * @param content       内容
     * @param progress      进度
     * @param pendingIntent 跳转
     * @param notifyIcon    通知icon
     */
    public void sendNotificationProgress(String title, String content, int progress, PendingIntent pendingIntent, int notifyIcon) {
        NotificationCompat.Builder builder = getNotificationProgress(title, content, progress, pendingIntent, notifyIcon);
        // The id is always 0, so progress updates and the final "done" state share one slot and
        // overwrite each other.
        getManager().notify(0, builder.build());
    }

    @NonNull
    private NotificationCompat.Builder getNotificationProgress(String title, String content, int progress, PendingIntent pendingIntent, int notifyIcon) {
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//安卓8.0或者以上
            builder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
        } else {
            builder = new NotificationCompat.Builder(getApplicationContext());
            builder.setPriority(Notification.PRIORITY_DEFAULT);
        }
        builder.setContentTitle(title);//标题
        builder.setContentText(content);//内容
        builder.setSmallIcon(notifyIcon);//通知icon
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), notifyIcon);
        builder.setLargeIcon(bitmap);
        // Only 0..99 draws a bar, for example 40 gives 40/100. Any other value, negatives
        // included, removes the bar and replaces the content text with the completion text.
        int maxLength = 100;
        if (progress >= 0 && progress < maxLength) {
            builder.setProgress(maxLength, progress, false);//第一个参数是最大值，第二个是当前值，第三个是是否使用模糊进度
        } else {
            //progress < 0 || progress >= max
            builder.setProgress(0, 0, false);
            builder.setContentText("下载完成");
        }
        builder.setAutoCancel(true);//是否可取消
        // Refreshed on each update, so the shown time follows the latest progress call.
        builder.setWhen(System.currentTimeMillis());//设置通知发送时间
        builder.setContentIntent(pendingIntent);
        return builder;
    }
}
