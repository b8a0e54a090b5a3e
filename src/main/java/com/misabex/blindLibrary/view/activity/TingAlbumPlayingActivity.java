/*
 * Plays an album from the Ximalaya open SDK through the shared XmPlayerManager and drives this
 * playback screen from the player's state. onCreate binds the views, asks CommonCollect for the
 * user's collected chapters of the album, and then initView decides whether to keep the track that
 * is already playing or to fetch a track list (initData or initData(String)) and hand it to
 * playList. Player state arrives as EventTingUpdateUI events on the main thread, and event()
 * routes each one to a UI updater. A one-second Runnable on mHandler also polls the position text.
 * Collection state lives in itemsBeanList and tingTrackId, and updateCollect keeps the star icon
 * in line with both. EventBus is registered in initView and unregistered in onDestroy.
 */
package com.misabex.blindLibrary.view.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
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

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.CollectApiService;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.constant.Constant;
import com.misabex.blindLibrary.db.entity.DownLoadChapter;
import com.misabex.blindLibrary.db.entity.DownLoadResource;
import com.misabex.blindLibrary.db.localdb.DownloadDBTools;
import com.misabex.blindLibrary.download.DownLoadManager;
import com.misabex.blindLibrary.download.DownloadTools;
import com.misabex.blindLibrary.model.CollectDataListBean;
import com.misabex.blindLibrary.model.SendCollectionBean;
import com.misabex.blindLibrary.model.SubmitReturnBean;
import com.misabex.blindLibrary.model.event.EventTingUpdateUI;
import com.misabex.blindLibrary.service.MusicService;
import com.misabex.blindLibrary.utils.BarrierfreeUtils;
import com.misabex.blindLibrary.utils.GsonUtils;
import com.misabex.blindLibrary.utils.LogUtils;
import com.misabex.blindLibrary.utils.NetworkUtils;
import com.misabex.blindLibrary.utils.StringUtils;
import com.misabex.blindLibrary.utils.TimeUtils;
import com.misabex.blindLibrary.utils.TingPlayerManagerUtils;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.misabex.blindLibrary.view.impl.CommonCollect;
import com.misabex.blindLibrary.view.impl.ICollect;
import com.misabex.blindLibrary.view.widget.audio.ShadowImageView;
import com.misabex.blindLibrary.view.widget.dialog.DownloadDialog;
import com.misabex.blindLibrary.view.widget.dialog.ShareDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.toast.ToastUtils;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.LastPlayTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;
import com.ximalaya.ting.android.opensdk.util.NetworkType;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;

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
 * Implements EasyPermissions callbacks for the storage permission that downloading needs, and
 * ICollect so that CommonCollect can report the user's collected chapters back to this screen.
 */
