/*
 * Runs the playback screen for one audio album. The album data comes from a Parcelable intent
 * extra or, failing that, from a GetAlbumDetails request. Setup runs in a fixed order: initView,
 * selectCommonCollect, initAudioManager, then binding YunTingMusicService, whose ActionBinder is
 * kept in the static musicControl. When the service connects, nextAction either resumes the
 * current playback or starts the chosen chapter, then records the album in the App singleton. The
 * service reports state through EventUpdateUI events, while a one-second loop on mHandler keeps
 * the seek bar in step. Chapters are paged 20 per page in the service's song map, and the collect
 * button keeps itemsBeanList in step with the server.
 */
package com.misabex.blindLibrary.view.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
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
import com.misabex.blindLibrary.api.YunTingApiService;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.CollectDataListBean;
import com.misabex.blindLibrary.model.SendAddReadLogBean;
import com.misabex.blindLibrary.model.SendCollectionBean;
import com.misabex.blindLibrary.model.SubmitReturnBean;
import com.misabex.blindLibrary.model.YunTingAlbumInfoBean;
import com.misabex.blindLibrary.model.YunTingAlbumInfoRootBean;
import com.misabex.blindLibrary.model.YunTingTrackBean;
import com.misabex.blindLibrary.model.event.EventUpdateHistory;
import com.misabex.blindLibrary.model.event.EventUpdateUI;
import com.misabex.blindLibrary.service.MusicReceiver;
import com.misabex.blindLibrary.service.YunTingLoadListener;
import com.misabex.blindLibrary.service.YunTingMusicService;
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
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YunTingAlbumPlayingActivity extends BaseActivity implements ICollect {
    //通过接口拿到的数据用来判断是否收藏了当前章节
    List<CollectDataListBean.ItemsBean> itemsBeanList;
    private CommonCollect commonCollect;
    /**
     * Sent as DbCode in both the add-chapter and delete-chapter collect requests.
     */
    String dbCode = "YunTing";
    /**
     * Album id as a string, taken from yunTingAlbumInfoBean. It is compared with App.getSysId() to
     * decide whether this album is already the one playing.
     */
    String sysId;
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
    @BindView(R.id.button_play_last_time)
    ImageView buttonPlayLastTime;
    @BindView(R.id.button_play_next)
    ImageView buttonPlayNext;
    @BindView(R.id.button_play_next_time)
    ImageView buttonPlayNextTime;
    @BindView(R.id.button_play_toggle)
    ImageView buttonPlayToggle;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.seek_bar)
    SeekBar seekBarProgress;
    @BindView(R.id.text_view_progress)
    TextView textViewProgress;
    @BindView(R.id.text_view_duration)
    TextView textViewDuration;
    @BindView(R.id.layout_progress)
    LinearLayout layoutProgress;
    @BindView(R.id.layout_play_controls)
    RelativeLayout layoutPlayControls;
    @BindView(R.id.iv_timing)
    ImageView ivTiming;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_player)
    TextView tvPlayer;
    @BindView(R.id.cover_player_gesture_operation_volume_text)
    TextView mVolumeText;
    @BindView(R.id.cover_player_gesture_operation_volume_icon)
    ImageView mVolumeIcon;
    @BindView(R.id.cover_player_gesture_operation_volume_box)
    View mVolumeBox;
    @BindView(R.id.cover_player_gesture_operation_brightness_text)
    TextView mBrightnessText;
    @BindView(R.id.cover_player_gesture_operation_brightness_box)
    View mBrightnessBox;
    @BindView(R.id.cover_player_gesture_operation_fast_forward_text_view_progress_time)
    TextView mFastForwardProgressTime;
    @BindView(R.id.cover_player_gesture_operation_fast_forward_text_view_step_time)
    TextView mFastForwardStepTime;
    @BindView(R.id.cover_player_gesture_operation_fast_forward_box)
    View mFastForwardBox;
    /**
     * Set only while the user drags the seek bar. While it is set, onProgressChanged updates just
     * the time text, and the actual seek waits until the finger is lifted.
     */
    private boolean isSeekTouch;
    @BindView(R.id.gestureRelativeLayout)
    RelativeLayout gestureRelativeLayout;
    /**
     * Runs mProgressCallback on the main thread. Every caller removes pending callbacks before
     * posting, so at most one progress loop is scheduled at a time.
     */
    private Handler mHandler = new Handler();
    private static final long UPDATE_PROGRESS_INTERVAL = 1000;
    private int volume;
    private int mMaxVolume;
    private GestureDetector mGestureDetector;
    private AudioManager audioManager;
    /**
     * Target position in milliseconds, worked out by onHorizontalSlide and clamped to the range 0
     * to duration.
     */
    private long newPosition;
    private boolean mHorizontalSlide;
    private boolean horizontalSlide;
    YunTingAlbumInfoBean yunTingAlbumInfoBean;
    String entranceType = "entranceTypeChapter";//默认动作是直接播放章节
    /**
     * Chapter to play, read from the intent with a default of 0. nextAction compares it with the
     * service's play position to decide between resuming and starting fresh.
     */
    private int chapterIndex;
    private NotifyUtils notifyUtils;
    private MusicReceiver receive;

    /**
     * 主要功能：更新播放进度
     */
    private Runnable mProgressCallback = new Runnable() {
        @Override
        public void run() {
            // A position of -1 ends the loop without rescheduling. Example with max 1000, position
            // 30000 ms and duration 120000 ms: 1000 × 0.25 = 250. With a duration of 0, the float
            // division gives Infinity, which casts to Integer.MAX_VALUE; that is out of range, so
            // the loop also stops.
            if (musicControl.getCurrentPosition() != -1) {
                //更新进度条的进度
                int progress = (int) ((seekBarProgress.getMax() * ((float) musicControl.getCurrentPosition() /
                        (float) musicControl.getDuration())));
                //同时更新当前进度的文本
                updateProgressTextWithDuration((int) musicControl.getCurrentPosition());
                //合法值
                if (progress >= 0 && progress <= seekBarProgress.getMax()) {
                    //设置播放进度
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The animated setProgress overload exists only from API 24 (N). Older
                        // devices use the plain call.
                        seekBarProgress.setProgress(progress, true);
                    } else {
                        seekBarProgress.setProgress(progress);
                    }
                    //递归
                    mHandler.postDelayed(this, UPDATE_PROGRESS_INTERVAL);
                }
            }
        }
    };

    /**
     * Static, so it outlives this Activity and is shared by every instance. It is assigned only on
     * the first connection. Any method that uses it needs the service to have connected at least
     * once.
     */
    public static YunTingMusicService.ActionBinder musicControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind the views before EventBus registration, because events may arrive
        // and touch those views. The loading dialog stays up until the album data and service
        // setup are under way.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yun_ting_playing);
        // Bind UI controls
        ButterKnife.bind(this);
        //注册EventBus
        EventBus.getDefault().register(this);
        showLoadingDialog();
        initData();
    }

    /**
     * Takes one of two paths. If the album bean was passed in, setup runs at once. Otherwise the
     * album is fetched first, and the same setup runs in the request's success callback.
     */
    private void initData() {
        String type = getIntent().getStringExtra("entranceType");//动作
        if (type != null) {
            entranceType = type;
        }
        chapterIndex = getIntent().getIntExtra("chapterIndex", 0);//章节
        // When the extra is present, sysId comes from its album id and the loading dialog is
        // closed right after binding is requested.
        YunTingAlbumInfoBean parcelableExtra = getIntent().getParcelableExtra("YunTingAlbumInfoBean");
        if (parcelableExtra != null) {//数据
            yunTingAlbumInfoBean = parcelableExtra;
            sysId = String.valueOf(yunTingAlbumInfoBean.getAlbumId());
            initView();
            //查询当前专辑收藏的所有章节
            selectCommonCollect();
            //初始化音频管理
            initAudioManager(this);
            //服务相关的逻辑
            initService();
            //关闭加载框
            dimissDialog();
        } else {//初始化数据
            // Asks for page 1 of the album's details, using the albumId extra. If this request
            // fails, only the dialog is closed: no views are set up and the service is never
            // bound.
            showLoadingDialog();
            Map<String, String> map = new HashMap<>();
            map.put("singleId", "0");
            map.put("sortType", "1");
            map.put("requestType", "GetAlbumDetails");
            map.put("pageIndex", "1");
            map.put("albumId", getIntent().getStringExtra("albumId"));//传值专辑ID

            RxHttpUtils.createApi(YunTingApiService.class)
                    .GetAlbumInfo(map)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<YunTingAlbumInfoRootBean>() {
                        @Override
                        protected void onError(String errorMsg) {
                            dimissDialog();
                        }

                        @Override
                        protected void onSuccess(YunTingAlbumInfoRootBean yunTingBook) {
                            dimissDialog();
                            // The bean is kept only when the response has a non-empty single list.
                            // Otherwise yunTingAlbumInfoBean stays null.
                            if (yunTingBook != null && yunTingBook.getData() != null && yunTingBook.getData().getSingleList() != null && yunTingBook.getData().getSingleList().size() > 0) {
                                // 获取数据填充视图
                                yunTingAlbumInfoBean = yunTingBook.getData();
                                sysId = String.valueOf(yunTingAlbumInfoBean.getAlbumId());
                            }
                            // Setup runs even when no data came back. In that case
                            // onServiceConnected sees a null bean and returns before playing
                            // anything.
                            initView();
                            //查询当前专辑收藏的所有章节
                            selectCommonCollect();
                            //初始化音频管理
                            initAudioManager(YunTingAlbumPlayingActivity.this);
                            //服务相关的逻辑
                            initService();

                        }
                    });
        }
    }

    /**
     * Wires the seek bar and the gesture area. It runs once per screen, on whichever data path
     * completes.
     */
    private void initView() {
        ivCommonRight.setImageResource(R.mipmap.icon_audio_catalog);
        ivCommonRight.setContentDescription("目录");
        imageViewAlbum.setImageResource(R.mipmap.audio_playing);
        // SRC_ATOP tints only the thumb's drawn pixels with the given colour and leaves the track
        // untouched.
        seekBarProgress.getThumb().setColorFilter(Color.parseColor("#6EB5FF"), PorterDuff.Mode.SRC_ATOP);
        seekBarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic setProgress calls from mProgressCallback pass fromUser as false, so
                // they never feed back into a seek.
                if (fromUser) {
                    LogUtils.d("进度条", "onProgressChanged");
                    updateProgressTextWithProgress(progress);
                    // A user change made without a touch drag, such as a key or accessibility
                    // adjustment, seeks at once and restarts the progress loop.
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
                //准备拖动进度条，停止进度更新
                LogUtils.d("进度条", "onStartTrackingTouch");
                // Stopping the loop during a drag keeps the one-second refresh from snapping the
                // thumb back to the playing position.
                isSeekTouch = true;
                mHandler.removeCallbacks(mProgressCallback);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //播放当前的进度音频
                LogUtils.d("进度条", "onStopTrackingTouch");
                isSeekTouch = false;
                // Converts the final thumb position to milliseconds with getDuration, seeks there,
                // and then restarts the refresh loop from the new position.
                musicControl.seekToPosition(getDuration(seekBar.getProgress()));
                mHandler.removeCallbacks(mProgressCallback);
                mHandler.post(mProgressCallback);
            }
        });

        //手势监听
        mGestureDetector = new GestureDetector(mGestureListener);
        BarrierfreeUtils.setAccessibilityDesc(gestureRelativeLayout, App.getAppResources().getString(R.string.hint_audioplay_gesture));
        // The touch listener returns the detector's result. Because onDown returns true, the
        // detector goes on to receive the rest of each gesture, so tap and fling callbacks can
        // fire.
        gestureRelativeLayout.setOnTouchListener((v, event) -> mGestureDetector.onTouchEvent(event));
    }

    private void selectCommonCollect() {
        // Queries the chapters of this album the user has collected. The result arrives through
        // the ICollect callback getCollectChapters, which fills itemsBeanList and refreshes the
        // collect icon.
        commonCollect = new CommonCollect(mContext, this);
        String userName = UserLocalManager.getUserName(mContext);
        String sysId = getIntent().getStringExtra("albumId");
        // The request body is built by string concatenation, with the albumId intent extra as
        // SysId.
        String jsonOBj = "{'UserName':'" + userName + "','SysId':'" + sysId + "'}";
        commonCollect.selectCollectForChapter(jsonOBj);
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running. myConn is kept so that onDestroy
     * can unbind it.
     */
    private void initService() {
        //服务代码
        Intent intent1 = new Intent(this, YunTingMusicService.class);
        myConn = new MyConn();
        bindService(intent1, myConn, BIND_AUTO_CREATE);
    }

    //通过binder实现调用者(Activity)与Service之间的通信
    public MyConn myConn;


    @Override
    protected void onResume() {
        super.onResume();
        //判断定时器是否开启
        if (App.getInstance().getTimer().equals("不开启")) {
            ivTiming.setContentDescription("定时，当前状态已关闭");
        } else {
            ivTiming.setContentDescription("定时，当前状态已打开");
        }
    }

    //事件的订阅
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventUpdateUI eventUpdateUI) {
        // Only events with play type 8 are handled. Events from other players sharing the bus are
        // ignored.
        if (eventUpdateUI.getPlayType() != 8) {
            return;
        }
        switch (eventUpdateUI.getFlag()) {
            // Flag 1 means playback started. It refreshes the collect icon for the new chapter and
            // shows the pause icon. onPlayStatusChanged(true, true) then resumes the cover
            // rotation and restarts the progress loop.
            case 1:
                //播放音乐
                dimissDialog();
                updateCollect();//刷新收藏图标
                buttonPlayToggle.setImageResource(R.mipmap.audio_stop);
                buttonPlayToggle.setContentDescription("暂停");
                //开始音频播放、播放状态
                onPlayStatusChanged(true, true);
                break;
            case 2:
                //停止音乐
                dimissDialog();
                buttonPlayToggle.setImageResource(R.mipmap.audio_play);
                buttonPlayToggle.setContentDescription("播放");
                //更新暂停状态
                onPlayStatusChanged(false, false);
                break;
            // Flag 3 starts the cover rotation from scratch, and onPlayStatusChanged(true, false)
            // restarts the progress loop without resuming an earlier rotation. Flag 5 only pauses
            // the rotation.
            case 3:
                imageViewAlbum.startRotateAnimation();
                onPlayStatusChanged(true, false);
                break;
            case 5:
                imageViewAlbum.pauseRotateAnimation();

                break;
            // Flag 4 is a speed change. It shows a one-off dialog naming the new speed; other
            // speed strings show nothing.
            case 4://改变播放速度
                String showSpeed = eventUpdateUI.getShowSpeed();
                switch (showSpeed) {
                    case "2X":
                        //超快速播放
                        showSuccessDialog("超快速播放");
                        break;
                    case "1.5X":
                        //快速播放
                        showSuccessDialog("快速播放");
                        break;
                    case "1X":
                        //正常速度播放
                        showSuccessDialog("正常速度播放");
                        break;
                    default:
                        break;
                }
                break;

        }

        //处理信息
        try {
            // Runs for every flag. Any exception here, such as null event data or a null speed
            // string reaching the switch, skips to the catch. That shows the buffering placeholder
            // in place of the total duration.
            setCommonBackToolBar(toolbarCommon, tvTitleCommon, eventUpdateUI.getData().toString());
            tvSpeed.setText(eventUpdateUI.getShowSpeed());
            switch (eventUpdateUI.getShowSpeed()) {
                case "2X":
                    //超快速播放
                    tvSpeed.setContentDescription("超快速播放");
                    break;
                case "1.5X":
                    //快速播放
                    tvSpeed.setContentDescription("快速播放");
                    break;
                case "1X":
                    //正常速度播放
                    tvSpeed.setContentDescription("正常速度播放");
                    break;
                default:
                    break;
            }
            // The total duration comes straight from the service binder, in milliseconds cast to
            // int. It is set both as text and as a spoken description for screen readers.
            textViewDuration.setText("" + TimeUtils.formatTextViewDuration((int) musicControl.getDuration()));
            textViewDuration.setContentDescription("总时长" + TimeUtils.formatDurationToDesc((int) musicControl.getDuration()));
        } catch (Exception e) {
            textViewDuration.setText("00:00:00");
            textViewDuration.setContentDescription("正在缓冲中请稍后");
        }

    }

    /**
     * Both branches restart the progress loop, so a paused track still gets one final refresh of
     * the bar. A rotation is resumed only when isPauseToPlay is set, that is, when coming back
     * from a pause.
     */
    public void onPlayStatusChanged(boolean isPlaying, boolean isPauseToPlay) {
        if (isPlaying) {
            if (isPauseToPlay)
                imageViewAlbum.resumeRotateAnimation();
            mHandler.removeCallbacks(mProgressCallback);
            mHandler.post(mProgressCallback);
        } else {
            imageViewAlbum.pauseRotateAnimation();
            mHandler.removeCallbacks(mProgressCallback);
            mHandler.post(mProgressCallback);
        }
    }

    /**
     * Caches the music stream's maximum volume, which onRightVerticalSlide uses to turn a slide
     * fraction into a volume step.
     */
    private void initAudioManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Runs gesture taps on the main thread. Message 1 toggles playback through the service and
     * then labels the gesture area with the resulting state.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    musicControl.onPlayToggleAction();
                    if (musicControl.isPlay()) {
                        gestureRelativeLayout.setContentDescription("播放");
                    } else {
                        gestureRelativeLayout.setContentDescription("暂停");
                    }
                default:
                    break;
            }
        }
    };

    /**
     * Minimum travel in pixels between the start and end of a fling before it counts as a swipe.
     */
    private static final int FLIP_DISTANCE = 120;
    private final GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {
        // Takes a fresh volume reading at the start of each gesture, so that a slide adjusts
        // relative to the volume at touch-down.
        @Override
        public boolean onDown(MotionEvent e) {
            mHorizontalSlide = false;
            volume = getVolume();
            return true;
        }

        // Clamps a negative reading to 0 before storing it in the shared volume field.
        private int getVolume() {
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (volume < 0)
                volume = 0;
            return volume;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            handler.removeMessages(2);
            handler.sendEmptyMessage(1);
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            // Checked in this order: left swipe rewinds, right swipe fast-forwards, up swipe goes
            // to the previous chapter, down swipe goes to the next. A diagonal fling that passes
            // 120 pixels on both axes is treated as horizontal, because the x tests come first.
            if ((e1.getX() - e2.getX()) > FLIP_DISTANCE) {
                LogUtils.d("手势", "向左滑...");
                changeLastTime();
                return true;
            } else if ((e2.getX() - e1.getX()) > FLIP_DISTANCE) {
                LogUtils.d("手势", "向右滑...");
                changeNextTime();
                return true;
            } else if ((e1.getY() - e2.getY()) > FLIP_DISTANCE) {
                LogUtils.d("手势", "向上滑...");
                onPlayLastAction();
                return true;
            } else if ((e2.getY() - e1.getY()) > FLIP_DISTANCE) {
                LogUtils.d("手势", "向下滑...");
                onPlayNextAction();
                return true;
            }

            return false;
        }

        // Turns a horizontal fraction into a seek offset. It returns early, without changing
        // position, when the duration is unknown (0 or less).
        private void onHorizontalSlide(float percent) {
            mHorizontalSlide = true;
            if (musicControl.getDuration() <= 0) return;
            mHorizontalSlide = true;
            long currentPosition = musicControl.getCurrentPosition();
            long duration = musicControl.getDuration();
            long delta = (long) (duration * percent);
            // A full-width slide moves one tenth of the track. Example: duration 600000 ms and
            // percent 0.5 give 300000 / 10 = 30000 ms. From 10000 ms, newPosition becomes 40000 ms
            // and showDelta is 30 seconds.
            delta = delta / 10;
            newPosition = delta + currentPosition;
            // Clamps to the track. Example: percent -0.5 from 10000 ms gives delta -30000 and
            // newPosition -20000, which is clamped to 0, with delta reset to -10000 so it reflects
            // the real jump.
            if (newPosition > duration) {
                newPosition = duration;
            } else if (newPosition <= 0) {
                newPosition = 0;
                delta = -currentPosition;
            }
            int showDelta = (int) delta / 1000;
        }

        // Adds the slide fraction of the full volume range to the volume read at touch-down.
        // Example: max 15, starting volume 5, percent 0.2 gives 3 + 5 = 8.
        private void onRightVerticalSlide(float percent) {
            mHorizontalSlide = false;
            int vol = (int) (percent * mMaxVolume) + volume;
            if (vol > mMaxVolume) {
                vol = mMaxVolume;
            } else if (vol < 0) {
                vol = 0;
            }
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol, 0);
            // Example: 8 of 15 gives 53.33, truncated to 53, so the overlay shows "53%". Zero
            // shows "OFF" with the muted icon, and the fast-forward box is hidden so only the
            // volume box is visible.
            int volPercentage = (int) (vol * 1.0 / mMaxVolume * 100);
            String showText = volPercentage + "%";
            if (volPercentage == 0) {
                showText = "OFF";
            }
            setVolumeIcon(volPercentage == 0 ? R.mipmap.ic_volume_off_white : R.mipmap.ic_volume_up_white);
            setFastForwardState(false);
            setVolumeBoxState(true);
            setVolumeText(showText);
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }
    };

    private void setFastForwardState(boolean state) {
        mFastForwardBox.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    /**
     * These setters check the view for null first, so they do nothing when the overlay view is
     * absent.
     */
    public void setVolumeBoxState(boolean state) {
        if (mVolumeBox != null)
            mVolumeBox.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    public void setVolumeIcon(int resourceId) {
        if (mVolumeIcon != null)
            mVolumeIcon.setImageResource(resourceId);
    }

    public void setVolumeText(String text) {
        if (mVolumeText != null)
            mVolumeText.setText(text);
    }

    /**
     * ButterKnife routes every listed view here, and each one is dispatched by its id.
     */
    @OnClick({R.id.button_play_toggle, R.id.button_play_last, R.id.button_play_last_time, R.id.button_play_next, R.id.button_play_next_time, R.id.iv_collection, R.id.iv_common_right, R.id.iv_timing, R.id.tv_speed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_play_toggle:
                //播放控制
                onPlayToggleAction();
                break;
            case R.id.button_play_next_time:
                changeNextTime();
                break;
            case R.id.button_play_next://播放下一首音乐
                onPlayNextAction();
                break;
            case R.id.button_play_last://播放上一首音乐
                onPlayLastAction();
                break;
            case R.id.button_play_last_time:
                changeLastTime();
                break;
            // Toggles the collection. If any collected chapter string equals the current play
            // position, that chapter is removed; otherwise it is added. With a null list, the
            // chapter is always added.
            case R.id.iv_collection:
                if (itemsBeanList != null) {
                    boolean isDeleteCollect = false;
                    for (int i = 0; i < itemsBeanList.size(); i++) {
                        if (itemsBeanList.get(i).getChapter().equals("" + musicControl.getPlayPosition())) {
                            isDeleteCollect = true;
                            break;
                        }
                    }
                    if (isDeleteCollect) {
                        //取消收藏
                        deleteCollectChaption();
                        return;
                    }
                }
                //添加收藏
                collectionChapter();
                break;
            case R.id.iv_common_right:
                // Opens the catalogue with request code 10010. onActivityResult acts on result
                // code 2 whatever the request code was.
                Intent intent = new Intent();
                intent.setClass(this, YunTingAlbumCatalogueActivity.class);
                intent.putExtra("albumId", getIntent().getStringExtra("albumId"));
                //根据页面数量，自动进行分页

                int page = musicControl.getPlayPosition() / 20 + 1;
                // Chapters are stored 20 per page, under 1-based page keys. Example: position 45
                // gives page 45 / 20 + 1 = 3 and index 45 % 20 = 5. singleIndex is passed only
                // when that page is already loaded.
                if (musicControl.getSongMap() != null && musicControl.getSongMap().containsKey(page)) {
                    //获取当前章节播放数据
                    YunTingTrackBean yunTingTrackBean = musicControl.getSongMap().get(page).get(musicControl.getPlayPosition() % 20);
                    //这里需要更新当前singleIndex的值
                    intent.putExtra("singleIndex", yunTingTrackBean.getSingleIndex());
                }

                //打开目录
                startActivityForResult(intent, 10010);
                break;
            case R.id.iv_timing://定时关闭
                Bundle bundle = new Bundle();
                // Timer type 8 matches the play type this screen uses in its events and App state.
                bundle.putInt("TimerType", 8);
                startIntnetActivity(TimingClosureActivity.class, bundle);
                break;
            // The speed change is confirmed later by an EventUpdateUI with flag 4, which updates
            // tvSpeed and its description.
            case R.id.tv_speed:
                //通知服务室改变播放速度
                musicControl.changSpeed();
                break;
            default:
                break;

        }
    }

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
     * Maps a seek bar position to milliseconds. Example: max 1000, progress 250, duration 200000
     * ms gives 200000 × 0.25 = 50000.
     */
    private int getDuration(int progress) {
        return (int) (musicControl.getDuration() * ((float) progress / (float) seekBarProgress.getMax()));
    }

    /**
     * Resets the icon to "not collected" first, then marks it collected if any entry's chapter
     * string matches the current play position. The result always reflects the current chapter.
     */
    public void updateCollect() {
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

    private void onPlayToggleAction() {
        //播放控制
        musicControl.onPlayToggleAction();
    }

    /**
     * Reports listening credits for the chapter being left, before the service moves to the
     * previous chapter. Because of this order, the report names the old chapter index.
     */
    private void onPlayLastAction() {
        //上报收听积分
        SendAddReadLogBean sendAddReadLogBean = new SendAddReadLogBean();
        sendAddReadLogBean.setUserName(UserLocalManager.getUserName(mContext));
        // Credits "2", platform "2" and resource type 8 are sent as fixed values. onPlayNextAction
        // sends the same values.
        sendAddReadLogBean.setCredits("2");
        sendAddReadLogBean.setPlatform("2");
        sendAddReadLogBean.setDbCode("YunTing");
        sendAddReadLogBean.setSysId(sysId);
        sendAddReadLogBean.setResType(String.valueOf(8));
        sendAddReadLogBean.setChapterIndex("" + musicControl.getPlayPosition());
        String sendListenParams = new Gson().toJson(sendAddReadLogBean);
        CommonIntegral commonIntegral = new CommonIntegral(YunTingAlbumPlayingActivity.this.mContext);
        commonIntegral.addReadIntegral(sendListenParams);
        //播放信息
        musicControl.onPlayLastAction();
    }

    public void onPlayNextAction() {
        //上报收听积分
        SendAddReadLogBean sendAddReadLogBean = new SendAddReadLogBean();
        sendAddReadLogBean.setUserName(UserLocalManager.getUserName(mContext));
        sendAddReadLogBean.setCredits("2");
        sendAddReadLogBean.setPlatform("2");
        sendAddReadLogBean.setDbCode("YunTing");
        sendAddReadLogBean.setSysId(sysId);
        sendAddReadLogBean.setResType(String.valueOf(8));
        sendAddReadLogBean.setChapterIndex("" + musicControl.getPlayPosition());
        String sendListenParams = new Gson().toJson(sendAddReadLogBean);
        CommonIntegral commonIntegral = new CommonIntegral(YunTingAlbumPlayingActivity.this.mContext);
        commonIntegral.addReadIntegral(sendListenParams);
        musicControl.onPlayNextAction();
    }

    /**
     * Restarts the progress loop right after the jump, so the bar and time text show the new
     * position without waiting for the next tick.
     */
    private void changeNextTime() {
        //音频快进
        musicControl.changeNextTime();
        mHandler.removeCallbacks(mProgressCallback);
        mHandler.post(mProgressCallback);
    }

    private void changeLastTime() {
        //音频快退
        musicControl.changeLastTime();
        mHandler.removeCallbacks(mProgressCallback);
        mHandler.post(mProgressCallback);
    }

    /**
     * Stops the progress loop before anything else, so it never runs against a finished Activity.
     * The static musicControl is left in place, so playback state survives for the next screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mProgressCallback);
        //注销EventBus
        EventBus.getDefault().unregister(this);
        //服务解绑
        if (myConn != null) unbindService(myConn);
        //通知更新历史列表UI
        EventBus.getDefault().post(new EventUpdateHistory());
    }

    //目录页返回选中的章节
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The catalogue returns the chosen chapter's position. If its page is already in the song
        // map, that chapter plays at once; otherwise the page is loaded first.
        if (resultCode == 2 && data != null) {
            int playPosition = data.getIntExtra("position", 0);
            //播放指定章节
            if (musicControl.getSongMap() != null && musicControl.getSongMap().containsKey(playPosition / 20 + 1)) {
                //章节已经加载了，直接更新列表即可
                musicControl.setPlayPosition(playPosition);
                musicControl.toPlayMusic(1);
            } else {
                //章节没有初始化
                //根据章节位置，确定要加载的数据
                int page = playPosition / 20;
                // Example: position 45 gives page 2, and page + 1 = 3 is loaded, which matches the
                // 1-based key the song map check uses.
                LogUtils.e("加载第" + page + "1页数据");
                showLoadingDialog();
                musicControl.loadSongData(getIntent().getStringExtra("albumId"), page + 1, new YunTingLoadListener() {
                    @Override
                    public void loadSuccess() {
                        dimissDialog();
                        //配置当前播放位置，播放信息
                        musicControl.setPlayPosition(playPosition);
                        musicControl.toPlayMusic(1);

                    }

                    @Override
                    public void loadFailure() {
                        dimissDialog();
                    }
                });
            }
        }
    }

    /**
     * 服务连接
     */
    public class MyConn implements ServiceConnection {
        //当服务连接上回调的方法
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // Runs each time the bind completes. The static binder is kept from the first
            // connection, but the current album is pushed to it every time.
            LogUtils.d("YunTingMusicService", "onServiceConnected");
            if (musicControl == null) {
                //完成服务与布局的通信，actionBinder内封装所有的服务行为
                musicControl = (YunTingMusicService.ActionBinder) service;
            }
            // A null bean means the album fetch returned no chapters, so nothing is played.
            if (yunTingAlbumInfoBean != null) {
                musicControl.setDatas(yunTingAlbumInfoBean);
            } else {
                return;
            }


            //根据当前索引是否超过界限，判断是否需要重新加载数据
            if (musicControl.getPlayPosition() >= yunTingAlbumInfoBean.getSingleList().size()) {
                // A play position beyond the first loaded list needs its own page. Example: 20
                // loaded singles and position 25 give page 1, so page 2 is fetched before
                // nextAction runs.
                int page = musicControl.getPlayPosition() / 20;
                LogUtils.e("CodeFu加载第" + page + "1页数据");
                showLoadingDialog();
                musicControl.loadSongData(getIntent().getStringExtra("albumId"), page + 1, new YunTingLoadListener() {
                    @Override
                    public void loadSuccess() {
                        dimissDialog();
                        //播放动作逻辑执行
                        nextAction();
                    }

                    @Override
                    public void loadFailure() {
                        dimissDialog();
                    }
                });
            } else {
                //播放动作逻辑执行
                nextAction();
            }

        }

        //当服务断开调用的方法
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            LogUtils.d("YunTingMusicService", "onServiceDisconnected");
        }
    }

    /**
     * Decides between continuing the current playback and starting a fresh one, based on
     * entranceType. The App-wide record is updated whichever case runs.
     */
    private void nextAction() {//直接播放相关的逻辑，还有数据的更新
        App instance = App.getInstance();
        //根据传递过来动作进行下一步的操作
        switch (entranceType) {
            // Navigation-bar and tab-bar entries only resume whatever the service already holds.
            case "entranceTypeNavBar"://返回当前正在播放的的数据
                musicControl.start();
                break;
            case "entranceTypeTabBar"://返回当前正在播放的的数据
                musicControl.start();
                break;
            // Playback resumes only when the same album, the same play type 8 and the same chapter
            // are already active. Anything else starts chapterIndex from position 0.
            case "entranceTypeCollectChapter":
                if (sysId.equals(instance.getSysId()) && instance.getPalyingType() == 8 && musicControl.getPlayPosition() == chapterIndex) {
                    //直接返回当前播放的数据
                    musicControl.start();
                } else {
                    // When another player type was active, its sleep timer is turned off and its
                    // playback is stopped before this album starts.
                    if (instance.getPalyingType() != 8) {
                        //不是当前播放类型，那么定时器的职能就不生效了，所以我们需要在这里给他一个默认值
                        instance.setTimer("不开启");
                        instance.stopPlaying();
                    }
                    //开启一条全新的播放记录
                    musicControl.setPlayPosition(chapterIndex);
                    musicControl.setSeekToPosition(0);
                    musicControl.firstPlay();
                }
                break;
            // Unlike the chapter cases, this one ignores the chapter index when deciding to resume
            // and does not reset the seek position before firstPlay. It also checks sysId for
            // null.
            case "entranceTypeReader":
                if (sysId != null && sysId.equals(instance.getSysId()) && instance.getPalyingType() == 8) {
                    //直接返回当前播放的数据
                    musicControl.start();
                } else {
                    if (instance.getPalyingType() != 8) {
                        //不是当前播放类型，那么定时器的职能就不生效了，所以我们需要在这里给他一个默认值
                        instance.setTimer("不开启");
                        instance.stopPlaying();
                    }
                    //开启一条全新的播放记录
                    musicControl.setPlayPosition(chapterIndex);
                    musicControl.firstPlay();
                }
                break;
            case "entranceTypeChapter":
                if (sysId.equals(instance.getSysId()) && instance.getPalyingType() == 8 && musicControl.getPlayPosition() == chapterIndex) {
                    //直接返回当前播放的数据
                    musicControl.start();
                } else {
                    if (instance.getPalyingType() != 8) {
                        //不是当前播放类型，那么定时器的职能就不生效了，所以我们需要在这里给他一个默认值
                        instance.setTimer("不开启");
                        instance.stopPlaying();
                    }
                    //开启一条全新的播放记录
                    musicControl.setPlayPosition(chapterIndex);
                    musicControl.setSeekToPosition(0);
                    musicControl.firstPlay();
                }
                break;
            default:
                break;

        }
        //数据填充,全局记录播放数据，一些跳转再次开启时候用到
        instance.setSysId(sysId);
        // Written after playback is chosen, so that chapterIndex records the service's actual play
        // position.
        instance.setPalyingType(8);
        instance.setDbCode("YunTing");
        instance.setTitle(yunTingAlbumInfoBean.getAlbumTitle());
        instance.setChapterIndex(musicControl.getPlayPosition());
        instance.setAlbumId(String.valueOf(yunTingAlbumInfoBean.getAlbumId()));
    }


    /**
     * No-op: whole-item collect state is not used by this screen.
     */
    @Override
    public void isCollect(boolean isCollect) {
        //判断是否添加到书架
    }

    @Override
    public void isAddCollect(boolean isSuccess) {
        //是否收藏成功


    }

    /**
     * A null result leaves any earlier list in place. The icon is refreshed either way.
     */
    @Override
    public void getCollectChapters(List<CollectDataListBean.ItemsBean> itemsBeanList) {
        //获取收藏的章节列表信息
        if (itemsBeanList != null) {
            this.itemsBeanList = itemsBeanList;
        }
        //根据是否被收藏刷新UI
        updateCollect();
    }

    /**
     * Returns without a request when the service or the album data is missing. It also closes the
     * dialog without a request when the current chapter's page is not in the song map.
     */
    private void collectionChapter() {
        if (musicControl == null) {
            return;
        }
        if (yunTingAlbumInfoBean == null) {
            return;
        }
        //展示请求加载框
        showLoadingDialog();
        //执行收藏逻辑
        int playPosition = musicControl.getPlayPosition();
        //根据页面数量，自动进行分页

        int page = playPosition / 20 + 1;
        // Uses the same 20-per-page lookup as the catalogue button to find the current track's
        // title.
        if (musicControl.getSongMap() != null && musicControl.getSongMap().containsKey(page)) {
            //获取当前章节播放数据
            YunTingTrackBean yunTingTrackBean = musicControl.getSongMap().get(page).get(playPosition % 20);
            String title = yunTingTrackBean.getSingleTitle();

            SendCollectionBean mSendCollectionBean = new SendCollectionBean();
            mSendCollectionBean.setResType(String.valueOf(8));
            mSendCollectionBean.setUserName(UserLocalManager.getUserName(mContext));
            mSendCollectionBean.setTitle(title);
            mSendCollectionBean.setDbCode(dbCode);
            mSendCollectionBean.setSysId(sysId);
            mSendCollectionBean.setCategoryFullName(getIntent().getStringExtra("CategoryFullName"));
            mSendCollectionBean.setCoverUrl(yunTingAlbumInfoBean.getAlbumCoverUrl());
            // The chapter is stored as the play position in string form. updateCollect and the
            // toggle compare against that same form.
            mSendCollectionBean.setChapter("" + musicControl.getPlayPosition());

            String bookInfo = GsonUtils.toJson(mSendCollectionBean);

            Map<String, Object> map = new HashMap<>();
            map.put("requestType", "AddCollectChapter");//固定值
            map.put("jsonObj", bookInfo);//章节信息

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
                        protected void onSuccess(String json) {
                            dimissDialog();
                            SubmitReturnBean mSubmitReturnBean = GsonUtils.parseJsonToBean(json, SubmitReturnBean.class);
                            // On success, a local entry for the chapter is appended, so the icon
                            // and the next tap see it as collected without a new query. A failure
                            // response only shows its message.
                            if (mSubmitReturnBean != null && mSubmitReturnBean.isSuccess()) {
                                ToastUtils.show(mSubmitReturnBean.getMessage());
                                CollectDataListBean.ItemsBean itemsBean = new CollectDataListBean.ItemsBean();
                                itemsBean.setChapter("" + musicControl.getPlayPosition());
                                if (itemsBeanList == null) {
                                    itemsBeanList = new ArrayList<>();
                                }
                                itemsBeanList.add(itemsBean);
                                ivCollection.setImageResource(R.mipmap.icon_collection_check);
                                ivCollection.setContentDescription("已收藏");
                            } else if (mSubmitReturnBean != null) {
                                ToastUtils.show(mSubmitReturnBean.getMessage());
                            }
                        }

                        @Override
                        protected boolean isHideToast() {
                            return true;
                        }
                    });
        } else {
            dimissDialog();
        }
    }

    /**
     * Sends the user, the chapter string, the DbCode and the sysId for the current play position,
     * so the chapter to remove must still be the one playing when the tap happens.
     */
    private void deleteCollectChaption() {
        showLoadingDialog();
        String userName = UserLocalManager.getUserName(mContext);
        SendCollectionBean sendCollectionBean = new SendCollectionBean();
        sendCollectionBean.setUserName(userName);
        sendCollectionBean.setChapter("" + musicControl.getPlayPosition());
        sendCollectionBean.setDbCode(dbCode);
        sendCollectionBean.setSysId(sysId);
        String requestJson = GsonUtils.toJson(sendCollectionBean);
        RxHttpUtils.createApi(CollectApiService.class).DeleteChapter("DeleteCollectChapter", requestJson)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<SubmitReturnBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(SubmitReturnBean infoBasicBean) {
                        dimissDialog();
                        if (infoBasicBean != null && infoBasicBean.isSuccess()) {
                            ToastUtilsShow.show(infoBasicBean.getMessage());
                            // Removes the first entry matching the current chapter and breaks at
                            // once. Continuing the for-each loop after a removal would throw
                            // ConcurrentModificationException.
                            for (CollectDataListBean.ItemsBean itemsBean : itemsBeanList) {
                                if (itemsBean.getChapter().equals("" + musicControl.getPlayPosition())) {
                                    itemsBeanList.remove(itemsBean);
                                    break;
                                }
                            }
                            ivCollection.setImageResource(R.mipmap.icon_collection);
                            ivCollection.setContentDescription("收藏");
                        } else {
                            ToastUtilsShow.show(infoBasicBean.getMessage());
                        }
                    }
                });
    }
}
