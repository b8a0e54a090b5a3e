/*
 * Plays a chapter-based audio item through a bound KukeMusicService and keeps the screen in step
 * with it. initData reads the intent extras, and initService binds the service.
 * MyConn.onServiceConnected then uses the entry type to decide whether to resume what is already
 * playing or to load a chapter. State changes come back as EventUpdateUI events on EventBus,
 * filtered to play type 11, and a one-second polling Runnable moves the seek bar and time text.
 * Taps and flings on gestureRelativeLayout, the buttons and the catalogue screen all act through
 * the static musicControl binder. Collected chapters are kept in itemsBeanList and matched against
 * the current play position as a string.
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
import com.misabex.blindLibrary.model.KukeCatalogueDetailsBean;
import com.misabex.blindLibrary.model.SendAddReadLogBean;
import com.misabex.blindLibrary.model.SendCollectionBean;
import com.misabex.blindLibrary.model.SubmitReturnBean;
import com.misabex.blindLibrary.model.event.EventUpdateHistory;
import com.misabex.blindLibrary.model.event.EventUpdateUI;
import com.misabex.blindLibrary.service.KukeMusicService;
import com.misabex.blindLibrary.service.MusicReceiver;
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
 * 酷课音频播放
 */
public class KukeMusicPlayingActivity extends BaseActivity implements ICollect {

    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.image_view_album)
    ShadowImageView imageViewAlbum;
    @BindView(R.id.button_play_last)
    ImageView buttonPlayLast;
    @BindView(R.id.button_play_toggle)
    ImageView buttonPlayToggle;
    @BindView(R.id.seek_bar)
    SeekBar seekBarProgress;
    @BindView(R.id.text_view_progress)
    TextView textViewProgress;
    @BindView(R.id.text_view_duration)
    TextView textViewDuration;
    @BindView(R.id.iv_timing)
    ImageView ivTiming;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.layout_progress)
    LinearLayout layoutProgress;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.button_play_last_time)
    ImageView buttonPlayLastTime;
    private Handler mHandler = new Handler();

    private static final long UPDATE_PROGRESS_INTERVAL = 1000;

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d("onResume");
        if (App.getInstance().getTimer().equals("不开启")){
            ivTiming.setContentDescription("定时，当前状态已关闭");
        }else{
            ivTiming.setContentDescription("定时，当前状态已打开");
        }
    }

    /**
     * Polls the service once a second; a position of -1 ends the loop without rescheduling.
     * Progress is scaled to the seek bar, e.g. max 1000 with 30000 ms of 120000 ms gives 250. The
     * text is updated before the range check. The callback reschedules itself only while progress
     * lies in 0..max, so an out-of-range value stops polling until something posts it again.
     */
    private Runnable mProgressCallback = new Runnable() {
        @Override
        public void run() {
            if (musicControl.getCurrentPosition()==-1){
                return;
            }
            int progress = (int) (seekBarProgress.getMax()
                    * ((float) musicControl.getCurrentPosition() / musicControl.getDuration()));
            updateProgressTextWithDuration((int) musicControl.getCurrentPosition());
            if (progress >= 0 && progress <= seekBarProgress.getMax()) {
                // The animated setProgress overload exists only from API 24, so older devices jump
                // without animation.
                if (Build.VERSION.SDK_INT >= 24) {
                    seekBarProgress.setProgress(progress, true);
                } else {
                    seekBarProgress.setProgress(progress);
                }
                // Callers always call removeCallbacks before post, so only one chain of this
                // callback runs; without that, each post would add another loop ticking every
                // second.
                mHandler.postDelayed(this, UPDATE_PROGRESS_INTERVAL);
            }
        }
    };

    /**
     * Static, so the binder outlives this activity and is shared with later instances; initData
     * reads it before the new bind completes, and onServiceConnected keeps an existing one instead
     * of replacing it.
     */
    public static KukeMusicService.ActionBinder musicControl;

    private NotifyUtils notifyUtils;
    private MusicReceiver receive;
    private Bitmap mShareBitmap;
    /**
     * Chapters the user has collected for this resource; each entry's chapter string is compared
     * with the play position, e.g. position 3 matches "3". Stays null until a non-null list
     * arrives or a collection succeeds.
     */
    List<CollectDataListBean.ItemsBean> itemsBeanList;

    /**
     * Resource identifiers from the intent; they are sent with read logs and collection requests
     * and stored in App as the current resource.
     */
    String sysId,dbCode;

    /**
     * Selects the start behaviour in onServiceConnected.
     */
    String entranceType;

    /**
     * Optional time-point string for the listen entry, converted to seconds by TimeUtils before
     * seeking.
     */
    private String enterPoint;

    /**
     * Chapter to play for the listen and chapter entries; defaults to 0 when the extra is absent.
     */
    private int chapterIndex;

    KukeCatalogueDetailsBean kukeCatalogueDetailsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuke_music_playing);
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        showLoadingDialog();
        initData();
        initView();
        selectCommonCollect();
        initAudioManager(this);
        initService();
    }

    private CommonCollect commonCollect;

    /**
     * Builds the query JSON by concatenation with single quotes and passes this activity as the
     * ICollect listener; the collected-chapter result comes back through the ICollect callbacks
     * below.
     */
    private void selectCommonCollect() {
        commonCollect = new CommonCollect(mContext, this);
        String sendJson = "{'UserName':'" + UserLocalManager.getUserName(mContext)
                + "','SysId':'" + getIntent().getStringExtra("sysId") + "'}";
        commonCollect.selectCollectForChapter(sendJson);
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running; control continues in
     * MyConn.onServiceConnected.
     */
    private void initService() {
        Intent musicService = new Intent(this, KukeMusicService.class);
        myConn = new MyConn();
        bindService(musicService, myConn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Message 1 toggles playback. The description is set after the toggle, so it reflects the new
     * state read from isPlay.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    musicControl.onPlayToggleAction();
                    if (musicControl.isPlay()){
                        gestureRelativeLayout.setContentDescription("播放");
                    }else{
                        gestureRelativeLayout.setContentDescription("暂停");
                    }
                    break;
            }
        }
    };

    /**
     * Sets up the toolbar icon, the seek bar listener and the gesture area.
     */
    private void initView() {

        ivCommonRight.setImageResource(R.mipmap.icon_audio_catalog);
        ivCommonRight.setContentDescription("目录");
        imageViewAlbum.setImageResource(R.mipmap.audio_playing);

        seekBarProgress.getThumb().setColorFilter(Color.parseColor("#6EB5FF"),PorterDuff.Mode.SRC_ATOP);
        seekBarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic setProgress calls from mProgressCallback also reach this method;
                // the fromUser check keeps them from seeking the player back to its own position.
                if (fromUser) {
                    LogUtils.d("进度条","onProgressChanged");
                    updateProgressTextWithProgress(progress);
                    // While a finger is dragging, only the text follows and the seek waits for
                    // onStopTrackingTouch. User changes made without a touch drag, such as key or
                    // accessibility adjustments, seek at once.
                    if (!isSeekTouch) {
                        musicControl.seekToPosition(getDuration(progress));
                        mHandler.removeCallbacks(mProgressCallback);
                        mHandler.post(mProgressCallback);
                        LogUtils.d("进度条","seekToPosition");
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops polling so the callback does not move the thumb under the finger.
                LogUtils.d("进度条","onStartTrackingTouch");
                isSeekTouch = true;
                mHandler.removeCallbacks(mProgressCallback);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks once to the final thumb position, then restarts polling from there.
                LogUtils.d("进度条","onStopTrackingTouch");
                isSeekTouch = false;
                musicControl.seekToPosition(getDuration(seekBar.getProgress()));
                mHandler.removeCallbacks(mProgressCallback);
                mHandler.post(mProgressCallback);
            }
        });
        mGestureDetector = new GestureDetector(mGestureListener);
        BarrierfreeUtils.setAccessibilityDesc(gestureRelativeLayout, App.getAppResources().getString(R.string.hint_audioplay_gesture));
        // The listener returns the detector's result, so the layout only keeps receiving a gesture
        // if onDown returns true.
        gestureRelativeLayout.setOnTouchListener((v, event) -> mGestureDetector.onTouchEvent(event));

    }


    /**
     * Events for other play types are ignored. Flag 1 marks playback started: the collect icon is
     * refreshed because the chapter may have changed, and the rotation is resumed. Flag 2 marks a
     * pause. Flag 3 starts the rotation. Flag 4 announces a speed change. Flag 5 only pauses the
     * rotation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventUpdateUI eventUpdateUI) {
        if (eventUpdateUI.getPlayType() != 11) {
            return;
        }
        switch (eventUpdateUI.getFlag()) {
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
                onPlayStatusChanged(false, false);
                break;
            case 3:
                imageViewAlbum.startRotateAnimation();
                onPlayStatusChanged(true, false);
                break;
            case 4:
                switch (eventUpdateUI.getShowSpeed()){
                    case "1.5X":
                        showSuccessDialog("快速播放");
                        break;
                    case "1X":
                        showSuccessDialog("正常速度播放");
                        break;
                    case "2X":
                        showSuccessDialog("超快速播放");
                        break;
                }
                break;
            case 5:
                imageViewAlbum.pauseRotateAnimation();
                break;
            default:
                break;
        }
        // Runs for every flag. Any exception, such as a null event payload or no binder yet, falls
        // back to a zero duration and a "buffering" description.
        try {
            setCommonBackToolBar(toolbarCommon, tvTitleCommon, eventUpdateUI.getData().toString());
            tvSpeed.setText(eventUpdateUI.getShowSpeed());
            // Speed labels other than 1X, 1.5X and 2X keep the previous description.
            switch (eventUpdateUI.getShowSpeed()){
                case "1.5X":
                    tvSpeed.setContentDescription("快速播放");
                    break;
                case "1X":
                    tvSpeed.setContentDescription("正常速度播放");
                    break;
                case "2X":
                    tvSpeed.setContentDescription("超快速播放");
                    break;
            }
            textViewDuration.setText(TimeUtils.formatTextViewDuration((int)musicControl.getDuration()));
            textViewDuration.setContentDescription("总时长"+TimeUtils.formatDurationToDesc((int)musicControl.getDuration()));
        }catch (Exception e){
            textViewDuration.setText("00:00:00");
            textViewDuration.setContentDescription("正在缓冲中请稍后");
        }
    }

    /**
     * Both branches restart polling, so the shown position is refreshed at once and polling goes
     * on while paused. The rotation resumes only on a pause-to-play change, and flag 3 starts it
     * instead.
     */
    public void onPlayStatusChanged(boolean playing, boolean isPauseToPlay) {
        if (playing) {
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
     * Minimum fling travel, in pixels, along one axis for a fling to count.
     */
    private static final int FLIP_DISTANCE = 120;

    private GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true claims the gesture, which lets the detector see the later events it
            // needs to report taps and flings.
            mHorizontalSlide = false;
            firstTouch = true;
            volume = getVolume();
            return true;
        }

        // Reads the music stream volume and clamps negative values to 0.
        private int getVolume() {
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (volume < 0) {
                volume = 0;
            }
            return volume;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            // The toggle goes through handler message 1 rather than a direct call.
            handler.removeMessages(2);
            handler.sendEmptyMessage(1);

            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Horizontal travel is checked first, so a diagonal fling past both thresholds counts
            // as horizontal; e.g. dx = -150 and dy = 200 takes the left branch. Left and right
            // move the time back or forward, while up and down change to the previous or next
            // chapter, which also sends a read log.
            if (e1.getX() - e2.getX() > FLIP_DISTANCE) {
                LogUtils.d("手势", "向左滑...");
                changeLastTime();
                return true;
            }

            else if (e2.getX() - e1.getX() > FLIP_DISTANCE) {
                LogUtils.d("手势", "向右滑...");
                changeNextTime();
                return true;
            }
            else if (e1.getY() - e2.getY() > FLIP_DISTANCE) {
                LogUtils.d("手势", "向上滑...");
                onPlayLastAction();
                return true;
            }

            else if (e2.getY() - e1.getY() > FLIP_DISTANCE) {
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
    private GestureDetector mGestureDetector;

    private void onHorizontalSlide(float horizontalSlidePercent) {
        mHorizontalSlide = true;
        long currentPosition = musicControl.getCurrentPosition();
        long duration = musicControl.getDuration();
        if (duration <= 0) return; // 避免分母为0
        mHorizontalSlide = true;
        long position = (long) (duration * horizontalSlidePercent) / 10;
        newPosition = position + currentPosition; // 跳转到该“point”
        if (newPosition > duration) {
            newPosition = duration;
        } else if (newPosition <= 0) {
            newPosition = 0;
            position = -currentPosition;
        }
        int showDelta = (int) position / 1000;

    }

    private boolean mHorizontalSlide;
    private AudioManager audioManager;
    private int mMaxVolume;
    private int volume;

    private void onRightVerticalSlide(float verticalSlidePercent) {
        mHorizontalSlide = false;
        int gestureVolume = (int) (verticalSlidePercent * mMaxVolume) + volume;
        if (gestureVolume > mMaxVolume) {
            gestureVolume = mMaxVolume;
        } else if (gestureVolume < 0) {
            gestureVolume = 0;
        }

        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, gestureVolume, 0);
        //换算为百分比
        int gesturePercent = (int) (100 * ((double) gestureVolume / mMaxVolume));
        String volumeText = gesturePercent + "%";
        if (gesturePercent == 0) {
            volumeText = "OFF";
        }
        setVolumeIcon(gesturePercent == 0 ? R.mipmap.ic_volume_off_white : R.mipmap.ic_volume_up_white);
        setFastForwardState(false);
        setVolumeBoxState(true);
        setVolumeText(volumeText);
    }


    //手势想要改变的时间
    private long newPosition;

    /**
     * Caches the audio manager and the music stream's maximum volume for the gesture volume
     * handling.
     */
    private void initAudioManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(AUDIO_SERVICE);
        mMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    //调整时间的显示隐藏
    @BindView(R.id.cover_player_gesture_operation_fast_forward_box)
    View mFastForwardBox;
    @BindView(R.id.cover_player_gesture_operation_fast_forward_text_view_progress_time)
    TextView mFastForwardProgressTime;
    @BindView(R.id.cover_player_gesture_operation_fast_forward_text_view_step_time)
    TextView mFastForwardStepTime;
    private boolean firstTouch;
    @BindView(R.id.gestureRelativeLayout)
    RelativeLayout gestureRelativeLayout;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch.
     */
    private boolean isSeekTouch;

    private void setFastForwardState(boolean visibility) {
        mFastForwardBox.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    //音量视图显示隐藏
    @BindView(R.id.cover_player_gesture_operation_volume_icon)
    ImageView mVolumeIcon;
    @BindView(R.id.cover_player_gesture_operation_volume_text)
    TextView mVolumeText;
    @BindView(R.id.cover_player_gesture_operation_volume_box)
    View mVolumeBox;

    public void setVolumeBoxState(boolean state) {
        if (mVolumeBox != null) {
            mVolumeBox.setVisibility(state ? View.VISIBLE : View.GONE);
        }
    }

    public void setVolumeIcon(int volumeIcon) {
        if (mVolumeIcon != null) {
            mVolumeIcon.setImageResource(volumeIcon);
        }
    }

    public void setVolumeText(String volumeText) {
        if (mVolumeText != null) {
            mVolumeText.setText(volumeText);
        }
    }

    //亮度视图
    @BindView(R.id.cover_player_gesture_operation_brightness_box)
    View mBrightnessBox;
    @BindView(R.id.cover_player_gesture_operation_brightness_text)
    TextView mBrightnessText;


    /**
     * Finishes start-up once the binder arrives. Playback is chosen by entranceType, and App is
     * then updated so the next entry can tell whether this resource is already playing.
     */
    public class MyConn implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtils.d("KukeMusicService","onServiceConnected");
            // An existing static binder is kept, and the newly delivered one is then ignored.
            if (musicControl==null) {
                musicControl = (KukeMusicService.ActionBinder) service;
            }
            // Data from the intent takes priority and is pushed to the service; otherwise the
            // screen adopts whatever item the service already holds.
            if (kukeCatalogueDetailsBean!=null) {
                musicControl.setData(kukeCatalogueDetailsBean);
            } else {
                kukeCatalogueDetailsBean =musicControl.getKukeCatalogueDetailsBean();
            }
            App app = App.getInstance();
            // Nav bar and tab bar entries just resume what is loaded. The other entries resume
            // only when the same resource, with play type 11, is current; the chapter entries also
            // require the same chapter. An entry type not listed here starts nothing, but App is
            // still updated below.
            switch (entranceType) {
                case "entranceTypeNavBar":
                    musicControl.start();
                    break;
                case "entranceTypeTabBar":
                    musicControl.start();
                    break;
                case "entranceTypeListen":
                    if (sysId.equals(app.getSysId()) && app.getPalyingType() == 11) {
                        musicControl.start();
                    } else {
                        // Playback of another type is stopped, and its sleep timer reset to off,
                        // before this chapter is loaded.
                        if (app.getPalyingType() != 11) {
                            app.setTimer("不开启");
                            app.stopPlaying();
                        }
                        musicControl.setPlayPosition(chapterIndex);
                        // Only the listen entry can start part-way into a chapter; the chapter
                        // entries always seek to 0.
                        if (enterPoint != null) {
                            // 时间点转换成秒
                            int seekPos = TimeUtils.formatTurnSecond(enterPoint) ;
                            musicControl.setSeekToPosition(seekPos);
                        }
                        musicControl.firstPlay();
                    }
                    break;
                case "entranceTypeCollectChapter":  // 章节加载
                    if (sysId.equals(app.getSysId()) && app.getPalyingType() == 11
                            && musicControl.getPlayPosition() == chapterIndex) {
                        musicControl.start();
                    } else {
                        if (app.getPalyingType() != 11) {
                            app.setTimer("不开启");
                            app.stopPlaying();
                        }
                        musicControl.setPlayPosition(chapterIndex);
                        musicControl.setSeekToPosition(0);
                        musicControl.firstPlay();
                    }
                    break;

                case "entranceTypeChapter":  // 章节加载
                    if (sysId.equals(app.getSysId()) && app.getPalyingType() == 11
                            && musicControl.getPlayPosition() == chapterIndex) {
                        musicControl.start();
                    } else {
                        if (app.getPalyingType() != 11) {
                            app.setTimer("不开启");
                            app.stopPlaying();
                        }
                        musicControl.setPlayPosition(chapterIndex);
                        musicControl.setSeekToPosition(0);
                        musicControl.firstPlay();
                    }
                    break;
            }
            // getTitle is called on kukeCatalogueDetailsBean, so either the intent or the service
            // has to supply it by this point.
            app.setSysId(sysId);
            app.setDbCode(dbCode);
            app.setTitle(kukeCatalogueDetailsBean.getTitle());
            app.setPalyingType(11);
        }


        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.d("KukeMusicService","onServiceDisconnected");

        }
    }
    public MyConn myConn;

    /**
     * The intent keys read here are sysId, dbCode, kukeBean, entranceType, chapterIndex and
     * enterPoint.
     */
    private void initData() {

        sysId = getIntent().getStringExtra("sysId");
        dbCode = getIntent().getStringExtra("dbCode");
        kukeCatalogueDetailsBean = (KukeCatalogueDetailsBean)getIntent().getSerializableExtra("kukeBean");
        entranceType = getIntent().getStringExtra("entranceType");
        chapterIndex = getIntent().getIntExtra("chapterIndex",0);
        enterPoint = getIntent().getStringExtra("enterPoint");

        // With no bean in the intent, a binder kept from an earlier screen supplies the current
        // item.
        if (kukeCatalogueDetailsBean == null) {
            if (musicControl != null)
                kukeCatalogueDetailsBean = musicControl.getKukeCatalogueDetailsBean();
        }
        // The cover is fetched asynchronously as a bitmap into mShareBitmap; until Glide delivers
        // it the field stays null.
        if (kukeCatalogueDetailsBean != null) {       //获取封面图，分享使用
            Glide.with(mContext).asBitmap().load(kukeCatalogueDetailsBean.getCoverUrl()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    mShareBitmap = resource;
                }
            });

        }

    }

    /**
     * Resets the icon to uncollected, then marks it collected if any saved chapter equals the
     * current play position as a string. Called on flag 1 events and when the collected list
     * arrives.
     */
    public void updateCollect(){
        ivCollection.setImageResource(R.mipmap.icon_collection);
        ivCollection.setContentDescription("收藏");
        if(itemsBeanList != null){
            for (int i = 0 ; i<itemsBeanList.size(); i++){
                if (itemsBeanList.get(i).getChapter().equals(musicControl.getPlayPosition() + "")){
                    ivCollection.setImageResource(R.mipmap.icon_collection_check);
                    ivCollection.setContentDescription("已收藏");
                }
            }
        }
    }



    /**
     * Routes every bound control. The collect button toggles based on the same chapter match as
     * updateCollect.
     */
    @OnClick({R.id.button_play_last, R.id.button_play_next,
            R.id.button_play_toggle,R.id.button_play_last_time,
            R.id.button_play_next_time,R.id.iv_common_right,R.id.iv_timing,
            R.id.tv_speed,R.id.iv_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_play_last:
                onPlayLastAction();
                break;
            case R.id.button_play_next:
                onPlayNextAction();
                break;
            case R.id.button_play_toggle:
                onPlayToggleAction();
                break;
            case R.id.button_play_last_time:
                changeLastTime();
                break;
            case R.id.button_play_next_time:
                changeNextTime();
                break;
            case R.id.iv_collection:
                boolean isCollected = false;
                if(itemsBeanList != null){
                    for (int i = 0 ; i<itemsBeanList.size(); i++){
                        if (itemsBeanList.get(i).getChapter().equals(musicControl.getPlayPosition() + "")){
                            isCollected = true;
                            break;
                        }
                    }
                }
                if(isCollected){
                    deleteCollectChaption();
                }else{
                    collectionChapter();
                }
                break;
            case R.id.iv_common_right:
                showCatalog();
                break;
            case R.id.iv_timing:
                // TimerType 11 tells the timing screen which player it controls, and onResume
                // refreshes the button's description on return.
                Bundle bundle=new Bundle();
                bundle.putInt("TimerType", 11);
                startIntnetActivity(TimingClosureActivity.class,bundle);
                break;
            case R.id.tv_speed:
                musicControl.changSeepd();
                break;
        }
    }

    /**
     * Converts seek-bar units to milliseconds before formatting, for use while the thumb is being
     * dragged.
     */
    private void updateProgressTextWithProgress(int progress) {
        int duration = getDuration(progress);
        textViewProgress.setText(TimeUtils.formatTextViewDuration(duration));
        textViewProgress.setContentDescription("已播放"+TimeUtils.formatDurationToDesc(duration));
    }

    private void updateProgressTextWithDuration(int duration) {
        textViewProgress.setText(TimeUtils.formatTextViewDuration(duration));
        textViewProgress.setContentDescription("已播放"+TimeUtils.formatDurationToDesc(duration));
    }

    /**
     * @param progress progress on the seek bar
     * @return milliseconds
     */
    private int getDuration(int progress) {
        // Maps thumb units to a position in milliseconds, e.g. duration 200000 ms, max 1000 and
        // progress 250 give 50000 ms. A float division avoids integer truncation to 0.
        return (int) (musicControl.getDuration() * (progress / (float) seekBarProgress.getMax()));
    }

    /**
     * Returns quietly when there is no binder, no item or an empty chapter list. The result comes
     * back under request code 100, with result code 2 handled in onActivityResult.
     */
    private void showCatalog() {
        if (musicControl==null){
            return;
        }
        if (musicControl.getKukeCatalogueDetailsBean()==null){
            return;
        }
        KukeCatalogueDetailsBean kukeCatalogueDetailsBean = musicControl.getKukeCatalogueDetailsBean();
        if (kukeCatalogueDetailsBean!= null && !kukeCatalogueDetailsBean.getSingleList().isEmpty()) {
            Intent intent = new Intent();
            intent.setClass(this, KukeMusicCatalogueActivity.class);
            intent.putExtra("chapterList", (Serializable) kukeCatalogueDetailsBean.getSingleList());
            intent.putExtra("selectPos", musicControl.getPlayPosition());
            startActivityForResult(intent, 100);
        }

    }
    private void onPlayToggleAction() {
        musicControl.onPlayToggleAction();
    }

    /**
     * The read log is reported before the chapter change, whether or not a previous chapter
     * exists. It carries the chapter being left.
     */
    private void onPlayLastAction() {

        SendAddReadLogBean sendAddReadLogBean = new SendAddReadLogBean();
        sendAddReadLogBean.setUserName(UserLocalManager.getUserName(mContext));
        sendAddReadLogBean.setCredits("2");
        sendAddReadLogBean.setPlatform("2");
        sendAddReadLogBean.setDbCode(dbCode);
        sendAddReadLogBean.setSysId(sysId);
        sendAddReadLogBean.setResType(String.valueOf(11));

        sendAddReadLogBean.setChapterIndex(musicControl.getPlayPosition()+"");

        Gson gson = new Gson();
        String jsonStr = gson.toJson(sendAddReadLogBean);
        CommonIntegral commonIntegral = new CommonIntegral(mContext);
        commonIntegral.addReadIntegral(jsonStr);

        musicControl.onPlayLastAction();
    }
    /**
     * Sends the same read log as onPlayLastAction. The chapter index is read before the service
     * moves, so it is the chapter being left.
     */
    public void onPlayNextAction() {

        SendAddReadLogBean sendAddReadLogBean = new SendAddReadLogBean();
        sendAddReadLogBean.setUserName(UserLocalManager.getUserName(mContext));
        sendAddReadLogBean.setCredits("2");
        sendAddReadLogBean.setPlatform("2");
        sendAddReadLogBean.setDbCode(dbCode);
        sendAddReadLogBean.setSysId(sysId);
        sendAddReadLogBean.setResType(String.valueOf(11));
        sendAddReadLogBean.setChapterIndex(musicControl.getPlayPosition()+"");

        Gson gson = new Gson();
        String jsonStr = gson.toJson(sendAddReadLogBean);
        CommonIntegral commonIntegral = new CommonIntegral(mContext);
        commonIntegral.addReadIntegral(jsonStr);

        musicControl.onPlayNextAction();
    }

    /**
     * After the service jumps, the callback is reposted, so the new position shows at once instead
     * of up to one second later.
     */
    private void changeNextTime(){
        musicControl.changeNextTime();
        mHandler.removeCallbacks(mProgressCallback);
        mHandler.post(mProgressCallback);
    }
    private void changeLastTime(){
        musicControl.changeLastTime();
        mHandler.removeCallbacks(mProgressCallback);
        mHandler.post(mProgressCallback);
    }

    @Override
    protected void onDestroy() {
        // Stops the polling loop and unbinds. The static binder reference is kept for the next
        // screen, and EventUpdateHistory lets other listeners refresh their history.
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacks(mProgressCallback);
        if (myConn != null) {
            unbindService(myConn);
        }
        EventBus.getDefault().post(new EventUpdateHistory());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 comes with the chosen chapter under posSelect; the -1 default means no
        // choice, and nothing changes then.
        if (resultCode == 2) {
            int selectPos = data.getIntExtra("posSelect", -1);
            if (selectPos >= 0) {
                musicControl.setPlayPosition(selectPos);
                musicControl.toPlayMusic(1);
            }
        }
    }

    @Override
    public void getCollectChapters(List<CollectDataListBean.ItemsBean> chapters) {
        if (chapters !=null) {
            itemsBeanList = chapters;
        }
        updateCollect();
    }

    @Override
    public void isCollect(boolean collect) {

    }

    @Override
    public void isAddCollect(boolean collect) {
    }

    /**
     * Needs a bound binder holding an item. The chapter title is taken from the service's chapter
     * list at the current play position. The cover comes from the activity's field through this.,
     * since the local variable shadows it.
     */
    private void collectionChapter() {
        if (musicControl == null) {
            return;
        }
        if (musicControl.getKukeCatalogueDetailsBean() == null) {
            return;
        }
        KukeCatalogueDetailsBean kukeCatalogueDetailsBean = musicControl.getKukeCatalogueDetailsBean();
        showLoadingDialog();
        SendCollectionBean sendCollectionBean = new SendCollectionBean();
        sendCollectionBean.setResType(String.valueOf(11));
        sendCollectionBean.setUserName(UserLocalManager.getUserName(mContext));
        sendCollectionBean.setTitle(kukeCatalogueDetailsBean.getSingleList().get(musicControl.getPlayPosition()).getTitle());
        sendCollectionBean.setDbCode(dbCode);
        sendCollectionBean.setSysId(sysId);
        sendCollectionBean.setCategoryFullName(getIntent().getStringExtra("CategoryFullName"));
        sendCollectionBean.setCoverUrl(this.kukeCatalogueDetailsBean.getCoverUrl());
        sendCollectionBean.setChapter(musicControl.getPlayPosition()+"");
        String jsonString = GsonUtils.toJson(sendCollectionBean);
        Map<String, Object> map = new HashMap<>();
        map.put("requestType", "AddCollectChapter");
        map.put("jsonObj", jsonString);
        RxHttpUtils.createApi(CollectApiService.class)
                .collect(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtils.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(String s) {
                        dimissDialog();
                        SubmitReturnBean bean = GsonUtils.parseJsonToBean(s, SubmitReturnBean.class);
                        // On success, an item with only its chapter set is appended locally, so
                        // updateCollect and the collect toggle see it without a refetch.
                        if (bean != null && bean.isSuccess()) {
                            ToastUtils.show(bean.getMessage());
                            CollectDataListBean.ItemsBean itemsBean = new CollectDataListBean.ItemsBean();
                            itemsBean.setChapter(musicControl.getPlayPosition()+"");
                            if (itemsBeanList ==null){
                                itemsBeanList = new ArrayList<>();
                            }
                            itemsBeanList.add(itemsBean);
                            ivCollection.setImageResource(R.mipmap.icon_collection_check);
                            ivCollection.setContentDescription("已收藏");
                        } else if (bean != null) {
                            ToastUtils.show(bean.getMessage());
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    /**
     * Only reached when itemsBeanList held a match for the current chapter, so the list is
     * non-null when the success handler walks it.
     */
    private void deleteCollectChaption() {
        showLoadingDialog();
        String useName = UserLocalManager.getUserName(mContext);
        SendCollectionBean sendCollectionBean = new SendCollectionBean();
        sendCollectionBean.setUserName(useName);
        sendCollectionBean.setChapter(musicControl.getPlayPosition()+"");
        sendCollectionBean.setDbCode(dbCode);
        sendCollectionBean.setSysId(sysId);
        String jsonString = GsonUtils.toJson(sendCollectionBean);
        RxHttpUtils.createApi(CollectApiService.class)
                .DeleteChapter("DeleteCollectChapter",jsonString)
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
                        if (submitReturnBean!=null && submitReturnBean.isSuccess()) {
                            ToastUtilsShow.show(submitReturnBean.getMessage());
                            // Removes the first matching entry and breaks at once; leaving the
                            // for-each right after remove avoids a ConcurrentModificationException
                            // from continuing the iteration.
                            for (CollectDataListBean.ItemsBean itemsBean : itemsBeanList) {
                                if (itemsBean.getChapter().equals(musicControl.getPlayPosition() + "")) {
                                    itemsBeanList.remove(itemsBean);
                                    break;
                                }
                            }
                            ivCollection.setImageResource(R.mipmap.icon_collection);
                            ivCollection.setContentDescription("收藏");
                        }else if (submitReturnBean != null){
                            ToastUtilsShow.show(submitReturnBean.getMessage());
                        }
                    }
                });
    }

}
