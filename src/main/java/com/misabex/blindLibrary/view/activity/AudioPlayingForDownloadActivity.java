/*
 * Plays one audio file, whose path and title arrive as the "title" and "audioUrl" intent extras,
 * through a MediaPlayer with play/pause, 3-second skips, a seek bar, a 1x/1.5x/2x speed cycle and
 * gestures on a touch area. onCreate tells App to stop its playback, then initView wires the seek
 * bar and gesture detector, and initData builds a one-song list and the player and starts playback
 * through onPlayToggleAction. The isPlay and isPause flags together drive the toggle.
 * mProgressCallback reposts itself on mHandler every second to move the seek bar while isPlay is
 * true. A single tap sends a Handler message that toggles playback, and a horizontal fling skips
 * back or forward.
 */
package com.misabex.blindLibrary.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.model.Song;
import com.misabex.blindLibrary.service.AudioFocusManager;
import com.misabex.blindLibrary.utils.BarrierfreeUtils;
import com.misabex.blindLibrary.utils.LogUtils;
import com.misabex.blindLibrary.utils.TimeUtils;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.misabex.blindLibrary.view.widget.audio.ShadowImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AudioPlayingForDownloadActivity extends BaseActivity {

    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.image_view_album)
    ShadowImageView imageViewAlbum;
    @BindView(R.id.text_view_progress)
    TextView textViewProgress;
    @BindView(R.id.text_view_duration)
    TextView textViewDuration;

    @BindView(R.id.layout_progress)
    LinearLayout layoutProgress;
    @BindView(R.id.button_play_toggle)
    ImageView buttonPlayToggle;
    @BindView(R.id.layout_play_controls)
    LinearLayout layoutPlayControls;
    @BindView(R.id.button_play_next)
    ImageView buttonPlayNext;
    @BindView(R.id.button_play_last)
    ImageView buttonPlayLast;
    @BindView(R.id.button_play_last_time)
    ImageView buttonPlayLastTime;
    @BindView(R.id.button_play_next_time)
    ImageView buttonPlayNextTime;
    @BindView(R.id.gestureRelativeLayout)
    RelativeLayout gestureRelativeLayout;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.seek_bar)
    SeekBar seekBarProgress;

    @BindView(R.id.cover_player_gesture_operation_fast_forward_text_view_progress_time)
    TextView mFastForwardProgressTime;
    @BindView(R.id.cover_player_gesture_operation_fast_forward_text_view_step_time)
    TextView mFastForwardStepTime;
    @BindView(R.id.cover_player_gesture_operation_fast_forward_box)
    View mFastForwardBox;
    @BindView(R.id.cover_player_gesture_operation_brightness_text)
    TextView mBrightnessText;
    @BindView(R.id.cover_player_gesture_operation_brightness_box)
    View mBrightnessBox;
    @BindView(R.id.cover_player_gesture_operation_volume_icon)
    ImageView mVolumeIcon;
    @BindView(R.id.cover_player_gesture_operation_volume_text)
    TextView mVolumeText;
    @BindView(R.id.cover_player_gesture_operation_volume_box)
    View mVolumeBox;
    @BindView(R.id.tv_player)
    TextView tvPlayer;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    /**
     * Filled by getSongList with exactly one Song, and indexed by playPosition, which is only ever
     * set to 0.
     */
    List<Song> songList;
    private MediaPlayer mediaPlayer;
    private String title;
    private String audioUrl;

    private int playPosition = 0;
    private float playSpeed = 1.0f;//播放倍速
    /**
     * Skip step in milliseconds, shared by both skip buttons and the left and right flings.
     */
    private int progressOnce = 3 * 1000;//默认进度3秒
    /**
     * Both flags false means playback never started or was cancelled during preparation, isPlay
     * true means playing, and isPause true means paused.
     */
    private boolean isPause = false;
    private boolean isPlay = false;

    private static final long UPDATE_PROGRESS_INTERVAL = 1000;
    private Handler mHandler = new Handler();
    /**
     * Set by the error listener and cleared by the completion listener, so that a completion that
     * follows an error does not close the screen.
     */
    private boolean isMediaOnError = false;//播放出错标记

    @BindView(R.id.tv_displayname)
    TextView tvDisplayname;

    AudioFocusManager audioFocusManager = new AudioFocusManager();
    /**
     * Computes bar position as max × position ÷ duration, e.g. a max of 100 at 30000 of 120000 ms
     * gives 25. The time text is updated before the range check. A value outside 0..max ends the
     * loop until something posts the callback again.
     */
    private Runnable mProgressCallback = new Runnable() {
        @Override
        public void run() {
            if (!isPlay) {
                return;
            }
            int progress = (int) (seekBarProgress.getMax()
                    * ((float) mediaPlayer.getCurrentPosition() / getAllDuration()));
            updateProgressTextWithDuration(mediaPlayer.getCurrentPosition());
            if (progress >= 0 && progress <= seekBarProgress.getMax()) {
                // The animated setProgress overload only exists from API 24, so older devices jump
                // without animation.
                if (android.os.Build.VERSION.SDK_INT >= 24) {
                    seekBarProgress.setProgress(progress, true);
                } else {
                    seekBarProgress.setProgress(progress);
                }

                mHandler.postDelayed(this, UPDATE_PROGRESS_INTERVAL);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_playing_download);
        ButterKnife.bind(this);
        // The app-wide playback is stopped first so that two players do not sound together.
        App.getInstance().stopPlaying();
        App.getInstance().setTimer("不开启");
        App.getInstance().setPalyingType(0);
        initView();
        initData();
        // audioManager is read only in the gesture onDown, which needs a touch, so setting it
        // after initData is in time.
        initAudioManager(AudioPlayingForDownloadActivity.this);

    }

    private void initView() {
        //seekbar 设置圆点颜色
        seekBarProgress.getThumb().setColorFilter(Color.parseColor("#6EB5FF"), PorterDuff.Mode.SRC_ATOP);
        seekBarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user refresh the text here, because the timer sets the label
                // itself through updateProgressTextWithDuration.
                if (fromUser) {
                    updateProgressTextWithProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the timer while dragging, so it cannot pull the thumb back to the playing
                // position.
                mHandler.removeCallbacks(mProgressCallback);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Converts the bar value to milliseconds with getDuration before seeking, so the
                // seek uses the same scale as the timer.
                AudioPlayingForDownloadActivity.this.seekTo(getDuration(seekBar.getProgress()));

                // The timer is restarted only when playing, because a paused position does not
                // change.
                if (isPlay) {
                    mHandler.removeCallbacks(mProgressCallback);
                    mHandler.post(mProgressCallback);
                }
            }
        });
        mGestureDetector = new GestureDetector(mGestureListener);
        BarrierfreeUtils.setAccessibilityDesc(gestureRelativeLayout, App.getAppResources().getString(R.string.hint_audioplaydown_gesture));
        // Every touch on the gesture area goes to the detector, and its return value decides
        // whether the rest of the gesture is delivered.
        gestureRelativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mGestureDetector.onTouchEvent(event);
            }
        });
    }


    private void requestAudioFocus() {
        if (audioFocusManager != null) {
            // All four callbacks are empty, so gaining or losing focus does not change playback on
            // this screen.
            audioFocusManager.requestTheAudioFocus(new AudioFocusManager.AudioListener() {
                @Override
                public void start() {

                }

                @Override
                public void pause() {

                }


                @Override
                public void lowSound() {

                }

                @Override
                public void recoverSound() {
                }

            });
        }
    }

    private void abandonAudioFocus() {
        if (audioFocusManager != null) {
            audioFocusManager.releaseTheAudioFocus();
        }
    }

    private int volume;
    private AudioManager audioManager;

    private void initAudioManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

    }

    @OnClick({R.id.button_play_toggle, R.id.tv_speed, R.id.button_play_last, R.id.button_play_next, R.id.button_play_last_time, R.id.button_play_next_time, R.id.tv_player, R.id.iv_collection, R.id.iv_common_right})
    public void onViewClicked(View view) {
        // Only four of the bound ids have a case, so clicks on the other views reach no branch and
        // do nothing.
        switch (view.getId()) {
            case R.id.button_play_last_time:
                changeLastTime();
                break;
            case R.id.button_play_next_time:
                changeNextTime();
                break;
            case R.id.button_play_toggle:
                onPlayToggleAction();
                break;
            case R.id.tv_speed:
                onSpeed();
                break;
        }
    }

    /**
     * Used while dragging, when the bar value must first be turned into milliseconds. The content
     * description gives screen readers a spoken form of the time.
     */
    private void updateProgressTextWithProgress(int progress) {
        int duration = getDuration(progress);
        textViewProgress.setText(TimeUtils.formatTextViewDuration(duration));
        textViewProgress.setContentDescription("已播放" + TimeUtils.formatDurationToDesc(duration));
    }

    private void updateProgressTextWithDuration(int duration) {
        textViewProgress.setText(TimeUtils.formatTextViewDuration(duration));
        textViewProgress.setContentDescription("已播放" + TimeUtils.formatDurationToDesc(duration));
    }

    /**
     * The float cast keeps the ratio from dropping to 0 by integer division, e.g. progress 25 of
     * max 100 at a 120000 ms duration gives 30000.
     */
    private int getDuration(int progress) {
        return (int) (getAllDuration() * ((float) progress / seekBarProgress.getMax()));
    }

    /**
     * The parameter is a time in milliseconds. It returns false when there is no song or the
     * target is past the duration, and negative values are not rejected.
     */
    public boolean seekTo(int progress) {
        if (songList == null || songList.size() <= 0 || getAllDuration() < progress) {
            return false;
        }
        mediaPlayer.seekTo(progress);
        return true;
    }

    /**
     * Can run twice, once from onCreate and once after permission is granted, and each run that
     * passes the check builds a new song list and player.
     */
    private void initData() {
        title = getIntent().getStringExtra("title");
        audioUrl = getIntent().getStringExtra("audioUrl");
        playPosition = 0;
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, title);
        // 检查多媒体存取权限。若未取得权限，向使用者要求允许
        int permission_check = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Without the permission this returns before songList and mediaPlayer are created, so both
        // stay null. seekTo, the skip handlers, the toggle's first-start branch and onDestroy check
        // for null, but the other handlers call mediaPlayer directly.
        if (permission_check != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
            return;
        }
        songList = getSongList();
        mediaPlayer = new MediaPlayer();
        // A natural end closes the screen. A completion while paused or after an error keeps the
        // screen open and clears the error flag.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (isPause || isMediaOnError) {
                    isMediaOnError = false;
                } else {
                    AudioPlayingForDownloadActivity.this.finish();
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                LogUtils.e("onErrorListener", "onErrorListener");
                isMediaOnError = true;
                // Returning false makes MediaPlayer also call the completion listener, which is
                // why isMediaOnError exists.
                return false;
            }
        });
        onPlayToggleAction();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 101 matches the request code in initData. A grant reruns initData and starts playback,
        // and a denial leaves the screen without a player.
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initData();
        }
    }

    private List<Song> getSongList() {
        List<Song> songList = new ArrayList<>();
        Song song = new Song();
        song.setPath(audioUrl);
        song.setTitle(title);
        songList.add(song);
        return songList;
    }

    /**
     * Three-way toggle: paused resumes, playing pauses, and idle starts the first song from
     * scratch. For example, a second tap before preparation finishes sets isPause, and onPrepared
     * then clears it and skips start.
     */
    private void onPlayToggleAction() {
        if (isPause) {
            isPause = false;
            isPlay = true;
            buttonPlayToggle.setImageResource(R.mipmap.audio_stop);
            buttonPlayToggle.setContentDescription("暂停");
            pauseToPlay();
        } else if (isPlay) {
            isPlay = false;
            isPause = true;
            buttonPlayToggle.setImageResource(R.mipmap.audio_play);
            buttonPlayToggle.setContentDescription("播放");
            toPlayMusic(PAUSE_MUSIC, null);
        } else {
            // Nothing happens without a song list, which is the case before storage permission is
            // granted.
            if (songList == null || songList.size() <= 0) {
                return;
            }
            isPlay = true;
            buttonPlayToggle.setImageResource(R.mipmap.audio_stop);
            buttonPlayToggle.setContentDescription("暂停");
            toPlayMusic(PLAT_MUSIC, songList.get(playPosition));
        }
    }

    /**
     * 播放和暂停
     */
    public static final int PLAT_MUSIC = 1;
    public static final int PAUSE_MUSIC = 2;

    /**
     * PLAT_MUSIC resets the player, sets the song path and prepares asynchronously, and the
     * prepared callback shows the duration and starts playback. PAUSE_MUSIC pauses only a player
     * that is actually playing.
     */
    private void toPlayMusic(int status, Song song) {
        switch (status) {
            case PLAT_MUSIC:
                try {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(song.getPath());
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // The prepared callback's UI work is posted to the main thread, since
                            // it touches views.
                            AudioPlayingForDownloadActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    textViewDuration.setText("" + TimeUtils.formatTextViewDuration(mediaPlayer.getDuration()));
                                    textViewDuration.setContentDescription("总时长" + TimeUtils.formatDurationToDesc(mediaPlayer.getDuration()));
                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                        // Applies the stored playSpeed, so a speed picked before
                                        // preparation finished takes effect.
                                        mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(playSpeed));
                                    }
                                    // A toggle during preparation set isPause. Clearing it here
                                    // without starting leaves both flags false, so the next tap
                                    // prepares again.
                                    if (isPause) {
                                        isPause = false;
                                        return;
                                    }
                                    mediaPlayer.start();
                                    requestAudioFocus();
                                    imageViewAlbum.setImageResource(R.mipmap.audio_playing);
                                    imageViewAlbum.startRotateAnimation();
                                    onPlayStatusChanged(true, false);
                                }
                            });
                        }
                    });
                } catch (IOException e) {
                    // A failed setDataSource rolls back isPlay and the button, so the next tap
                    // tries a fresh start.
                    e.printStackTrace();
                    isPlay = false;
                    buttonPlayToggle.setImageResource(R.mipmap.audio_play);
                    buttonPlayToggle.setContentDescription("播放");
                    ToastUtilsShow.show("播放失败");
                }
                break;
            case PAUSE_MUSIC:
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    onPlayStatusChanged(false, false);
                }
                break;
        }
    }

    public int getAllDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            abandonAudioFocus();
            mHandler.removeCallbacks(mProgressCallback);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * wasPaused separates resuming, where the paused rotation resumes, from a fresh start, where
     * onPrepared already started it. Removing before posting keeps a single timer loop running.
     */
    public void onPlayStatusChanged(boolean isPlaying, boolean wasPaused) {
        if (isPlaying) {
            if (wasPaused) {
                imageViewAlbum.resumeRotateAnimation();
            }
            mHandler.removeCallbacks(mProgressCallback);
            mHandler.post(mProgressCallback);
        } else {
            imageViewAlbum.pauseRotateAnimation();
            mHandler.removeCallbacks(mProgressCallback);
        }
    }

    /**
     * Continues the prepared player from its paused position without preparing again.
     */
    private void pauseToPlay() {
        mediaPlayer.start();
        onPlayStatusChanged(true, true);
    }

    /**
     * Cycles 1.0 to 1.5 to 2.0, and 2.5 wraps to 1.0. The int cast turns 1.0 and 2.0 into the
     * labels "1X" and "2X", while 1.5 gets its own branch.
     */
    private void onSpeed() {
        playSpeed = playSpeed + 0.5f;
        if (playSpeed > 2.0f) {
            playSpeed = 1.0f;//1,1.5,2,1
        }
        int intspeed = (int) playSpeed;
        if (playSpeed > 1.0f && playSpeed < 2.0f) {
            tvSpeed.setText("1.5X");
        } else {
            tvSpeed.setText(intspeed + "X");
        }
        tvSpeed.setText(tvSpeed.getText());
        // The switch reads the label just set to pick the spoken description and the dialog text.
        switch (tvSpeed.getText().toString()) {
            case "1.5X":
                tvSpeed.setContentDescription("快速播放");
                showSuccessDialog("快速播放");
                break;
            case "2X":
                tvSpeed.setContentDescription("超快速播放");
                showSuccessDialog("超快速播放");
                break;
            case "1X":
                tvSpeed.setContentDescription("正常速度播放");
                showSuccessDialog("正常速度播放");
                break;
            default:
                tvSpeed.setContentDescription("切换倍速");
        }
        // On API 23 and up, a playing player gets the new speed, then seeks back to the captured
        // position and starts again.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                int curotPos = mediaPlayer.getCurrentPosition();
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(playSpeed));
                mediaPlayer.seekTo(curotPos);
                mediaPlayer.start();
            }
        } else {
            ToastUtilsShow.show("系统版本低，不支持倍速播放！");
        }
    }

    /**
     * Adds 3000 ms with no upper clamp, e.g. 58000 becomes 61000. The timer is reposted so the bar
     * moves at once instead of up to a second later.
     */
    private void changeNextTime() {
        if (mediaPlayer == null) {
            return;
        }
        int currentPos = mediaPlayer.getCurrentPosition();
        currentPos = currentPos + progressOnce;
        mediaPlayer.seekTo(currentPos);
        if (isPlay) {
            mHandler.removeCallbacks(mProgressCallback);
            mHandler.post(mProgressCallback);
        }

    }

    /**
     * Clamps at the start, e.g. 2000 becomes 0 and 10000 becomes 7000.
     */
    private void changeLastTime() {
        if (mediaPlayer == null) {
            return;
        }
        int currentPos = mediaPlayer.getCurrentPosition();
        if (currentPos <= progressOnce) {
            currentPos = 0;
            mediaPlayer.seekTo(0);
        } else {
            currentPos = currentPos - progressOnce;
            mediaPlayer.seekTo(currentPos);
        }
        if (isPlay) {
            mHandler.removeCallbacks(mProgressCallback);
            mHandler.post(mProgressCallback);
        }
    }

    /**
     * Minimum horizontal travel in pixels for a fling to count as a skip.
     */
    private static final int FLIP_DISTANCE = 120;// 滑动判定的距离

    private GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override

        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return true;
        }

        // Returning true is what makes GestureDetector deliver the later tap and fling callbacks.
        // It also records the current music stream volume.
        @Override
        public boolean onDown(MotionEvent e) {
            volume = getVolume();
            return true;
        }

        private int getVolume() {
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Clamps a negative stream volume to 0.
            if (volume < 0) {
                volume = 0;
            }
            return volume;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // The toggle goes through the Handler as a message, so it runs on the main looper
            // after the touch event.
            handler.removeMessages(AudioPlayingForDownloadActivity.PAUSE_MUSIC);
            handler.sendEmptyMessage(AudioPlayingForDownloadActivity.PLAT_MUSIC);
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            //e1：第1个ACTION_DOWN MotionEvent，e2：最后一个ACTION_MOVE MotionEvent，velocityX：X轴上的移动速度

            if (e1.getX() - e2.getX() > FLIP_DISTANCE) {//向左滑动，后退
                LogUtils.d("手势", "向左滑...");
                changeLastTime();
                return true;
            } else if (e2.getX() - e1.getX() > FLIP_DISTANCE) {//向右滑动，快进
                LogUtils.d("手势", "向右滑...");
                changeNextTime();
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }
    };
    private GestureDetector mGestureDetector;


    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == PLAT_MUSIC) {
                onPlayToggleAction();
                if (isPlay) {
                    gestureRelativeLayout.setContentDescription("播放");
                } else {
                    gestureRelativeLayout.setContentDescription("暂停");
                }
            }

        }
    };
}
