/*
 * Plays one downloaded track on a screen with buttons, a seek bar, gestures and spoken content
 * descriptions. initView looks up the track from the "trackId" extra, starts the shared
 * XmPlayerManager on a one-item list and registers a status listener. Each player event goes
 * through statusToChangeView to a small handler that updates the toggle icon, the seek bar, the
 * time labels and the album rotation. A Runnable on mHandler refreshes the elapsed-time text once
 * a second and is restarted by onPlayStatusChanged. Taps on the gesture area toggle playback
 * through a second Handler, and horizontal flings or the two time buttons jump back or forward by
 * PROGRESS_ONCE.
 */
package com.misabex.blindLibrary.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.utils.BarrierfreeUtils;
import com.misabex.blindLibrary.utils.LogUtils;
import com.misabex.blindLibrary.utils.TimeUtils;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.misabex.blindLibrary.view.widget.audio.ShadowImageView;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import com.ximalaya.ting.android.opensdk.util.NetworkType;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;

import java.util.ArrayList;
import java.util.List;

public class TingAlbumPlayingForDownloadActivity extends BaseActivity {

    private static final String TAG = TingAlbumPlayingForDownloadActivity.class.getSimpleName();

    /**
     * Runs mProgressCallback; tap messages go through the separate handler field further down.
     */
    private Handler mHandler = new Handler();
    /**
     * Delay in milliseconds between passes of mProgressCallback.
     */
    private static final long UPDATE_PROGRESS_INTERVAL = 1000;
    /**
     * Jump size for the skip buttons and flings, in the player's position units. From position
     * 50000 it seeks to 80000 forward or to 20000 back.
     */
    private int PROGRESS_ONCE = 30000;

