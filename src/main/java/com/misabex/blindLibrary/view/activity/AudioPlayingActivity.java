/*
 * Drives playback of an audiobook's chapters through the binder of a bound MusicService, and
 * handles chapter bookmarks, downloads, sharing and comments for the book. onCreate reads the
 * intent extras, builds the views, asks for the user's bookmarked chapters and binds the service.
 * MyConn.onServiceConnected then stores the binder in the static musicControl field, gives it the
 * book, and resumes or starts a chapter depending on entranceType. The service reports state back
 * through EventBus EventUpdateUI events. These events set the play button, the cover rotation and
 * the speed label, and they restart mProgressCallback, which polls the binder once a second for
 * the seek bar. Touches on the gesture area go through a GestureDetector: a tap toggles playback,
 * horizontal flings skip within the chapter and vertical flings change chapter. Most handlers call
 * musicControl directly, so they rely on the service having connected first.
 */
package com.misabex.blindLibrary.view.activity;

import android.Manifest;
import android.app.PendingIntent;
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
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.misabex.blindLibrary.constant.CacheConstant;
import com.misabex.blindLibrary.constant.Constant;
import com.misabex.blindLibrary.db.entity.DownLoadChapter;
import com.misabex.blindLibrary.db.entity.DownLoadResource;
import com.misabex.blindLibrary.db.localdb.DownloadDBTools;
import com.misabex.blindLibrary.download.DownLoadManager;
import com.misabex.blindLibrary.download.DownloadTools;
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
import com.misabex.blindLibrary.utils.FileUtils;
import com.misabex.blindLibrary.utils.GsonUtils;
import com.misabex.blindLibrary.utils.LogUtils;
import com.misabex.blindLibrary.utils.NetworkUtils;
import com.misabex.blindLibrary.utils.NotifyUtils;
import com.misabex.blindLibrary.utils.TimeUtils;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.misabex.blindLibrary.view.impl.CommonCollect;
import com.misabex.blindLibrary.view.impl.CommonIntegral;
import com.misabex.blindLibrary.view.impl.ICollect;
import com.misabex.blindLibrary.view.widget.audio.ShadowImageView;
import com.misabex.blindLibrary.view.widget.dialog.DownloadDialog;
import com.misabex.blindLibrary.view.widget.dialog.ShareDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 音乐播放控制页面
 */

