/*
 * Plays an audiobook through the MusicService binder, which is kept in a static field that every
 * instance of this screen shares. onCreate reads the book from the intent, asks the server which
 * chapters are collected, and binds the service. When the service connects, the screen hands it
 * the book, decides by entry type whether to resume or start a chapter afresh, and records the
 * book in App. Playback state comes back on the main thread as EventUpdateUI events, which refresh
 * the buttons, title, speed and duration and restart a one-second progress loop on mHandler.
 * Buttons, the seek bar and gestures on gestureRelativeLayout drive the binder, and the collect
 * icon switches between add and delete requests based on the in-memory itemsBeanList.
 */
package com.misabex.blindLibrary.view.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.CollectApiService;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.BookReaderCatalogueBean;
import com.misabex.blindLibrary.model.CollectDataListBean;
import com.misabex.blindLibrary.model.GetAudioDetailBean;
import com.misabex.blindLibrary.model.SendAddReadLogBean;
import com.misabex.blindLibrary.model.SendCollectionBean;
import com.misabex.blindLibrary.model.SubmitReturnBean;
import com.misabex.blindLibrary.model.event.EventUpdateHistory;
import com.misabex.blindLibrary.model.event.EventUpdateUI;
import com.misabex.blindLibrary.service.MusicReceiver;
import com.misabex.blindLibrary.service.MusicService;
import com.misabex.blindLibrary.utils.BarrierfreeUtils;
import com.misabex.blindLibrary.utils.GsonUtils;
import com.misabex.blindLibrary.utils.LogUtils;
import com.misabex.blindLibrary.utils.NotifyUtils;
import com.misabex.blindLibrary.utils.TimeUtils;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.misabex.blindLibrary.view.impl.CommonCollect;
import com.misabex.blindLibrary.view.impl.CommonIntegral;
import com.misabex.blindLibrary.view.impl.ICollect;
import com.misabex.blindLibrary.view.widget.audio.ShadowImageView;
import com.misabex.blindLibrary.view.widget.dialog.ShareDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 听书
 */