    /**
     * Minimum horizontal travel in pixels between a fling's first and last events before onFling
     * treats it as a skip; vertical travel is not checked.
     */
    private static final int FLIP_DISTANCE = 120;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.image_view_album)
    ShadowImageView imageViewAlbum;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    private long firstPressTime = 0;
    private long mNow = 0;
    /**
     * Current tempo, cycled by changSpeed through 1, 1.5 and 2; it starts at normal speed 1.
     */
    private float speedValue = 1;


    @BindView(R.id.text_view_progress)
    TextView textViewProgress;
    @BindView(R.id.seek_bar)
    SeekBar seekBarProgress;
    @BindView(R.id.text_view_duration)
    TextView textViewDuration;
    @BindView(R.id.button_play_toggle)
    ImageView buttonPlayToggle;
    @BindView(R.id.gestureRelativeLayout)
    RelativeLayout gestureRelativeLayout;
    /**
     * Built in initView over mGestureListener and fed every touch on gestureRelativeLayout.
     */
    private GestureDetector mGestureDetector;
    /**
     * Shared player obtained in initView; every playback call and state query on this screen goes
     * through it.
     */
    private XmPlayerManager mPlayerManager;


    @BindView(R.id.tv_ting_test)
    TextView tvTingTest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ting_album_playing_for_download);
        ButterKnife.bind(this);
        App.getInstance().stopPlaying();
        App.getInstance().setTimer("不开启");
        App.getInstance().setPalyingType(0);
        tvTingTest.setVisibility(View.GONE);
        initView();
    }

    private void initView() {
        // 初始化专辑对应的图片
        imageViewAlbum.setImageResource(R.mipmap.audio_playing);
        // Tints only the thumb drawable; the bar's track keeps the colours from the layout.
        seekBarProgress.getThumb().setColorFilter(Color.parseColor("#6EB5FF"), PorterDuff.Mode.SRC_ATOP);

        // Only the end of a drag or tap on the bar seeks. onProgressChanged is empty, so the
        // setProgress calls in onPlayProgress never feed back into the player.
        seekBarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                LogUtils.d("进度条", "onStartTrackingTouch");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtils.d("进度条", "onStopTrackingTouch");
                //进度条拖拽和点击继续播放
                mPlayerManager.seekToByPercent((float) seekBar.getProgress() / seekBar.getMax());
            }
        });


        // Detector callbacks run through mGestureListener, which turns taps into play/pause and
        // flings into skips.
        mGestureDetector = new GestureDetector(mGestureListener);


        BarrierfreeUtils.setAccessibilityDesc(gestureRelativeLayout, App.getAppResources().getString(R.string.hint_audioplaydown_gesture));
        // Returning the detector's result matters here. Because onDown returns true, the layout
        // keeps receiving the rest of each gesture.
        gestureRelativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mGestureDetector.onTouchEvent(event);
            }
        });
        mPlayerManager = XmPlayerManager.getInstance(mContext);
        mPlayerManager.init();
        // Registered before playList so the first prepare and start events reach this screen.
        mPlayerManager.addPlayerStatusListener(mPlayerStatusListener);
        // One-shot listener: it removes itself on the first connect and only logs.
        mPlayerManager.addOnConnectedListerner(new XmPlayerManager.IConnectListener(){
            @Override
            public void onConnected() {
                mPlayerManager.removeOnConnectedListerner(this);
                LogUtils.i(TAG, "onConnected");
            }
        });
        Intent intent = getIntent();
        String trackId = intent.getStringExtra("trackId");
        // Reads the track from the download manager by the numeric id in the "trackId" extra. It
        // is wrapped in a one-item list so playList starts it at index 0.
        Track downloadInfo = XmDownloadManager.getInstance().getDownloadInfo(Long.parseLong(trackId), true);
        List<Track> list = new ArrayList<>();
        list.add(downloadInfo);
        mPlayerManager.playList(list, 0);
    }

    /**
     * Refreshes the elapsed-time text while the loop runs. A position of -1 ends the loop without
     * reposting. Otherwise it reposts every UPDATE_PROGRESS_INTERVAL while the computed bar value
     * stays between 0 and max. That value, e.g. 45000 of 180000 on a max of 100 giving 25, only
     * decides whether to repost; the bar itself is moved by onPlayProgress.
     */
    private Runnable mProgressCallback = new Runnable() {
        @Override
        public void run() {
            if (mPlayerManager.getPlayCurrPositon() == -1) {
                return;
            }
            int seekProgress = (int) ((float) mPlayerManager.getPlayCurrPositon() / mPlayerManager.getDuration() * seekBarProgress.getMax());
            updateProgressTextWithDuration(mPlayerManager.getPlayCurrPositon());
            if (seekProgress >= 0 && seekProgress <= seekBarProgress.getMax()) {
                mHandler.postDelayed(this, UPDATE_PROGRESS_INTERVAL);
            }
        }
    };

    /**
     * Carries tap messages from mGestureListener. Message 1 toggles playback and sets the gesture
     * area's spoken description to the opposite action.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Pauses only when playing and past position 0; any other state, including
                    // playing at 0, calls play.
                    if (mPlayerManager.isPlaying()&&mPlayerManager.getPlayCurrPositon()>0) {
                        gestureRelativeLayout.setContentDescription("播放");
                        mPlayerManager.pause();
                    } else {
                        gestureRelativeLayout.setContentDescription("暂停");
                        mPlayerManager.play();
                    }
                    break;
            }
        }
    };

    /**
     * Routes each listener event by its method name to the matching handler; number arguments an
     * event does not use arrive as 0. "onSoundSwitch" has no case, so a track switch changes
     * nothing here.
     */
    private void statusToChangeView(String playStatus, int tmpCurrPos, int tmpDuration, int tmpPosition) {
        switch (playStatus) {
            case "onSoundPrepared":
                onSoundPrepared();
                break;
            case "onPlayStop":
                onPlayStop();
                break;
            case "onPlayStart":
                onPlayStart();
                break;
            case "onPlayProgress":
                onPlayProgress(tmpCurrPos, tmpDuration);
                break;
            case "onPlayPause":
                onPlayPause();
                break;
            case "onSoundPlayComplete":
                onSoundPlayComplete();
                break;
            case "onError":
                onError();
                break;
            case "onBufferProgress":
                onBufferProgress(tmpPosition);
                break;
            case "onBufferingStart":
                onBufferingStart();
                break;
            case "onBufferingStop":
                onBufferingStop();
                break;
        }
    }

    /**
     * Re-enables seeking once the track is ready.
     */
    private void onSoundPrepared() {
        LogUtils.i(TAG, "onSoundPrepared");
        seekBarProgress.setEnabled(true);
    }

    private void onPlayStop() {
        buttonPlayToggle.setImageResource(R.mipmap.audio_play);
        buttonPlayToggle.setContentDescription("播放");
        onPlayStatusChanged(false, false);
    }

    /**
     * Switches the toggle to its pause look, resumes rotation and restarts the refresh loop. It
     * then fills the duration label from the player and, when the current sound is a Track, shows
     * its title in the toolbar.
     */
    private void onPlayStart() {
        buttonPlayToggle.setImageResource(R.mipmap.audio_stop);
        buttonPlayToggle.setContentDescription("暂停");
        onPlayStatusChanged(true, true);
        int duration = mPlayerManager.getDuration();
        textViewDuration.setText(TimeUtils.formatTextViewDuration(duration));
        textViewDuration.setContentDescription("总时长" + TimeUtils.formatDurationToDesc(duration));
        PlayableModel currSound = mPlayerManager.getCurrSound();
        if (currSound != null && currSound instanceof Track) {
            Track track = (Track) currSound;
            setCommonBackToolBar(toolbarCommon, tvTitleCommon, track.getTrackTitle());
        }
    }

    /**
     * Moves the bar in step with the player, e.g. 60000 of 240000 on a max of 1000 gives 250. The
     * zero-duration check keeps the division from running, and results outside 0 to max are
     * dropped.
     */
    private void onPlayProgress(int currPos, int duration) {
        textViewProgress.setText(TimeUtils.formatTextViewDuration(currPos));
        textViewProgress.setContentDescription("已播放" + TimeUtils.formatDurationToDesc(currPos));
        if (duration != 0) {
            int seekBarProgress = (int) ((float) currPos / duration * this.seekBarProgress.getMax());
            if (seekBarProgress >= 0 && seekBarProgress <= this.seekBarProgress.getMax()) {
                // The animated setProgress overload exists only from Android N, so older versions
                // jump straight to the value.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    this.seekBarProgress.setProgress(seekBarProgress, true);
                } else {
                    this.seekBarProgress.setProgress(seekBarProgress);
                }
            }
        }
    }

    private void onPlayPause() {
        buttonPlayToggle.setImageResource(R.mipmap.audio_play);
        buttonPlayToggle.setContentDescription("播放");
        onPlayStatusChanged(false, false);
    }

    /**
     * Unlike stop and pause, this does not call onPlayStatusChanged, so the rotation and refresh
     * loop are left as they were. The duration label is reset to zero with a replay hint.
     */
    private void onSoundPlayComplete() {
        buttonPlayToggle.setImageResource(R.mipmap.audio_play);
        buttonPlayToggle.setContentDescription("播放");
        textViewDuration.setText("00:00:00");
        textViewDuration.setContentDescription("播放完成，点击播放按钮可重新播放");
    }

    /**
     * The no-network toast appears only when the device is offline; other errors only reset the
     * toggle.
     */
    private void onError() {
        buttonPlayToggle.setImageResource(R.mipmap.audio_play);
        buttonPlayToggle.setContentDescription("播放");
        if (!NetworkType.isConnectTONetWork(mContext)) {
            Toast.makeText(this, "没有网络导致停止播放", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Passes the buffer position straight to the secondary progress, without the scaling to the
     * bar's max that onPlayProgress applies.
     */
    private void onBufferProgress(int position) {
        seekBarProgress.setSecondaryProgress(position);
    }

    /**
     * Seeking stays disabled while buffering until onBufferingStop or onSoundPrepared enables it
     * again.
     */
    private void onBufferingStart() {
        seekBarProgress.setEnabled(false);
    }

    private void onBufferingStop() {
        seekBarProgress.setEnabled(true);

    }

    /**
     * Both branches remove mProgressCallback before posting it, so at most one copy is queued even
     * after repeated events. Pausing restarts the loop as well, rather than stopping it.
     * isPauseToPlay only decides whether the rotation resumes.
     */
    private void onPlayStatusChanged(boolean isPlaying, boolean isPauseToPlay) {
        if (isPlaying) {
            if (isPauseToPlay) {
                imageViewAlbum.resumeRotateAnimation();
            }
            mHandler.removeCallbacks(mProgressCallback);
            mHandler.post(mProgressCallback);
        } else {
            imageViewAlbum.pauseRotateAnimation();
            mHandler.removeCallbacks(mProgressCallback);
            mHandler.post(mProgressCallback);
        }
    }

    /**
     * Bound by the generated view binding, which forwards clicks on these four views here.
     */
    @OnClick({R.id.button_play_toggle, R.id.tv_speed, R.id.button_play_last_time, R.id.button_play_next_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_speed:
                changSpeed();
                break;
            case R.id.button_play_next_time:
                changeNextTime();
                break;
            case R.id.button_play_last_time:
                changeLastTime();
                break;
            case R.id.button_play_toggle:
                onPlayToggleAction();
                break;
        }
    }

    private void updateProgressTextWithDuration(int duration) {
        textViewProgress.setText(TimeUtils.formatTextViewDuration(duration));
        textViewProgress.setContentDescription("已播放" + TimeUtils.formatDurationToDesc(duration));
    }

    /**
     * Reads the player's state at click time; the icon changes later through the listener's start
     * and pause events, not here.
     */
    private void onPlayToggleAction() {
        if (mPlayerManager.isPlaying()) {
            mPlayerManager.pause();
        } else {
            mPlayerManager.play();
        }
    }

    /**
     * The sum goes to seekTo as is; no bound by duration is applied here.
     */
    private void changeNextTime() {
        int currentDuration = mPlayerManager.getPlayCurrPositon();
        int seekToPosition = currentDuration + PROGRESS_ONCE;
        mPlayerManager.seekTo(seekToPosition);
    }

    /**
     * Clamps at the start, e.g. 12000 - 30000 = -18000 seeks to 0.
     */
    private void changeLastTime() {
        int currentDuration = mPlayerManager.getPlayCurrPositon();
        int seekToPosition = currentDuration - PROGRESS_ONCE;
        if (seekToPosition < 0) {
            mPlayerManager.seekTo(0);
        } else {
            mPlayerManager.seekTo(seekToPosition);
        }
    }

    /**
     * Steps the tempo by 0.5 and wraps past 2 back to 1, giving 1, 1.5, 2, then 1. Halves are
     * exact in float, so the equality checks hold. The label text then picks the spoken
     * description and the confirmation dialog.
     */
    private void changSpeed() {
        speedValue += 0.5f;
        if (speedValue > 2) {
            speedValue = 1;
        }
        String text = "1X";
        if (speedValue == 2f) {
            text = "2X";
        } else if (speedValue == 1.5) {
            text = "1.5X";
        }
        tvSpeed.setText(text);
        XmPlayerManager.getInstance(mContext).setTempo(speedValue);
        switch (text) {
            case "1X":
                tvSpeed.setContentDescription("正常速度播放");
                showSuccessDialog("正常速度播放");
                break;
            case "1.5X":
                tvSpeed.setContentDescription("快速播放");
                showSuccessDialog("快速播放");
                break;
            case "2X":
                tvSpeed.setContentDescription("超快速播放");
                showSuccessDialog("超快速播放");
                break;
        }
    }

    /**
     * Each callback is forwarded by name to statusToChangeView; onError returns false to the
     * player.
     */
    private IXmPlayerStatusListener mPlayerStatusListener = new IXmPlayerStatusListener() {
        @Override
        public void onPlayStart() {
            statusToChangeView("onPlayStart", 0, 0, 0);
        }

        @Override
        public void onPlayPause() {
            statusToChangeView("onPlayPause", 0, 0, 0);
        }

        @Override
        public void onPlayStop() {
            statusToChangeView("onPlayStop", 0, 0, 0);
        }

        @Override
        public void onSoundPlayComplete() {
            statusToChangeView("onSoundPlayComplete", 0, 0, 0);
        }

        @Override
        public void onSoundPrepared() {
            statusToChangeView("onSoundPrepared", 0, 0, 0);
        }

        @Override
        public void onSoundSwitch(PlayableModel laModel, PlayableModel curModel) {
            statusToChangeView("onSoundSwitch", 0, 0, 0);
        }

        @Override
        public void onBufferingStart() {
            statusToChangeView("onBufferingStart", 0, 0, 0);
        }

        @Override
        public void onBufferingStop() {
            statusToChangeView("onBufferingStop", 0, 0, 0);
        }

        @Override
        public void onBufferProgress(int position) {
            statusToChangeView("onBufferProgress", 0, 0, position);
        }

        @Override
        public void onPlayProgress(int currPos, int duration) {
            statusToChangeView("onPlayProgress", currPos, duration, 0);
        }

        @Override
        public boolean onError(XmPlayerException exception) {
            statusToChangeView("onError", 0, 0, 0);
            return false;
        }
    };

    /**
     * onDown returns true so the detector goes on to report taps and flings; onScroll also
     * consumes moves.
     */
    private SimpleOnGestureListener mGestureListener = new SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Drops any pending message 2 before queuing message 1, the play/pause toggle.
            handler.removeMessages(2);
            handler.sendEmptyMessage(1);
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // e1 is the down event and e2 the last one. A leftward move longer than FLIP_DISTANCE
            // rewinds and a rightward one skips ahead; a move from x 300 to 150 covers 150 > 120
            // and rewinds.
            if (e1.getX() - e2.getX() > FLIP_DISTANCE) {
                LogUtils.d("手势", "向左滑...");
                changeLastTime();
                return true; // 当返回true时，表示不需要再处理，反之继续处理
            } else if (e2.getX() - e1.getX() > FLIP_DISTANCE) {
                LogUtils.d("手势", "向右滑...");
                changeNextTime();
                return true; // 当返回true时，表示不需要再处理，反之继续处理
            }
            return false; // 当返回true时，表示不需要再处理，反之继续处理
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return true;
        }

    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The listener is removed whenever the player exists, but the player is stopped and released
     * only if it is playing at this moment. Pending refresh callbacks are removed so none run
     * after the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayerManager != null) {
            mPlayerManager.removePlayerStatusListener(mPlayerStatusListener);
        }
        if (mPlayerManager != null && mPlayerManager.isPlaying()) {
            mPlayerManager.stop();
            XmPlayerManager.release();
        }
        mHandler.removeCallbacks(mProgressCallback);
        App.getInstance().setPalyingType(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


}
