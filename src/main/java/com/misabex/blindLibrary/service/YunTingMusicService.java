/*
 * Plays an album's tracks as an Android foreground service, fetching the track list from the album
 * detail API in pages of 20. A bound client drives playback through ActionBinder: setDatas seeds
 * the album and first page, firstPlay starts the first track, and the toggle, next, previous,
 * speed and seek calls act on the shared player after that. Shared state is the zero-based
 * playPosition, the page cache mSongMap and the static play/pause flags. Track changes, pauses and
 * audio-focus changes each post an EventUpdateUI event and save listening history, and a repeating
 * timer reports play activity through YTDecipher.
 */
package com.misabex.blindLibrary.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.YunTingApiService;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.ReadHistoryBean;
import com.misabex.blindLibrary.model.SendAddReadLogBean;
import com.misabex.blindLibrary.model.YunTingAlbumInfoBean;
import com.misabex.blindLibrary.model.YunTingAlbumInfoRootBean;
import com.misabex.blindLibrary.model.YunTingTrackBean;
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
import com.misabex.blindLibrary.view.widget.palyer.YunTingPlayManager;
import com.google.gson.Gson;
import com.syvotor.ytdecipher.YTDecipher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A track at album index playPosition lives in page playPosition / 20 + 1 at slot playPosition %
 * 20, and nearly every method below repeats this mapping.
 */