public class TingAlbumPlayingActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, ICollect {
    private static final String TAG = "TingAlbumPlayingActivity";
    @BindView(R.id.button_play_last)
    ImageView mBtnPreSound;
    @BindView(R.id.button_play_toggle)
    ImageView buttonPlayToggle;
    @BindView(R.id.button_play_next)
    ImageView mBtnNextSound;
    @BindView(R.id.tv_ting_test)
    TextView tvTingTest;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.image_view_album)
    ShadowImageView imageViewAlbum;
    @BindView(R.id.seek_bar)
    SeekBar seekBarProgress;
    @BindView(R.id.text_view_progress)
    TextView textViewProgress;
    @BindView(R.id.text_view_duration)
    TextView textViewDuration;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;

    @BindView(R.id.gestureRelativeLayout)
    RelativeLayout gestureRelativeLayout;


    /**
     * Created in a field initializer while the activity is built on the main thread, so the
     * progress Runnable it posts runs on the UI thread and may touch views.
     */
    private Handler mHandler = new Handler();
    private XmPlayerManager mPlayerManager;

    /**
     * Collected chapters of this album, each matched against tingTrackId by its chapter string. It
     * stays null until getCollectChapters delivers a non-null list or the first add succeeds.
     */
    private List<CollectDataListBean.ItemsBean> itemsBeanList;

    private static final long UPDATE_PROGRESS_INTERVAL = 1000;
    /**
     * Step added to or taken from the current position by changeNextTime and changeLastTime. It is
     * in the same units that getPlayCurrPositon returns and seekTo accepts.
     */
    private int PROGRESS_ONCE = 30000;//进度正值或负值

    /**
     * Either "asc" or "desc". getTarckIdToChangeSort sets it and onActivityResult resets it to
     * "asc". initData(String) reads it to choose the starting index in the returned list.
     */
    private String playSort = "asc";
    /**
     * Sent as the "count" query value, which is why it is kept as a string and not a number.
     */
    private String PAGE_SIZE = "10";
    private long firstPressTime = 0;
    private long mNow = 0;
    /**
     * Cycles 1 → 1.5 → 2 → 1 in changSpeed. Each step is 0.5, which float stores exactly, so the
     * equality tests there are reliable.
     */
    private float speedValue = 1f;
    /**
     * Data id of the current track as a string. onPlayStart sets it, and checkTrackId sets it when
     * the track came from the intent. It is the key for every collect lookup, add and delete.
     */
    private String tingTrackId;
    private String trackTitle;
    private String trackIntro;

    //滑动手势的最小距离
    private static final int FLIP_DISTANCE = 120;

    private GestureDetector mGestureDetector; //手势监测器

    /**
     * Polls the player once per second and only refreshes the elapsed-time text; the seek bar
     * itself moves in onPlayProgress. It re-posts itself while the position is not -1 and the
     * scaled value stays within 0..max. For example, with max 100, position 30000 and duration
     * 60000 the value is 50, so it re-posts. With duration 0 and a positive position, the float
     * division gives infinity, which casts to Integer.MAX_VALUE and ends the loop.
     */
    private Runnable mProgressCallback = new Runnable() {
        @Override
        public void run() {
            if (mPlayerManager.getPlayCurrPositon() != -1) {
                //播放进度
                int readableProgress = (int) (seekBarProgress.getMax() * ((float) mPlayerManager.getPlayCurrPositon() / mPlayerManager.getDuration()));
                updateProgressTextWithDuration(mPlayerManager.getPlayCurrPositon());
                if (readableProgress >= 0 && readableProgress <= seekBarProgress.getMax()) {
                    mHandler.postDelayed(this, UPDATE_PROGRESS_INTERVAL);
                }
            }
        }
    };
    /**
     * Album cover that Glide loads in either initData. share passes it on, and it is still null if
     * the image has not arrived yet.
     */
    private Bitmap mShareBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ting_album_playing);
        // Binding must come first, because selectCommonCollect's result path and initView both use
        // the bound views.
        ButterKnife.bind(this);
        tvTingTest.setVisibility(View.GONE);
        // Starts the collected-chapter query before initView assigns mPlayerManager. checkTrackId,
        // which runs when the result arrives, reads that field.
        selectCommonCollect();
        initView();
    }

    private void selectCommonCollect() {
        CommonCollect commonCollect = new CommonCollect(mContext, this);
        // Builds a single-quoted JSON-like string holding the user name and the album id, and
        // passes this activity to CommonCollect as its ICollect listener.
        String paramJson = "{'UserName':'" + UserLocalManager.getUserName(mContext) + "','sysId':'" + getIntent().getStringExtra("albumId") + "'}";
        commonCollect.selectCollectForChapter(paramJson);
    }

    private void initView() {
        // The register call pairs with the unregister in onDestroy. Player events posted before
        // this point do not reach the screen.
        EventBus.getDefault().register(this);
        ivCommonRight.setImageResource(R.mipmap.icon_audio_catalog);

        ivCommonRight.setContentDescription("目录");

        imageViewAlbum.setImageResource(R.mipmap.audio_playing);

        seekBarProgress.getThumb().setColorFilter(Color.parseColor("#6EB5FF"), PorterDuff.Mode.SRC_ATOP);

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
                // Seeks only when the finger lifts, using the bar's fraction. For example,
                // progress 25 of max 100 seeks to 0.25 of the track, so dragging does not trigger
                // repeated seeks.
                mPlayerManager.seekToByPercent((float) seekBar.getProgress() / seekBar.getMax());
            }
        });


        // mGestureListener is a field initializer, so it is already assigned when this runs in
        // onCreate.
        mGestureDetector = new GestureDetector(this.mGestureListener);

        BarrierfreeUtils.setAccessibilityDesc(gestureRelativeLayout, App.getAppResources().getString(R.string.hint_audioplay_gesture));
        gestureRelativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hands every touch to the detector. Because onDown returns true, the detector
                // receives the rest of the gesture and can report taps and flings.
                return mGestureDetector.onTouchEvent(event);
            }
        });

        // The player manager comes from the TingPlayerManagerUtils singleton, so this screen and
        // other parts of the app control the same player.
        mPlayerManager = TingPlayerManagerUtils.getInstance().getPlayerManager();


        // List mode lets the player advance through the loaded track list. This is also why
        // hasNextSound and hasPreSound decide whether a new page must be fetched.
        mPlayerManager.setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_LIST);

        App instance = App.getInstance();
        // When the app reports any playing type other than 6, its other playback is stopped and
        // its timer is set to the "不开启" value before the album plays.
        if (instance.getPalyingType() != 6) {
            instance.stopPlayingWithoutTing();
            instance.setTimer("不开启");
        }

        // Three outcomes follow. If the intent's trackId equals the playing track, only the UI is
        // synced. If a different trackId is given, that track is loaded. If no trackId is given,
        // the album is reloaded from its start. When nothing is playing, getDataForTrackId chooses
        // the load. If the current sound is not a Track, nothing is loaded.
        if (mPlayerManager.isPlaying() || mPlayerManager.isAdPlaying()) {
            //正在播放音频
            PlayableModel currSound = mPlayerManager.getCurrSound();
            if (currSound != null && currSound instanceof Track) {
                Track currentTrack = (Track) currSound;

                long trackDataId = currentTrack.getDataId();
                String trackId = getIntent().getStringExtra("trackId");
                //说明是点击列表然后跳转回来的
                if (trackId != null && !"".equals(trackId)) {
                    //这首歌正在播放
                    if (trackDataId == Long.parseLong(trackId)) {
                        setCommonBackToolBar(toolbarCommon, tvTitleCommon, currentTrack.getTrackTitle());
                        buttonPlayToggle.setImageResource(R.mipmap.audio_stop);

                        buttonPlayToggle.setContentDescription("暂停");


                        // Performs the same UI sync that onPlayStart does, starting the rotation
                        // and the progress polling without waiting for a player event.
                        onPlayStatusChanged(true, true);
                        int duration = mPlayerManager.getDuration();
                        textViewDuration.setText(TimeUtils.formatTextViewDuration(duration));

                        textViewDuration.setContentDescription("总时长" + TimeUtils.formatDurationToDesc(duration));

                    } else {
                        //不是正在播放的这首歌
                        getDataForTrackId();
                    }
                } else {
                    //第一次进入播放，如果正在播放，就从头播放一次
                    initData();
                }
            }

        } else {
            getDataForTrackId();
        }

    }

    private void getDataForTrackId() {
        // Loads only when the player service is connected. When it is not, this screen loads
        // nothing.
        if (mPlayerManager.isConnected()) {
            Log.i(TAG, "播放器初始化成功");
            String trackId = getIntent().getStringExtra("trackId");

            if (trackId == null || "".equals(trackId)) {
                initData();
            } else {
                initData(trackId);
            }
        }
    }

    /**
     * Fetches the first PAGE_SIZE tracks of the album and plays from index 0. A null result or
     * null track list only dismisses the loading dialog.
     */
    private void initData() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("album_id", getIntent().getStringExtra("albumId"));
        map.put("count", PAGE_SIZE);
        CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(TrackList trackList) {
                dimissDialog();
                if (trackList == null || trackList.getTracks() == null) {
                    return;
                }

                // Loads the cover asynchronously. mShareBitmap is filled in later and does not
                // hold up playback.
                Glide.with(mContext).asBitmap().load(trackList.getCoverUrlMiddle()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        mShareBitmap = resource;
                    }
                });
                if (mPlayerManager.isConnected()) {

                    mPlayerManager.playList(trackList, 0);


                } else {
                    Log.e(TAG, "mPlayerManager is not connect");
                }
            }

            @Override
            public void onError(int code, String message) {
                dimissDialog();
            }
        });
    }

    /**
     * Fetches a page of the album around tempTrackId and plays it. tempTrackId must parse as a
     * long, because each list element is compared through Long.parseLong.
     */
    private void initData(String tempTrackId) {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("album_id", getIntent().getStringExtra("albumId"));
        map.put("track_id", tempTrackId);
        map.put("count", PAGE_SIZE);
        CommonRequest.getLastPlayTracks(map, new IDataCallBack<LastPlayTrackList>() {
            @Override
            public void onSuccess(LastPlayTrackList trackList) {
                dimissDialog();
                if (trackList == null || trackList.getTracks() == null) {
                    return;
                }
                // get(0) throws on an empty track list, and the catch keeps that from stopping
                // playback. Only the cover is skipped.
                try {
                    String imageUrl = trackList.getTracks().get(0).getAlbum().getCoverUrlMiddle();


                    Glide.with(mContext).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            mShareBitmap = resource;
                        }

                    });
                } catch (Exception e) {
                    Log.e(TAG, ".getTracks().get(0).getAlbum().getCoverUrlMiddle() is error.message is " + e.getMessage());
                }


                if (mPlayerManager.isConnected()) {
                    // In "asc" mode, playback starts at the element whose data id equals
                    // tempTrackId, or at 0 if none matches. In "desc" mode it starts at the last
                    // element, so a list of 10 starts at index 9.
                    if (playSort.equals("asc")) {

                        int curTrackIndex = 0;
                        for (int i = 0; i < trackList.getTracks().size(); i++) {
                            Track track = trackList.getTracks().get(i);
                            if (Long.parseLong(tempTrackId) == track.getDataId()) {
                                curTrackIndex = i;
                                break;
                            }
                        }

                        mPlayerManager.playList(trackList, curTrackIndex);
                    } else {
                        mPlayerManager.playList(trackList, trackList.getTracks().size() - 1);
                    }
                } else {
                    Log.e(TAG, "mPlayerManager is not connect");
                }
            }

            @Override
            public void onError(int code, String message) {
                dimissDialog();
            }
        });
    }

    /**
     * Runs on the main thread, so each handler may update views directly. Statuses that are not
     * listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventTingUpdateUI eventUpdateUI) {
        if (eventUpdateUI == null) {
            return;
        }
        switch (eventUpdateUI.getPlayStatus()) {
            case "onSoundPrepared":
                onSoundPrepared();
                break;
            case "onSoundSwitch":
                onSoundSwitch(eventUpdateUI.getTrackTitle());
                break;
            case "onPlayStop":
                onPlayStop();
                break;
            case "onPlayStart":
                onPlayStart();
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
            case "onBufferingStart":
                onBufferingStart();
                break;
            case "onBufferingStop":
                onBufferingStop();
                break;
            case "onBufferProgress":
                onBufferProgress(eventUpdateUI.getPosition());
                break;
            case "onPlayProgress":
                onPlayProgress(eventUpdateUI.getCurrPos(), eventUpdateUI.getDuration());
                break;
            default:
                break;
        }
    }

    private void onSoundPrepared() {
        Log.i(TAG, "onSoundPrepared");
        // Re-enables seeking, which onBufferingStart may have turned off.
        seekBarProgress.setEnabled(true);
    }

    private void onSoundSwitch(String trackTitle) {
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, trackTitle);

    }


    private void onPlayStop() {
        buttonPlayToggle.setImageResource(R.mipmap.audio_play);

        buttonPlayToggle.setContentDescription("播放");


        onPlayStatusChanged(false, false);
    }

    /**
     * Besides updating the controls, this records the new track's title, intro and id, then calls
     * updateCollect. As a result the collect icon and any later add or delete refer to the track
     * that just started.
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
            Track currentTrack = (Track) currSound;
            setCommonBackToolBar(toolbarCommon, tvTitleCommon, currentTrack.getTrackTitle());

            trackTitle = currentTrack.getTrackTitle();
            trackIntro = currentTrack.getTrackIntro();
            tingTrackId = String.valueOf(currentTrack.getDataId());
            updateCollect();
        }


    }

    private void onPlayProgress(int currPos, int duration) {
        textViewProgress.setText(TimeUtils.formatTextViewDuration(currPos));

        textViewProgress.setContentDescription("已播放" + TimeUtils.formatDurationToDesc(currPos));
        if (duration != 0) {
            // Scales the position to the bar. For example, position 45000 of 180000 with max 100
            // gives 25. The check on duration avoids division by zero, and out-of-range values
            // leave the bar unchanged.
            int readableProgress = (int) (seekBarProgress.getMax() * ((float) currPos / duration));
            if (readableProgress >= 0 && readableProgress <= seekBarProgress.getMax()) {
                //播放进度条
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    seekBarProgress.setProgress(readableProgress, true);
                } else {
                    seekBarProgress.setProgress(readableProgress);
                }
            }
        }
    }

    private void onPlayPause() {
        buttonPlayToggle.setImageResource(R.mipmap.audio_play);

        buttonPlayToggle.setContentDescription("播放");

        onPlayStatusChanged(false, false);
    }

    private void onSoundPlayComplete() {
        buttonPlayToggle.setImageResource(R.mipmap.audio_play);

        buttonPlayToggle.setContentDescription("播放");

        // After completion, the duration text is reset and its accessibility text reads as
        // buffering until the next track reports its duration.
        textViewDuration.setText("00:00:00");

        textViewDuration.setContentDescription("正在缓冲中请稍后");
    }

    private void onError() {
        buttonPlayToggle.setImageResource(R.mipmap.audio_play);
        buttonPlayToggle.setContentDescription("播放");
        // A toast appears only when the error coincides with having no network. Other errors just
        // reset the toggle button.
        if (!NetworkType.isConnectTONetWork(mContext)) {
            Toast.makeText(this, "没有网络导致停止播放", Toast.LENGTH_SHORT).show();
        }
    }

    private void onBufferProgress(int position) {
        // The value is applied as-is, so the buffer position must already be in the seek bar's
        // scale.
        seekBarProgress.setSecondaryProgress(position);
    }

    private void onBufferingStart() {
        // Seeking is disabled while the player buffers, and onBufferingStop or onSoundPrepared
        // turn it back on.
        seekBarProgress.setEnabled(false);
    }

    private void onBufferingStop() {
        seekBarProgress.setEnabled(true);
    }

    /**
     * Both branches remove any pending callback before posting, so at most one polling chain
     * exists at a time. After a pause, polling still continues while the position stays valid.
     * Only the rotation differs between the branches.
     */
    private void onPlayStatusChanged(boolean isPlaying, boolean isPauseToPlay) {
        if (isPlaying) {
            if (isPauseToPlay) {
                // 播放音频的时候旋转专辑图
                imageViewAlbum.resumeRotateAnimation();
            }
            mHandler.removeCallbacks(mProgressCallback);
            mHandler.post(mProgressCallback);
        } else {
            // 暂停音频的时候停止旋转
            imageViewAlbum.pauseRotateAnimation();
            mHandler.removeCallbacks(mProgressCallback);
            mHandler.post(mProgressCallback);
        }
    }

    @OnClick({R.id.iv_share, R.id.iv_download, R.id.tv_speed, R.id.button_play_last_time, R.id.button_play_last,
            R.id.button_play_toggle, R.id.button_play_next, R.id.button_play_next_time, R.id.iv_common_right, R.id.iv_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                share();
                break;
            case R.id.iv_download:
                writeSD();
                break;
            case R.id.iv_collection:
                // Acts as a toggle. If tingTrackId matches a collected chapter, the entry is
                // deleted; otherwise an add is sent. With a non-empty list and a null tingTrackId,
                // the tap does nothing. With an empty or null list, the add is sent whatever
                // tingTrackId holds.
                if (itemsBeanList != null && itemsBeanList.size() > 0) {
                    for (int i = 0; i < itemsBeanList.size(); i++) {
                        String chapterId = itemsBeanList.get(i).getChapter();
                        if (tingTrackId == null)
                            return;
                        if (chapterId.equals(tingTrackId)) {
                            deleteCollectChaption();
                            return;
                        }
                    }
                }
                collectionChapter();
                break;
            case R.id.button_play_last:
                onPlayLastAction();
                break;
            case R.id.button_play_toggle:
                onPlayToggleAction();
                break;
            case R.id.button_play_next:
                onPlayNextAction();
                break;
            case R.id.button_play_last_time:
                changeLastTime();
                break;
            case R.id.button_play_next_time:
                changeNextTime();
                break;
            case R.id.tv_speed:
                changSpeed();
                break;
            case R.id.iv_common_right:
                showCatalog();
                break;
            default:
                break;
        }
    }

    private void updateProgressTextWithDuration(int duration) {
        textViewProgress.setText(TimeUtils.formatTextViewDuration(duration));

        textViewProgress.setContentDescription("已播放" + TimeUtils.formatDurationToDesc(duration));
    }

    /**
     * Opens the catalogue for a result with request code 10010, sending the track id as a long and
     * the album id as a string. The reply is handled in onActivityResult.
     */
    private void showCatalog() {
        PlayableModel currSound = mPlayerManager.getCurrSound();
        if (currSound != null && currSound instanceof Track) {
            Track currentTrack = (Track) currSound;
            long trackId = currentTrack.getDataId();


            Intent intent = new Intent();
            intent.setClass(this, TingAlbumCatalogueActivity.class);
            intent.putExtra("trackId", trackId);
            intent.putExtra("albumId", getIntent().getStringExtra("albumId"));
            startActivityForResult(intent, 10010);

        }
    }

    /**
     * Requests a single track (page 1, count 1) in the given order and plays the page around it
     * through initData(String). playSort is set first so that method picks the right start index.
     * With "asc" this restarts at the album's first track; with "desc" it fetches the first track
     * in descending order.
     */
    private void getTarckIdToChangeSort(String sort) {
        playSort = sort;
        Map<String, String> map = new HashMap<>();
        map.put("album_id", getIntent().getStringExtra("albumId"));
        map.put("sort", sort);
        map.put("count", "1");
        map.put("page", "1");
        CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(TrackList trackList) {
                dimissDialog();
                if (trackList == null || trackList.getTracks() == null) {
                    return;
                }
                if (trackList.getTracks() != null && trackList.getTracks().size() > 0) {
                    String tarckId = String.valueOf(trackList.getTracks().get(0).getDataId());
                    initData(tarckId);
                }

            }

            @Override
            public void onError(int code, String message) {
                dimissDialog();
            }
        });
    }

    /**
     * Toggles playback on the player's current state. The static MusicService flag is set to true
     * after a pause from here and to false after a play.
     */
    private void onPlayToggleAction() {
        // 播放暂停切换
        if (mPlayerManager.isPlaying()) {

            mPlayerManager.pause();

            MusicService.isInternalSwitch = true;
        } else {

            mPlayerManager.play();

            MusicService.isInternalSwitch = false;
        }
    }

    private void onPlayLastAction() {
        // When the loaded list has no previous track, a new page is fetched in descending order
        // instead of stopping.
        if (mPlayerManager.hasPreSound()) {
            mPlayerManager.playPre();
        } else {
            getTarckIdToChangeSort("desc");
        }
    }

    private void onPlayNextAction() {
        // When the loaded list has no next track, playback wraps to the album's first track
        // through an ascending fetch.
        if (mPlayerManager.hasNextSound()) {
            mPlayerManager.playNext();
        } else {
            getTarckIdToChangeSort("asc");
        }
    }

    private void changeNextTime() {
        // Only the lower end is clamped, in changeLastTime. Here the target is the position plus
        // one step, and the player handles targets past the end.
        int posiont = mPlayerManager.getPlayCurrPositon() + PROGRESS_ONCE;
        mPlayerManager.seekTo(posiont);
    }

    private void changeLastTime() {
        int posiont = mPlayerManager.getPlayCurrPositon() - PROGRESS_ONCE;
        // Clamps at the start. For example, position 10000 minus 30000 gives -20000, so the seek
        // goes to 0.
        if (posiont < 0) {
            mPlayerManager.seekTo(0);
        } else {
            mPlayerManager.seekTo(posiont);
        }

    }

    private void changSpeed() {

        // Steps through the cycle: 1 + 0.5 = 1.5 gives "1.5X", 1.5 + 0.5 = 2 gives "2X", and 2 +
        // 0.5 = 2.5 exceeds 2 and wraps to 1, giving "1X".
        speedValue += 0.5f;
        if (speedValue > 2) {
            speedValue = 1f;
        }
        String speedName = "1X";
        if (speedValue == 2f) {
            speedName = "2X";
        } else if (speedValue == 1.5) {
            speedName = "1.5X";
        }
        tvSpeed.setText(speedName);


        // The tempo is applied through XmPlayerManager.getInstance, and then the label,
        // accessibility text and confirmation dialog are chosen from the speedName string.
        XmPlayerManager.getInstance(mContext).setTempo(speedValue);
        switch (speedName) {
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

            default:
                break;
        }
    }

    /**
     * Maps gestures on the large touch area to playback controls. A single tap toggles play and
     * pause. A horizontal fling skips back or forward by PROGRESS_ONCE, and a vertical fling
     * changes track.
     */
    private GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {
        //按下
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true here claims the gesture. Otherwise the detector would never report
            // the tap or fling that follows.
            return true;
        }

        //抬起
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // The toggle is routed through handler as message 1, so the play or pause runs in
            // handleMessage and not inside the touch callback.
            handler.removeMessages(2);
            handler.sendEmptyMessage(1);
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            //do nothing
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        //滑动
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            //Fling left
            if (e1.getX() - e2.getX() > FLIP_DISTANCE) {
                LogUtils.d("手势", "向左滑...");
                changeLastTime();
                return true;
            }
            //Fling right
            if (e2.getX() - e1.getX() > FLIP_DISTANCE) {
                LogUtils.d("手势", "向右滑...");
                changeNextTime();
                return true;
            }

            //Fling up
            if (e1.getY() - e2.getY() > FLIP_DISTANCE) {
                LogUtils.d("手势", "向上滑...");
                onPlayLastAction();
                return true;
            }

            //Fling down
            if (e2.getY() - e1.getY() > FLIP_DISTANCE) {
                LogUtils.d("手势", "向下滑...");
                onPlayNextAction();
                return true;
            }

            return false;
        }
    };
    /**
     * Handles message 1 from a single tap. It pauses only when the player is playing and has a
     * position above 0; otherwise it plays. The accessibility text is set to the action the next
     * tap will perform.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (mPlayerManager.isPlaying() && mPlayerManager.getPlayCurrPositon() > 0) {
                    gestureRelativeLayout.setContentDescription("播放");
                    mPlayerManager.pause();
                } else {
                    gestureRelativeLayout.setContentDescription("暂停");
                    mPlayerManager.play();
                }

            }
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the polling chain, so the Runnable no longer posts itself once the activity is
        // gone. EventBus is then unregistered to match the registration in initView.
        mHandler.removeCallbacks(mProgressCallback);
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 from the catalogue carries the chosen track id as a string extra. An empty
        // or missing id leaves playback unchanged; otherwise the order is reset to "asc" so
        // initData starts at that exact track.
        if (resultCode == 2) {
            String tarckId = data.getStringExtra("trackId");
            if (tarckId != null && !"".equals(tarckId)) {
                playSort = "asc";
                initData(tarckId);
            }

        }
    }

    /**
     * Download requires both storage permissions. With them, Wi-Fi downloads at once, mobile data
     * first asks for confirmation in a dialog, and no network shows a failure dialog. Without
     * them, permission is requested with request code 11.
     */
    private void writeSD() {
        boolean hasPermissions = EasyPermissions.hasPermissions(TingAlbumPlayingActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (hasPermissions) {// 有读写SD权限
            boolean isWifi = false;
            if (NetworkUtils.isConnected()) {// 有网络，判断是WiFi还是数据流量
                isWifi = NetworkUtils.isWifiConnected(mContext);
            }
            if (NetworkUtils.isConnected() && isWifi) {// WiFi连接，直接下载
                downloadChapter();
            } else if (NetworkUtils.isConnected() && !isWifi) {// 数据流量连接，提示用户
                DownloadDialog downloadDialog = new DownloadDialog(this, "正在使用数据流量，继续下载吗?");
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
            } else if (!NetworkUtils.isConnected()) {// 当前暂无网络，提示用户
                showFallDialog("暂无网络，无法下载！");
            }
        } else {
            // 没有读写SD卡的权限，请求权限
            EasyPermissions.requestPermissions(this, "开启SD卡读写权限", 11, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.d("onRequestPermissionsResult:" + requestCode);
        //将结果转交给EasyPermissions分析
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtils.d("onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtils.d("onPermissionsDenied:" + requestCode + ":" + perms.size());
        //用户点击了“拒绝并不再询问”
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setTitle("请开启存储卡权限").setRationale("不开启会导致无法正常使用下载功能").build().show();
        }
    }

    /*
     * 下载
     * */
    private void downloadChapter() {
        // Downloads the current track only. A sound that is not a Track, or no sound at all, shows
        // a toast and stops.
        PlayableModel currSound = mPlayerManager.getCurrSound();
        Track currentTrack = null;
        if (currSound != null && currSound instanceof Track) {
            currentTrack = (Track) currSound;
        }

        if (currentTrack == null) {
            ToastUtils.show("未获取到资源，无法下载！");
            return;
        }

        final String tmpSysId = String.valueOf(currentTrack.getAlbum().getAlbumId());
        final String tmpChapterId = String.valueOf(currentTrack.getDataId());
        final String tmpChapterTitle = currentTrack.getTrackTitle();
        final String tmpAlbumTitle = currentTrack.getAlbum().getAlbumTitle();
        // 下载章节

        final DownLoadChapter downLoadChapter = new DownLoadChapter();
        downLoadChapter.setSysId(tmpSysId);
        downLoadChapter.setChapterId(tmpChapterId);
        downLoadChapter.setChapterName(tmpChapterTitle);
        downLoadChapter.setDownloadUrl("");
        downLoadChapter.setLocalFilePath("");
        downLoadChapter.setProgress(0);
        // New chapter rows start with state -1, progress 0 and empty URL and path values.
        downLoadChapter.setState(-1);
        downLoadChapter.setTitle(tmpAlbumTitle);
        downLoadChapter.setCurrentSize((long) 0);
        downLoadChapter.setTing(true);
        // 资源
        DownLoadResource downLoadResource = new DownLoadResource();
        downLoadResource.setTitle(tmpAlbumTitle);
        downLoadResource.setSysId(tmpSysId);
        downLoadResource.setAuthor(getIntent().getStringExtra("author"));
        downLoadResource.setImgUrl(currentTrack.getAlbum().getCoverUrlMiddle());
        downLoadResource.setResType(6);

        DownLoadChapter chapterDataInfo = DownloadDBTools.getChapterDataInfo(tmpSysId, tmpChapterId);
        // -2 marks that no database row exists for this album and chapter pair. Any state other
        // than -2 or 4 is reported as a download already in progress.
        int state = -2;
        if (chapterDataInfo != null) {
            state = chapterDataInfo.getState();
        }

        if (state == -2) {
            boolean isInserChapter = DownloadDBTools.insertChapter(downLoadChapter);
            if (isInserChapter) {
                ToastUtils.show("已添加下载，可到我的下载管理中查看！");
                // Constant.isDownload decides whether the chapter goes straight to DownLoadManager
                // or DownloadTools restarts processing from the database rows.
                if (Constant.isDownload) {
                    DownLoadManager.getInstance().download(downLoadChapter);
                } else {
                    DownloadTools.startDownloadDataFromDB();
                }
            } else {
                ToastUtils.show("下载失败！");
            }
            // The album-level resource row is inserted only once per sysId. This check runs even
            // when the chapter insert failed.
            boolean isDownloadResource = DownloadDBTools.isDownloadResource(tmpSysId);
            if (!isDownloadResource) {
                boolean isInserResource = DownloadDBTools.insertResource(downLoadResource);
                LogUtils.e("插入资源数据", "isInserResource = " + isInserResource);
            }
        } else if (state == 4) {
            // 已经下载完成,弹出对话语
            final DownloadDialog downloadDialog = new DownloadDialog(this, "当前资源已下载完成，需要重新下载吗?");
            downloadDialog.show();

            final long tmpTrackIdLong = currentTrack.getDataId();
            downloadDialog.setClicklistener(new DownloadDialog.ClickListenerInterface() {
                @Override
                public void doDownload() {
                    // Re-downloading first clears the SDK's stored copy of the track, then resets
                    // the database row to -1, and only then starts the download again.
                    XmDownloadManager.getInstance().clearDownloadedTrack(tmpTrackIdLong);
                    // 在下载管理表中重置此章节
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
            ToastUtils.show("当前章节正在下载中！");
        }
    }

    /**
     * Sends a delete for the current track's collection entry. The id is captured before the
     * request, so the response removes the entry it asked about even if tingTrackId changes
     * meanwhile.
     */
    private void deleteCollectChaption() {
        showLoadingDialog();
        String userName = UserLocalManager.getUserName(mContext);
        String tmpTrackIdString = tingTrackId;

        SendCollectionBean deleteCollectionBean = new SendCollectionBean();
        deleteCollectionBean.setUserName(userName);
        deleteCollectionBean.setChapter(tmpTrackIdString);
        deleteCollectionBean.setDbCode("XiMaLaYa");
        deleteCollectionBean.setSysId(getIntent().getStringExtra("albumId"));

        String deleteCollectionBeanString = GsonUtils.toJson(deleteCollectionBean);

        RxHttpUtils.createApi(CollectApiService.class).DeleteChapter("DeleteCollectChapter", deleteCollectionBeanString)
                .compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<SubmitReturnBean>() {

            @Override
            protected void onError(String errorMsg) {
                dimissDialog();
                ToastUtilsShow.show(errorMsg);

            }

            @Override
            protected void onSuccess(SubmitReturnBean commResponse) {
                dimissDialog();
                if (commResponse == null || !commResponse.isSuccess()) {
                    if (commResponse != null) {
                        ToastUtilsShow.show(commResponse.getMessage());
                    }

                } else {
                    ToastUtilsShow.show(commResponse.getMessage());

                    // Removing and then breaking at once keeps the for-each iterator from being
                    // advanced after the list changes, which would otherwise throw
                    // ConcurrentModificationException.
                    for (CollectDataListBean.ItemsBean itemsBean : itemsBeanList) {
                        if (itemsBean.getChapter().equals(tmpTrackIdString)) {
                            itemsBeanList.remove(itemsBean);
                            break;
                        }
                    }

                    ivCollection.setImageResource(R.mipmap.icon_collection);

                    ivCollection.setContentDescription("收藏");
                }


            }
        });
    }

    /*
     * 收藏章节
     * */
    private void collectionChapter() {
        // Adds the current track to the user's collection. The chapter id is captured before the
        // request so that the entry added later matches the request.
        showLoadingDialog();
        String tmpTrackIdString = tingTrackId;

        SendCollectionBean collectionBean = new SendCollectionBean();
        collectionBean.setResType(String.valueOf(6));
        collectionBean.setUserName(UserLocalManager.getUserName(mContext));
        collectionBean.setTitle(trackTitle);
        collectionBean.setDbCode("XiMaLaYa");
        collectionBean.setSysId(getIntent().getStringExtra("albumId"));
        collectionBean.setChapter(tmpTrackIdString);

        String collectionBeanJson = GsonUtils.toJson(collectionBean);

        Map<String, Object> params = new HashMap<>();
        params.put("requestType", "AddCollectChapter");
        params.put("jsonObj", collectionBeanJson);

        RxHttpUtils.createApi(CollectApiService.class).collect(params)
                .compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<String>() {

            @Override
            protected void onError(String errorMsg) {

                dimissDialog();
                ToastUtils.show(errorMsg);
            }

            @Override
            protected void onSuccess(String s) {

                dimissDialog();
                // This endpoint returns a raw string, which is parsed into SubmitReturnBean. A
                // parse result of null shows nothing.
                SubmitReturnBean commResponse = GsonUtils.parseJsonToBean(s, SubmitReturnBean.class);
                if (commResponse == null || !commResponse.isSuccess()) {
                    if (commResponse != null) {
                        ToastUtils.show(commResponse.getMessage());
                    }

                } else {

                    ToastUtils.show(commResponse.getMessage());

                    CollectDataListBean.ItemsBean dataListBean = new CollectDataListBean.ItemsBean();
                    dataListBean.setChapter(tmpTrackIdString);

                    // The list is created lazily, because it stays null when getCollectChapters
                    // has not delivered one.
                    if (itemsBeanList == null) {
                        itemsBeanList = new ArrayList<>();
                    }
                    itemsBeanList.add(dataListBean);

                    ivCollection.setImageResource(R.mipmap.icon_collection_check);

                    ivCollection.setContentDescription("已收藏");
                }
            }

            @Override
            protected boolean isHideToast() {
                // Returning true makes the observer skip its own toast, since the handlers above
                // already show messages.
                return true;
            }
        });
    }

    /**
     * 设置收藏图标
     */
    private void updateCollect() {
        // Resets to unchecked and then checks the icon if any entry matches tingTrackId. While
        // tingTrackId is null, the first iteration returns and the icon stays unchecked.
        ivCollection.setImageResource(R.mipmap.icon_collection);
        if (itemsBeanList != null) {
            for (int i = 0; i < itemsBeanList.size(); i++) {
                String chapterId = itemsBeanList.get(i).getChapter();
                if (tingTrackId == null)
                    return;
                if (chapterId.equals(tingTrackId)) {
                    ivCollection.setImageResource(R.mipmap.icon_collection_check);
                }
            }
        }
    }

    @Override
    public void getCollectChapters(List<CollectDataListBean.ItemsBean> itemsBeanList) {
        // A null result keeps any list already held, so a failed query does not erase entries
        // added on this screen.
        if (itemsBeanList != null) {
            this.itemsBeanList = itemsBeanList;
        }

        checkTrackId();
    }

    private void checkTrackId() {
        // Sets tingTrackId early, but only when the player's current track is the one named by the
        // intent's trackId. In all other cases tingTrackId is filled in by onPlayStart.
        PlayableModel currSound = mPlayerManager.getCurrSound();
        if (currSound != null && currSound instanceof Track) {
            Track currentTrack = (Track) currSound;
            String trackId = String.valueOf(currentTrack.getDataId());
            if (trackId.equals(getIntent().getStringExtra("trackId"))) {
                tingTrackId = trackId;
                updateCollect();
            }
        }
    }

    @Override
    public void isCollect(boolean flag) {

    }

    @Override
    public void isAddCollect(boolean flag) {
    }

    private void share() {
        // Shares album data only when the current sound is a Track. mShareBitmap may still be null
        // if the cover has not finished loading.
        PlayableModel currSound = mPlayerManager.getCurrSound();
        Track currentTrack = null;
        if (currSound != null && currSound instanceof Track) {
            currentTrack = (Track) currSound;
        }
        if (currentTrack == null) {
            return;
        }

        ShareDialog shareDialog = new ShareDialog(mContext);
        shareDialog.share("", StringUtils.convertNullObjectToString(currentTrack.getAlbum().getAlbumTitle()), mShareBitmap,
                StringUtils.convertNullObjectToString(currentTrack.getTrackIntro()), "XiMaLaYa",
                getIntent().getStringExtra("albumId"), String.valueOf(6));

        shareDialog.show();
    }
}
