/*
 * Plays the songs of a catalogue bean in order through a shared MediaPlayer inside a foreground
 * service and exposes the controls through ActionBinder. onBind fetches the player from
 * KukeMusicPlayManager and attaches the completion and error listeners. It is the only place
 * mediaPlayer is assigned, and setData must run before the track calls, since most of them index
 * songList. Play state is kept in static flags that are shared by the binder, the audio-focus
 * listener and the EventPlayerStop subscriber. Most state changes post an EventUpdateUI with the
 * current title, and history is saved on unbind, task removal, focus loss, stop events and
 * destroy.
 */
package com.misabex.blindLibrary.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.KukeCatalogueDetailsBean;
import com.misabex.blindLibrary.model.ReadHistoryBean;
import com.misabex.blindLibrary.model.SendAddReadLogBean;
import com.misabex.blindLibrary.model.event.EventPlayerStop;
import com.misabex.blindLibrary.model.event.EventUpdateHistory;
import com.misabex.blindLibrary.model.event.EventUpdateUI;
import com.misabex.blindLibrary.utils.GsonUtils;
import com.misabex.blindLibrary.utils.LogUtils;
import com.misabex.blindLibrary.utils.PlayNotificationUtils;
import com.misabex.blindLibrary.utils.TimeUtils;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.MainActivity;
import com.misabex.blindLibrary.view.impl.CommonHistory;
import com.misabex.blindLibrary.view.impl.CommonIntegral;
import com.misabex.blindLibrary.view.widget.palyer.KukeMusicPlayManager;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Runs as a started foreground service and also as a bound service: onStartCommand shows the
 * notification, and onBind hands out the control binder.
 */
public class KukeMusicService extends Service {
    /**
     * toPlayMusic only switches on PLAT_MUSIC and PAUSE_MUSIC; any other value falls to its
     * default branch and does nothing.
     */
    public static final int PLAT_MUSIC = 1;
    public static final int PAUSE_MUSIC = 2;
    public static final int FIRST_PLAT_MUSIC = 3;
    public static final int CHANG_SPEED = 4;
    public static final int CHANG_SONG = 5;

