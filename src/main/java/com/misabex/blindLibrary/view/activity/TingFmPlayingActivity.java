/*
 * Drives the playback screen for an album of audio chapters played by TingFmService. onCreate
 * reads the intent extras, wires the views and gestures, asks for the user's collected chapters
 * and binds the service; MyConn then uses entranceType and what App records as already playing to
 * decide whether to resume or start a chapter. The service reports back through EventUpdateUI
 * events, which event() turns into button icons, spoken descriptions, cover rotation and the
 * one-second progress loop in mProgressCallback. Buttons, the seek bar and taps or flings on a
 * gesture layer all forward to the static musicControl binder, and collected chapters are toggled
 * against the server.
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
import com.misabex.blindLibrary.model.CollectDataListBean;
import com.misabex.blindLibrary.model.SendAddReadLogBean;
import com.misabex.blindLibrary.model.SendCollectionBean;
import com.misabex.blindLibrary.model.SubmitReturnBean;
import com.misabex.blindLibrary.model.TingFmDetailBean;
import com.misabex.blindLibrary.model.event.EventUpdateHistory;
import com.misabex.blindLibrary.model.event.EventUpdateUI;
import com.misabex.blindLibrary.service.TingFmService;
import com.misabex.blindLibrary.utils.BarrierfreeUtils;
import com.misabex.blindLibrary.utils.GsonUtils;
import com.misabex.blindLibrary.utils.LogUtils;
import com.misabex.blindLibrary.utils.TimeUtils;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.misabex.blindLibrary.view.impl.CommonCollect;
import com.misabex.blindLibrary.view.impl.CommonIntegral;
import com.misabex.blindLibrary.view.impl.ICollect;
import com.misabex.blindLibrary.view.widget.audio.ShadowImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * FM播放界面
 */
