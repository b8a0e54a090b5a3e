/*
 * Runs a foreground Android service that plays an album's track list through a shared MediaPlayer
 * and hands clients an ActionBinder to control playback. Clients bind first, because onBind
 * fetches the player and installs its listeners. They then call setData, and then firstPlay, the
 * toggle, or the next and previous actions, all of which index songList by playPosition. The
 * static flags isPlay, isPause and isInternalSwitch are shared by the binder, the audio-focus
 * listener and the EventBus subscribers, and most state changes post an EventUpdateUI carrying the
 * track name, a state code and the speed label. The current track and position are saved as
 * history on unbind, task removal, focus loss, stop events and destroy.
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
import com.misabex.blindLibrary.model.ReadHistoryBean;
import com.misabex.blindLibrary.model.SendAddReadLogBean;
import com.misabex.blindLibrary.model.TingFmAlbumListBean;
import com.misabex.blindLibrary.model.TingFmDetailBean;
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
import com.misabex.blindLibrary.view.widget.palyer.TingFmPlayManager;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TingFmService extends Service {
    /**
     * Set true when the app pauses playback itself (toggle, PAUSE_MUSIC, stop event), so that a
     * later AUDIOFOCUS_GAIN leaves the player paused. The toggle clears it when it resumes or
     * starts a track.
     */
    public static boolean isInternalSwitch = false;
    /**
     * Static, so the value outlives a single service instance. Every writer in this class sets
     * isPlay and isPause as a pair, and both being false means nothing has started yet, which the
     * toggle treats as "start the current track".
     */
    private static boolean isPlay = false;
    private static boolean isPause = false;
    private MediaPlayer mediaPlayer;
    /**
     * Set by the error listener so that the completion callback following an error neither awards
     * the read log nor advances the track; that callback clears it again.
     */
    private boolean isMediaOnError = false;
    //1播放，2暂停 ,3第一次播放 4更改速度 5 更改歌曲
    public static final int PLAT_MUSIC = 1;
    public static final int PAUSE_MUSIC = 2;
    public static final int FIRST_PLAT_MUSIC = 3;
    public static final int CHANG_SPEED = 4;
    public static final int CHANG_SONG = 5;
    /**
     * Taken from the detail bean in setData; every play, UI and history call indexes it with
     * playPosition.
     */
    private List<TingFmAlbumListBean> songList;
    private TingFmDetailBean tingFmDetailBean;
    private int playPosition = 0;//歌曲位置
    /**
     * Cycles through 1.0, 1.5 and 2.0 via changSeepd and is applied after each prepare on API 23
     * and above.
     */
    private float playSpeed = 1.0f;
    /**
     * Skip step in milliseconds (30 s) used by changeNextTime and changeLastTime.
     */
    private int progressOnce = 30 * 1000;
    /**
     * Compared against running process names in onStartCommand.
     */
    private String packageName = "com.misabex.blindLibrary";
    private Notification notification;
    /**
     * Label sent to the UI alongside playSpeed; changSeepd keeps the two in step.
     */
    private String showSpeed = "1X";
    private PlayNotificationUtils mNotificationUtils;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d("onCreate");
        // Registration lets event and updateHistory(EventUpdateHistory) receive events on the main
        // thread; it is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Builds the notification required by startForeground; tapping it opens MainActivity. On
     * Android O and later the builder comes from PlayNotificationUtils' channel helper, earlier
     * versions use a plain builder.
     */
    private void initNotification() {
        Intent notificationIntent = new Intent(this, MainActivity.class);
        // With request code 0 and FLAG_UPDATE_CURRENT, repeated start commands reuse one
        // PendingIntent and refresh its extras instead of creating new ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationUtils = new PlayNotificationUtils(this);
            android.app.Notification.Builder builder = mNotificationUtils.getAndroidChannelNotification(
                    this.getApplicationContext().getResources().getString(R.string.app_name),
                    "正在运行", pendingIntent);
            notification = builder.build();
        } else {
            Notification.Builder builder = new Notification.Builder(this.getApplicationContext());
            builder.setContentIntent(pendingIntent)
                    .setContentTitle(this.getApplicationContext().getResources().getString(R.string.app_name))
                    .setSmallIcon(R.mipmap.desktop_icon)
                    .setContentText("正在运行")
                    .setWhen(System.currentTimeMillis());
            notification = builder.build();
        }
        notification.defaults = Notification.DEFAULT_SOUND;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Saves history once for every running process entry whose name equals packageName, before
        // the service goes to the foreground.
        ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> mRunningApps = mActivityManager.getRunningAppProcesses();
        for (int i = 0; i < mRunningApps.size(); i++) {
            if (packageName.equals(mRunningApps.get(i).processName)) {
                updateHistory();
            }
        }
        // The notification must exist before startForeground, so initNotification runs on every
        // start command.
        initNotification();
        startForeground(110, notification);
        // START_NOT_STICKY keeps the system from recreating the service after it is killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        updateHistory();
    }

    /**
     * Resumes on focus gain unless the pause was internal. On permanent or transient loss it
     * pauses, posts PAUSE_MUSIC and saves history. Ducking is ignored and playback continues.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    LogUtils.d("AUDIOFOCUS_GAIN    内部切换" + isInternalSwitch);
                    // A pause the app made itself should stay paused when another app hands focus
                    // back.
                    if (isInternalSwitch) {
                        return;
                    } else {
                        isPause = false;
                        isPlay = true;
                        mediaPlayer.start();
                        // Indexes songList, so focus can only be gained safely after setData;
                        // firstPlay and pauseToPlay are the callers that request it.
                        EventBus.getDefault().post(new EventUpdateUI(songList.get(playPosition).getMusicname(), PLAT_MUSIC, showSpeed, 12));
                    }


                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    LogUtils.d("AUDIOFOCUS_LOSS");
                    // Flags flip even if the player is not actually playing, so the toggle will
                    // resume rather than restart.
                    if (isPlay) {
                        isPlay = false;
                        isPause = true;
                    }
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        EventBus.getDefault().post(new EventUpdateUI(songList.get(playPosition).getMusicname(), PAUSE_MUSIC, showSpeed, 12));
                        updateHistory();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    LogUtils.d("AUDIOFOCUS_LOSS_TRANSIENT");
                    if (isPlay) {
                        isPlay = false;
                        isPause = true;
                    }
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        EventBus.getDefault().post(new EventUpdateUI(songList.get(playPosition).getMusicname(), PAUSE_MUSIC, showSpeed, 12));
                        updateHistory();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    LogUtils.d("AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    break;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Runs on each bind and installs all three listeners on the shared player from
        // TingFmPlayManager. Every ActionBinder it returns works on the same service fields.
        mediaPlayer = TingFmPlayManager.getTingFmPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Only a natural end of a track counts: a completion that follows a pause or an
                // error is skipped.
                if (!isPause && !isMediaOnError) {
                    // Builds the read-log record for the finished track (user, chapter index,
                    // fixed codes) and sends it as JSON through CommonIntegral.
                    SendAddReadLogBean sendAddReadLogBean = new SendAddReadLogBean();
                    sendAddReadLogBean.setUserName(UserLocalManager.getUserName(TingFmService.this));
                    sendAddReadLogBean.setCredits("10");
                    sendAddReadLogBean.setPlatform("2");
                    sendAddReadLogBean.setDbCode("TingFm");
                    sendAddReadLogBean.setSysId(App.getInstance().getSysId());
                    sendAddReadLogBean.setResType(String.valueOf(12));
                    sendAddReadLogBean.setChapterIndex(playPosition + "");
                    Gson gson = new Gson();
                    String jsonBean = gson.toJson(sendAddReadLogBean);
                    new CommonIntegral().addReadIntegral(jsonBean);
                    // Advances with wrap-around: with 5 tracks, position 4 gives s = 5 ≥ 5, so
                    // playback returns to track 0.
                    int s = playPosition + 1;
                    if (s >= songList.size()) {
                        playPosition = 0;
                    } else {
                        playPosition = s;
                    }
                    EventBus.getDefault().post(new EventUpdateUI(tingFmDetailBean.getSongList().get(playPosition).getMusicname(), PLAT_MUSIC, showSpeed, 12));
                    // A fresh ActionBinder shares the service state, so this prepares and starts
                    // the new playPosition.
                    new ActionBinder().toPlayMusic(PLAT_MUSIC);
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
                // Returning false makes MediaPlayer call the completion listener next; the flag
                // set here makes that call skip its work.
                return false;
            }
        });
        return new ActionBinder();
    }

    public long getAllDuration() {
        return mediaPlayer.getDuration();
    }

    /**
     * Returns -1 when there is no player, when it is not playing (a track paused at 60000 ms also
     * gives -1) or when the query throws IllegalStateException. Callers must treat -1 as unknown.
     */
    public int getCurrentPosition() {
        try {
            if (mediaPlayer == null) {
                return -1;
            }
            if (mediaPlayer.isPlaying()) {
                return mediaPlayer.getCurrentPosition();
            } else {
                return -1;
            }
        } catch (IllegalStateException e) {
            return -1;
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Saves the position before the client detaches.
        updateHistory();
        return super.onUnbind(intent);
    }


    /**
     * Control surface handed to bound clients; every method acts on the enclosing service's
     * fields.
     */
    public class ActionBinder extends Binder implements TingFmActionOperation {

        /**
         * Start offset in milliseconds stored by setSeekToPosition and applied only by firstPlay
         * once the track is prepared.
         */
        private int setToPostion;

        @Override
        public void start() {
            if (mediaPlayer != null) {
                try {
                    if (isPlay) {
                        isPlay = true;
                        isPause = false;
                        mediaPlayer.start();
                        EventBus.getDefault().post(new EventUpdateUI(songList.get(playPosition).getMusicname(), PLAT_MUSIC, showSpeed, 12));
                    } else {
                        isPlay = false;
                        isPause = true;
                        mediaPlayer.pause();
                        EventBus.getDefault().post(new EventUpdateUI(songList.get(playPosition).getMusicname(), PAUSE_MUSIC, showSpeed, 12));
                    }
                } catch (IllegalStateException e) {

                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void toPlayMusic(int state) {
            switch (state) {
                case PLAT_MUSIC:
                    try {
                        // reset clears any previous source so a new one can be set. Preparation is
                        // asynchronous, and the listener applies the stored speed and starts once
                        // ready. Unlike firstPlay, this path does not request audio focus.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(songList.get(playPosition).getMusic_url());
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(playSpeed));
                                }
                                mediaPlayer.start();
                                EventBus.getDefault().post(new EventUpdateUI(songList.get(playPosition).getMusicname(), PLAT_MUSIC, showSpeed, 12));
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed reset, setDataSource or prepare clears both flags, so the next
                        // toggle restarts the track. The bounds check keeps the pause notice from
                        // indexing outside the list.
                        isPlay = false;
                        isPause = false;
                        if (songList != null && playPosition < songList.size()) {
                            EventBus.getDefault().post(new EventUpdateUI(songList.get(playPosition).getMusicname(), PAUSE_MUSIC, showSpeed, 12));
                        }
                    }

                    break;
                case PAUSE_MUSIC:
                    try {
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            // The pause is marked internal so a later focus gain will not resume
                            // it. Nothing happens when the player is not playing.
                            isInternalSwitch = true;
                            mediaPlayer.pause();
                            EventBus.getDefault().post(new EventUpdateUI(songList.get(playPosition).getMusicname(), PAUSE_MUSIC, showSpeed, 12));
                        }
                    } catch (IllegalStateException e) {
                    }

                    break;
            }
        }

        @Override
        public void updateHistory() {

        }

        @Override
        public void onPlayToggleAction() {
            if (isPause) {
                isInternalSwitch = false;
                isPause = false;
                isPlay = true;
                EventBus.getDefault().post(new EventUpdateUI(songList.get(playPosition).getMusicname(), PLAT_MUSIC, showSpeed, 12));
                pauseToPlay();
            } else if (isPlay) {
                isPlay = false;
                isPause = true;
                isInternalSwitch = true;
                toPlayMusic(PAUSE_MUSIC);
            } else {
                if (songList != null && songList.size() > 0) {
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
                if (playPosition >= songList.size()) {
                    playPosition = 0;
                }
                mediaPlayer.setDataSource(songList.get(playPosition).getMusic_url());
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(playSpeed));
                        }
                        isPlay = true;
                        isPause = false;
                        requestAudioFocus();
                        mediaPlayer.start();
                        seekToPosition(setToPostion);
                        EventBus.getDefault().post(new EventUpdateUI(songList.get(playPosition).getMusicname(), PLAT_MUSIC, showSpeed, 12));
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                isPlay = false;
                isPause = false;
                if (songList != null && playPosition < songList.size()) {
                    EventBus.getDefault().post(new EventUpdateUI(songList.get(playPosition).getMusicname(), PAUSE_MUSIC, showSpeed, 12));
                }
            }
        }

        @Override
        public void changSeepd() {
            // Steps 1.0 → 1.5 → 2.0 → 2.5, which is over 2.0 and resets to 1.0. The label becomes
            // (int) speed + "X", with 1.5 overridden to "1.5X" because the cast would give "1X".
            playSpeed += 0.5f;
            if (playSpeed > 2.0f) {
                playSpeed = 1.0f;
            }
            showSpeed = (int) playSpeed + "X";
            if (playSpeed > 1.0f && playSpeed < 2.0f) {
                showSpeed = 1.5 + "X";
            }
            EventBus.getDefault().post(new EventUpdateUI(songList.get(playPosition).getMusicname(), CHANG_SPEED, showSpeed, 12));
            changeplayerSpeed(playSpeed);
        }

        @Override
        public void onPlayLastAction() {
            // Moves back with wrap-around: position 0 of 5 tracks becomes 4. A paused player is
            // marked playing because the new track starts immediately.
            if (songList != null && songList.size() > 0) {
                int s = playPosition - 1;
                if (s < 0) {
                    playPosition = songList.size() - 1;
                } else {
                    playPosition = s;
                }
                if (isPause) {
                    isPause = false;
                    isPlay = true;
                }
                EventBus.getDefault().post(new EventUpdateUI(songList.get(playPosition).getMusicname(), CHANG_SONG, showSpeed, 12));
                toPlayMusic(PLAT_MUSIC);
            }
        }

        @Override
        public void onPlayNextAction() {
            // Forward counterpart of onPlayLastAction: position 4 of 5 tracks wraps to 0.
            if (songList != null && songList.size() > 0) {
                int s = playPosition + 1;
                if (s >= songList.size()) {
                    playPosition = 0;
                } else {
                    playPosition = s;
                }
                if (isPause) {
                    isPause = false;
                    isPlay = true;
                }
                EventBus.getDefault().post(new EventUpdateUI(songList.get(playPosition).getMusicname(), CHANG_SONG, showSpeed, 12));
                toPlayMusic(PLAT_MUSIC);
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
        public void changeplayerSpeed(float speed) {
            // Below API 23 the speed is only stored and a toast is shown. A non-zero speed set
            // through setPlaybackParams can start a paused player, so the pause that follows keeps
            // a stopped player stopped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
                } else {
                    mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
                    mediaPlayer.pause();
                }

            } else {
                ToastUtilsShow.show("当前版本不支持");
            }
        }

        @Override
        public void changeNextTime() {
            // Adds 30 s to the current position and hands the sum to seekTo as is, e.g. 100000 →
            // 130000. An IllegalStateException from the player is swallowed.
            try {
                int currentPosition = mediaPlayer.getCurrentPosition();
                int newProgress = currentPosition + progressOnce;
                mediaPlayer.seekTo(newProgress);
            } catch (IllegalStateException e) {

            }
        }

        @Override
        public void changeLastTime() {
            int currentPosition = mediaPlayer.getCurrentPosition();
            if (currentPosition <= progressOnce) {
                mediaPlayer.seekTo(0);
            } else {
                int newProgress = currentPosition - progressOnce;
                mediaPlayer.seekTo(newProgress);
            }
        }

        @Override
        public long getDuration() {
            return getAllDuration();
        }

        @Override
        public long getCurrentPosition() {
            return TingFmService.this.getCurrentPosition();
        }

        @Override
        public boolean isPlay() {
            return isPlay ? true : false;
        }

        @Override
        public void setData(TingFmDetailBean tingFmDetailBean) {
            TingFmService.this.tingFmDetailBean = tingFmDetailBean;
            songList = tingFmDetailBean.getSongList();
        }

        @Override
        public int getPlayPosition() {
            return playPosition;
        }

        @Override
        public void setPlayPosition(int playPosition) {
            if (playPosition >= songList.size()) {
                playPosition = 0;
            }
            EventBus.getDefault().post(new EventUpdateUI(songList.get(playPosition).getMusicname(), CHANG_SONG, showSpeed, 12));
            TingFmService.this.playPosition = playPosition;
        }

        @Override
        public TingFmDetailBean getTingFmDetailBean() {

            if (tingFmDetailBean == null) {
                return null;
            } else {
                return tingFmDetailBean;
            }
        }

        @Override
        public boolean seekToPosition(int position) {
            if (songList == null || songList.size() <= 0 || getAllDuration() < position) {
                return false;
            }
            mediaPlayer.seekTo(position);
            return true;
        }

        @Override
        public void setSeekToPosition(int positiont) {
            setToPostion = positiont;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventPlayerStop msg) {
        // External stop request: marks the player paused and, if it was actually playing, pauses
        // it, updates the UI and saves history. The stop counts as internal, so regaining audio
        // focus later does not resume it.
        isInternalSwitch = true;
        if (isPlay) {
            isPlay = false;
            isPause = true;
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            EventBus.getDefault().post(new EventUpdateUI(songList.get(playPosition).getMusicname(), PAUSE_MUSIC, showSpeed, 12));
            updateHistory();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHistory(EventUpdateHistory msg) {
        updateHistory();
    }

    public void updateHistory() {
        // History is written only when a detail bean holding the current track is set. It records
        // the current track index and the formatted player position.
        if (tingFmDetailBean != null && playPosition < tingFmDetailBean.getSongList().size()) {
            ReadHistoryBean readHistoryBean = new ReadHistoryBean();
            readHistoryBean.setUserName(UserLocalManager.getUserName(this));
            readHistoryBean.setTitle(tingFmDetailBean.getSongList().get(playPosition).getMusicname());
            readHistoryBean.setLastChapterIndex(playPosition);
            // Reads the live player position, so this must run while mediaPlayer is still set.
            String durationStr = TimeUtils.formatDuration(mediaPlayer.getCurrentPosition());
            readHistoryBean.setEnterPoint(durationStr);
            readHistoryBean.setDbCode("TingFm");
            // The album id identifies the entry, whereas the read log in onCompletion uses the
            // app-wide sys id.
            readHistoryBean.setSysId(tingFmDetailBean.getAlbumData().getAlbum_id());
            CommonHistory.updateHistory(GsonUtils.toJson(readHistoryBean));
        }
    }

    /**
     * 申请 音频焦点
     */
    private void requestAudioFocus() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioManager != null) {
            // Focus is requested for long playback, and the focus listener handles gain and loss
            // for playback.
            audioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * 释放 音频焦点
     */
    private void abandonAudioFocus() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.abandonAudioFocus(mAudioFocusListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        updateHistory();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE);
        }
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
