/*
 * Plays a list of audio chapters through one shared MediaPlayer and lets bound clients drive it
 * through the ActionBinder that onBind returns. onBind must run first, because it fetches the
 * player and installs the completion, buffering and error listeners. setData must then build
 * songList before any call that indexes it. The binder, the audio-focus listener, the completion
 * listener and the EventBus subscribers all read and change the same playPosition, playSpeed and
 * the static isPlay, isPause and isInternalSwitch flags. Each state change is posted as an
 * EventUpdateUI, and playback history is sent on unbind, task removal, destroy, focus loss, timer
 * stop and EventUpdateHistory.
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
import android.util.Log;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.GetAudioDetailBean;
import com.misabex.blindLibrary.model.ReadHistoryBean;
import com.misabex.blindLibrary.model.SendAddReadLogBean;
import com.misabex.blindLibrary.model.Song;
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
import com.misabex.blindLibrary.view.widget.palyer.AudioPlayManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicService extends Service {
    /**
     * These codes are the states carried by EventUpdateUI; toPlayMusic acts only on PLAT_MUSIC and
     * PAUSE_MUSIC.
     */
    public static final int PAUSE_MUSIC = 2;//暂停
    public static final int FIRST_PLAT_MUSIC = 3;//首次播放
    public static final int CHANG_SPEED = 4;//播放速度
    public static final int CHANG_SONG = 5;//切换歌曲
    //播放
    public static final int PLAT_MUSIC = 1;
    //服务控制播放
    public static boolean isInternalSwitch = false;
    int currentVolume;
    /**
     * Source of songList and of the titles that the completion listener and updateHistory read by
     * playPosition.
     */
    GetAudioDetailBean detailBean;
    private PlayNotificationUtils mNotificationUtils;
    //播放器
    private MediaPlayer mediaPlayer;

    /**
     * 播放媒体过程中是否出现error
     */
    private boolean isMediaOnError = false;

    //播放位置
    private int playPosition = 0;
    //播放状态
    private static boolean isPlay = false;
    //暂停状态
    private static boolean isPause = false;
    //播放速度
    private float playSpeed = 1.0f;
    //显示的播放速度
    private String showSpeed = "1X";
    //播放快进快退秒数
    private int progressOnce = 30000;

    //动作
    public class ActionBinder extends Binder implements ActionOperation {
        /**
         * Millisecond offset that firstPlay seeks to once playback starts; it stays 0 unless
         * setSeekToPosition is called.
         */
        private int setToPostion;

        /**
         * Does nothing; history is written by the service's own updateHistory.
         */
        @Override
        public void updateHistory() {
        }

        /**
         * Does not flip the state: it applies the current isPlay flag, starting the player and
         * posting PLAT_MUSIC when it is set, else pausing and posting PAUSE_MUSIC.
         */
        @Override
        public void start() {

            if (mediaPlayer != null) {
                try {
                    if (isPlay) {
                        //设置状态
                        isPlay = true;
                        isPause = false;
                        //开始播放
                        mediaPlayer.start();
                        //更换界面
                        EventBus.getDefault().post(new EventUpdateUI(songList.get(playPosition).getTitle(), PLAT_MUSIC, showSpeed, 0));
                    } else {
                        //设置状态
                        isPlay = false;
                        isPause = true;
                        //暂停播放
                        mediaPlayer.pause();
                        //更换界面
                        EventBus.getDefault().post(new EventUpdateUI(songList.get(playPosition).getTitle(), PAUSE_MUSIC, showSpeed, 0));
                    }
                } catch (IllegalStateException e) {
                    // A failure only logs, leaving the flags already assigned above.
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * PLAT_MUSIC reloads songList[playPosition] from scratch and starts it once prepared.
         * PAUSE_MUSIC pauses only a player that is actually playing. Neither branch sets isPlay or
         * isPause, so callers set them; a song that fails to load clears both. Any other value
         * does nothing.
         */
        @Override
        public void toPlayMusic(int playState) {
            switch (playState) {
                case PLAT_MUSIC:
                    try {
                        // reset returns the player to its idle state so setDataSource is accepted
                        // whatever state the previous chapter left it in.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(songList.get(playPosition).getPath());
                        // prepareAsync returns at once, so playback starts in onPrepared rather
                        // than here.
                        mediaPlayer.prepareAsync();
                        // This replaces any prepared listener installed by firstPlay, so a later
                        // load neither seeks nor requests focus.
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {

                                // Playback parameters need API 23; on older versions the chapter
                                // plays at normal speed whatever changSeepd chose.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // Reapplies playSpeed so a newly loaded chapter keeps the
                                    // speed chosen earlier.
                                    mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(playSpeed));
                                }
                                //开始播放
                                mediaPlayer.start();
                                //更换界面
                                EventBus.getDefault().post(new EventUpdateUI(songList.get(playPosition).getTitle(), PLAT_MUSIC, showSpeed, 0));
                            }


                        });


                    } catch (Exception e) {
                        // Reached on a bad path, an out-of-range playPosition or a player in the
                        // wrong state.
                        e.printStackTrace();
                        isPlay = false;
                        isPause = false;
                        // Guards the title lookup so the catch block cannot throw again on an
                        // empty or shorter list.
                        if (songList != null && playPosition < songList.size()) {
                            EventBus.getDefault().post(new EventUpdateUI(songList.get(playPosition).getTitle(), PAUSE_MUSIC, showSpeed, 0));
                        }
                    }

                    break;
                case PAUSE_MUSIC:
                    try {
                        // The isPlaying check makes pausing a stopped or still-preparing player a
                        // no-op.
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            // Marks the pause as internal so a later AUDIOFOCUS_GAIN does not
                            // resume it.
                            isInternalSwitch = true;
                            //停止播放
                            mediaPlayer.pause();
                            //更换界面
                            EventBus.getDefault().post(new EventUpdateUI(songList.get(playPosition).getTitle(), PAUSE_MUSIC, showSpeed, 0));
                        }
                    } catch (IllegalStateException e) {

                    }
                    break;
            }
        }

        //暂停和播放的切换
        @Override
        public void onPlayToggleAction() {
            // Three states: paused resumes the loaded chapter without reloading, playing pauses
            // it, and neither loads songList[playPosition] from scratch.
            if (isPause) {
                //内部切换标识
                isInternalSwitch = false;
                //标识
                isPause = false;
                isPlay = true;
                //更换通知的界面状态
                EventBus.getDefault().post(new EventUpdateUI(songList.get(playPosition).getTitle(), PLAT_MUSIC, showSpeed, 0));
                //开始播放
                pauseToPlay();
            } else if (isPlay) {
                //标识
                isPlay = false;
                isPause = true;
                // Set so regaining audio focus will not undo a pause the user asked for.
                isInternalSwitch = true;
                //暂停
                toPlayMusic(PAUSE_MUSIC);
            } else {
                //没有初始化播放器
                if (songList == null || songList.size() <= 0) {
                    // With no chapters there is nothing to load, so flags stay unset.
                    return;
                }
                isPlay = true;
                //内部切换标识
                isInternalSwitch = false;
                //直接播放
                toPlayMusic(PLAT_MUSIC);
            }
        }

        //下一首
        @Override
        public void onPlayNextAction() {
            // Wraps to the start: with 3 chapters and playPosition 2, next becomes 0.
            if (songList != null && songList.size() > 0) {

                int nextPlayPosition = playPosition + 1;
                if (nextPlayPosition >= songList.size()) {
                    playPosition = 0;
                } else {
                    playPosition = nextPlayPosition;
                }

                //标识
                if (isPause) {
                    isPause = false;
                    isPlay = true;
                }

                //更换通知的界面状态为播放
                EventBus.getDefault().post(new EventUpdateUI(songList.get(playPosition).getTitle(), CHANG_SONG, showSpeed, 0));

                //下一首
                toPlayMusic(PLAT_MUSIC);
            }
        }

        //上一首
        @Override
        public void onPlayLastAction() {
            if (songList != null && songList.size() > 0) {
                // Wraps to the end: with 3 chapters and playPosition 0, previous becomes 2.
                int nextPlayPosition = playPosition - 1;
                if (nextPlayPosition < 0) {
                    playPosition = songList.size() - 1;
                } else {
                    playPosition = nextPlayPosition;
                }

                //标识
                if (isPause) {
                    isPause = false;
                    isPlay = true;
                }

                //更换通知的界面状态为播放
                EventBus.getDefault().post(new EventUpdateUI(songList.get(playPosition).getTitle(), CHANG_SONG, showSpeed, 0));

                //直接播放
                toPlayMusic(PLAT_MUSIC);
            }
        }

        //初始化播放
        @Override
        public void firstPlay() {
            // Unlike toPlayMusic, this also sets the play flags, requests audio focus and seeks to
            // setToPostion after starting. An error clears the play flags and shows the pause state.
            try {
                if (mediaPlayer != null)
                    mediaPlayer.reset();
                // An index left over from a longer list falls back to the first chapter.
                if (playPosition >= songList.size()) {
                    playPosition = 0;
                }
                mediaPlayer.setDataSource(songList.get(playPosition).getPath());
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(playSpeed));
                        }
                        //设置状态
                        isPlay = true;
                        isPause = false;
                        //获取音频焦点
                        requestAudioFocus();
                        //开始播放
                        mediaPlayer.start();

                        //跳转指定时间
                        seekToPosition(setToPostion);
                        //更换界面
                        EventBus.getDefault().post(new EventUpdateUI(songList.get(playPosition).getTitle(), PLAT_MUSIC, showSpeed, 0));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                isPlay = false;
                isPause = false;
                if (songList != null && playPosition < songList.size()) {
                    EventBus.getDefault().post(new EventUpdateUI(songList.get(playPosition).getTitle(), PAUSE_MUSIC, showSpeed, 0));
                }
            }
        }

        //设置播放速度
        @Override
        public void changSeepd() {
            // Cycles 1.0 → 1.5 → 2.0 → 1.0; 2.0 + 0.5 = 2.5 exceeds 2 and wraps back to 1.
            playSpeed += 0.5f;
            if (playSpeed > 2f) {
                playSpeed = 1f;
            }
            //显示播放速度

            showSpeed = (int) playSpeed + "X";
            if (playSpeed > 1f && playSpeed < 2f) {
                showSpeed = "1.5X";
            }
            // The new label is posted before the player is changed, so it shows even where the
            // speed cannot be applied.
            EventBus.getDefault().post(new EventUpdateUI(songList.get(playPosition).getTitle(), CHANG_SPEED, showSpeed, 0));
            //修改播放速度
            changeplayerSpeed(playSpeed);
        }

        //暂停转开始播放
        @Override
        public void pauseToPlay() {
            // Requesting focus first registers mAudioFocusListener, so later focus loss can pause
            // this playback.
            requestAudioFocus();

            if (mediaPlayer != null) {
                mediaPlayer.start();
            }

        }

        //设置播放速度
        @Override
        public void changeplayerSpeed(float speed) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
                } else {
                    // A non-playing player is paused straight after the speed change, so changing
                    // speed does not start playback.
                    mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
                    mediaPlayer.pause();
                }
            } else {
                // Below API 23 only a toast appears; playSpeed and showSpeed have already changed.
                ToastUtilsShow.show("当前版本不支持");
            }
        }

        //快进
        @Override
        public void changeNextTime() {
            try {
                // Jumps forward progressOnce ms, e.g. from 100000 to 130000; an illegal player
                // state is ignored.
                int position = mediaPlayer.getCurrentPosition() + progressOnce;
                mediaPlayer.seekTo(position);
            } catch (IllegalStateException e) {

            }
        }

        //快退
        @Override
        public void changeLastTime() {
            int position = mediaPlayer.getCurrentPosition();
            // Rewinding clamps at 0: at 20000 ms it seeks to 0, at 50000 ms to 20000.
            if (position <= progressOnce) {
                mediaPlayer.seekTo(0);
            } else {
                position -= progressOnce;
                mediaPlayer.seekTo(position);
            }
        }

        //获取总时长
        @Override
        public long getDuration() {
            return MusicService.this.getAllDuration();
        }

        @Override
        public long getCurrentPosition() {
            // Returns -1 whenever the player is not playing, paused included.
            return MusicService.this.getCurrentPosition();
        }

        @Override
        public boolean isPlay() {
            if (isPlay) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void setData(GetAudioDetailBean tingFmDetailBean) {
            detailBean = tingFmDetailBean;
            // songList is rebuilt, but playPosition keeps its old value, which firstPlay
            // bounds-checks.
            songList = getSongList();
        }

        @Override
        public int getPlayPosition() {
            return playPosition;
        }

        @Override
        public void setPlayPosition(int position) {
            // An index past the end falls back to 0.
            if (position >= songList.size()) {
                position = 0;
            }
            //更换通知的界面状态为播放
            EventBus.getDefault().post(new EventUpdateUI(songList.get(position).getTitle(), CHANG_SONG, showSpeed, 0));

            // Only stores the index; firstPlay or toPlayMusic must follow to load that chapter.
            playPosition = position;
        }

        @Override
        public GetAudioDetailBean getAudioDetailBean() {
            if (detailBean == null)
                return null;
            return detailBean;
        }

        /**
         * 跳到指定时间
         *
         * @param position 指定时间
         */
        @Override
        public boolean seekToPosition(int position) {
            if (songList != null && songList.size() > 0) {
                // Seeks only when the offset is within the duration; it returns false otherwise or
                // when no chapters are set.
                if (getAllDuration() >= position) {
                    mediaPlayer.seekTo(position);
                    return true;
                }
            }
            return false;
        }

        /**
         * 设置首次播放后跳转的时间
         */
        @Override
        public void setSeekToPosition(int positiont) {
            // Consumed by the next firstPlay.
            setToPostion = positiont;
        }
    }

    //音频焦点
    private AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                //音频焦点获取成功
                case AudioManager.AUDIOFOCUS_GAIN:
                    LogUtils.d("AUDIOFOCUS_GAIN    内部切换" + isInternalSwitch);
                    // Only a pause caused by focus loss is resumed on regaining focus; toggled or
                    // timer pauses set isInternalSwitch and stay paused.
                    if (isInternalSwitch) {//服务内部控制的播放和暂停
                        break;
                    } else {
                        isPause = false;
                        isPlay = true;//播放
                        mediaPlayer.start();
                        //更换界面
                        EventBus.getDefault().post(new EventUpdateUI(songList.get(playPosition).getTitle(), PLAT_MUSIC, showSpeed, 0));
                    }
                    break;
                //短暂停止失去音频焦点(音频大小减半)
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // Ducking is only logged; volume and playback are left unchanged.
                    LogUtils.d("AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    break;
                //失去焦点一段时间
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    LogUtils.d("AUDIOFOCUS_LOSS_TRANSIENT");
                    // Flags are switched even if the player was not actually playing.
                    if (isPlay) {
                        isPlay = false;
                        isPause = true;
                    }
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        //更换界面
                        EventBus.getDefault().post(new EventUpdateUI(songList.get(playPosition).getTitle(), PAUSE_MUSIC, showSpeed, 0));
                        // Saves the position reached before the interruption.
                        updateHistory();
                    }
                    break;
                //失去焦点
                case AudioManager.AUDIOFOCUS_LOSS:
                    LogUtils.d("AUDIOFOCUS_LOSS");
                    if (isPlay) {
                        isPlay = false;
                        isPause = true;
                    }
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        //更换界面
                        EventBus.getDefault().post(new EventUpdateUI(songList.get(playPosition).getTitle(), PAUSE_MUSIC, showSpeed, 0));
                        updateHistory();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    //前台服务通知
    private Notification notification;

    /**
     * Built by setData from detailBean; playPosition indexes it.
     */
    private List<Song> songList;

    /**
     * Compared with running process names in onStartCommand.
     */
    private String packageName = "com.misabex.blindLibrary";

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d("onCreate");
        // Registers so EventPlayerStop and EventUpdateHistory reach this service; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    private void initNotification() {

        // Tapping the foreground notification opens MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        // From API 26 a notification needs a channel, which PlayNotificationUtils supplies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationUtils = new PlayNotificationUtils(this);
            notification = mNotificationUtils.getAndroidChannelNotification(getApplicationContext().getResources().getString(R.string.app_name), "正在运行", pendingIntent).build();
        } else {
            Notification.Builder builder = new Notification.Builder(getApplicationContext());
            builder.setContentIntent(pendingIntent).setContentTitle(getApplicationContext().getResources().getString(R.string.app_name)).setSmallIcon(R.mipmap.desktop_icon)
                    .setContentText("正在运行").setWhen(System.currentTimeMillis());
            notification = builder.build();
        }
        notification.defaults = Notification.DEFAULT_SOUND;

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        //获取当前运行的进程
        ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        // Saves history once for each running process entry whose name equals packageName.
        List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
        for (int i = 0; i < procInfos.size(); i++) {
            if (packageName.equals(procInfos.get(i).processName)) {
                updateHistory();
            }
        }

        //让音乐服务类为前台进程
        initNotification();
        // Foreground status keeps playback alive in the background; START_NOT_STICKY means the
        // system does not recreate the service after killing it.
        startForeground(110, notification);
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Saves history when the app's task is swiped away.
        updateHistory();
    }

    @Override
    public IBinder onBind(Intent intent) {
        //获取播放器
        mediaPlayer = AudioPlayManager.getAudioPlayer();
        //播放器设置监听完成的监听
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // 判断是否是，存在播放异常的情况
                if (isPause || isMediaOnError) {
                    isMediaOnError = false;
                    return;
                }
                //提交阅读积分
                SendAddReadLogBean readLog = new SendAddReadLogBean();
                readLog.setUserName(UserLocalManager.getUserName(MusicService.this));
                readLog.setCredits("10");
                readLog.setPlatform("2");
                readLog.setDbCode(App.getInstance().getDbCode());
                readLog.setSysId(App.getInstance().getSysId());
                readLog.setResType("1");
                readLog.setChapterIndex(playPosition+"");
                String readLogJson = new Gson().toJson(readLog);
                new CommonIntegral().addReadIntegral(readLogJson);
                //下一首
                int nextPlayPosition = playPosition + 1;
                // After the last chapter playback loops back to the first.
                if (nextPlayPosition >= songList.size()) {
                    playPosition = 0;
                } else {
                    playPosition = nextPlayPosition;
                }
                //更换通知的界面状态为播放
                EventBus.getDefault().post(new EventUpdateUI(detailBean.getSubItemList().get(playPosition).getTitle(), PLAT_MUSIC, showSpeed, 0));
                // A fresh binder works here because it only uses the service's shared fields.
                new ActionBinder().toPlayMusic(PLAT_MUSIC);
            }
        });

        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {

                LogUtils.d("" + percent);
            }
        });

        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e("onErrorListener", "onErrorListener");
                //标记错误，完成回调中不再切换下一首
                isMediaOnError = true;

                // Returning false makes MediaPlayer call the completion listener, which sees
                // isMediaOnError and stops there.
                return false;
            }
        });


        // Each bind returns a new binder, but all of them drive the same player and fields.
        return new ActionBinder();
    }

    private List<Song> getSongList() {
        List<Song> songList = new ArrayList<>();
        // One Song per sub item, in the same order, so indexes match detailBean.
        for (int i = 0; i < detailBean.getSubItemList().size(); i++) {
            Song song = new Song();
            song.setPath(detailBean.getSubItemList().get(i).getAudioUrl());
            song.setTitle(detailBean.getSubItemList().get(i).getTitle());
            songList.add(song);
        }
        return songList;
    }

    /**
     * 获取音乐总时长
     */
    public long getAllDuration() {
        // Duration in milliseconds, as reported by MediaPlayer.
        return mediaPlayer.getDuration();
    }

    /**
     * 获取当前音乐播放的位置
     */
    public int getCurrentPosition() {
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
        LogUtils.d("onUnbind");
        // Saves history whenever the last client unbinds.
        updateHistory();
        return super.onUnbind(intent);
    }

    /**
     * 更新播放历史
     */
    public void updateHistory()
    {
        // Records the current chapter index, its title and the playback position. Nothing is sent
        // without data, with an empty list or with a position outside the list.
        if(detailBean==null||detailBean.getSubItemList().size()==0||playPosition>=detailBean.getSubItemList().size()) return;
        ReadHistoryBean readHistoryBean = new ReadHistoryBean();
        readHistoryBean.setUserName(UserLocalManager.getUserName(this));
        readHistoryBean.setTitle(detailBean.getSubItemList().get(playPosition).getTitle());
        readHistoryBean.setLastChapterIndex(playPosition);
        // The position in milliseconds is turned into a text form by TimeUtils.
        readHistoryBean.setEnterPoint(TimeUtils.formatDuration(mediaPlayer.getCurrentPosition()));
        readHistoryBean.setDbCode(App.getInstance().getDbCode());
        readHistoryBean.setSysId(App.getInstance().getSysId());
        CommonHistory.updateHistory(GsonUtils.toJson(readHistoryBean));
    }
    /**
     * Posted by TimerReceiver for type 1. Marks the stop as internal, so regaining audio focus
     * later does not resume it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventPlayerStop event){
        // Set before the checks so even a stop that finds nothing playing blocks a later
        // focus-gain resume.
        isInternalSwitch = true;
        if (isPlay) {
            isPlay = false;
            isPause = true;
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            //更换界面
            EventBus.getDefault().post(new EventUpdateUI(songList.get(playPosition).getTitle(), PAUSE_MUSIC, showSpeed, 0));
            updateHistory();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHistory(EventUpdateHistory event)
    {
        // Lets other components trigger a history save through EventBus.
        updateHistory();
    }
    /**
     * 获取音频焦点
     */
    private void requestAudioFocus() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioManager != null) {
            // Requests focus for long playback on the music stream. Focus changes arrive in
            // mAudioFocusListener.
            audioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    private void abandonAudioFocus() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.abandonAudioFocus(mAudioFocusListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering first stops further events from reaching a destroyed service.
        EventBus.getDefault().unregister(this);
        LogUtils.d("onDestroy");
        updateHistory();
        stopForeground(true);
        try {
            // The player is stopped and released only while playing; focus is abandoned either way
            // unless stop throws.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            abandonAudioFocus();
        } catch (IllegalStateException e) {
        }

    }
}