public class TingFmPlayingActivity extends BaseActivity implements ICollect {

    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;

    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.image_view_album)
    ShadowImageView imageViewAlbum;
    @BindView(R.id.text_view_progress)
    TextView textViewProgress;
    @BindView(R.id.seek_bar)
    SeekBar seekBarProgress;
    @BindView(R.id.text_view_duration)
    TextView textViewDuration;

    @BindView(R.id.button_play_last)
    ImageView buttonPlayLast;
    @BindView(R.id.button_play_last_time)
    ImageView buttonPlayLastTime;
    @BindView(R.id.button_play_toggle)
    ImageView buttonPlayToggle;
    @BindView(R.id.iv_timing)
    ImageView ivTiming;
    /**
     * Static, so it outlives this activity and is shared by every instance. initData can read it
     * before the new bind completes, and onServiceConnected keeps the first binder it ever stored;
     * nothing here sets it back to null.
     */
    public static TingFmService.ActionBinder musicControl;
    /**
     * Kept so onDestroy can unbind the same connection that initService passed to bindService.
     */
    public MyConn myConn;

    /**
     * Main-thread handler that only schedules mProgressCallback; play-toggle messages go through
     * the separate handler field below.
     */
    private Handler mHandler = new Handler();
    /**
     * Polls the service once a second and mirrors its position on the seek bar and progress text.
     * It reposts itself only while the position is not -1 and the computed progress lies within
     * 0..max, so either case ends the loop until something posts it again. Each caller removes
     * pending callbacks before posting, so only one chain runs at a time.
     */
    private Runnable mProgressCallback = new Runnable() {
        @Override
        public void run() {
            if (musicControl.getCurrentPosition() != -1) {
                // Scales position over duration to the bar's range: with a max of 100, position
                // 30000 and duration 120000 give 100 * 0.25 = 25. If duration is 0 and position is
                // positive, the float ratio is infinity, the cast yields Integer.MAX_VALUE, and
                // the range check below stops the loop.
                int progress = (int) (seekBarProgress.getMax()
                        * ((float) musicControl.getCurrentPosition()
                        / musicControl.getDuration()));
                // The text is refreshed from the raw position even when the bar value is out of
                // range and the loop is about to stop.
                updateProgressTextWithDuration((int) musicControl.getCurrentPosition());
                if (progress >= 0 && progress <= seekBarProgress.getMax()) {
                    // The animated setProgress overload exists only from API 24, so older devices
                    // jump straight to the value.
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

    private static final long UPDATE_PROGRESS_INTERVAL = 1000;
    /**
     * Resume point passed as text in the intent; onServiceConnected converts it with
     * TimeUtils.formatTurnSecond for the entranceTypeListen case only.
     */
    private String enterPoint;
    String sysId;
    String dbCode;
    private boolean firstTouch;
    private boolean horizontalSlide;
    /**
     * True while the user drags the thumb. During that time the seek bar listener only updates the
     * label and does not seek, and the progress loop is held off so it can't pull the thumb back.
     */
    private boolean isSeekTouch;
    /**
     * Album data from the intent, or from the service when the intent has none; onServiceConnected
     * either pushes it to the service or fills it from there.
     */
    TingFmDetailBean tingFmDetailBean;
    String entranceType;
    /**
     * Chapter the caller asked for, defaulting to 0; compared with the service's play position to
     * decide between resuming and a fresh start.
     */
    private int chapterIndex;
    /**
     * Message 1 toggles play and pause through the service, then sets the gesture layer's spoken
     * description from the state after the toggle, so a screen-reader user hearing the layer
     * learns the new state.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                musicControl.onPlayToggleAction();
                if (musicControl.isPlay()) {
                    gestureRelativeLayout.setContentDescription("播放");
                }else {
                    gestureRelativeLayout.setContentDescription("暂停");
                }
            }
        }
    };

    /**
     * 触发手势操作的最小滑动px值
     */
    private static final int FLIP_DISTANCE = 120;
    /**
     * Built in initView from mGestureListener and fed every touch on gestureRelativeLayout.
     */
    private GestureDetector mGestureDetector;
    private AudioManager audioManager;
    /**
     * Maximum music-stream volume, read once in initAudioManager; used to turn a slide fraction
     * into volume steps.
     */
    private int mMaxVolume;
    /**
     * Volume captured at gesture start in onDown; vertical slides are applied relative to this
     * value, not to the live level.
     */
    private int volume;
    private boolean mHorizontalSlide;
    /**
     * Target position computed by onHorizontalSlide, clamped to 0..duration.
     */
    private long newPosition;

    @BindView(R.id.cover_player_gesture_operation_volume_box)
    View mVolumeBox;
    @BindView(R.id.cover_player_gesture_operation_volume_icon)
    ImageView mVolumeIcon;

    @BindView(R.id.cover_player_gesture_operation_volume_text)
    TextView mVolumeText;


    @BindView(R.id.cover_player_gesture_operation_brightness_box)
    View mBrightnessBox;
    @BindView(R.id.cover_player_gesture_operation_brightness_text)
    TextView mBrightnessText;

    @BindView(R.id.cover_player_gesture_operation_fast_forward_box)
    View mFastForwardBox;
    @BindView(R.id.cover_player_gesture_operation_fast_forward_text_view_progress_time)
    TextView mFastForwardProgressTime;
    @BindView(R.id.cover_player_gesture_operation_fast_forward_text_view_step_time)
    TextView mFastForwardStepTime;
    @BindView(R.id.layout_progress)
    LinearLayout layoutProgress;
    @BindView(R.id.gestureRelativeLayout)
    RelativeLayout gestureRelativeLayout;


    /**
     * The order matters. Views must be bound before initView touches them, EventBus must be
     * registered before the service can report state, and initData must fill sysId, entranceType
     * and chapterIndex before initService, because onServiceConnected reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ting_fm_playing);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Shown until the first EventUpdateUI with flag 1 or 2 calls dimissDialog.
        showLoadingDialog();
        initData();
        initView();
        selectCommonCollect();
        initAudioManager(this);
        initService();
    }

    /**
     * Asks for the chapters this user has collected in the album named by the intent's sysId. The
     * reply comes back through the ICollect callback getCollectChapters, which fills itemsBeanList
     * and refreshes the collect icon.
     */
    private void selectCommonCollect() {
        commonCollect = new CommonCollect(mContext, this);
        // Hand-built parameter text with single-quoted keys UserName and SysId, passed unchanged
        // to CommonCollect.
        String param = "{'UserName':'" + UserLocalManager.getUserName(mContext) + "','SysId':'" + getIntent().getStringExtra("sysId") + "'}";
        commonCollect.selectCollectForChapter(param);


    }

    private void initService() {
        // BIND_AUTO_CREATE creates the service if needed. musicControl is assigned only in
        // MyConn.onServiceConnected, so UI handlers that use it rely on the connection having
        // completed.
        bindService(new Intent(this, TingFmService.class), myConn = new MyConn(), BIND_AUTO_CREATE);
    }

    /**
     * Also runs when returning from the timing screen opened by iv_timing, so the timer button's
     * spoken state follows App's timer value each time the screen comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d("onResume");
        // Only the exact value "不开启" counts as off; any other value is announced as on.
        if (App.getInstance().getTimer().equals("不开启")) {
            ivTiming.setContentDescription("定时，当前状态已关闭");
        }else {
            ivTiming.setContentDescription("定时，当前状态已打开");
        }

    }

    private void initView() {
        ivCommonRight.setImageResource(R.mipmap.icon_audio_catalog);
        ivCommonRight.setContentDescription("目录");
        imageViewAlbum.setImageResource(R.mipmap.audio_playing);
        // Tints only the thumb; the track keeps its theme colour.
        seekBarProgress.getThumb().setColorFilter(Color.parseColor("#6EB5FF"), PorterDuff.Mode.SRC_ATOP);
        seekBarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    LogUtils.d("进度条", "onProgressChanged");
                    updateProgressTextWithProgress(progress);
                    // A user change without a drag, for example from keys or an accessibility
                    // action, seeks at once. A drag only updates the label, and the seek happens
                    // in onStopTrackingTouch.
                    if (!isSeekTouch) {
                        // getDuration maps the bar value back to milliseconds using the service's
                        // current duration.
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
                // Stops polling so the loop does not move the thumb while the finger holds it.
                mHandler.removeCallbacks(mProgressCallback);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtils.d("进度条", "onStopTrackingTouch");
                isSeekTouch = false;
                // Seeks to the final thumb position and restarts polling from there.
                musicControl.seekToPosition(getDuration(seekBar.getProgress()));
                mHandler.removeCallbacks(mProgressCallback);
                mHandler.post(mProgressCallback);
            }
        });
        mGestureDetector = new GestureDetector(mGestureListener);
        BarrierfreeUtils.setAccessibilityDesc(gestureRelativeLayout,
                App.getAppResources().getString(R.string.hint_audioplay_gesture));
        // Every touch on the gesture layer goes to the detector, and its boolean result tells the
        // view whether the touch was consumed.
        gestureRelativeLayout.setOnTouchListener((view, motionEvent) -> mGestureDetector.onTouchEvent(motionEvent));
    }

    /**
     * Handles state pushed by the service. Events whose play type is not 12, the value this screen
     * stores in App and sends as resType, are ignored. Flag 1 and flag 2 close the loading dialog
     * and set the toggle button for the playing and paused states; flag 3 starts the cover
     * rotation; flag 4 announces the new speed; flag 5 pauses the rotation. Every accepted event
     * then refreshes the title, speed label and total duration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventUpdateUI eventUpdateMessages) {
        if (eventUpdateMessages.getPlayType() != 12) return;
        switch (eventUpdateMessages.getFlag()) {
            case 1:
                dimissDialog();
                // Rechecks the collect icon because the play position may have changed to a
                // chapter with a different collected state.
                updateCollect();
                buttonPlayToggle.setImageResource(R.mipmap.audio_stop);
                buttonPlayToggle.setContentDescription("暂停");
                // Passing true, true resumes the cover rotation and restarts progress polling.
                onPlayStatusChanged(true, true);
                break;
            case 2:
                dimissDialog();
                buttonPlayToggle.setImageResource(R.mipmap.audio_play);
                buttonPlayToggle.setContentDescription("播放");
                onPlayStatusChanged(false, false);
                break;
            case 3:
                imageViewAlbum.startRotateAnimation();
                onPlayStatusChanged(true, false);
                break;
            case 4:
                String showSpeed = eventUpdateMessages.getShowSpeed();
                // Values other than the three listed show no dialog.
                switch (showSpeed) {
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
        try {
            // Any exception in this block, such as from null event data or a null speed, falls
            // through to the buffering text below rather than leaving stale values.
            setCommonBackToolBar(toolbarCommon,tvTitleCommon, eventUpdateMessages.getData().toString());
            tvSpeed.setText(eventUpdateMessages.getShowSpeed());
            switch (eventUpdateMessages.getShowSpeed()) {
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
            // Duration comes from the service at this moment, so an event that arrives before the
            // media is prepared can show a zero or partial length.
            textViewDuration.setText("" + TimeUtils.formatTextViewDuration((int) musicControl.getDuration()));
            textViewDuration.setContentDescription("总时长" + TimeUtils.formatDurationToDesc((int) musicControl.getDuration()));
        } catch (Exception e) {
            textViewDuration.setText("00:00:00");
            textViewDuration.setContentDescription("正在缓冲中请稍后");
        }
    }

    /**
     * The second flag is only read when playing: it chooses whether to resume the cover rotation
     * or leave it as is. Both branches restart the progress loop, so the display is brought up to
     * date even after pausing.
     */
    public void onPlayStatusChanged(boolean isPlaying, boolean b) {
        if (isPlaying) {
            if (b) {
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
     * 播放界面手势监听
     */
    private GestureDetector.SimpleOnGestureListener mGestureListener =
            new GestureDetector.SimpleOnGestureListener() {

                // Returning true is needed for GestureDetector to keep delivering the rest of the
                // sequence, such as tap and fling. The current volume is stored as the base for
                // vertical slide adjustments.
                @Override
                public boolean onDown(MotionEvent event) {
                    mHorizontalSlide = false;
                    firstTouch = true;
                    volume = getVolume();
                    return true;
                }

                // Clamps a negative stream volume reading to 0 and also stores it in the field.
                private int getVolume() {
                    volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    if (volume < 0) {
                        volume = 0;
                    }

                    return volume;
                }

                // A single tap is routed through the handler as message 1, so the toggle and the
                // spoken description update run in handleMessage on the main thread.
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    handler.removeMessages(2);
                    handler.sendEmptyMessage(1);
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {

                }

                // Consumes scroll events without acting on them; seeking and volume are driven
                // only by fling, not by continuous drags.
                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

                    return true;
                }

                /**
                 * 快进或者快退
                 */
                private void onHorizontalSlide(float percent) {
                    mHorizontalSlide = true;
                    if (musicControl.getDuration() <= 0)
                        return;
                    mHorizontalSlide = true;
                    long position = musicControl.getCurrentPosition();
                    long duration = musicControl.getDuration();
                    long delta = (long) (duration * percent) / 10;
                    newPosition = delta + position;
                    if (newPosition > duration) {
                        newPosition = duration;
                    } else if (newPosition <= 0) {
                        newPosition = 0;
                        delta = -position;
                    }
                    // Delta converted from milliseconds to whole seconds.
                    int showDelta = (int) delta / 1000;

                }

                /**
                 * 右边垂直方向滑动进行音量调节
                 */
                private void onRightVerticalSlide(float percent) {
                    mHorizontalSlide = false;
                    int v = (int) (percent * mMaxVolume) + volume;

                    if (v > mMaxVolume) {
                        v = mMaxVolume;
                    } else if (v < 0) {
                        v = 0;
                    }

                    // Flag 0 changes the level without showing the system volume panel; this
                    // screen shows its own box instead.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, v, 0);
                    // The fraction is computed in double before scaling, so integer division does
                    // not round every level below the maximum to 0.
                    int progress = (int) (v * 1.0 / mMaxVolume * 100);
                    String text = progress + "%";
                    if (progress == 0) {
                        text = "OFF";
                    }
                    setVolumeIcon(progress == 0 ? R.mipmap.ic_volume_off_white : R.mipmap.ic_volume_up_white);
                    // Hides the fast-forward box so only the volume box is visible.
                    setFastForwardState(false);
                    setVolumeBoxState(true);
                    setVolumeText(text);
                }

                // Whichever branch is tested first wins: a horizontal travel beyond FLIP_DISTANCE
                // pixels is checked before vertical travel, so a diagonal fling counts as
                // horizontal. Left rewinds, right fast-forwards, up goes to the previous chapter
                // and down to the next; a shorter fling returns false.
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    if ((e1.getX() - e2.getX()) > FLIP_DISTANCE) {//Fling left
                        LogUtils.d("手势", "向左滑...");
                        changeLastTime();
                        return true;
                    } else if ((e2.getX() - e1.getX()) > FLIP_DISTANCE) {//Fling right
                        LogUtils.d("手势", "向右滑...");
                        changeNextTime();
                        return true;
                    } else if ((e1.getY() - e2.getY()) > FLIP_DISTANCE) {//Fling up
                        LogUtils.d("手势", "向上滑...");
                        onPlayLastAction();
                        return true;
                    } else if ((e2.getY() - e1.getY()) > FLIP_DISTANCE) {//Fling down
                        LogUtils.d("手势", "向下滑...");
                        onPlayNextAction();
                        return true;
                    }
                    return false;
                }

                @Override
                public void onShowPress(MotionEvent e) {

                }
            };

    /**
     * Must run before any vertical slide, since the volume math divides by mMaxVolume.
     */
    private void initAudioManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(AUDIO_SERVICE);
        //最大音量
        mMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    private void setFastForwardState(boolean visibility) {
        mFastForwardBox.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * The null checks guard against the ButterKnife fields not being bound.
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


    /**
     * Buttons and gestures share the same actions: the play-last and play-next buttons match up
     * and down flings, and the time buttons match left and right flings.
     */
    @OnClick({R.id.button_play_last, R.id.button_play_last_time, R.id.button_play_next, R.id.button_play_next_time,
            R.id.button_play_toggle, R.id.tv_speed, R.id.iv_common_right, R.id.iv_collection, R.id.iv_timing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_play_last:
                onPlayLastAction();
                break;
            case R.id.button_play_last_time:
                changeLastTime();
                break;
            case R.id.button_play_next_time:
                changeNextTime();
                break;
            case R.id.button_play_next:
                onPlayNextAction();
                break;
            case R.id.button_play_toggle:
                onPlayToggleAction();
                break;
            case R.id.tv_speed:

                    // The service changes the speed; the new label and announcement come back
                    // through event() as flag 4.
                    musicControl.changSeepd();

                break;
            case R.id.iv_common_right:
                showCatalog();
                break;

            // The current chapter index, as text, is matched against the collected chapters. A
            // match removes the collection, and no match adds the current chapter. The return
            // exits before the add call so one click never does both.
            case R.id.iv_collection:
                if (itemsBeanList != null){
                    for (int i = 0; i < itemsBeanList.size(); i++) {
                        if (itemsBeanList.get(i).getChapter().equals("" + musicControl.getPlayPosition())) {
                            deleteCollectChaption();
                            return;
                        }
                    }
                }
                collectionChapter();
                break;
            case R.id.iv_timing:
                Bundle bundle = new Bundle();
                bundle.putInt("TimerType", 12);
                // TimerType 12 tells the timing screen which player type the timer belongs to.
                startIntnetActivity(TimingClosureActivity.class, bundle);
                break;

        }
    }

    private void updateProgressTextWithProgress(int progress) {
        int duration = getDuration(progress);
        textViewProgress.setText(TimeUtils.formatTextViewDuration(duration));
        textViewProgress.setContentDescription("已播放" + TimeUtils.formatDurationToDesc(duration));
    }

    private void updateProgressTextWithDuration(int duration) {
        textViewProgress.setText(TimeUtils.formatTextViewDuration((int) duration));
        textViewProgress.setContentDescription("已播放" + TimeUtils.formatDurationToDesc((int) duration));
    }

    /**
     * Inverse of the bar mapping in mProgressCallback: with a max of 100, progress 25 and a
     * duration of 120000 ms give 120000 * 0.25 = 30000 ms.
     */
    private int getDuration(int progress) {
        return (int) (musicControl.getDuration() * ((float) progress / seekBarProgress.getMax()));
    }

    /**
     * Opens the chapter list only when the service is bound and holds a non-empty song list. It
     * passes the list and the current position, and the result comes back in onActivityResult
     * under request code 100.
     */
    private void showCatalog() {
        if (musicControl == null) return;
        if (musicControl.getTingFmDetailBean() == null) return;
        TingFmDetailBean bean = musicControl.getTingFmDetailBean();
        if (bean == null || bean.getSongList().isEmpty()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, TingFmCatalogueActivity.class);
        intent.putExtra("chapterList", ((Serializable) bean.getSongList()));
        intent.putExtra("selectPos", musicControl.getPlayPosition());
        startActivityForResult(intent, 100);
    }

    /**
     * Reads everything the screen needs from the intent. If the intent has no album data, it falls
     * back to a service left bound by an earlier instance of this screen.
     */
    private void initData() {
        sysId = getIntent().getStringExtra("sysId");
        dbCode = getIntent().getStringExtra("dbCode");
        tingFmDetailBean = (TingFmDetailBean) getIntent().getSerializableExtra("TingFmBean");
        entranceType = getIntent().getStringExtra("entranceType");
        chapterIndex = getIntent().getIntExtra("chapterIndex", 0);
        enterPoint = getIntent().getStringExtra("enterPoint");
        if (tingFmDetailBean == null && musicControl != null) {
            tingFmDetailBean = musicControl.getTingFmDetailBean();
        }
        if (tingFmDetailBean != null) {
            // Loads the album cover URL as a bitmap into mShareBitmap; the displayed cover is the
            // fixed image set in initView, not this one.
            Glide.with(mContext)
                    .asBitmap()
                    .load(tingFmDetailBean.getAlbumData().getFile_url())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            mShareBitmap = resource;
                        }
                    });
        }
    }

    private Bitmap mShareBitmap;
    /**
     * Resets the icon to the uncollected state first, then marks it collected if any stored
     * chapter equals the current play position, so switching chapters clears a stale mark.
     */
    public void updateCollect(){
        ivCollection.setImageResource(R.mipmap.icon_collection);
        ivCollection.setContentDescription("收藏");
        if (itemsBeanList != null) {
            for (int i = 0; i < itemsBeanList.size(); i++) {
                if (itemsBeanList.get(i).getChapter().equals("" + musicControl.getPlayPosition())) {
                    ivCollection.setImageResource(R.mipmap.icon_collection_check);
                    ivCollection.setContentDescription("已收藏");
                }
            }
        }
    }

    /**
     * Unlike a tap on the gesture layer, this leaves the layer's spoken description unchanged; the
     * button's own icon and description follow the service's flag 1 and flag 2 events.
     */
    private void onPlayToggleAction() {
        musicControl.onPlayToggleAction();
    }

    /**
     * A read log is sent before changing track, with the chapter being left.
     */
    private void onPlayLastAction() {
        SendAddReadLogBean sendAddReadLogBean = new SendAddReadLogBean();
        sendAddReadLogBean.setUserName(UserLocalManager.getUserName(mContext));
        sendAddReadLogBean.setCredits("2");
        sendAddReadLogBean.setPlatform("2");
        sendAddReadLogBean.setDbCode(dbCode);
        sendAddReadLogBean.setSysId(sysId);
        sendAddReadLogBean.setResType(String.valueOf(12));
        sendAddReadLogBean.setChapterIndex(musicControl.getPlayPosition() + "");
        String json = new Gson().toJson(sendAddReadLogBean);
        new CommonIntegral(mContext).addReadIntegral(json);

        musicControl.onPlayLastAction();
    }

    /**
     * Same read log as onPlayLastAction, built from the current position before the service moves
     * to the next chapter, so the credited chapter is the one just left.
     */
    public void onPlayNextAction() {

        SendAddReadLogBean sendAddReadLogBean = new SendAddReadLogBean();
        sendAddReadLogBean.setUserName(UserLocalManager.getUserName(mContext));
        sendAddReadLogBean.setCredits("2");
        sendAddReadLogBean.setPlatform("2");
        sendAddReadLogBean.setDbCode(dbCode);
        sendAddReadLogBean.setSysId(sysId);
        sendAddReadLogBean.setResType(String.valueOf(12));
        sendAddReadLogBean.setChapterIndex(musicControl.getPlayPosition() + "");
        String json = new Gson().toJson(sendAddReadLogBean);
        new CommonIntegral(mContext).addReadIntegral(json);
        musicControl.onPlayNextAction();

    }

    /**
     * 快进
     */
    private void changeNextTime() {
        musicControl.changeNextTime();
        mHandler.removeCallbacks(mProgressCallback);
        mHandler.post(mProgressCallback);
    }

    /**
     * 快退
     */
    private void changeLastTime() {
        musicControl.changeLastTime();
        mHandler.removeCallbacks(mProgressCallback);
        mHandler.post(mProgressCallback);
    }

    /**
     * Stops the progress loop so it no longer touches this screen's views, and unbinds from the
     * service. musicControl stays set, so a later instance can read the service's album in
     * initData. EventUpdateHistory is posted so subscribers elsewhere can refresh their history.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mProgressCallback);
        EventBus.getDefault().unregister(this);
        if (myConn != null) {
            unbindService(myConn);
        }
        EventBus.getDefault().post(new EventUpdateHistory());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 is handled, and a missing posSelect defaults to -1, which is ignored;
        // a valid index starts that chapter through toPlayMusic(1).
        if (resultCode == 2) {
            int posSelect = data.getIntExtra("posSelect", -1);
            if (posSelect >= 0) {
                musicControl.setPlayPosition(posSelect);
                musicControl.toPlayMusic(1);
            }
        }
    }

    /**
     * Runs once the bind completes and decides what to play. Entries from the nav bar or tab bar
     * always resume. The chapter and collected-chapter entries resume only when App records this
     * album (same sysId) playing as type 12 and the service already sits on chapterIndex;
     * otherwise they start chapterIndex from 0. The listen entry resumes for the same album and
     * otherwise starts chapterIndex at enterPoint when one is given.
     */
    public class MyConn implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder bind) {
            LogUtils.d("TingFmService", "onServiceConnected");
            // Keeps an existing static binder, so a later bind does not replace the one already
            // stored.
            if (musicControl == null) {
                musicControl = (TingFmService.ActionBinder) bind;
            }
            if (tingFmDetailBean != null) {
                musicControl.setData(tingFmDetailBean);
            } else {
                tingFmDetailBean = musicControl.getTingFmDetailBean();
            }
            App app = App.getInstance();
            switch (entranceType) {
                case "entranceTypeNavBar":
                    musicControl.start();
                    break;
                case "entranceTypeTabBar":
                    musicControl.start();
                    break;
                case "entranceTypeChapter":
                    if (sysId.equals(app.getSysId()) && app.getPalyingType() == 12) {
                        if (musicControl.getPlayPosition() == chapterIndex) {
                            musicControl.start();
                        } else {
                            if (app.getPalyingType() != 12) {
                                app.setTimer("不开启");
                                app.stopPlaying();
                            }
                            musicControl.setPlayPosition(chapterIndex);
                            musicControl.setSeekToPosition(0);
                            musicControl.firstPlay();
                        }
                    } else {
                        // When App last played a different type, its timer is reset and that
                        // playback is stopped before this chapter starts.
                        if (app.getPalyingType() != 12) {
                            app.setTimer("不开启");
                            app.stopPlaying();
                        }
                        musicControl.setPlayPosition(chapterIndex);
                        musicControl.setSeekToPosition(0);
                        musicControl.firstPlay();
                    }
                    break;

                case "entranceTypeListen":
                    if (sysId.equals(app.getSysId()) && app.getPalyingType() == 12) {//同一专辑正在播放时直接继续
                        musicControl.start();
                    } else {
                        if (app.getPalyingType() != 12) {
                            app.setTimer("不开启");
                            app.stopPlaying();
                        }
                        musicControl.setPlayPosition(chapterIndex);
                        if (enterPoint != null) {
                            musicControl.setSeekToPosition(TimeUtils.formatTurnSecond(enterPoint));
                        }
                        musicControl.firstPlay();
                    }
                    break;
                case "entranceTypeCollectChapter":
                     if (sysId.equals(app.getSysId()) && app.getPalyingType() == 12) {
                        if (musicControl.getPlayPosition() == chapterIndex) {
                            musicControl.start();
                        } else {
                            if (app.getPalyingType() != 12) {
                                app.setTimer("不开启");
                                app.stopPlaying();
                            }
                            musicControl.setPlayPosition(chapterIndex);
                            musicControl.setSeekToPosition(0);
                            musicControl.firstPlay();
                        }
                    } else {
                        if (app.getPalyingType() != 12) {
                            app.setTimer("不开启");
                            app.stopPlaying();
                        }
                        musicControl.setPlayPosition(chapterIndex);
                        musicControl.setSeekToPosition(0);
                        musicControl.firstPlay();
                    }
                    break;
                default:
                    break;

            }
            // Records this album as the one playing, as type 12, so a later entry into this screen
            // can detect the same album and resume instead of restarting.
            app.setSysId(sysId);
            app.setDbCode(dbCode);
            app.setTitle(tingFmDetailBean.getAlbumData().getAlbumname());
            app.setPalyingType(12);

        }

        /**
         * Only logs; musicControl keeps the old binder.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.d("TingFmService", "onServiceDisconnected");
        }

    }

    /**
     * Collected chapters of this album, each identified by the chapter index as a string. It
     * starts null until getCollectChapters or a successful add fills it.
     */
    List<CollectDataListBean.ItemsBean> itemsBeanList;
    @Override
    public void getCollectChapters(List<CollectDataListBean.ItemsBean> items) {
        if (items != null){
            itemsBeanList = items;
        }
        updateCollect();
    }
    private CommonCollect commonCollect;
    /**
     * Does nothing when the service or its album data is missing. The title comes from the song at
     * the current play position, and the chapter is sent as that index in text form.
     */
    private void collectionChapter() {
        if (musicControl == null) return;
        if (musicControl.getTingFmDetailBean() == null) return;
        TingFmDetailBean bean = musicControl.getTingFmDetailBean();
        showLoadingDialog();
        SendCollectionBean sendCollectionBean = new SendCollectionBean();
        sendCollectionBean.setResType(String.valueOf(12));
        sendCollectionBean.setUserName(UserLocalManager.getUserName(mContext));
        sendCollectionBean.setTitle(bean.getSongList().get(musicControl.getPlayPosition()).getMusicname());
        sendCollectionBean.setDbCode(dbCode);
        sendCollectionBean.setSysId(sysId);
        sendCollectionBean.setCategoryFullName(getIntent().getStringExtra("CategoryFullName"));
        sendCollectionBean.setCoverUrl(tingFmDetailBean.getAlbumData().getFile_url());
        sendCollectionBean.setChapter(musicControl.getPlayPosition() + "");
        String json = GsonUtils.toJson(sendCollectionBean);
        Map<String, Object> map = new HashMap<>();
        // Sent as a map with requestType AddCollectChapter and the bean's JSON under jsonObj.
        map.put("requestType", "AddCollectChapter");
        map.put("jsonObj", json);
        RxHttpUtils
                .createApi(CollectApiService.class)
                .collect(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtils.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(String response) {
                        dimissDialog();
                        SubmitReturnBean submitReturnBean = GsonUtils.parseJsonToBean(response, SubmitReturnBean.class);
                        if (submitReturnBean != null && submitReturnBean.isSuccess()) {
                            ToastUtils.show(submitReturnBean.getMessage());
                            //收藏成功，更新本地收藏章节列表及收藏状态
                            CollectDataListBean.ItemsBean itemsBean = new CollectDataListBean.ItemsBean();
                            itemsBean.setChapter(musicControl.getPlayPosition() + "");
                            if (itemsBeanList == null) {
                                itemsBeanList = new ArrayList<>();
                            }
                            itemsBeanList.add(itemsBean);
                            ivCollection.setImageResource(R.mipmap.icon_collection_check);
                            ivCollection.setContentDescription("已收藏");
                        } else if (submitReturnBean != null) {
                            ToastUtils.show(submitReturnBean.getMessage());
                        }
                    }

                    // Returning true tells the observer to skip its own toast, since onError
                    // already shows the message.
                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    /**
     * Removes the current chapter from the server's collection by user, chapter index, dbCode and
     * sysId, then drops the first matching local entry and clears the icon.
     */
    private void deleteCollectChaption() {
        showLoadingDialog();
        String userName = UserLocalManager.getUserName(mContext);
        SendCollectionBean sendCollectionBean = new SendCollectionBean();
        sendCollectionBean.setUserName(userName);
        sendCollectionBean.setChapter(musicControl.getPlayPosition() + "");
        sendCollectionBean.setDbCode(dbCode);
        sendCollectionBean.setSysId(sysId);
        String json = GsonUtils.toJson(sendCollectionBean);
        RxHttpUtils.createApi(CollectApiService.class)
                .DeleteChapter("DeleteCollectChapter", json)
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
                            for (CollectDataListBean.ItemsBean itemsBean : itemsBeanList) {
                                if (itemsBean.getChapter().equals(musicControl.getPlayPosition() + "")) {
                                    // Leaving the loop right after the removal means the for-each
                                    // iterator is not advanced over the changed list, which would
                                    // throw a ConcurrentModificationException.
                                    itemsBeanList.remove(itemsBean);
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
    @Override
    public void isCollect(boolean is) {

    }

    @Override
    public void isAddCollect(boolean b) {

    }
}