public class YunTingMusicService extends Service {
    /**
     * Together with isPause this gives three states: playing, paused, or neither.
     * onPlayToggleAction treats "neither" as "start the current track from scratch". Both are
     * static, so every instance of the service shares them.
     */
    private static boolean isPlay = false;//是否正在播放
    private static boolean isPause = false;//是否暂停播放
    /**
     * Set to true when the app pauses playback itself. The AUDIOFOCUS_GAIN branch checks it so
     * that regaining focus does not resume audio the user stopped. Code paths that resume playback
     * set it back to false.
     */
    public static boolean isInternalSwitch;//内部切歌锁
    /**
     * These codes are used both as the action in EventUpdateUI and as the playEvent passed to
     * uploadYunTingAction, which picks its report label from them.
     */
    public static final int PLAT_MUSIC = 1;//播放
    public static final int PAUSE_MUSIC = 2;//暂停
    public static final int CHANG_SPEED = 4;//变速
    public static final int CHANG_SONG = 5;//切歌
    public static final int FIRST_PLAT_MUSIC = 3;//首次播放
    private MediaPlayer mediaPlayer;                            //播放器
    private YunTingAlbumInfoBean yunTingAlbumInfoBean;
    private boolean isMediaOnError = false;                     //播放器是否报错
    /**
     * This is a zero-based index across the whole album, not within a page. For example, 45 maps
     * to page 3, slot 5.
     */
    private int playPosition = 0;                               //音频位置
    private float playSpeed = 1.0f;                           //当前倍速
    /**
     * The skip step in milliseconds, so each forward or back skip moves 30 seconds.
     */
    private int progressOnce = 30000;                           //按一次进度的数据
    private PlayNotificationUtils mNotificationUtils;           //通知栏
    private String packageName = "com.misabex.blindLibrary";        //包名
    private Notification notification;
    private Handler mHandler;                                   //定时上传任务
    private String showSpeed = "1X";
    private Runnable mRunnable;
    /**
     * Keys are page numbers starting at 1, and each value holds up to 20 tracks. Pages arrive out
     * of order through loadSongData, so any page may be missing at a given time.
     */
    private final HashMap<Integer, List<YunTingTrackBean>> mSongMap = new HashMap<>();            //数据存储map
    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d("onCreate");
        // This subscribes to EventPlayerStop and EventUpdateHistory. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        Map<String, String> map = new HashMap<>();
        map.put("云听启动动作", "行为上报");
        YTDecipher.startUpEvent(map);
        // The receiver getHandler() is evaluated before its argument, so mRunnable has already
        // been created when it is read here. The first report fires one minute after creation.
        getHandler().postDelayed(mRunnable, 60 * 1000);
    }

    //定时上报播放时长统计
    private Handler getHandler() {
        if (mHandler == null || mRunnable == null) {
            mHandler = new Handler();
            mRunnable = () -> {
                try {
                    // For example, playPosition 45 gives page 3 and slot 45 % 20 = 5. A missing
                    // page throws a NullPointerException, which the catch below swallows.
                    int page = playPosition / 20 + 1;
                    YunTingTrackBean remove = mSongMap.get(page).get(playPosition % 20);
                    // FIRST_PLAT_MUSIC selects the "online" report label in uploadYunTingAction,
                    // so this timer sends a periodic presence report for the current track.
                    uploadYunTingAction(remove, FIRST_PLAT_MUSIC);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The report re-posts itself every minute, even when the current page is not
                // cached.
                getHandler().postDelayed(mRunnable, 60 * 1000);
            };
        }
        return mHandler;
    }

    /**
     * This builds the foreground notification, and tapping it opens MainActivity. On Android O and
     * later it goes through PlayNotificationUtils, which supplies the channel-based builder.
     * Earlier versions build it directly with the app icon.
     */
    private void initNotification() {
        Intent notificationIntent = new Intent(this, MainActivity.class);
        PendingIntent pI = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationUtils = new PlayNotificationUtils(this);
            Notification.Builder builder = mNotificationUtils.getAndroidChannelNotification(
                    getApplicationContext().getResources().getString(R.string.app_name),
                    "正在运行", pI);
            notification = builder.build();
        } else {
            Notification.Builder builder = new Notification.Builder(getApplicationContext());
            builder.setContentIntent(pI)
                    .setContentTitle(getApplicationContext().getResources().getString(R.string.app_name))
                    .setSmallIcon(R.mipmap.desktop_icon)
                    .setContentText("正在运行")
                    .setWhen(System.currentTimeMillis());
            notification = builder.build();
        }
        // Replaces any defaults with sound only.
        notification.defaults = Notification.DEFAULT_SOUND;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // updateHistory runs once for each running process whose name equals the package name, so
        // a match saves the current position before the notification is posted.
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        for (int i = 0; i < list.size(); i++) {
            if (packageName.equals(list.get(i).processName)) {
                updateHistory();
            }
        }
        initNotification();
        // Notification id 110 identifies the foreground notification.
        startForeground(110, notification);
        // START_NOT_STICKY tells the system not to recreate the service after it kills it, so
        // playback does not come back by itself.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Saves progress when the user swipes the app away from recents.
        updateHistory();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The player is the shared one from YunTingPlayManager, and its listeners are only
        // installed here. Until a client binds, mediaPlayer stays null, and the methods that use
        // it without a null check would fail.
        mediaPlayer = YunTingPlayManager.getYunTingPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Normal completion falls into this branch. After an error the flag is set, so the
                // else branch clears it and the track does not advance.
                if (!isPause && !isMediaOnError) {
                    // Each finished track is logged for reading credits, with its album index as
                    // the chapter.
                    SendAddReadLogBean sendAddReadLogBean = new SendAddReadLogBean();
                    sendAddReadLogBean.setUserName(UserLocalManager.getUserName(YunTingMusicService.this));
                    sendAddReadLogBean.setCredits("10");
                    sendAddReadLogBean.setPlatform("2");
                    sendAddReadLogBean.setDbCode("YunTing");
                    sendAddReadLogBean.setSysId(App.getInstance().getSysId());
                    sendAddReadLogBean.setResType(String.valueOf(8));
                    sendAddReadLogBean.setChapterIndex(playPosition + "");
                    String readBeanStr = new Gson().toJson(sendAddReadLogBean);
                    CommonIntegral commonIntegral = new CommonIntegral();
                    commonIntegral.addReadIntegral(readBeanStr);
                    playPosition += 1;
                    // This wraps past the last track. With singleCount 45, position 44 advances to
                    // 45 and resets to 0.
                    if (playPosition >= yunTingAlbumInfoBean.getSingleCount()) {
                        playPosition = 0;
                    }
                    int page = playPosition / 20 + 1;
                    if (mSongMap.containsKey(page)) {
                        EventBus.getDefault().post(new EventUpdateUI(mSongMap.get(page).get(playPosition % 20).getSingleTitle(), PLAT_MUSIC, showSpeed, 8));
                    }
                    // If the page for the new position is not cached, the lookup inside
                    // toPlayMusic throws there, so nothing starts and the play flags are cleared.
                    ActionBinder actionBinder = new ActionBinder();
                    actionBinder.toPlayMusic(PLAT_MUSIC);
                    // Runs after playback starts so that pages next to the new position are
                    // fetched ahead of the next advance.
                    actionBinder.preStrainData();
                } else {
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
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                isMediaOnError = true;
                // Returning false makes MediaPlayer call the completion listener next. That
                // listener sees isMediaOnError set and only resets the flag.
                return false;
            }
        });
        // Each bind returns a new binder, so setToPosition is not shared between binders.
        return new ActionBinder();
    }

    //获取有声书总时长
    public long getAllDuration() {
        return mediaPlayer.getDuration();
    }

    //获取播放时长
    public int getCurrentPosition() {
        // Returns -1 when the player is absent, not playing, or in a state where it throws
        // IllegalStateException. Callers must treat -1 as "no position".
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                return mediaPlayer.getCurrentPosition();
            }
        } catch (IllegalStateException e) {
        }
        return -1;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Saves progress when the last client unbinds.
        updateHistory();
        return super.onUnbind(intent);
    }

    //播放进度上报
    public void updateHistory() {
        // This is the common save point for pauses, focus loss, unbind, task removal and destroy.
        // It reads the current player position, so callers run it before stopping the player.
        int page = (playPosition / 20) + 1;
        // History is saved only when the current track's page is cached and holds the track.
        // Otherwise the call does nothing.
        if (mSongMap.size() != 0 && mSongMap.containsKey(page)) {
            if (mSongMap.get(page) != null && playPosition % 20 < mSongMap.get(page).size()) {
                YunTingTrackBean yunTingTrackBean = mSongMap.get(page).get(playPosition % 20);
                ReadHistoryBean readHistoryBean = new ReadHistoryBean();
                readHistoryBean.setUserName(UserLocalManager.getUserName(this));
                readHistoryBean.setTitle(yunTingTrackBean.getSingleTitle());
                readHistoryBean.setLastChapterIndex(playPosition);
                // The resume point is the player's current position in milliseconds, formatted by
                // TimeUtils.
                readHistoryBean.setEnterPoint(TimeUtils.formatDuration(mediaPlayer.getCurrentPosition()));
                readHistoryBean.setDbCode("YunTing");
                readHistoryBean.setResType(String.valueOf(8));
                // The album id of the track is used as the history record's system id.
                readHistoryBean.setSysId(yunTingTrackBean.getAlbumId());
                CommonHistory.updateHistory(GsonUtils.toJson(readHistoryBean));
            }
        }
    }

    //播放事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventPlayerStop eventPlayerStop) {
        // The stop counts as internal, so regaining audio focus later does not resume it.
        isInternalSwitch = true;
        if (isPlay) {
            isPlay = false;
            isPause = true;
        }
        // Only an actually playing player is paused, reported to the UI and saved. A second stop
        // event changes nothing but the flags.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            int page = (playPosition / 20) + 1;
            if (mSongMap.containsKey(page)) {
                EventBus.getDefault().post(new EventUpdateUI(mSongMap.get(page).get(playPosition % 20).getSingleTitle(), PAUSE_MUSIC, showSpeed, 8));
            }
            updateHistory();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHistory(EventUpdateHistory eventUpdateHistory) {
        updateHistory();
    }

    private void requestAudioFocus() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioManager != null) {
            // Focus is requested for an indefinite period, as suits long playback.
            audioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * Handles focus changes after requestAudioFocus. A transient loss is handled like a permanent
     * one, and ducking is left alone.
     */
    private final AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    LogUtils.d("AUDIOFOCUS_GAIN" + "    内部切换" + isInternalSwitch);
                    // Focus came back after a pause the app made itself, so playback stays paused.
                    if (isInternalSwitch) {
                        return;
                    }
                    isPause = false;
                    isPlay = true;
                    // 重新获得焦点, 恢复播放
                    mediaPlayer.start();
                    int page = playPosition / 20 + 1;
                    if (mSongMap.containsKey(page)) {
                        EventBus.getDefault().post(new EventUpdateUI(mSongMap.get(page).get(playPosition % 20).getSingleTitle(), PLAT_MUSIC, showSpeed, 8));
                    }
                    break;
                // Pauses only when the player is playing, then updates the UI and saves history.
                case AudioManager.AUDIOFOCUS_LOSS:
                    LogUtils.d("AUDIOFOCUS_LOSS");
                    if (isPlay) {
                        isPlay = false;
                        isPause = true;
                    }
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        int page2 = playPosition / 20 + 1;
                        if (mSongMap.containsKey(page2)) {
                            EventBus.getDefault().post(new EventUpdateUI(mSongMap.get(page2).get(playPosition % 20).getSingleTitle(), PAUSE_MUSIC, showSpeed, 8));
                        }
                        updateHistory();
                    }
                    break;
                // A short loss also pauses fully and sets isPause. Playback resumes on GAIN only
                // if isInternalSwitch is false.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    LogUtils.d("AUDIOFOCUS_LOSS_TRANSIENT");
                    if (isPlay) {
                        isPlay = false;
                        isPause = true;
                    }
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        int page3 = playPosition / 20 + 1;
                        if (mSongMap.containsKey(page3)) {
                            EventBus.getDefault().post(new EventUpdateUI(mSongMap.get(page3).get(playPosition % 20).getSingleTitle(), PAUSE_MUSIC, showSpeed, 8));
                        }
                        updateHistory();
                    }
                    break;
                // No change to playback when the system only asks for ducking.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    LogUtils.d("AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * This is only called from onDestroy.
     */
    private void abandonAudioFocus() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.abandonAudioFocus(mAudioFocusListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the minute-by-minute report before the service goes away.
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
            mHandler = null;
        }
        EventBus.getDefault().unregister(this);
        // History is saved before the player is stopped, because updateHistory reads the player's
        // position.
        updateHistory();
        // STOP_FOREGROUND_REMOVE needs API 24, so on older versions the notification is left to
        // the service teardown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE);
        }
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            abandonAudioFocus();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }


    //动作服务类
    public class ActionBinder extends Binder implements YunTingActionOperation {

        /**
         * The offset in milliseconds applied once the track prepared by firstPlay starts. It is
         * set through setSeekToPosition.
         */
        private int setToPosition;  //首次播放后跳转的位置

        @Override
        public void start() {
            if (mediaPlayer != null) {
                try {
                    if (isPlay) {
                        isPlay = true;
                        isPause = false;
                        mediaPlayer.start();
                        int page = playPosition / 20 + 1;
                        if (mSongMap.containsKey(page)) {
                            EventBus.getDefault().post(new EventUpdateUI(mSongMap.get(page).get(playPosition % 20).getSingleTitle(), PLAT_MUSIC, showSpeed, 8));
                        }
                    } else {
                        isPlay = false;
                        isPause = true;
                        mediaPlayer.pause();
                        int page2 = playPosition / 20 + 1;
                        if (mSongMap.containsKey(page2)) {
                            EventBus.getDefault().post(new EventUpdateUI(mSongMap.get(page2).get(playPosition % 20).getSingleTitle(), PAUSE_MUSIC, showSpeed, 8));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void toPlayMusic(int type) {
            switch (type) {
                case PLAT_MUSIC:
                    try {
                        mediaPlayer.reset();
                        int page = playPosition / 20 + 1;
                        // A missing page or slot throws here, and the catch below leaves the state
                        // as neither playing nor paused.
                        YunTingTrackBean yunTingTrackBean = mSongMap.get(page).get(playPosition % 20);
                        String playUrlHihgBr = yunTingTrackBean.getPlayUrlHihgBr();
                        // A URL that is empty or does not begin with http is passed through
                        // YTDecipher.decrypt before it is used as the data source.
                        if (TextUtils.isEmpty(playUrlHihgBr) || !playUrlHihgBr.startsWith("http")) {
                            playUrlHihgBr = YTDecipher.decrypt(playUrlHihgBr);
                        }
                        // The play report is sent before the data source is set, so it goes out
                        // even if preparation fails later.
                        uploadYunTingAction(yunTingTrackBean, PLAT_MUSIC);
                        mediaPlayer.setDataSource(playUrlHihgBr);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // Speed is applied again after preparation so the new track
                                    // keeps the chosen rate.
                                    mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(playSpeed));//重置播放速度
                                }
                                mediaPlayer.start();
                                int page1 = playPosition / 20 + 1;
                                if (mSongMap.containsKey(page1)) {
                                    EventBus.getDefault().post(new EventUpdateUI(mSongMap.get(page1).get(playPosition % 20).getSingleTitle(), PLAT_MUSIC, showSpeed, 8));
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Clearing both flags puts the service in the "neither" state, so the next
                        // toggle retries the track.
                        isPlay = false;
                        isPause = false;
                        int page3 = playPosition / 20 + 1;
                        // The extra size check protects the UI event from a short last page.
                        if (mSongMap.containsKey(page3) && playPosition % 20 < mSongMap.get(page3).size()) {
                            EventBus.getDefault().post(new EventUpdateUI(mSongMap.get(page3).get(playPosition % 20).getSingleTitle(), PAUSE_MUSIC, showSpeed, 8));
                        }
                    }
                    break;
                case PAUSE_MUSIC:
                    try {
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            // Marks the pause as internal so a later focus GAIN does not resume
                            // it.
                            isInternalSwitch = true;
                            mediaPlayer.pause();
                            int page2 = playPosition / 20 + 1;
                            if (mSongMap.containsKey(page2)) {
                                YunTingTrackBean yunTingTrackBean2 = mSongMap.get(page2).get(playPosition % 20);
                                uploadYunTingAction(yunTingTrackBean2, PAUSE_MUSIC);
                                EventBus.getDefault().post(new EventUpdateUI(mSongMap.get(page2).get(playPosition % 20).getSingleTitle(), PAUSE_MUSIC, showSpeed, 8));
                            }
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onPlayToggleAction() {
            // From paused it resumes in place, from playing it pauses, and from neither it starts
            // the current track if any page is cached.
            if (isPause) {
                isInternalSwitch = false;
                isPause = false;
                isPlay = true;
                int page2 = playPosition / 20 + 1;
                if (mSongMap.containsKey(page2)) {
                    YunTingTrackBean yunTingTrackBean2 = mSongMap.get(page2).get(playPosition % 20);
                    // CHANG_SPEED falls into the last branch of uploadYunTingAction, so a resume
                    // is reported with the "resume" label.
                    uploadYunTingAction(yunTingTrackBean2, CHANG_SPEED);
                    EventBus.getDefault().post(new EventUpdateUI(mSongMap.get(page2).get(playPosition % 20).getSingleTitle(), PLAT_MUSIC, showSpeed, 8));
                }
                pauseToPlay();
            } else if (isPlay) {
                isPlay = false;
                isPause = true;
                isInternalSwitch = true;
                toPlayMusic(PAUSE_MUSIC);
            } else {
                // With an empty cache nothing happens and the flags stay unchanged.
                if (mSongMap.size() > 0) {
                    isPlay = true;
                    isInternalSwitch = false;
                    toPlayMusic(PLAT_MUSIC);
                }
            }

        }

        @Override
        public void firstPlay() {
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                }
                // Resets an out-of-range position to the first track before it is used for the
                // page lookup.
                if (playPosition >= yunTingAlbumInfoBean.getSingleCount()) {
                    playPosition = 0;
                }
                //预加载数据
                preStrainData();
                int page1 = playPosition / 20 + 1;
                //播放音频
                String playUrlHihgBr2 = mSongMap.get(page1).get(playPosition % 20).getPlayUrlHihgBr();
                // This uses the same rule as toPlayMusic: an empty URL or one without http goes
                // through YTDecipher.decrypt.
                if (TextUtils.isEmpty(playUrlHihgBr2) || !playUrlHihgBr2.startsWith("http")) {
                    playUrlHihgBr2 = YTDecipher.decrypt(playUrlHihgBr2);
                }
                mediaPlayer.setDataSource(playUrlHihgBr2);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        //设置音频加速
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(playSpeed));
                        }
                        isPlay = true;
                        isPause = false;
                        // Focus is requested here and in pauseToPlay, but not in toPlayMusic.
                        requestAudioFocus();
                        mediaPlayer.start();
                        // The seek comes after start. seekToPosition skips offsets beyond the
                        // track duration.
                        seekToPosition(setToPosition);
                        int page = playPosition / 20 + 1;
                        if (mSongMap.containsKey(page)) {
                            EventBus.getDefault().post(new EventUpdateUI(mSongMap.get(page).get(playPosition % 20).getSingleTitle(), PLAT_MUSIC, showSpeed, 8));
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                isPlay = false;
                isPause = false;
                int page2 = playPosition / 20 + 1;
                if (mSongMap.containsKey(page2) && playPosition % 20 < mSongMap.get(page2).size()) {
                    EventBus.getDefault().post(new EventUpdateUI(mSongMap.get(page2).get(playPosition % 20).getSingleTitle(), PAUSE_MUSIC, showSpeed, 8));
                }
            }
        }

        //加速
        @Override
        public void changSpeed() {
            // The speed cycles 1.0 → 1.5 → 2.0 → 1.0, because 2.5 is over the limit and resets.
            playSpeed = playSpeed + 0.5f;
            if (playSpeed > 2.0f) {
                playSpeed = 1.0f;
            }
            // The cast gives "1X" or "2X". For 1.5 it gives "1X", which the next check replaces
            // with "1.5X".
            showSpeed = (int) playSpeed + "X";
            if (playSpeed > 1.0f && playSpeed < 2.0f) {
                showSpeed = "1.5X";
            }
            int page = playPosition / 20 + 1;
            if (mSongMap.containsKey(page)) {
                EventBus.getDefault().post(new EventUpdateUI(mSongMap.get(page).get(playPosition % 20).getSingleTitle(), CHANG_SPEED, showSpeed, 8));
            }
            changePlayerSpeed(playSpeed);
        }

        @Override
        public void loadSongData(String albumId, int page, YunTingLoadListener listener) {
            // Negative pages are ignored. Page 0 is still sent to the API.
            if (page < 0) return;
            Map<String, String> map = new HashMap<>();
            map.put("albumId", albumId);
            // The album detail request is keyed by album and page index. The single id and sort
            // type stay fixed.
            map.put("singleId", "0");
            map.put("requestType", "GetAlbumDetails");
            map.put("pageIndex", String.valueOf(page));
            map.put("sortType", "1");
            RxHttpUtils.createApi(YunTingApiService.class)
                    .GetAlbumInfo(map)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<YunTingAlbumInfoRootBean>() {
                        @Override
                        protected void onError(String errorMsg) {
                            if (listener != null) {
                                listener.loadFailure();
                            }
                        }

                        @Override
                        protected void onSuccess(YunTingAlbumInfoRootBean data) {
                            // An empty or missing list is not cached, but loadSuccess is still
                            // called, so a listener cannot tell an empty page from a filled one.
                            if (data != null
                                    && data.getData() != null
                                    && data.getData().getSingleList() != null
                                    && data.getData().getSingleList().size() > 0) {
                                mSongMap.put(page, data.getData().getSingleList());
                            }
                            if (listener != null) {
                                listener.loadSuccess();
                            }
                        }
                    });
        }

        @Override
        public HashMap<Integer, List<YunTingTrackBean>> getSongMap() {
            // This returns the service's own map, so callers see later page loads and any change
            // they make affects playback.
            return mSongMap;
        }

        @Override
        public void updateHistory() {
        }

        @Override
        public void onPlayLastAction() {
            if (mSongMap.size() > 0) {
                // Stepping back from the first track wraps to the last one. Position 0 becomes
                // singleCount - 1.
                playPosition -= 1;
                if (playPosition < 0) {
                    playPosition = yunTingAlbumInfoBean.getSingleCount() - 1;
                }
                if (isPause) {
                    isPause = false;
                    isPlay = true;
                }
                int page = playPosition / 20 + 1;
                if (mSongMap.containsKey(page)) {
                    EventBus.getDefault().post(new EventUpdateUI(mSongMap.get(page).get(playPosition % 20).getSingleTitle(), CHANG_SONG, showSpeed, 8));
                }
                toPlayMusic(PLAT_MUSIC);
            }
            preStrainData();
        }

        @Override
        public void onPlayNextAction() {
            // Advances one track and wraps after the last, then plays it from the start.
            if (mSongMap.size() > 0) {
                playPosition += 1;
                if (playPosition >= yunTingAlbumInfoBean.getSingleCount()) {
                    playPosition = 0;
                }
                if (isPause) {
                    isPause = false;
                    isPlay = true;
                }
                int page = playPosition / 20 + 1;
                if (mSongMap.containsKey(page)) {
                    EventBus.getDefault().post(new EventUpdateUI(mSongMap.get(page).get(playPosition % 20).getSingleTitle(), CHANG_SONG, showSpeed, 8));
                }
                toPlayMusic(PLAT_MUSIC);
            }
            preStrainData();
        }

        @Override
        public void pauseToPlay() {
            // Resumes the existing player in place, so it keeps the current track and position,
            // unlike toPlayMusic.
            requestAudioFocus();
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        }

        @Override
        public void changePlayerSpeed(float speed) {
            // Playback parameters need API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
                } else {
                    // 设置速度会开始播放, 未播放时重新暂停
                    mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
                    mediaPlayer.pause();
                }
            } else {
                // On older versions, or with no player, only a toast saying the version is
                // unsupported is shown.
                ToastUtilsShow.show("当前版本不支持");
            }
        }

        @Override
        public void changeNextTime() {
            try {
                //当前播放进度
                int position = mediaPlayer.getCurrentPosition() + progressOnce;
                mediaPlayer.seekTo(position);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void changeLastTime() {
            int position = mediaPlayer.getCurrentPosition();
            // Positions within the first 30 seconds go back to the start. For example, 20000 ms
            // seeks to 0 and 50000 ms seeks to 20000 ms.
            if (position <= progressOnce) {
                mediaPlayer.seekTo(0);
            } else {
                position -= progressOnce;
                mediaPlayer.seekTo(position);
            }
        }

        @Override
        public long getDuration() {
            return getAllDuration();
        }

        @Override
        public long getCurrentPosition() {
            // Widens the int result, so the -1 for "not playing" comes through unchanged.
            return YunTingMusicService.this.getCurrentPosition();
        }

        @Override
        public boolean isPlay() {
            return isPlay;
        }

        @Override
        public void setDatas(YunTingAlbumInfoBean yunTingAlbumInfoBean1) {
            // Replaces the album and empties the page cache, so pages from an earlier album are
            // not used.
            yunTingAlbumInfoBean = yunTingAlbumInfoBean1;
            mSongMap.clear();
            // A page of 0 is stored as page 1, matching the 1-based lookup.
            mSongMap.put(yunTingAlbumInfoBean1.getPage() == 0 ? 1 : yunTingAlbumInfoBean1.getPage(), yunTingAlbumInfoBean1.getSingleList());
            preStrainData();
        }

        @Override
        public int getPlayPosition() {
            return playPosition;
        }

        @Override
        public void setPlayPosition(int position) {
            // An index at or past singleCount becomes 0. The UI event is posted only when that
            // page is cached.
            if (position >= yunTingAlbumInfoBean.getSingleCount()) {
                playPosition = 0;
            } else {
                playPosition = position;
            }
            int page = playPosition / 20 + 1;
            if (mSongMap.containsKey(page)) {
                EventBus.getDefault().post(new EventUpdateUI(mSongMap.get(page).get(playPosition % 20).getSingleTitle(), CHANG_SONG, showSpeed, 8));
            }
        }

        @Override
        public boolean seekToPosition(int position) {
            // Returns false when no pages are cached, or when the target is past the track
            // duration.
            if (mSongMap.size() <= 0) {
                return false;
            }
            if (getDuration() >= position) {
                mediaPlayer.seekTo(position);
                return true;
            }
            return false;
        }

        @Override
        public void setSeekToPosition(int setToPosition) {
            // Read only when firstPlay's track finishes preparing, so it must be set before
            // firstPlay.
            this.setToPosition = setToPosition;
        }

        //预加载数据
        private void preStrainData() {
            //判断上一页是否缓存
            int currentPage = playPosition / 20 + 1;
            //当前播放云听数据总页
            int totalPage = (yunTingAlbumInfoBean.getSingleCount() + 20 - 1) / 20;
            // For example, with singleCount 45, totalPage is (45 + 19) / 20 = 3.
            LogUtils.e("CodeFu:playPosition= " + playPosition + " currentPage=" + currentPage + " totalPage=" + totalPage);
            // The previous page is fetched only when it exists (page ≥ 1) and is not cached. At
            // position 25 that is page 1, and at position 5 nothing is fetched.
            if (playPosition - 1 >= 0 && !mSongMap.containsKey(currentPage - 1) && currentPage - 1 > 0) {
                LogUtils.e("CodeFu自动加载上一页数据,页码为:" + (currentPage - 1));
                loadSongData(String.valueOf(yunTingAlbumInfoBean.getAlbumId()), currentPage - 1, null);
            } else {
                LogUtils.e("CodeFu无需自动加载上一页数据,页码为:" + (currentPage - 1));
            }
            // The next page is requested whenever it exists, up to and including totalPage, and
            // is not cached.
            if (playPosition + 1 < yunTingAlbumInfoBean.getSingleCount() && currentPage + 1 <= totalPage && !mSongMap.containsKey(currentPage + 1)) {
                LogUtils.e("CodeFu自动加载下一页数据,页码为:" + (currentPage + 1));
                loadSongData(String.valueOf(yunTingAlbumInfoBean.getAlbumId()), currentPage + 1, null);
            } else {
                LogUtils.e("CodeFu无需自动加载下一页数据,页码为:" + (currentPage + 1));
            }
            // Within the first 20 tracks the last page is also fetched, so stepping back from
            // track 0 to the final track finds it cached. At position 0 with 45 tracks, pages 2
            // and 3 are requested.
            if (playPosition < 20 && !mSongMap.containsKey(totalPage)) {
                //有声书最后一页
                LogUtils.e("CodeFu自动加载最后一页数据,页码为:" + totalPage);
                loadSongData(String.valueOf(yunTingAlbumInfoBean.getAlbumId()), totalPage, null);
            } else {
                LogUtils.e("CodeFu无需自动加载最后一页数据,页码为:" + totalPage);
            }
        }
    }

    /**
     * Any event code other than play, pause or online, such as CHANG_SPEED, gets the "resume"
     * label.
     */
    private void uploadYunTingAction(YunTingTrackBean yunTingModelBean, int playEvent) {
        Map<String, String> map = new HashMap<>();//events
        if (PLAT_MUSIC == playEvent) {
            map.put("行为上报", "云听播放动作");
        } else if (PAUSE_MUSIC == playEvent) {
            map.put("行为上报", "云听暂停动作");
        } else if (FIRST_PLAT_MUSIC == playEvent) {
            map.put("行为上报", "云听在线动作");
        } else {
            map.put("行为上报", "云听续播动作");
        }

        // The report carries the track duration, its stored URL as given, the current speed and
        // the player's position. It reads mediaPlayer directly, so it needs a bound player.
        YTDecipher.playEvent(map, playEvent, yunTingModelBean.getDuration()
                , yunTingModelBean.getPlayUrlHihgBr(), String.valueOf(playSpeed), String.valueOf(mediaPlayer.getCurrentPosition()));
    }
}