public class AudioPlayingActivity extends BaseActivity implements ICollect , EasyPermissions.PermissionCallbacks {
    /**
     * Shared by every instance of this activity and assigned in MyConn.onServiceConnected only
     * while null, so the first binder is kept. initData also reads it to recover the current book
     * when the intent carries none.
     */
    public static MusicService.ActionBinder musicControl;
    /**
     * Milliseconds between two runs of mProgressCallback.
     */
    private static final long UPDATE_PROGRESS_INTERVAL = 1000;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.iv_timing)
    ImageView ivTiming;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.gestureRelativeLayout)
    RelativeLayout gestureRelativeLayout;
    @BindView(R.id.layout_play_controls)
    RelativeLayout layoutPlayControls;
    @BindView(R.id.seek_bar)
    SeekBar seekBarProgress;
    @BindView(R.id.button_play_last_time)
    ImageView buttonPlayLastTime;
    @BindView(R.id.button_play_toggle)
    ImageView buttonPlayToggle;
    @BindView(R.id.button_play_next_time)
    ImageView buttonPlayNextTime;
    @BindView(R.id.button_play_last)
    ImageView buttonPlayLast;
    @BindView(R.id.button_play_next)
    ImageView buttonPlayNext;
    @BindView(R.id.image_view_album)
    ShadowImageView imageViewAlbum;
    @BindView(R.id.layout_progress)
    LinearLayout layoutProgress;
    @BindView(R.id.text_view_progress)
    TextView textViewProgress;
    @BindView(R.id.text_view_duration)
    TextView textViewDuration;
    @BindView(R.id.tv_displayname)
    TextView tvDisplayname;
    @BindView(R.id.tv_player)
    TextView tvPlayer;
    /**
     * Main-thread handler that only schedules mProgressCallback; it is kept apart from the message
     * handler further down.
     */
    private Handler mHandler = new Handler();
    /**
     * Maps the binder's position onto the seek bar's scale and posts itself again after
     * UPDATE_PROGRESS_INTERVAL. For example, with max 100, position 30000 and duration 120000,
     * progress is 100 * 0.25 = 25. Polling ends when the position is -1 or the progress falls
     * outside 0..max. Every caller therefore restarts it with removeCallbacks followed by post,
     * which also keeps two copies from running at once.
     */
    private Runnable mProgressCallback = new Runnable() {
        @Override
        public void run() {
            if (musicControl.getCurrentPosition() != -1) {
                int progress = (int) (seekBarProgress.getMax()
                        * ((float) musicControl.getCurrentPosition()
                        / musicControl.getDuration()));
                // The label is fed the raw position rather than the rounded progress, so the time
                // text stays exact between seek bar steps.
                updateProgressTextWithDuration((int)musicControl.getCurrentPosition());
                if (progress >= 0 && progress <= seekBarProgress.getMax()) {
                    // The animated setProgress(int, boolean) overload only exists from API 24, so
                    // older devices fall back to the plain setter.
                    if (Build.VERSION.SDK_INT >= 24) {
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
     * Book details taken from the intent or, failing that, from the binder. Sharing, the cover
     * bitmap and bookmark cover URLs read this field rather than the binder's copy.
     */
    GetAudioDetailBean audioBean;
    /**
     * The user's bookmarked chapters of this book. Each entry's chapter is the play index written
     * as a string, for example "3". It stays null until getCollectChapters delivers a list or a
     * first bookmark is added.
     */
    List<CollectDataListBean.ItemsBean> itemsBeanList;
    /**
     * True while a finger drags the thumb. onProgressChanged checks it so that no seek is issued
     * on every move; the single seek happens in onStopTrackingTouch.
     */
    private boolean isSeekTouch;
    private MusicReceiver receive;
    private NotifyUtils notifyUtils;
    private CommonCollect commonCollect;
    /**
     * Cover image filled in asynchronously by Glide in initData. It stays null until loading
     * finishes, and is passed as is to ShareDialog.
     */
    private Bitmap mShareBitmap;
    private boolean firstTouch;
    private boolean horizontalSlide;
    private boolean mHorizontalSlide;
    private int volume;
    private long newPosition;
    /**
     * Set in initAudioManager; onDown reads the music stream volume from it on every touch.
     */
    private AudioManager audioManager;
    private  int mMaxVolume;
    /**
     * Overlay boxes for fast-forward, brightness and volume feedback; setFastForwardState and the
     * volume setters toggle them.
     */
    @BindView(R.id.cover_player_gesture_operation_fast_forward_box)
    View mFastForwardBox;
    @BindView(R.id.cover_player_gesture_operation_fast_forward_text_view_progress_time)
    TextView mFastForwardProgressTime;
    @BindView(R.id.cover_player_gesture_operation_fast_forward_text_view_step_time)
    TextView mFastForwardStepTime;
    @BindView(R.id.cover_player_gesture_operation_brightness_box)
    View mBrightnessBox;
    @BindView(R.id.cover_player_gesture_operation_brightness_text)
    TextView mBrightnessText;
    @BindView(R.id.cover_player_gesture_operation_volume_icon)
    ImageView mVolumeIcon;
    @BindView(R.id.cover_player_gesture_operation_volume_text)
    TextView mVolumeText;
    @BindView(R.id.cover_player_gesture_operation_volume_box)
    View mVolumeBox;
    /**
     * Built in initView from mGestureListener and fed every touch on gestureRelativeLayout.
     */
    private GestureDetector mGestureDetector;
    /**
     * 触发滑动手势的最小距离
     */
    private final static int FLIP_DISTANCE = 120;

    private static String PALYER_TAG;

    /**
     * Chapter index from the intent, defaulting to 0. onServiceConnected uses it to pick the
     * chapter in subItemList to play.
     */
    private int chapterIndex;
    String sysId;
    String dbCode;
    /**
     * Start time as text. For reader entries, onServiceConnected converts it with
     * TimeUtils.formatTurnSecond into the first seek position; when null, no seek is set.
     */
    private String enterPoint;
    /**
     * Chooses the branch in onServiceConnected. It has to be present, because a Java switch on a
     * null String throws NullPointerException.
     */
    String entranceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_playing);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        showLoadingDialog();
        initData();
        initView();
        selectCommonCollect();
        initAudioManager(this);
        initService();
    }

    /**
     * Sends a single-quoted JSON-like string built by concatenation. The result arrives later
     * through the ICollect callback getCollectChapters, which fills itemsBeanList and refreshes
     * the bookmark icon.
     */
    private void selectCommonCollect() {
        commonCollect = new CommonCollect(mContext, this);
        String userName = UserLocalManager.getUserName(mContext);
        String sysId = getIntent().getStringExtra("sysId");
        String param = "{'UserName':'" + userName + "','SysId':'" + sysId + "'}";
        commonCollect.selectCollectForChapter(param);
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running. The connection is kept in myConn
     * so that onDestroy can unbind it.
     */
    private void initService() {
        Intent service = new Intent(this, MusicService.class);
        bindService(service, myConn = new MyConn(), BIND_AUTO_CREATE);
    }


    /**
     * Copies the intent extras into fields that onServiceConnected, bookmarking, downloading and
     * the read-log calls use later.
     */
    private void initData() {
        sysId = getIntent().getStringExtra("sysId");
        dbCode = getIntent().getStringExtra("dbCode");
        audioBean = (GetAudioDetailBean) getIntent().getSerializableExtra("audioBean");
        entranceType = getIntent().getStringExtra("entranceType");
        chapterIndex = getIntent().getIntExtra("chapterIndex", 0);
        enterPoint = getIntent().getStringExtra("enterPoint");
        // When the screen is reopened without a book in the intent, the book the service is
        // already holding is reused. This only works if a previous instance left musicControl set.
        if (audioBean == null && musicControl != null) {
            audioBean = musicControl.getAudioDetailBean();
        }

        if(audioBean != null) {
            //获取图片资源
            Glide.with(mContext).asBitmap().load(audioBean.getImageUrl()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    mShareBitmap = resource;
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d("onResume");
        // The App timer text "不开启" means the sleep timer is off. Only the screen-reader
        // description changes; the icon does not.
        if (App.getInstance().getTimer().equals("不开启")) {
            ivTiming.setContentDescription("定时，当前状态已关闭");
        } else {
            ivTiming.setContentDescription("定时，当前状态已打开");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.d("onStart");
    }

    private void initView() {
        ivCommonRight.setImageResource(R.mipmap.icon_audio_catalog);
        ivCommonRight.setContentDescription("目录");
        imageViewAlbum.setImageResource(R.mipmap.audio_playing);
        // 进度条滑块颜色值修改
        seekBarProgress.getThumb().setColorFilter(Color.parseColor("#6EB5FF"), PorterDuff.Mode.SRC_ATOP);
        seekBarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Progress set by mProgressCallback also calls this listener with fromUser false.
                // Ignoring those calls stops the poller from triggering seeks.
                if (fromUser) {
                    LogUtils.d("进度条","onProgressChanged");
                    updateProgressTextWithProgress(progress);
                    // A user change that arrives with no drag in progress seeks at once, and the
                    // poller restarts from the new point.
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
                LogUtils.d("进度条","onStartTrackingTouch");
                // Stops the poller while dragging so that it cannot move the thumb away from the
                // finger.
                isSeekTouch = true;
                mHandler.removeCallbacks(mProgressCallback);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtils.d("进度条","onStopTrackingTouch");
                isSeekTouch = false;
                // Seeks once to the released position, converted to milliseconds by getDuration,
                // then restarts polling.
                musicControl.seekToPosition(getDuration(seekBar.getProgress()));
                mHandler.removeCallbacks(mProgressCallback);
                mHandler.post(mProgressCallback);
            }
        });
        mGestureDetector = new GestureDetector(mGestureListener);
        BarrierfreeUtils.setAccessibilityDesc(gestureRelativeLayout, App.getAppResources().getString(
                R.string.hint_audioplay_gesture));
        // Every touch on the gesture area goes to the detector, and its return value decides
        // whether the layout keeps the gesture.
        gestureRelativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mGestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Only events with playType 0 are handled; any other type returns before the UI is touched.
     * The flags are: 1 shows the pause button, resumes rotation and refreshes the bookmark icon; 2
     * shows the play button and pauses rotation; 3 starts rotation; 5 pauses it; 4 shows a speed
     * message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventUpdateUI eventUpdateUI) {
        if(eventUpdateUI.getPlayType()!= 0){
            return;
        }
        switch (eventUpdateUI.getFlag()) {
            case 1:
                // Closes the loading dialog opened in onCreate. The bookmark icon is recomputed
                // because the current chapter may have changed.
                dimissDialog();
                updateCollect();
                buttonPlayToggle.setImageResource(R.mipmap.audio_stop);
                buttonPlayToggle.setContentDescription("暂停");
                onPlayStatusChanged(true,true);
                break;
            case 2:
                dimissDialog();
                buttonPlayToggle.setImageResource(R.mipmap.audio_play);
                buttonPlayToggle.setContentDescription("播放");
                onPlayStatusChanged(false,false);
                break;
            case 3:
                imageViewAlbum.startRotateAnimation();
                onPlayStatusChanged(true,false);
                break;
            case 5:
                imageViewAlbum.pauseRotateAnimation();
                break;
            case 4:
                // Only the three known speed strings show a message; any other value shows
                // nothing.
                switch (eventUpdateUI.getShowSpeed()){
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
        }
        // This part runs for every flag. If getData() is null, or if reading the duration throws,
        // the catch shows a zero duration and a buffering description instead.
        try {
            setCommonBackToolBar(toolbarCommon,tvTitleCommon, eventUpdateUI.getData().toString());
            tvSpeed.setText(eventUpdateUI.getShowSpeed());
            // A speed string outside the three known ones leaves the previous description in
            // place.
            switch (eventUpdateUI.getShowSpeed()){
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
            // The label is recomputed from the binder on each event, so it picks up a new
            // chapter's length after a chapter change.
            textViewDuration.setText(""+TimeUtils.formatTextViewDuration((int) musicControl.getDuration()));
            textViewDuration.setContentDescription("总时长"+TimeUtils.formatDurationToDesc((int) musicControl.getDuration()));
        } catch (Exception e) {
            textViewDuration.setText("00:00:00");
            textViewDuration.setContentDescription("正在缓冲中请稍后");
        }
    }

    /**
     * Both branches restart the poller, so the progress label keeps following the binder's
     * position even while paused.
     */
    public void onPlayStatusChanged(boolean isPlaying,boolean isPauseToPlay) {
        if (isPlaying) {
            if(isPauseToPlay) {
                // Rotation is only resumed when coming back from a pause; flag 3 starts the
                // animation itself before calling this with false.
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
     * 初始化音量
     *
     * @param context
     */
    private void initAudioManager(Context context) {

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The maximum of the music stream, used as the scale for volume percentages.
        mMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }
    /**
     * 设置快进状态
     *
     * @param fastForward true表示快进界面开启，false表示快进界面关闭
     */
    private void setFastForwardState(boolean fastForward) {
        // GONE rather than INVISIBLE, so the hidden box takes no layout space.
        mFastForwardBox.setVisibility(fastForward ? View.VISIBLE : View.GONE);
    }
    /**
     * 设置音量布局可用状态
     *
     * @param volume 可用状态
     */
    public void setVolumeBoxState(boolean volume) {
        // Each volume setter checks its view for null and does nothing when the view is not bound.
        if (mVolumeBox != null) {
            mVolumeBox.setVisibility(volume ? View.VISIBLE : View.GONE);
        }
    }
    /**
     * 设置音量状态图标
     *
     * @param stringId 图标资源
     */
    public void setVolumeIcon(int stringId) {
        if (mVolumeIcon != null) {
            mVolumeIcon.setImageResource(stringId);
        }
    }
    /**
     * 设置音量状态文字显示
     *
     * @param text 显示文字
     */
    public void setVolumeText(String text) {
        if (mVolumeText != null) {
            mVolumeText.setText(text);
        }
    }
    /**
     * A single ButterKnife click handler for every control button; it routes by view id.
     */
    @OnClick({R.id.button_play_toggle, R.id.button_play_last_time, R.id.button_play_next_time, R.id.button_play_last, R.id.button_play_next, R.id.iv_common_right, R.id.iv_collection, R.id.iv_download, R.id.iv_timing, R.id.iv_share, R.id.tv_speed,R.id.iv_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_play_toggle:
                onPlayToggleAction();
                break;
            case R.id.button_play_last_time:
                changeLastTime();
                break;
            case R.id.button_play_next_time:
                changeNextTime();
                break;
            case R.id.button_play_last:
                onPlayLastAction();
                break;
            case R.id.button_play_next:
                onPlayNextAction();
                break;
            case R.id.iv_common_right:
                showCatalog();
                break;
            case R.id.iv_collection:
                // Toggles the bookmark. The current index, written as a string, is compared with
                // each stored chapter. For example, playing index 3 with an entry "3" deletes that
                // entry; otherwise a new bookmark is added. A null list always adds.
                boolean isContain = false;
                if(itemsBeanList != null) {
                    for(int i = 0 ; i < itemsBeanList.size() ; i++){
                        if(itemsBeanList.get(i).getChapter().equals(""+musicControl.getPlayPosition())){
                            isContain = true;
                            deleteCollectChaption();
                            break;
                        }
                    }
                    if(!isContain){
                        //点击收藏章节
                        collectionChapter();
                    }
                }else{
                    //点击收藏章节
                    collectionChapter();
                }
                break;
            case R.id.iv_download:
                //缓存章节
                writeSD();
                break;
            case R.id.iv_timing:
                // TimerType 1 is the value this screen passes to TimingClosureActivity.
                Bundle bundle = new Bundle();
                bundle.putInt("TimerType", 1);
                startIntnetActivity(TimingClosureActivity.class, bundle);
                break;
            case R.id.iv_share:
                share();
                break;
            case R.id.tv_speed:
                // Only asks the binder to change speed. The new label arrives back through an
                // EventUpdateUI event with flag 4.
                musicControl.changSeepd();
                break;
            case R.id.iv_comment:
                //评论
                comment();
                break;
        }

    }

    /**
     * Used while dragging: the thumb position is converted to time, so the label shows where the
     * seek will land.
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
     * Scales seek bar progress to milliseconds of the chapter. For example, duration 200000,
     * progress 50 and max 100 give 200000 * 0.5 = 100000. The float ratio can round away a few
     * milliseconds on long chapters.
     */
    private int getDuration(int progress) {
        return (int) (musicControl.getDuration() * ((float) progress / (float) seekBarProgress.getMax()));
    }

    /**
     * Builds one catalogue entry per chapter title and marks the playing index as selected.
     * Nothing opens when the book has no chapters. The pick comes back through onActivityResult.
     */
    private void showCatalog() {
        if (musicControl == null) {
            return;
        }
        if(musicControl.getAudioDetailBean() == null){
            return;
        }
        GetAudioDetailBean bean = musicControl.getAudioDetailBean();
        List<BookReaderCatalogueBean> erationData = new ArrayList<>();
        for (int i = 0; i < bean.getSubItemList().size(); i++) {
            BookReaderCatalogueBean catalogueBean = new BookReaderCatalogueBean();
            catalogueBean.setName(bean.getSubItemList().get(i).getTitle());
            if(musicControl.getPlayPosition() == i){
                catalogueBean.setSelect(true);
            }
            erationData.add(catalogueBean);
        }

        if(erationData.size() > 0) {
            Intent audioCatalogue = new Intent();
            audioCatalogue.setClass(this, AudioCatalogueActivity.class);
            audioCatalogue.putExtra("chapterList", (Serializable) erationData);
            audioCatalogue.putExtra("selectPos", musicControl.getPlayPosition());
            startActivityForResult(audioCatalogue, 100);
        }
    }


    /**
     * Resets the icon to "not bookmarked" first, then sets the checked icon if any stored chapter
     * equals the current index. This way a chapter change always clears a stale check.
     */
    public void updateCollect() {
        ivCollection.setImageResource(R.mipmap.icon_collection);
        ivCollection.setContentDescription("收藏");
        if(itemsBeanList != null) {
            for(int i = 0 ; i < itemsBeanList.size() ; i++){
                if(itemsBeanList.get(i).getChapter().equals(""+musicControl.getPlayPosition())){
                    ivCollection.setImageResource(R.mipmap.icon_collection_check);
                    ivCollection.setContentDescription("已收藏");
                }
            }
        }
    }

    private void onPlayToggleAction() {
        musicControl.onPlayToggleAction();
    }

    private void initNotification() {
        RemoteViews view = new RemoteViews(getPackageName(), R.layout.layout_notification_control);
        view.setImageViewResource(R.id.iv_pic, R.mipmap.desktop_icon);
        Intent intent = new Intent(this, AudioPlayingActivity.class);
        PendingIntent open = PendingIntent.getActivity(this, 0, intent, 0);
        notifyUtils.notify_customview(view,open, R.mipmap.desktop_icon, "播放", false, false, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The read log, which carries credits "2", is built from the current index before the binder
     * moves to the previous chapter. Swapping the two steps would log the chapter being entered
     * instead.
     */
    private void onPlayLastAction() {
        //加积分
        SendAddReadLogBean logBean = new SendAddReadLogBean();
        logBean.setUserName(UserLocalManager.getUserName(mContext));
        logBean.setCredits("2");
        logBean.setPlatform("2");
        logBean.setDbCode(dbCode);
        logBean.setSysId(sysId);
        logBean.setResType("1");
        logBean.setChapterIndex(""+musicControl.getPlayPosition());
        String logJsonObj = new Gson().toJson(logBean);
        new CommonIntegral(mContext).addReadIntegral(logJsonObj);

        musicControl.onPlayLastAction();
    }

    long firstPressTime = 0;
    long mNow = 0;

    /**
     * Same read log as onPlayLastAction, recorded for the chapter being left before moving to the
     * next one.
     */
    public void onPlayNextAction() {
        //加积分
        SendAddReadLogBean logBean = new SendAddReadLogBean();
        logBean.setUserName(UserLocalManager.getUserName(mContext));
        logBean.setCredits("2");
        logBean.setPlatform("2");
        logBean.setDbCode(dbCode);
        logBean.setSysId(sysId);
        logBean.setResType("1");
        logBean.setChapterIndex(""+musicControl.getPlayPosition());
        String logJsonObj = new Gson().toJson(logBean);
        new CommonIntegral(mContext).addReadIntegral(logJsonObj);

        musicControl.onPlayNextAction();
    }


    /**
     * The binder jumps ahead; the poller is then restarted so the label and seek bar show the new
     * position without waiting up to a second.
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
        // Result code 2 is what this screen expects from the catalogue. A posSelect of -1 means no
        // pick arrived and leaves playback unchanged.
        if(resultCode == 2) {
            int posSelect = data.getIntExtra("posSelect",-1);
            if(posSelect >= 0) {
                musicControl.setPlayPosition(posSelect);
                musicControl.toPlayMusic(1);
            }
        }
    }

    /**
     * The chapter index is sent as a string together with resType "1", the same resource type used
     * for bookmarks and read logs here.
     */
    private void comment() {
        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra("dbCode", getIntent().getStringExtra("dbCode"));
        intent.putExtra("sysId", getIntent().getStringExtra("sysId"));
        intent.putExtra("chapterIndex", "" + musicControl.getPlayPosition());
        intent.putExtra("resType", "1");
        startActivity(intent);
    }

    @Override
    public void getCollectChapters(List<CollectDataListBean.ItemsBean> itemsBeanList) {
        if (itemsBeanList != null) {
            this.itemsBeanList = itemsBeanList;
        }
        updateCollect();
    }

    @Override
    public void isAddCollect(boolean addCollect) {}

    @Override
    public void isCollect(boolean iscollect) {}

    /**
     * 收藏当前章节
     */
    private void collectionChapter() {
        // Returns quietly when the service is not connected or holds no book; in that case no
        // loading dialog is shown.
        if (musicControl == null) {
            return;
        }
        if(musicControl.getAudioDetailBean() == null){
            return;
        }
        GetAudioDetailBean bean = musicControl.getAudioDetailBean();

        showLoadingDialog();
        SendCollectionBean collectionBean = new SendCollectionBean();
        collectionBean.setResType("1");
        collectionBean.setUserName(UserLocalManager.getUserName(mContext));
        // The title comes from the chapter at the binder's current index in the binder's book,
        // while the cover URL comes from this screen's audioBean.
        collectionBean.setTitle(bean.getSubItemList().get(musicControl.getPlayPosition()).getTitle());
        collectionBean.setDbCode(dbCode);
        collectionBean.setSysId(sysId);
        collectionBean.setCategoryFullName(getIntent().getStringExtra("CategoryFullName"));
        collectionBean.setCoverUrl(audioBean.getImageUrl());
        collectionBean.setChapter("" + musicControl.getPlayPosition());

        String jsonObj = GsonUtils.toJson(collectionBean);
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("requestType", "AddCollectChapter");
        requestMap.put("jsonObj", jsonObj);

        // The request body is a map carrying requestType AddCollectChapter and the JSON string
        // under jsonObj.
        RxHttpUtils.createApi(CollectApiService.class)
                .collect(requestMap)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtils.show(errorMsg);
                    }
                    @Override
                    protected void onSuccess(String jsonStr) {
                        dimissDialog();
                        SubmitReturnBean returnBean = GsonUtils.parseJsonToBean(jsonStr, SubmitReturnBean.class);
                        if (returnBean != null && returnBean.isSuccess()) {
                            ToastUtils.show(returnBean.getMessage());
                            // On success, a local entry carrying only the chapter index is
                            // appended. That is enough for updateCollect and the toggle in
                            // onViewClicked, without loading the list again.
                            CollectDataListBean.ItemsBean item = new CollectDataListBean.ItemsBean();
                            item.setChapter(""+musicControl.getPlayPosition());
                            if(itemsBeanList == null) {
                                itemsBeanList = new ArrayList<>();
                            }
                            itemsBeanList.add(item);
                            ivCollection.setImageResource(R.mipmap.icon_collection_check);
                            ivCollection.setContentDescription("已收藏");
                        } else if (returnBean != null) {
                            ToastUtils.show(returnBean.getMessage());
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }


    /**
     * 删除当前收藏按钮
     */
    private void deleteCollectChaption(){
        showLoadingDialog();
        String userName = UserLocalManager.getUserName(mContext);
        SendCollectionBean collectionBean = new SendCollectionBean();
        collectionBean.setUserName(userName);
        collectionBean.setChapter("" + musicControl.getPlayPosition());
        collectionBean.setDbCode(dbCode);
        collectionBean.setSysId(sysId);

        String json = GsonUtils.toJson(collectionBean);

        RxHttpUtils
                .createApi(CollectApiService.class)
                .DeleteChapter("DeleteCollectChapter", json)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<SubmitReturnBean>() {
                    @Override
                    protected void onError(String error) {
                        dimissDialog();
                        ToastUtilsShow.show(error);
                    }

                    @Override
                    protected void onSuccess(SubmitReturnBean returnData) {
                        dimissDialog();
                        if (returnData != null && returnData.isSuccess()) {
                            ToastUtilsShow.show(returnData.getMessage());
                            // Stops right after the removal; removing inside a for-each and then
                            // continuing would throw ConcurrentModificationException.
                            for (CollectDataListBean.ItemsBean item : itemsBeanList){
                                if(item.getChapter().equals(""+musicControl.getPlayPosition())){
                                    itemsBeanList.remove(item);
                                    break;
                                }
                            }
                            ivCollection.setImageResource(R.mipmap.icon_collection);
                            ivCollection.setContentDescription("收藏");
                        } else {
                            ToastUtilsShow.show(returnData.getMessage());
                        }
                    }
                });
    }

    //写入SD卡
    private void writeSD() {
        // Both storage permissions are needed. Without them the request uses code 0x0b, and the
        // result is forwarded to EasyPermissions in onRequestPermissionsResult. Granting only
        // logs, so the user taps download again. On Wi-Fi the download starts at once; on mobile
        // data a dialog asks first; with no network a failure dialog is shown.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(AudioPlayingActivity.this, perms)) {
            //已经打开权限
            boolean isWifiConnected = false;
            if(NetworkUtils.isConnected()) {
                isWifiConnected = NetworkUtils.isWifiConnected(mContext);
            }
            if (NetworkUtils.isConnected() && isWifiConnected) {
                downloadChapter();
            } else if(NetworkUtils.isConnected() && !isWifiConnected) {
                final DownloadDialog downloadDialog = new DownloadDialog(AudioPlayingActivity.this, "正在使用数据流量，继续下载吗?");
                downloadDialog.show();
                downloadDialog.setClicklistener(new DownloadDialog.ClickListenerInterface() {
                    @Override
                    public void doDownload() {
                        downloadChapter();
                        downloadDialog.dismiss();
                    }

                    @Override
                    public void doCancel() {
                        downloadDialog.dismiss();
                    }
                });
            } else if(!NetworkUtils.isConnected()) {
                showFallDialog("暂无网络，无法下载！");
            }
        } else {
            //没有打开相关权限、申请权限
            EasyPermissions.requestPermissions(AudioPlayingActivity.this, "开启SD卡读写权限", 0x0b, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.d("onRequestPermissionsResult:" + requestCode);

        //将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        LogUtils.d("onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        LogUtils.d("onPermissionsDenied:" + requestCode + ":" + perms.size());

        //用户勾选了不再询问
        //提示用户手动打开权限
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("请开启存储卡权限")
                    .setRationale("不开启会导致无法使用下载功能")
                    .build()
                    .show();
        }
    }

    //下载当前章节
    private void downloadChapter() {
        if (musicControl == null) {
            return;
        }
        if(musicControl.getAudioDetailBean() == null){
            return;
        }
        GetAudioDetailBean audioDetailBean = musicControl.getAudioDetailBean();
        String sysId = getIntent().getStringExtra("sysId");
        String chapterId = "" + musicControl.getPlayPosition();
        String chapterName = audioDetailBean.getSubItemList().get(musicControl.getPlayPosition()).getTitle();
        String downUrl = audioDetailBean.getSubItemList().get(musicControl.getPlayPosition()).getAudioUrl();
        String fileName = downUrl.substring(downUrl.lastIndexOf("/") + 1, downUrl.length());
        String localUrl = CacheConstant.DOWNLOAD_CACHE_PATH + UserLocalManager.getUserName(mContext) + File.separator + fileName;
        String title = audioDetailBean.getTitle();
        downUrl = FileUtils.urlToEncode(downUrl);

        DownLoadChapter downLoadChapter = new DownLoadChapter();
        downLoadChapter.setSysId(sysId);
        downLoadChapter.setChapterId(chapterId);
        downLoadChapter.setChapterName(chapterName);
        downLoadChapter.setDownloadUrl(downUrl);
        downLoadChapter.setLocalFilePath(localUrl);
        downLoadChapter.setProgress(0);
        downLoadChapter.setState(-1);
        downLoadChapter.setTitle(title);
        downLoadChapter.setCurrentSize(0);

        DownLoadResource resource = new DownLoadResource();
        resource.setTitle(title);
        resource.setSysId(sysId);
        resource.setAuthor(getAuthor(audioDetailBean.getDetailInfo()));
        resource.setImgUrl(audioDetailBean.getImageUrl());
        resource.setResType(1);
        //获取当前下载章节状态

        final DownLoadChapter downLoadChapterInfo = DownloadDBTools.getChapterDataInfo(sysId, chapterId);
        int status = -2;
        if (downLoadChapterInfo != null) {
            status = downLoadChapterInfo.getState();
        }
        if (status == -2) {
            //未进行下载，可添加
            boolean isAddChapter = DownloadDBTools.insertChapter(downLoadChapter);
            if (!isAddChapter) {
                ToastUtils.show("下载失败！");
            } else {
                ToastUtils.show("已添加下载，可到我的下载管理中查看！");
                // Constant.isDownload chooses between handing this chapter straight to
                // DownLoadManager and starting DownloadTools.startDownloadDataFromDB, which begins
                // from the database rows.
                if (Constant.isDownload) {
                    DownLoadManager.getInstance().download(downLoadChapter);
                } else {
                    DownloadTools.startDownloadDataFromDB();
                }
            }

            // The book-level row is inserted once per sysId, checked after the chapter insert
            // whatever its result.
            boolean isDownloadResouse = DownloadDBTools.isDownloadResource(sysId);
            if (!isDownloadResouse) {
                boolean isInserResource = DownloadDBTools.insertResource(resource);
                LogUtils.e("插入资源数据", "isInserResource = " + isInserResource);
            }
        } else if (status == 4) {
            //已下载、重新下载
            final DownloadDialog downloadDialog = new DownloadDialog(AudioPlayingActivity.this, "当前资源已下载完成，需要重新下载吗?");
            downloadDialog.show();
            downloadDialog.setClicklistener(new DownloadDialog.ClickListenerInterface() {
                @Override
                public void doDownload() {
                    //源文件删除
                    File oldFile = new File(downLoadChapterInfo.getLocalFilePath());
                    if (oldFile.exists()) {
                        oldFile.delete();
                    }
                    //重置下载状态
                    DownloadDBTools.redownloadChapter(downLoadChapter.getSysId(), downLoadChapter.getChapterId(), -1);

                    if (Constant.isDownload) {
                        DownLoadManager.getInstance().download(downLoadChapter);
                    } else {
                        DownloadTools.startDownloadDataFromDB();
                    }

                    downloadDialog.dismiss();
                }

                @Override
                public void doCancel() {
                    downloadDialog.dismiss();
                }
            });
        } else {
            //其他状态
            ToastUtils.show("当前章节正在下载中！");
        }
    }

    /**
     * 获取作者
     */
    private String getAuthor(String result) {
        if (result != null && result.contains("作者")) {
            String ss = result.substring(result.indexOf("作者"));
            int end = ss.indexOf("\n");
            if (end > 2) {
                return ss.substring(3, end);
            }
        }
        return "";
    }

    /**
     * Reads this screen's audioBean and mShareBitmap, which is still null if Glide has not
     * finished loading.
     */
    private void share() {
        ShareDialog shareDialog = new ShareDialog(mContext);
        shareDialog.share(audioBean.getUrl(), audioBean.getTitle(), mShareBitmap, audioBean.getAbstract(), dbCode, sysId,"1");
        shareDialog.show();
    }

    /**
     * Interprets touches on the gesture area: a tap toggles playback and flings skip time or
     * change chapter.
     */
    private GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // 每次按下的时候更新当前音量

            mHorizontalSlide = false;
            firstTouch = true;
            volume = getVolume();
            return true;

        }
        /**
         * 当前音量
         */
        private int getVolume() {
            // Clamps any negative reading to 0.
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (volume < 0)
                volume = 0;
            return volume;
        }

        // The toggle is sent as a handler message instead of being called directly, after any
        // pending FLAG_PLAY_GO_BACK messages are removed. Returning false leaves the tap
        // unconsumed.
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // 单击切换播放/暂停
            handler.removeMessages(FLAG_PLAY_GO_BACK);
            handler.sendEmptyMessage(FLAG_PLAY_TOGGLE);
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        // Scrolls are consumed with no action, so only flings change playback.
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        // Directions are tested in a fixed order (left, right, up, down), each needing more than
        // FLIP_DISTANCE pixels, so a horizontal move wins over a vertical one. For example, dx =
        // -150 and dy = -200 takes the left branch and rewinds, even though the upward move is
        // larger. Up goes to the previous chapter and down to the next.
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float oldX = e1.getX(), oldY = e1.getY();
            float newX = e2.getX(), newY = e2.getY();
            if (oldX - newX > FLIP_DISTANCE) {
                LogUtils.d("手势","向左滑...");
                changeLastTime();
                return true;
            } else if (newX - oldX > FLIP_DISTANCE) {
                LogUtils.d("手势","向右滑...");
                changeNextTime();
                return true;
            } else if (oldY - newY > FLIP_DISTANCE) {
                LogUtils.d("手势","向上滑...");
                onPlayLastAction();
                return true;
            } else if (newY - oldY > FLIP_DISTANCE) {
                LogUtils.d("手势","向下滑...");
                onPlayNextAction();
                return true;
            }
            return false;
        }

        private void onHorizontalSlide(float percent) {

            mHorizontalSlide = true;
            if (musicControl.getDuration() <= 0) return;
            mHorizontalSlide = true;
            long currentPosition = musicControl.getCurrentPosition();
            long duration = musicControl.getDuration();

            long seekTime = (long) (duration * percent) / 10;
            newPosition = currentPosition + seekTime;
            if (newPosition > duration) {
                newPosition = duration;
            } else if (newPosition <= 0) {
                newPosition = 0;
                seekTime = -currentPosition;
            }
            int showSeekTime = (int) seekTime / 1000;
        }

        private void onRightVerticalSlide(float percent) {
            mHorizontalSlide = false;
            int finalVolume = (int) (percent * mMaxVolume) + volume;
            if (finalVolume > mMaxVolume) {
                finalVolume = mMaxVolume;
            } else if (finalVolume < 0) {
                finalVolume = 0;
            }
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, finalVolume, 0);

            int volumProgress = (int) (finalVolume * 1d / mMaxVolume * 100);
            String stringStatus = volumProgress + "%";
            if (volumProgress == 0) {
                stringStatus = "OFF";
            }
            setVolumeIcon(volumProgress == 0 ? R.mipmap.ic_volume_off_white : R.mipmap.ic_volume_up_white);
            setFastForwardState(false);
            setVolumeBoxState(true);
            setVolumeText(stringStatus);
        }
    };

    /**
     * Created on the main thread while the activity is constructed, so its messages run on the UI
     * thread. After toggling, the gesture area's description is set from the binder's new isPlay
     * state.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FLAG_PLAY_TOGGLE:
                    onPlayToggleAction();
                    if(musicControl.isPlay()) {
                        gestureRelativeLayout.setContentDescription("播放");
                    } else {
                        gestureRelativeLayout.setContentDescription("暂停");
                    }
                    break;
                default:
            }
        }
    };

    /**
     * Message codes for the handler above. Only FLAG_PLAY_TOGGLE has a case; FLAG_PLAY_GO_BACK is
     * only removed.
     */
    private static final int FLAG_PLAY_TOGGLE = 1;
    private static final int FLAG_PLAY_GO_BACK = 2;

    /**
     * Sets up playback once the service is bound and records the book in App, so later entries can
     * compare against it.
     */
    public class MyConn implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            LogUtils.d("MusicService", "onServiceConnected");
            if (musicControl == null) {
                musicControl = (MusicService.ActionBinder) service;
            }
            // A book from the intent replaces the service's data; without one, this screen adopts
            // the book the service already holds.
            if (audioBean != null) {
                musicControl.setData(audioBean);
            } else {
                audioBean = (GetAudioDetailBean) musicControl.getAudioDetailBean();
            }
            App app = App.getInstance();
            // For the chapter and bookmarked-chapter entries, playback resumes only if the same
            // book is already playing as audio (type 1) at the same chapter. Otherwise the chapter
            // restarts from 0, and the timer is reset and other playback stopped when the current
            // type is not 1. The reader entry does not compare the chapter and seeks to enterPoint
            // instead. The nav bar and tab bar entries just start.
            switch (entranceType) {
                case "entranceTypeChapter":
                    if (sysId.equals(app.getSysId()) && app.getPalyingType() == 1 && musicControl.getPlayPosition() == chapterIndex) {
                        musicControl.start();
                    } else {
                        if (app.getPalyingType() != 1) {
                            app.setTimer("不开启");
                            app.stopPlaying();
                        }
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
                case "entranceTypeReader":
                    if (sysId.equals(app.getSysId()) && app.getPalyingType() == 1) {
                        musicControl.start();
                    } else {
                        if (app.getPalyingType() != 1) {
                            app.setTimer("不开启");
                            app.stopPlaying();
                        }
                        musicControl.setPlayPosition(chapterIndex);
                        if(enterPoint != null) {
                            musicControl.setSeekToPosition(TimeUtils.formatTurnSecond(enterPoint));
                        }
                        musicControl.firstPlay();
                    }
                    break;
                case "entranceTypeCollectChapter":
                    if (sysId.equals(app.getSysId()) && app.getPalyingType() == 1 && musicControl.getPlayPosition() == chapterIndex) {
                        musicControl.start();
                    } else {
                        if (app.getPalyingType() != 1) {
                            app.setTimer("不开启");
                            app.stopPlaying();
                        }
                        musicControl.setPlayPosition(chapterIndex);
                        musicControl.setSeekToPosition(0);
                        musicControl.firstPlay();
                    }
                    break;
            }

            // Runs after the branch above, so the next entry compares against this book. audioBean
            // has to be non-null by now for the title.
            app.setSysId(sysId);
            app.setDbCode(dbCode);
            app.setTitle(audioBean.getTitle());
            app.setPalyingType(1);
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.d("MusicService", "onServiceDisconnected");
        }
    }

    /**
     * Set in initService; onDestroy unbinds it only when present.
     */
    public MyConn myConn;

}