public class ZxsyAudioPlayingActivity extends BaseActivity implements ICollect {
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.image_view_album)
    ShadowImageView imageViewAlbum;
    @BindView(R.id.button_play_last)
    ImageView buttonPlayLast;
    @BindView(R.id.button_play_toggle)
    ImageView buttonPlayToggle;
    @BindView(R.id.button_play_last_time)
    ImageView buttonPlayLastTime;
    @BindView(R.id.seek_bar)
    SeekBar seekBarProgress;
    @BindView(R.id.text_view_progress)
    TextView textViewProgress;
    @BindView(R.id.text_view_duration)
    TextView textViewDuration;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.layout_progress)
    LinearLayout layoutProgress;
    @BindView(R.id.iv_timing)
    ImageView ivTiming;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    /**
     * Full-area touch surface; its touch events are fed to mGestureDetector, and its accessibility
     * text announces play or pause after a tap.
     */
    @BindView(R.id.gestureRelativeLayout)
    RelativeLayout gestureRelativeLayout;
    /**
     * 音乐播放控制接口 单例模式，整个APP控制音频播放都由它控制
     */
    public static MusicService.ActionBinder musicControl = null;

    /**
     * Kept so that onDestroy can unbind the same connection that initService bound.
     */
    public MyConn myConn;
    /**
     * Main-thread handler that owns the repeating mProgressCallback; every restart removes pending
     * callbacks first so that only one chain runs.
     */
    private Handler mHandler = new Handler();
    /**
     * One tick of the progress loop: it reads the binder position, updates the elapsed text and
     * the seek bar, then reposts itself after UPDATE_PROGRESS_INTERVAL.
     */
    private Runnable mProgressCallback = new Runnable() {
        @Override
        public void run() {
            // A position of -1 from the binder ends the loop without rescheduling, so nothing is
            // drawn until something posts the callback again.
            if (musicControl.getCurrentPosition() != -1) {
                // Maps position to bar units: with max 100, position 30000 and duration 120000,
                // progress = 100 × 0.25 = 25.
                int progress = (int) (seekBarProgress.getMax() * ((float) musicControl.getCurrentPosition() / musicControl.getDuration()));
                updateProgressTextWithDuration((int) musicControl.getCurrentPosition());
                // Out-of-range progress, such as a position past the duration, also stops the
                // loop, because the repost happens only inside this branch.
                if (progress >= 0 && progress <= seekBarProgress.getMax()) {
                    // The animated setProgress overload exists only from API 24 (N) onward; older
                    // devices jump to the value without animation.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        seekBarProgress.setProgress(progress, true);
                    } else {
                        seekBarProgress.setProgress(progress);
                    }
                    mHandler.postDelayed(this, UPDATE_PROGRESS_INTERVAL);
                }
            }
        }
    };

    /**
     * Milliseconds between progress ticks.
     */
    private static final long UPDATE_PROGRESS_INTERVAL = 1000;

    /**
     * 是否正在拖动进度条
     */
    private boolean isSeekTouch;

    /**
     * Cover bitmap loaded asynchronously in initData; share() passes whatever is here, so it stays
     * null until Glide delivers the image.
     */
    private Bitmap mShareBitmap;
    private NotifyUtils notifyUtils;
    private CommonCollect commonCollect;
    /**
     * Time string from the intent; on a fresh start from the reader entry it is converted by
     * TimeUtils.formatTurnSecond into the starting seek position.
     */
    private String enterPoint;
    /**
     * 是否左右
     */
    private boolean mHorizontalSlide;
    /**
     * 滑动
     */
    private static final int FLIP_DISTANCE = 120;
    /**
     * Selects the start-up branch in MyConn.onServiceConnected: entranceTypeCollectChapter,
     * entranceTypeNavBar, entranceTypeTabBar, entranceTypeChapter or entranceTypeReader.
     */
    String entranceType;
    /**
     * 当前音量
     */
    private int volume;
    /**
     * 系统音量最大值
     */
    private int mMaxVolume;
    private AudioManager audioManager;
    private boolean horizontalSlide;
    /**
     * Target position computed by onHorizontalSlide, already clamped to the range 0 to duration.
     */
    private long newPosition;
    @BindView(R.id.cover_player_gesture_operation_volume_box)
    View mVolumeBox;
    @BindView(R.id.cover_player_gesture_operation_brightness_box)
    View mBrightnessBox;
    @BindView(R.id.cover_player_gesture_operation_fast_forward_box)
    View mFastForwardBox;
    @BindView(R.id.cover_player_gesture_operation_volume_icon)
    ImageView mVolumeIcon;
    @BindView(R.id.cover_player_gesture_operation_volume_text)
    TextView mVolumeText;
    @BindView(R.id.cover_player_gesture_operation_brightness_text)
    TextView mBrightnessText;
    @BindView(R.id.cover_player_gesture_operation_fast_forward_text_view_step_time)
    TextView mFastForwardStepTime;
    @BindView(R.id.cover_player_gesture_operation_fast_forward_text_view_progress_time)
    TextView mFastForwardProgressTime;
    private MusicReceiver receive;
    /**
     * Collected chapters of this book, matched by chapter string such as "3" against the binder's
     * play position; it is filled by getCollectChapters and kept in step locally after add and
     * delete requests.
     */
    List<CollectDataListBean.ItemsBean> itemsBeanList;

    /**
     * 当手势有起点的时候，是否首次操作
     */
    private boolean firstTouch;
    /**
     * Built in initView and fed every touch on gestureRelativeLayout; mGestureListener decides
     * what each gesture does.
     */
    private GestureDetector mGestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zxsy_audio_playing);
        // Views must be bound before initData, initView and the collect query run, because all of
        // them touch the bound widgets.
        ButterKnife.bind(this);
        // Registered before the service is bound, so the EventUpdateUI events that follow the
        // first playback reach this screen; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // The loading dialog stays up until the first EventUpdateUI with flag 1 or 2 dismisses it.
        showLoadingDialog();
        initData();
        initView();
        //查询是否收藏
        selectCommonCollect();
        initAudioManager(this);
        // Binding comes last; onServiceConnected relies on sysId, dbCode, audioBean, entranceType
        // and chapterIndex, which initData has already set.
        initService();
    }

    /**
     * 查询是否收藏
     */
    private void selectCommonCollect() {
        // This activity is passed in as the ICollect listener, so the query result arrives at
        // getCollectChapters, which fills itemsBeanList.
        commonCollect = new CommonCollect(mContext, this);
        // The request body is assembled by hand as a single-quoted object holding the user name
        // and the sysId from the intent.
        String requestBody = "{'UserName':'" + UserLocalManager.getUserName(mContext) + "','SysId':'" + getIntent().getStringExtra("sysId") + "'}";
        commonCollect.selectCollectForChapter(requestBody);
    }

    /**
     * 绑定服务
     */
    private void initService() {
        //绑定服务
        Intent bindIntent = new Intent(ZxsyAudioPlayingActivity.this, MusicService.class);
        this.myConn = new MyConn();
        // BIND_AUTO_CREATE creates the service if it is not running; the binder arrives
        // asynchronously in MyConn.onServiceConnected.
        bindService(bindIntent, myConn, Context.BIND_AUTO_CREATE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d("onResume");
        // Re-evaluated on every resume so that the timer's spoken state reflects any change made
        // in TimingClosureActivity; "不开启" is the off value also set in onServiceConnected.
        if (App.getInstance().getTimer().equals("不开启")) {
            ivTiming.setContentDescription("定时" + "，当前状态已关闭");
        } else {
            ivTiming.setContentDescription("定时" + "，当前状态已打开");
        }
    }

    private void initView() {
        ivCommonRight.setImageResource(R.mipmap.icon_audio_catalog);
        ivCommonRight.setContentDescription("目录");
        imageViewAlbum.setImageResource(R.mipmap.audio_playing);
        seekBarProgress.getThumb().setColorFilter(Color.parseColor("#6EB5FF"), PorterDuff.Mode.SRC_ATOP);

        // Two seek paths: a drag only updates the text until the finger lifts, while a user change
        // outside a drag, such as an accessibility or key adjustment, seeks at once.
        seekBarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    LogUtils.d("进度条", "onProgressChanged");
                    updateProgressTextWithProgress(progress);
                    // isSeekTouch stays false outside a drag, so this branch seeks immediately and
                    // restarts the progress loop from the new position.
                    if (!isSeekTouch) {
                        musicControl.seekToPosition(getDuration(progress));
                        mHandler.removeCallbacks(mProgressCallback);
                        mHandler.post(mProgressCallback);
                        LogUtils.d("进度条", "seekToPosition");
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                LogUtils.d("进度条", "onStartTrackingTouch");
                isSeekTouch = true;
                // The loop is stopped during the drag so that its ticks do not pull the thumb back
                // under the finger.
                mHandler.removeCallbacks(mProgressCallback);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtils.d("进度条", "onStopTrackingTouch");
                isSeekTouch = false;
                // The single seek of a drag happens here, using the bar value at release converted
                // through getDuration.
                musicControl.seekToPosition(getDuration(seekBar.getProgress()));
                mHandler.removeCallbacks(mProgressCallback);
                mHandler.post(mProgressCallback);
            }
        });

        mGestureDetector = new GestureDetector(mGestureListener);

        // The spoken hint for the gesture area comes from the hint_audioplay_gesture string
        // resource.
        BarrierfreeUtils.setAccessibilityDesc(gestureRelativeLayout, App.getAppResources().getString(R.string.hint_audioplay_gesture));

        //触摸事件
        gestureRelativeLayout.setOnTouchListener((v, event) -> mGestureDetector.onTouchEvent(event));
    }


    /**
     * 切换播放状态
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1, sent by a single tap, toggles the binder and then sets the gesture area's
            // spoken label from the new state.
            if (msg.what == 1) {
                musicControl.onPlayToggleAction();
                // isPlay() is read after the toggle, so the label names the state that was just
                // entered.
                if (musicControl.isPlay()) {
                    //播放
                    gestureRelativeLayout.setContentDescription("播放");
                } else {
                    //暂停
                    gestureRelativeLayout.setContentDescription("暂停");
                }
            }
        }
    };

    /**
     * Handles taps and flings on gestureRelativeLayout; a tap toggles play and pause through
     * handler, and a fling seeks or changes chapter.
     */
    private GestureDetector.SimpleOnGestureListener mGestureListener =
            new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onDown(MotionEvent e) {
                    // Each new touch clears the slide mode and marks the start of a gesture.
                    mHorizontalSlide = false;
                    firstTouch = true;
                    // Records the stream volume at touch-down so that a vertical slide adjusts
                    // relative to this starting value rather than compounding.
                    volume = getVolume();
                    return true;
                }

                /**
                 * 获取系统当前音量
                 *
                 * @return
                 */
                private int getVolume() {
                    // 返回当前音乐音量
                    volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    // Negative readings are clamped to 0, so later arithmetic starts from a valid
                    // volume.
                    if (volume < 0) {
                        volume = 0;
                    }
                    return volume;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Any pending message 2 is dropped before the toggle request is queued, so the
                    // toggle runs on the next loop of the main thread.
                    handler.removeMessages(2);
                    handler.sendEmptyMessage(1);
                    return false;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    return true;
                }

                /**
                 * 拖拽播放进度
                 * @param percent
                 */
                private void onHorizontalSlide(float percent) {
                    mHorizontalSlide = true;
                    // With a duration of 0 or less nothing is computed, because the seek range is
                    // unknown.
                    if (musicControl.getDuration() <= 0) {
                        return;
                    }
                    mHorizontalSlide = true;
                    long position = musicControl.getCurrentPosition();
                    long duration = musicControl.getDuration();
                    long deltaMax = duration;
                    long delta = (long) (deltaMax * percent);
                    // Only a tenth of the scaled delta is applied: with duration 600000, position
                    // 100000 and percent 0.5, delta is 300000 and newPosition is 130000.
                    newPosition = delta / 10 + position;
                    // Clamps the target to the ends of the track; for example, position 590000
                    // with delta 300000 gives 620000, which is cut to 600000 with delta 10000.
                    if (newPosition > duration) {
                        newPosition = duration;
                        delta = deltaMax - position;
                    } else if (newPosition <= 0) {
                        newPosition = 0;
                        delta = -position;
                    }
                    int showDelta = (int) delta / 1000;  // 换成秒来显示
                }


                /**
                 * 右边上下滑动控制媒体音量
                 *
                 * @param percent
                 */
                private void onRightVerticalSlide(float percent) {
                    mHorizontalSlide = false;
                    // Percent scales the whole volume range: with max 15, starting volume 6 and
                    // percent 0.2, the result is 3 + 6 = 9, which is then clamped to 0..max.
                    int deltaV = (int) (mMaxVolume * percent) + volume;
                    if (deltaV > mMaxVolume) {
                        deltaV = mMaxVolume;
                    } else if (deltaV < 0) {
                        deltaV = 0;
                    }
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, deltaV, 0);
                    // Converts the volume to a percentage for display; 9 of 15 shows "60%".
                    int progress = (int) (deltaV * 1.0 / mMaxVolume * 100);
                    String text = progress + "%";
                    // At 0 the box shows "OFF" and the muted icon instead of "0%".
                    if (progress == 0) {
                        text = "OFF";
                    }
                    setVolumeIcon(progress == 0 ? R.mipmap.ic_volume_off_white : R.mipmap.ic_volume_up_white);
                    setFastForwardState(false);
                    setVolumeBoxState(true);
                    setVolumeText(text);
                }


                @Override
                public void onShowPress(MotionEvent e) {

                }

                @Override
                public void onLongPress(MotionEvent e) {

                }


                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // Horizontal travel is tested first, so a diagonal fling that passes
                    // FLIP_DISTANCE pixels on both axes counts as horizontal; left rewinds and
                    // right fast-forwards.
                    if (e1.getX() - e2.getX() > FLIP_DISTANCE) {
                        LogUtils.d("手势", "向左滑...");
                        changeLastTime();
                        return true;
                    } else if (e2.getX() - e1.getX() > FLIP_DISTANCE) {
                        LogUtils.d("手势", "向右滑...");
                        changeNextTime();
                        return true;
                    }
                    // Vertical flings change chapter: up goes to the previous chapter and down to
                    // the next, each posting a reading-credit log first.
                    if (e1.getY() - e2.getY() > FLIP_DISTANCE) {
                        LogUtils.d("手势", "向上滑...");
                        onPlayLastAction();
                        return true;
                    } else if (e2.getY() - e1.getY() > FLIP_DISTANCE) {
                        LogUtils.d("手势", "向下滑...");
                        onPlayNextAction();
                        return true;
                    }
                    return false;
                }
            };


    /**
     * 接收更新播放状况的通知ui
     *
     * @param eventUpdateUI
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventUpdateUI eventUpdateUI) {
        // Events with any play type other than 0 are for another player and are ignored here.
        if (eventUpdateUI.getPlayType() != 0) return;
        switch (eventUpdateUI.getFlag()) {
            // Flag 1 means playback resumed: it dismisses the loading dialog, refreshes the
            // collect icon for the current chapter, shows the pause control and resumes the cover
            // rotation.
            case 1:
                dimissDialog();
                updateCollect();
                buttonPlayToggle.setImageResource(R.mipmap.audio_stop);
                buttonPlayToggle.setContentDescription("暂停");

                onPlayStatusChanged(true, true);
                break;
            case 2:
                dimissDialog();
                buttonPlayToggle.setImageResource(R.mipmap.audio_play);
                buttonPlayToggle.setContentDescription("播放");
                //暂停
                onPlayStatusChanged(false, false);
                break;
            // Flag 3 means playback started: the rotation starts from scratch instead of resuming,
            // and the progress loop is restarted.
            case 3:
                //开始
                imageViewAlbum.startRotateAnimation();
                onPlayStatusChanged(true, false);
                break;
            case 4:
                //设置播放速度
                switch (eventUpdateUI.getShowSpeed()) {
                    case "1X":
                        showSuccessDialog("正常速度播放");
                        break;
                    case "1.5X":
                        showSuccessDialog("快速播放");
                        break;
                    case "2X":
                        showSuccessDialog("超快速播放");
                        break;
                }
                break;
            case 5:
                imageViewAlbum.pauseRotateAnimation();
                break;
        }
        // Runs after every flag; it sets the toolbar title from the event data, the speed label
        // with its spoken text, and the total duration.
        try {
            setCommonBackToolBar(toolbarCommon, tvTitleCommon, eventUpdateUI.getData().toString());
            tvSpeed.setText(eventUpdateUI.getShowSpeed());
            switch (eventUpdateUI.getShowSpeed()) {
                case "1X":
                    tvSpeed.setContentDescription("正常速度播放");
                    break;
                case "1.5X":
                    tvSpeed.setContentDescription("快速播放");
                    break;
                case "2X":
                    tvSpeed.setContentDescription("超快速播放");
                    break;
            }
            // The duration is formatted twice, as a clock for display and as spoken text for
            // accessibility.
            textViewDuration.setText("" + TimeUtils.formatTextViewDuration((int) musicControl.getDuration()));
            textViewDuration.setContentDescription("总时长" + TimeUtils.formatDurationToDesc((int) musicControl.getDuration()));
        } catch (Exception e) {
            // If any step above throws, for example when getData() returns null, the duration
            // reads "00:00:00" and is announced as buffering.
            textViewDuration.setText("00:00:00");
            textViewDuration.setContentDescription("正在缓冲中请稍后");
        }

    }


    /**
     * 播放状态改变之后的界面变化
     *
     * @param isPlaying
     */
    public void onPlayStatusChanged(boolean isPlaying, boolean isPauseToPlay) {
        // Both states restart the progress loop with one fresh tick, so the shown position catches
        // up at once even when playback has just paused.
        if (isPlaying) {
            if (isPauseToPlay) {
                imageViewAlbum.resumeRotateAnimation();
            }
            //开始播放
            mHandler.removeCallbacks(mProgressCallback);
            // Any pending tick is removed first, so restarting never leaves two loops running.
            mHandler.post(mProgressCallback);
        } else {
            //停止播放
            imageViewAlbum.pauseRotateAnimation();
            mHandler.removeCallbacks(mProgressCallback);
            mHandler.post(mProgressCallback);
        }
    }


    private void initAudioManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(AUDIO_SERVICE);
        // The stream maximum bounds the volume arithmetic in onRightVerticalSlide.
        mMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }


    private void setFastForwardState(boolean visibility) {
        mFastForwardBox.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * The null checks guard the volume widgets, which may be missing from a layout.
     */
    public void setVolumeBoxState(boolean visibility) {
        if (mVolumeBox != null) {
            mVolumeBox.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    public void setVolumeIcon(int resId) {
        if (mVolumeIcon != null) {
            mVolumeIcon.setImageResource(resId);
        }
    }

    public void setVolumeText(String text) {
        if (mVolumeText != null) {
            mVolumeText.setText(text);
        }
    }


    @OnClick({R.id.button_play_last, R.id.button_play_toggle, R.id.button_play_next, R.id.button_play_next_time, R.id.button_play_last_time, R.id.iv_common_right, R.id.iv_comment, R.id.iv_timing, R.id.iv_collection, R.id.iv_share, R.id.tv_speed})
    public void onViewClicked(View view) {
        // Each control delegates to the same helpers that the gestures use, so buttons and flings
        // behave the same.
        switch (view.getId()) {
            case R.id.button_play_last://上一首
                onPlayLastAction();
                break;
            case R.id.button_play_toggle://开始/暂停
                onPlayToggleAction();
                break;
            case R.id.button_play_next://下一首
                onPlayNextAction();
                break;
            case R.id.button_play_next_time://快进
                changeNextTime();
                break;
            case R.id.button_play_last_time://回退
                changeLastTime();
                break;
            case R.id.iv_common_right://目录
                showCatalog();
                break;
            case R.id.iv_comment://评论
                comment();
                break;
            case R.id.iv_timing://定时
                Bundle bundle = new Bundle();
                bundle.putInt("TimerType", 1);
                startIntnetActivity(TimingClosureActivity.class, bundle);
                break;
            case R.id.iv_collection://收藏
                // If the current chapter is already in itemsBeanList, a tap deletes that
                // collection and returns; otherwise it falls through to add the chapter.
                if (itemsBeanList != null) {
                    for (int i = 0; i < itemsBeanList.size(); i++) {
                        // Chapters are matched as strings, so play position 3 matches an entry
                        // whose chapter is "3".
                        if (itemsBeanList.get(i).getChapter().equals("" + musicControl.getPlayPosition())) {
                            deleteCollectChaption();
                            return;
                        }
                    }
                }
                collectionChapter();
                break;
            case R.id.iv_share://分享
                share();
                break;
            case R.id.tv_speed://更换倍速播放
                // The binder cycles the speed; the new label arrives through an EventUpdateUI with
                // flag 4.
                musicControl.changSeepd();
                break;
        }
    }

    private void updateProgressTextWithProgress(int progress) {
        // Converts bar units to milliseconds before formatting, for both the visible clock and the
        // spoken "已播放" text.
        int progressText = getDuration(progress);
        textViewProgress.setText(TimeUtils.formatTextViewDuration(progressText));
        textViewProgress.setContentDescription("已播放" + TimeUtils.formatDurationToDesc(progressText));
    }

    private void updateProgressTextWithDuration(int duration) {
        textViewProgress.setText(TimeUtils.formatTextViewDuration(duration));
        textViewProgress.setContentDescription("已播放" + TimeUtils.formatDurationToDesc(duration));
    }


    private int getDuration(int progress) {
        // The inverse of the progress loop's mapping: with max 100, progress 50 and duration
        // 200000, the result is 100000 ms.
        return (int) (musicControl.getDuration() * ((float) progress / seekBarProgress.getMax()));
    }


    private void showCatalog() {
        // Nothing opens until the binder is connected and holds a book.
        if (musicControl == null) return;
        if (musicControl.getAudioDetailBean() == null) {
            return;
        }
        GetAudioDetailBean audioDetailBean = musicControl.getAudioDetailBean();

        List<BookReaderCatalogueBean> chapterList = new ArrayList<>();

        // One catalogue entry per sub-item, keeping its title; only the entry at the current play
        // position is marked selected.
        for (int i = 0; i < audioDetailBean.getSubItemList().size(); i++) {
            BookReaderCatalogueBean bean = new BookReaderCatalogueBean();
            bean.setName(audioDetailBean.getSubItemList().get(i).getTitle());
            if (musicControl.getPlayPosition() == i) {
                bean.setSelect(true);
            }
            chapterList.add(bean);
        }
        // An empty chapter list opens nothing; otherwise the list goes out as a Serializable
        // extra.
        if (chapterList.size() > 0) {
            Intent i = new Intent();
            i.setClass(this, AudioCatalogueActivity.class);
            i.putExtra("chapterList", (Serializable) chapterList);
            i.putExtra("selectPos", musicControl.getPlayPosition());
            // The catalogue reports back in onActivityResult with resultCode 2 and the chosen
            // index in "posSelect".
            startActivityForResult(i, 100);
        }
    }

    GetAudioDetailBean audioBean;
    String dbCode;
    String sysId;
    private int chapterIndex;

    /**
     * Reads the book and its entry context from the intent; onServiceConnected uses these values
     * to decide how playback starts.
     */
    private void initData() {
        sysId = getIntent().getStringExtra("sysId");
        dbCode = getIntent().getStringExtra("dbCode");
        audioBean = (GetAudioDetailBean) getIntent().getSerializableExtra("audioBean");
        entranceType = getIntent().getStringExtra("entranceType");
        chapterIndex = getIntent().getIntExtra("chapterIndex", 0);
        enterPoint = getIntent().getStringExtra("enterPoint");
        // With no book in the intent, the book the shared binder already holds is used, as when
        // returning to a book that is already playing.
        if (audioBean == null) {
            if (musicControl != null) {
                audioBean = musicControl.getAudioDetailBean();
            }
        }
        if (audioBean != null) {
            // Only the bitmap is kept, for sharing; the album view itself shows a fixed drawable.
            Glide.with(mContext)
                    .asBitmap()
                    .load(audioBean.getImageUrl())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            mShareBitmap = resource;
                        }
                    });
        }

    }

    /**
     * 刷新收藏状态
     */
    public void updateCollect() {
        //刷新收藏
        ivCollection.setImageResource(R.mipmap.icon_collection);
        ivCollection.setContentDescription("收藏");
        // The icon is reset to unchecked first and switched to checked only if an entry matches
        // the current chapter, so after a chapter change the icon follows the new chapter.
        if (itemsBeanList != null) {
            for (int i = 0; i < itemsBeanList.size(); i++) {
                if (itemsBeanList.get(i).getChapter().equals("" + musicControl.getPlayPosition())) {
                    ivCollection.setImageResource(R.mipmap.icon_collection_check);
                    ivCollection.setContentDescription("已收藏");
                }
            }
        }
    }

    private void onPlayToggleAction() {
        musicControl.onPlayToggleAction();
    }

    /**
     * 上一首
     */
    private void onPlayLastAction() {
        // Reading credits are reported before switching, for the chapter being left.
        SendAddReadLogBean sendAddReadLogBean = new SendAddReadLogBean();
        sendAddReadLogBean.setUserName(UserLocalManager.getUserName(mContext));
        sendAddReadLogBean.setCredits("2");
        sendAddReadLogBean.setPlatform("2");
        sendAddReadLogBean.setDbCode(dbCode);
        sendAddReadLogBean.setSysId(sysId);
        sendAddReadLogBean.setResType(String.valueOf(9));
        // The index is read before the binder moves, so the log names the chapter that is being
        // left.
        sendAddReadLogBean.setChapterIndex("" + musicControl.getPlayPosition());
        String requestBody = new Gson().toJson(sendAddReadLogBean);
        CommonIntegral commonIntegral = new CommonIntegral(mContext);
        commonIntegral.addReadIntegral(requestBody);

        // Switching happens only after the credit request has been started; the request's outcome
        // is not awaited.
        musicControl.onPlayLastAction();
    }


    /**
     * 下一首
     */
    public void onPlayNextAction() {
        // Mirrors onPlayLastAction: the index captured below is the one current before the binder
        // advances.
        SendAddReadLogBean sendAddReadLogBean = new SendAddReadLogBean();
        sendAddReadLogBean.setUserName(UserLocalManager.getUserName(mContext));
        sendAddReadLogBean.setCredits("2");
        sendAddReadLogBean.setPlatform("2");
        sendAddReadLogBean.setDbCode(dbCode);
        sendAddReadLogBean.setSysId(sysId);
        sendAddReadLogBean.setResType(String.valueOf(9));
        sendAddReadLogBean.setChapterIndex("" + musicControl.getPlayPosition());
        String requestBody = new Gson().toJson(sendAddReadLogBean);
        CommonIntegral commonIntegral = new CommonIntegral(mContext);
        commonIntegral.addReadIntegral(requestBody);

        musicControl.onPlayNextAction();
    }

    /**
     * 快进
     */
    private void changeNextTime() {
        // The progress loop is restarted right after the jump, so the display moves without
        // waiting up to a full interval.
        musicControl.changeNextTime();
        mHandler.removeCallbacks(mProgressCallback);
        mHandler.post(mProgressCallback);
    }

    /**
     * 倒退
     */
    private void changeLastTime() {
        musicControl.changeLastTime();
        mHandler.removeCallbacks(mProgressCallback);
        mHandler.post(mProgressCallback);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The progress callback is removed so that it does not keep running against a destroyed
        // screen.
        mHandler.removeCallbacks(mProgressCallback);
        EventBus.getDefault().unregister(this);
        if (myConn != null) {
            // Unbinding does not clear the static musicControl, so a later instance reuses the
            // existing binder.
            unbindService(myConn);
        }
        //刷新阅读历史
        EventBus.getDefault().post(new EventUpdateHistory());
    }

    /**
     * 连接
     */
    public class MyConn implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtils.d("MusicService", "onServiceConnected");
            // The binder is stored only when none is held yet; every later instance keeps the
            // first one.
            if (musicControl == null) {
                musicControl = (MusicService.ActionBinder) service;
            }

            // An intent-supplied book replaces the binder's data; otherwise the screen adopts the
            // binder's current book, which the App bookkeeping below reads.
            if (audioBean != null) {
                musicControl.setData(audioBean);
            } else {
                audioBean = musicControl.getAudioDetailBean();
            }

            // Holds the last playing sysId and playing type; the checks below compare against it,
            // and the end of this method overwrites it.
            App appClone = App.getInstance();
            // Choose how to start playback by entry point. For the collect and chapter entries,
            // playback resumes only if it is the same sysId, App's playing type is 9, and the
            // binder is already on chapterIndex. Otherwise the binder jumps to chapterIndex from 0
            // and calls firstPlay.
            switch (entranceType) {
                case "entranceTypeCollectChapter"://收藏界面进入
                    if (sysId.equals(appClone.getSysId())
                            && appClone.getPalyingType() == 9
                            && musicControl.getPlayPosition() == chapterIndex) {
                        //判断是否跟上次是同一本书，并且正在播放这一章，都是的话接着播放，否则从首次播放
                        musicControl.start();
                    } else {
                        // Only when something other than type 9 was playing is the timer reset to
                        // "不开启" and that playback stopped before this chapter starts.
                        if (appClone.getPalyingType() != 9) {
                            //定时策略
                            appClone.setTimer("不开启");
                            appClone.stopPlaying();
                        }
                        // A fresh start always begins at position 0 of the requested chapter.
                        musicControl.setPlayPosition(chapterIndex);
                        musicControl.setSeekToPosition(0);
                        musicControl.firstPlay();
                    }
                    break;
                case "entranceTypeNavBar":
                    musicControl.start();
                    break;
                case "entranceTypeTabBar":
                    musicControl.start();
                    break;
                case "entranceTypeChapter":
                    if (sysId.equals(appClone.getSysId())
                            && appClone.getPalyingType() == 9
                            && musicControl.getPlayPosition() == chapterIndex) {
                        //判断是否跟上次是同一本书，并且正在播放这一章，都是的话接着播放，否则从首次播放
                        musicControl.start();
                    } else {
                        if (appClone.getPalyingType() != 9) {
                            //定时策略
                            appClone.setTimer("不开启");
                            appClone.stopPlaying();
                        }
                        musicControl.setPlayPosition(chapterIndex);
                        musicControl.setSeekToPosition(0);
                        musicControl.firstPlay();
                    }
                    break;
                case "entranceTypeReader"://阅读界面
                    //判断是否跟上次是同一本书，是的话接着播放，否则从首次播放
                    if (sysId.equals(appClone.getSysId())
                            && appClone.getPalyingType() == 9) {
                        // The reader entry resumes on any chapter of the same book; unlike the
                        // chapter entries it does not require the play position to match.
                        musicControl.start();
                    } else {
                        if (appClone.getPalyingType() != 9) {
                            //定时策略
                            appClone.setTimer("不开启");
                            appClone.stopPlaying();
                        }
                        musicControl.setPlayPosition(chapterIndex);
                        // A fresh start from the reader seeks to enterPoint only when one was
                        // given; otherwise no seek position is set here.
                        if (enterPoint != null) {
                            musicControl.setSeekToPosition(TimeUtils.formatTurnSecond(enterPoint));
                        }
                        musicControl.firstPlay();
                    }

                    break;
            }
            //把正在播放的听书，放进App里面
            appClone.setSysId(sysId);
            // Recorded after every branch, so the next entry compares against this book with
            // playing type 9.
            appClone.setDbCode(dbCode);
            appClone.setTitle(audioBean.getTitle());
            appClone.setPalyingType(9);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.d("MusicService", "onServiceDisconnected");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the catalogue's result code 2 is handled; an index below 0 leaves playback
        // unchanged.
        if (resultCode == 2) {
            int pos = data.getIntExtra("posSelect", -1);
            if (pos >= 0) {
                // The selected chapter is set first and then played through toPlayMusic(1).
                musicControl.setPlayPosition(pos);
                musicControl.toPlayMusic(1);
            }
        }
    }

    /**
     * This screen does not react to the single collected/not-collected flag; the per-chapter state
     * comes through getCollectChapters.
     */
    @Override
    public void isCollect(boolean flag) {

    }

    /**
     * 评论
     */
    private void comment() {
        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra("dbCode", getIntent().getStringExtra("dbCode"));
        intent.putExtra("sysId", getIntent().getStringExtra("sysId"));
        intent.putExtra("chapterIndex", "" + musicControl.getPlayPosition());
        intent.putExtra("resType", String.valueOf(9));
        startActivity(intent);
    }


    @Override
    public void getCollectChapters(List<CollectDataListBean.ItemsBean> items) {
        // A null result keeps the previous list, but the icon is still refreshed against it.
        if (items != null) {
            itemsBeanList = items;
        }
        updateCollect();

    }

    @Override
    public void isAddCollect(boolean flag) {

    }

    /**
     * 收藏章节
     */
    private void collectionChapter() {
        // The add request needs the connected binder's book for the chapter title.
        if (musicControl == null) return;
        if (musicControl.getAudioDetailBean() == null) {
            return;
        }
        GetAudioDetailBean audioDetailBean = musicControl.getAudioDetailBean();
        showLoadingDialog();
        SendCollectionBean sendCollectionBean = new SendCollectionBean();
        sendCollectionBean.setResType(String.valueOf(9));
        sendCollectionBean.setUserName(UserLocalManager.getUserName(mContext));
        // The title comes from the sub-item at the current play position, so it names the chapter
        // being collected rather than the book.
        sendCollectionBean.setTitle(audioDetailBean.getSubItemList().get(musicControl.getPlayPosition()).getTitle());
        sendCollectionBean.setDbCode(dbCode);
        sendCollectionBean.setSysId(sysId);
        sendCollectionBean.setCategoryFullName(getIntent().getStringExtra("CategoryFullName"));
        sendCollectionBean.setCoverUrl(audioBean.getImageUrl());
        // The same string form of the play position is later used to match entries in
        // itemsBeanList.
        sendCollectionBean.setChapter("" + musicControl.getPlayPosition());
        String requestBody = GsonUtils.toJson(sendCollectionBean);
        Map<String, Object> map = new HashMap<>();
        map.put("requestType", "AddCollectChapter");
        map.put("jsonObj", requestBody);
        // The add call sends the request type "AddCollectChapter" in a map next to the JSON body;
        // switchSchedulers is applied before subscribing.
        RxHttpUtils
                .createApi(CollectApiService.class)
                .collect(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {

                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        com.hjq.toast.ToastUtils.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(String response) {
                        dimissDialog();
                        SubmitReturnBean submitReturnBean = GsonUtils.parseJsonToBean(response, SubmitReturnBean.class);
                        // On success a local entry with only the chapter set is appended, so the
                        // next tap on the icon takes the delete path without another query.
                        if (submitReturnBean != null && submitReturnBean.isSuccess()) {
                            com.hjq.toast.ToastUtils.show(submitReturnBean.getMessage());
                            CollectDataListBean.ItemsBean itemsBean = new CollectDataListBean.ItemsBean();
                            itemsBean.setChapter("" + musicControl.getPlayPosition());
                            if (itemsBeanList == null) {
                                itemsBeanList = new ArrayList<>();
                            }
                            itemsBeanList.add(itemsBean);
                            ivCollection.setImageResource(R.mipmap.icon_collection_check);
                            ivCollection.setContentDescription("已收藏");
                        } else if (submitReturnBean != null) {
                            com.hjq.toast.ToastUtils.show(submitReturnBean.getMessage());
                        }
                    }


                    // Returns true from the observer's isHideToast hook; errors are shown by
                    // onError's own toast call.
                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }

                });

    }


    /**
     * 删除收藏音频
     */
    private void deleteCollectChaption() {
        showLoadingDialog();
        String userName = UserLocalManager.getUserName(mContext);
        SendCollectionBean sendCollectionBean = new SendCollectionBean();
        sendCollectionBean.setUserName(userName);
        sendCollectionBean.setChapter("" + musicControl.getPlayPosition());
        sendCollectionBean.setDbCode(dbCode);
        sendCollectionBean.setSysId(sysId);
        String requestBody = GsonUtils.toJson(sendCollectionBean);
        RxHttpUtils
                .createApi(CollectApiService.class)
                .DeleteChapter("DeleteCollectChapter", requestBody)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<SubmitReturnBean>() {

                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(SubmitReturnBean submitReturnBean) {
                        dimissDialog();
                        if (submitReturnBean != null && submitReturnBean.isSuccess()) {
                            ToastUtilsShow.show(submitReturnBean.getMessage());
                            // Removes the first entry that matches the current chapter.
                            for (CollectDataListBean.ItemsBean itemsBean : itemsBeanList) {
                                if (itemsBean.getChapter().equals("" + musicControl.getPlayPosition())) {
                                    itemsBeanList.remove(itemsBean);
                                    // The break is required: removing from the list inside the
                                    // for-each loop would throw ConcurrentModificationException on
                                    // the next iteration.
                                    break;
                                }
                            }
                            ivCollection.setImageResource(R.mipmap.icon_collection);
                            ivCollection.setContentDescription("收藏");
                        } else {
                            ToastUtilsShow.show(submitReturnBean.getMessage());
                        }

                    }


                });

    }

    private void share() {
        ShareDialog shareDialog = new ShareDialog(mContext);
        // The link, title, abstract and cover come from audioBean, and the type is passed as "9",
        // the same value used as resType elsewhere on this screen.
        shareDialog.share(audioBean.getUrl(),
                audioBean.getTitle(),
                mShareBitmap,
                audioBean.getAbstract(),
                dbCode, sysId,
                String.valueOf(9));
        shareDialog.show();
    }

}