    /**
     * These flags are static, so they are shared by every instance and read by the binder, the
     * focus listener and the stop subscriber alike. When isPlay and isPause are both false,
     * nothing has been started, and onPlayToggleAction takes its third branch. The
     * isInternalSwitch flag below is set when the app pauses by itself, so that a later
     * audio-focus gain does not resume playback.
     */
    private static boolean isPlay;
    private static boolean isPause;
    //内部操作暂停
    public static boolean isInternalSwitch;
    private MediaPlayer mediaPlayer;
    /**
     * Set by the error listener so that the completion callback the player fires after an error
     * skips the credit and the track advance, then clears this flag.
     */
    private boolean isMediaOnError = false;
    /**
     * Null until setData runs, after which it is the same list the bean returns from
     * getSingleList.
     */
    private List<KukeCatalogueDetailsBean.SingleBean> songList;
    /**
     * Index into songList; the next, previous and completion paths wrap it around both ends of the
     * list.
     */
    private int playPosition = 0;//播放位置
    /**
     * Cycled by changSeepd through 1.0, 1.5 and 2.0.
     */
    private float playSpeed = 1.f;//播放速度
    /**
     * Skip length in milliseconds used by changeNextTime and changeLastTime.
     */
    private int progressOnce = 30 * 1000;  //默认每次快进或后退的时间
    private Notification notification;
    private PlayNotificationUtils mNotificationUtils;
    /**
     * Compared with each running process name in onStartCommand to decide whether to save history.
     */
    private String packageName = "com.misabex.blindLibrary";
    /**
     * Speed label passed with every EventUpdateUI, kept in step with playSpeed by changSeepd.
     */
    private String showSpeed = "1X";
    /**
     * Source of titles and the sysID for updateHistory, and of the title the completion callback
     * posts.
     */
    private KukeCatalogueDetailsBean kukeCatalogueDetailsBean;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d("onCreate");
        EventBus.getDefault().register(this);

    }

    /**
     * Builds the notification that startForeground needs; tapping it opens MainActivity. On
     * Android O and above it goes through the channel builder in PlayNotificationUtils, and below
     * that through a plain Notification.Builder.
     */
    private void initNotification() {
        Intent intent = new Intent(this, MainActivity.class);
        PendingIntent pi = PendingIntent.getActivity(this,
                0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationUtils = new PlayNotificationUtils(this);
            Notification.Builder builder = mNotificationUtils.getAndroidChannelNotification
                    (getApplicationContext().getResources().getString(R.string.app_name), "正在运行", pi);
            notification = builder.build();
        } else {
            Notification.Builder builder = new Notification.Builder(this.getApplicationContext()); //获取一个Notification构造器
            builder.setContentIntent(pi)
                    .setContentTitle(getApplicationContext().getResources().getString(R.string.app_name))
                    .setSmallIcon(R.mipmap.desktop_icon)
                    .setContentText("正在运行")
                    .setWhen(System.currentTimeMillis());
            notification = builder.build();
        }

        // Applied after both branches, so every build of the notification gets the default sound
        // flag.
        notification.defaults = Notification.DEFAULT_SOUND;
    }

    /**
     * Saves history once for each running process whose name equals packageName, then shows the
     * notification in the foreground. START_NOT_STICKY tells the system not to recreate the
     * service after killing it unless new start intents are pending.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = activityManager.getRunningAppProcesses();
        for (int i = 0; i < appProcessInfoList.size(); i++) {
            if (packageName.equals(appProcessInfoList.get(i).processName)) {
                updateHistory();
            }
        }
        initNotification();
        startForeground(110, notification);
        return START_NOT_STICKY;
    }

    /**
     * Called when the user removes the app's task, so the current position is stored before the
     * process may go away.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        updateHistory();
    }

    /**
     * Listeners set here replace any that were set earlier on the shared player returned by
     * KukeMusicPlayManager.
     */
    @Override
    public IBinder onBind(Intent intent) {
        mediaPlayer = KukeMusicPlayManager.getKukeMusicPlayer();
        //播放结束
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Runs only after a natural finish, not after a pause or an error. It logs credit
                // for the finished track, then moves to the next one with wrap-around: with 3
                // songs, position 2 goes to 0.
                if (!isPause && !isMediaOnError) {
                    SendAddReadLogBean sendAddReadLogBean =
                            new SendAddReadLogBean();
                    sendAddReadLogBean.setUserName(UserLocalManager.getUserName(KukeMusicService.this));
                    sendAddReadLogBean.setCredits("10");
                    sendAddReadLogBean.setPlatform("2");
                    sendAddReadLogBean.setDbCode("KukeMusic");
                    sendAddReadLogBean.setSysId(App.getInstance().getSysId());
                    sendAddReadLogBean.setResType(String.valueOf(11));
                    sendAddReadLogBean.setChapterIndex(playPosition + "");
                    String sendJsonObj = new Gson().toJson(sendAddReadLogBean);
                    new CommonIntegral().addReadIntegral(sendJsonObj);
                    int nextPosition = playPosition + 1;
                    if (nextPosition >= songList.size()) {
                        //表示播放结束 则回到初始位置
                        playPosition = 0;
                    } else {
                        playPosition = nextPosition;
                    }
                    EventBus.getDefault().post(new EventUpdateUI(
                            kukeCatalogueDetailsBean.getSingleList().get(playPosition).getTitle(), 1, showSpeed, 11));
                    // The new ActionBinder is an inner instance, so it plays this service's
                    // songList at the updated playPosition. The PLAT_MUSIC path does not read its
                    // own setToPostion.
                    new ActionBinder().toPlayMusic(KukeMusicService.PLAT_MUSIC);
                } else {
                    // This is reached after an error, so the completion that follows it only
                    // clears the flag and does not advance.
                    isMediaOnError = false;
                }
            }
        });

        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                LogUtils.d(percent + "");
            }
        });

        // Returning false makes MediaPlayer call the OnCompletionListener as well, which is why
        // the flag is set first.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {

                isMediaOnError = true;
                return false;
            }
        });

        return new ActionBinder();
    }

    /**
     * Duration in milliseconds; seekToPosition uses it to reject targets that lie past the end.
     */
    public long getAllDuration() {
        return mediaPlayer.getDuration();
    }

    /**
     * Returns -1 when there is no player, when the player is paused or stopped, or when the player
     * is in a state that throws IllegalStateException.
     */
    public int getCurrentPosition() {
        int currentPosition = -1;
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    currentPosition = mediaPlayer.getCurrentPosition();
                }
            }
        } catch (IllegalStateException e) {
        }
        return currentPosition;
    }

    /**
     * Saves history before delegating; the default return of false means onRebind will not be
     * called.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        updateHistory();
        return super.onUnbind(intent);
    }

    /**
     * Returned from onBind. As an inner class it reads and writes the service's fields directly,
     * and setToPostion holds the resume offset that firstPlay seeks to.
     */
    public class ActionBinder extends Binder implements KukeActionOperation {
        private int setToPostion;

        @Override
        public void onPlayToggleAction() {
            if (KukeMusicService.isPause) {
                KukeMusicService.isInternalSwitch = false;
                KukeMusicService.isPause = false;
                KukeMusicService.isPlay = true;
                EventBus.getDefault().post(new EventUpdateUI(
                        songList.get(playPosition).getTitle(), 1, showSpeed, 11));
                pauseToPlay();
            } else if (KukeMusicService.isPlay) {
                KukeMusicService.isPlay = false;
                KukeMusicService.isPause = true;
                KukeMusicService.isInternalSwitch = true;
                toPlayMusic(KukeMusicService.PAUSE_MUSIC);
            } else {
                if (songList != null && songList.size() > 0) {
                    KukeMusicService.isPlay = true;
                    KukeMusicService.isInternalSwitch = false;
                    toPlayMusic(KukeMusicService.PLAT_MUSIC);
                }
            }
        }

        @Override
        public void toPlayMusic(int type) {
            // For PLAT_MUSIC the player is reset, given the URL at playPosition and prepared
            // asynchronously; onPrepared applies the speed, starts playback and posts the title.
            switch (type) {
                case PLAT_MUSIC://播放
                    try {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(songList.get(playPosition).getSingleSongUrl());
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                int SDK_INT = android.os.Build.VERSION.SDK_INT;
                                // setPlaybackParams needs API 23, so on older devices the track
                                // plays at normal speed whatever playSpeed holds.
                                if (SDK_INT >= 23) {
                                    mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(playSpeed));
                                }
                                mediaPlayer.start();
                                EventBus.getDefault().post(new EventUpdateUI(
                                        songList.get(playPosition).getTitle(), 1, showSpeed, 11));
                            }
                        });
                    } catch (Exception e) {
                        // Any failure here, such as a bad URL, a null list or a bad index, clears
                        // both flags so the next toggle takes the start branch. The title is
                        // posted only if the index is still valid.
                        e.printStackTrace();
                        KukeMusicService.isPlay = false;
                        KukeMusicService.isPause = false;
                        if (songList != null && playPosition < songList.size()) {
                            EventBus.getDefault().post(new EventUpdateUI(
                                    songList.get(playPosition).getTitle(), 2, showSpeed, 11));
                        }
                    }
                    break;
                case PAUSE_MUSIC://暂停
                    try {
                        // Pauses only a player that is actually playing, and marks the pause as
                        // internal so a focus gain will not undo it.
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            isInternalSwitch = true;
                            mediaPlayer.pause();
                            EventBus.getDefault().post(new EventUpdateUI(
                                    songList.get(playPosition).getTitle(), 2, showSpeed, 11));
                        }
                    } catch (IllegalStateException e) {
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void start() {
            if (mediaPlayer != null) {
                try {
                    if (KukeMusicService.isPlay) {
                        KukeMusicService.isPlay = true;
                        KukeMusicService.isPause = false;
                        mediaPlayer.start();
                        EventBus.getDefault().post(new EventUpdateUI(
                                songList.get(playPosition).getTitle(), 1, showSpeed, 11));
                    } else {
                        KukeMusicService.isPlay = false;
                        KukeMusicService.isPause = true;
                        mediaPlayer.pause();
                        EventBus.getDefault().post(new EventUpdateUI(
                                songList.get(playPosition).getTitle(), 2, showSpeed, 11));
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void firstPlay() {
            try {
                if (mediaPlayer != null) {
                    // With a null player this step is skipped, and the NullPointerException from
                    // setDataSource lands in the catch below.
                    mediaPlayer.reset();
                }
                if (playPosition >= songList.size()) {
                    playPosition = 0;
                }
                mediaPlayer.setDataSource(songList.get(playPosition).getSingleSongUrl());
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        int SDK_INT = android.os.Build.VERSION.SDK_INT;
                        if (SDK_INT >= 23) {
                            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(playSpeed));
                        }
                        KukeMusicService.isPlay = true;
                        KukeMusicService.isPause = false;
                        requestAudioFocus();
                        mediaPlayer.start();
                        seekToPosition(setToPostion);//断点
                        EventBus.getDefault().post(new EventUpdateUI(
                                songList.get(playPosition).getTitle(), 1, showSpeed, 11));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                KukeMusicService.isPlay = false;
                KukeMusicService.isPause = false;
                if (songList != null && playPosition < songList.size()) {
                    EventBus.getDefault().post(new EventUpdateUI(
                            songList.get(playPosition).getTitle(), 2, showSpeed, 11));
                }
            }
        }

        @Override
        public void changSeepd() {
            // Steps 1.0 to 1.5 to 2.0; the next step reaches 2.5, which is above 2.0, so it resets
            // to 1.0. The (int) cast turns 1.5 into "1X", so the middle case overrides the label
            // to "1.5X".
            playSpeed += 0.5f;
            if (playSpeed > 2.0f) {
                playSpeed = 1.0f;
            }
            //更新UI
            showSpeed = (int) playSpeed + "X";
            if (playSpeed > 1.0f && playSpeed < 2.0f) {
                showSpeed = "1.5X";
            }
            EventBus.getDefault().post(new EventUpdateUI(
                    songList.get(playPosition).getTitle(), 4, showSpeed, 11));
            changeplayerSpeed(playSpeed);
        }

        @Override
        public void onPlayLastAction() {
            // Moves back with wrap-around, so position 0 goes to the last index. A paused state is
            // cleared first so the flags match the new track that toPlayMusic starts.
            if (songList != null && songList.size() > 0) {
                int lastPosition = playPosition - 1;
                if (lastPosition < 0) {
                    playPosition = songList.size() - 1;
                } else {
                    playPosition = lastPosition;
                }
                if (isPause) {
                    isPause = false;
                    isPlay = true;
                }
                EventBus.getDefault().post(new EventUpdateUI(
                        songList.get(playPosition).getTitle(), 5, showSpeed, 11));
                this.toPlayMusic(KukeMusicService.PLAT_MUSIC);
            }
        }

        @Override
        public void onPlayNextAction() {
            // Same wrap rule as the completion listener: the last index goes to 0.
            if (songList != null && songList.size() > 0) {
                int nextPosition = playPosition + 1;
                if (nextPosition >= songList.size()) {
                    //表示播放结束 则回到初始位置
                    playPosition = 0;
                } else {
                    playPosition = nextPosition;
                }
                if (isPause) {
                    isPause = false;
                    isPlay = true;
                }
                EventBus.getDefault().post(new EventUpdateUI(
                        songList.get(playPosition).getTitle(), 5, showSpeed, 11));
                this.toPlayMusic(KukeMusicService.PLAT_MUSIC);
            }
        }

        @Override
        public void pauseToPlay() {
            requestAudioFocus();
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        }

        @Override
        public void changeplayerSpeed(float playSpeed) {
            int SDK_INT = android.os.Build.VERSION.SDK_INT;
            if (SDK_INT >= 23 && mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(playSpeed));
                } else {
                    mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(playSpeed));
                    mediaPlayer.pause();
                }
            } else {
                ToastUtilsShow.show("当前版本不支持");
            }

        }

        @Override
        public void changeNextTime() {
            try {
                int currentPosition = mediaPlayer.getCurrentPosition();
                currentPosition = currentPosition + progressOnce;
                // 跳转至指定位置
                mediaPlayer.seekTo(currentPosition);
            } catch (IllegalStateException e) {
            }

        }

        @Override
        public void changeLastTime() {
            int currentPosition = mediaPlayer.getCurrentPosition();
            if (currentPosition <= progressOnce) {
                mediaPlayer.seekTo(0);
            } else {
                currentPosition = currentPosition - progressOnce;
                // 跳转至指定位置
                mediaPlayer.seekTo(currentPosition);
            }
        }

        @Override
        public long getDuration() {
            return getAllDuration();
        }

        /**
         * 获取播放进度
         */
        @Override
        public long getCurrentPosition() {
            return KukeMusicService.this.getCurrentPosition();
        }

        /**
         * 判断播放状态
         */
        @Override
        public boolean isPlay() {
            // Reports the static flag, not the player's own isPlaying, so it stays true while a
            // track is still preparing.
            if (KukeMusicService.isPlay) {
                return true;
            }
            return false;
        }

        /**
         * 设置播放数据
         */
        @Override
        public void setData(KukeCatalogueDetailsBean kukeCatalogueDetailsBean) {
            KukeMusicService.this.kukeCatalogueDetailsBean = kukeCatalogueDetailsBean;
            songList = kukeCatalogueDetailsBean.getSingleList();
        }

        /**
         * 获取当前播放位置
         */
        @Override
        public int getPlayPosition() {
            return playPosition;
        }

        @Override
        public void updateHistory() {

        }

        @Override
        public void setPlayPosition(int position) {
            if (position >= songList.size()) {
                position = 0;
            }
            EventBus.getDefault().post(new EventUpdateUI(
                    songList.get(position).getTitle(), 5, showSpeed, 11));
            playPosition = position;
        }

        @Override
        public KukeCatalogueDetailsBean getKukeCatalogueDetailsBean() {
            if (kukeCatalogueDetailsBean == null) {
                return null;
            }
            return kukeCatalogueDetailsBean;
        }

        @Override
        public boolean seekToPosition(int msec) {
            if (songList != null && songList.size() > 0 && getAllDuration() >= msec) {
                mediaPlayer.seekTo(msec);
                return true;
            }
            return false;
        }

        @Override
        public void setSeekToPosition(int msec) {
            setToPostion = msec;
        }

    }

    /**
     * Runs on the main thread. It marks the pause as internal so that a later focus gain does not
     * resume playback. The player is paused, and history saved, only if it is actually playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventPlayerStop eventPlayerStop) {
        isInternalSwitch = true;
        if (KukeMusicService.isPlay) {
            KukeMusicService.isPlay = false;
            KukeMusicService.isPause = true;
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            EventBus.getDefault().post(new EventUpdateUI(
                    songList.get(playPosition).getTitle(), 2, showSpeed, 11));
            updateHistory();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHistory(EventUpdateHistory eventUpdateHistory) {
        updateHistory();
    }

    /**
     * Saves the title, index and player position of the current song, and does nothing without a
     * bean or with a position outside the list. It reads the player set in onBind.
     */
    public void updateHistory() {
        if (kukeCatalogueDetailsBean != null && playPosition < kukeCatalogueDetailsBean.getSingleList().size()) {
            ReadHistoryBean readHistoryBean = new ReadHistoryBean();
            readHistoryBean.setUserName(UserLocalManager.getUserName(KukeMusicService.this));
            readHistoryBean.setTitle(kukeCatalogueDetailsBean.getSingleList().get(playPosition).getTitle());
            readHistoryBean.setLastChapterIndex(playPosition);
            readHistoryBean.setEnterPoint(TimeUtils.formatDuration(mediaPlayer.getCurrentPosition()));
            readHistoryBean.setDbCode("KukeMusic");
            readHistoryBean.setSysId(kukeCatalogueDetailsBean.getSysID());
            CommonHistory.updateHistory(GsonUtils.toJson(readHistoryBean));
        }
    }

    /**
     * AUDIOFOCUS_GAIN resumes playback unless the last pause was internal. Both permanent and
     * transient loss pause the player, post the title and save history. When ducking is allowed
     * the change is only logged and playback continues.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    LogUtils.d("AUDIOFOCUS_GAIN    内部切换" + isInternalSwitch);
                    if (isInternalSwitch) {
                        return;
                    }
                    KukeMusicService.isPause = false;
                    KukeMusicService.isPlay = true;
                    mediaPlayer.start();
                    EventBus.getDefault().post(new EventUpdateUI(
                            songList.get(playPosition).getTitle(), 1, showSpeed, 11));
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    LogUtils.d("AUDIOFOCUS_LOSS");
                    if (KukeMusicService.isPlay) {
                        KukeMusicService.isPlay = false;
                        KukeMusicService.isPause = true;
                    }
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        EventBus.getDefault().post(new EventUpdateUI(
                                songList.get(playPosition).getTitle(), 2, showSpeed, 11));
                        updateHistory();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    LogUtils.d("AUDIOFOCUS_LOSS_TRANSIENT");
                    if (KukeMusicService.isPlay) {
                        KukeMusicService.isPlay = false;
                        KukeMusicService.isPause = true;
                    }
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        EventBus.getDefault().post(new EventUpdateUI(
                                songList.get(playPosition).getTitle(), 2, showSpeed, 11));
                        updateHistory();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    LogUtils.d("AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Asks for lasting focus on the music stream with mAudioFocusListener; firstPlay and
     * pauseToPlay call it before starting the player.
     */
    private void requestAudioFocus() {
        AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (am != null) {
            am.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * Only onDestroy calls this, which stops the listener from receiving further focus changes.
     */
    private void abandonAudioFocus() {
        AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (am != null) {
            am.abandonAudioFocus(mAudioFocusListener);
        }
    }

    /**
     * Unregisters first so that no event arrives during teardown. History is saved while
     * mediaPlayer is still set, because updateHistory reads its position. The notification is
     * removed with STOP_FOREGROUND_REMOVE on Android N and above.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        updateHistory();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            stopForeground(STOP_FOREGROUND_REMOVE);

        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
            abandonAudioFocus();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
