/*
 * Shows one video resource with its chapter list and drives a shared player across chapters.
 * onCreate runs init, which reads the intent extras, builds the views and player covers, and
 * decides from the entrance type and App's recorded playing state whether to keep the playback
 * already running. initData then fetches the detail, and the history reply in hasSubItem picks the
 * start chapter and calls palyVideo, the only place that sets a data source. List taps, player
 * events, assist events and controller callbacks all move the shared playPostion and route back
 * through palyVideo. Separate requests handle resource and chapter collection, subtitle download
 * into the reader, sharing and the download selection.
 */
package com.misabex.blindLibrary.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.CollectApiService;
import com.misabex.blindLibrary.api.VideoApiService;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.db.entity.BookChapterBean;
import com.misabex.blindLibrary.db.entity.CollBookBean;
import com.misabex.blindLibrary.db.entity.DownLoadChapter;
import com.misabex.blindLibrary.db.helper.CollBookHelper;
import com.misabex.blindLibrary.db.localdb.DownloadDBTools;
import com.misabex.blindLibrary.model.CollectDataListBean;
import com.misabex.blindLibrary.model.GetVideoDetailBean;
import com.misabex.blindLibrary.model.ReadHistoryBean;
import com.misabex.blindLibrary.model.ReadingHistoryDataListBean;
import com.misabex.blindLibrary.model.SendAddReadLogBean;
import com.misabex.blindLibrary.model.SendCollectionBean;
import com.misabex.blindLibrary.model.SendReadHistoryBean;
import com.misabex.blindLibrary.model.SubmitReturnBean;
import com.misabex.blindLibrary.model.adapter.VideoChapterAdapter;
import com.misabex.blindLibrary.service.MusicService;
import com.misabex.blindLibrary.service.VideoFocusManager;
import com.misabex.blindLibrary.utils.BaseUtils;
import com.misabex.blindLibrary.utils.BookManager;
import com.misabex.blindLibrary.utils.BookSaveUtils;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.utils.GsonUtils;
import com.misabex.blindLibrary.utils.LogUtils;
import com.misabex.blindLibrary.utils.StatusBarUtils;
import com.misabex.blindLibrary.utils.TimeUtils;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.misabex.blindLibrary.view.impl.CommonCollect;
import com.misabex.blindLibrary.view.impl.CommonHistory;
import com.misabex.blindLibrary.view.impl.CommonIntegral;
import com.misabex.blindLibrary.view.impl.ICollect;
import com.misabex.blindLibrary.view.impl.IReadHistory;
import com.misabex.blindLibrary.view.widget.DoubleClickListener;
import com.misabex.blindLibrary.view.widget.dialog.ShareDialog;
import com.misabex.blindLibrary.view.widget.palyer.ControllerCover;
import com.misabex.blindLibrary.view.widget.palyer.ErrorCover;
import com.misabex.blindLibrary.view.widget.palyer.GestureCover;
import com.misabex.blindLibrary.view.widget.palyer.LoadingCover;
import com.misabex.blindLibrary.view.widget.palyer.PUtil;
import com.misabex.blindLibrary.view.widget.palyer.VideoPlayManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.iflytek.cloud.SpeechSynthesizer;
import com.kk.taurus.playerbase.assist.AssistPlay;
import com.kk.taurus.playerbase.assist.OnAssistPlayEventHandler;
import com.kk.taurus.playerbase.assist.RelationAssist;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The overrides hasSubItem, isCollect, getCollectChapters, collectionChapter and
 * changeChapterIndexToPlay are callbacks from the history, collect and controller-cover objects
 * that this activity creates with itself as the target; all of them act on the shared playPostion.
 */
public class VideoDetailActivity extends BaseActivity implements IReadHistory, ICollect, ControllerCover.VideoDetailInterface, EasyPermissions.PermissionCallbacks {

    /**
     * sysId, dbCode and categoryFullName come from the intent; categoryCode and imgUrl are filled
     * from the detail response and then sent with the history, collection and download requests.
     */
    String sysId, dbCode, categoryFullName, categoryCode, imgUrl;

    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.tv_chapter_size)
    TextView tvChapterSize;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_content_top)
    TextView tvContentTop;
    @BindView(R.id.title_bar)
    AppBarLayout titleBar;
    @BindView(R.id.rv_videochapter)
    RecyclerView rvVideoChapter;
    @BindView(R.id.iv_subtitle)
    ImageView ivSubtitle;
    @BindView(R.id.ll_settime)
    LinearLayout llTiming;
    @BindView(R.id.ll_show_more_chapter)
    LinearLayout llShowMoreChapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_des_chapter)
    TextView tvChapter;
    @BindView(R.id.iv_morechapter)
    ImageView ivMoreChapter;
    /**
     * True while the chapter list shows every chapter and false while it shows only the first
     * three; each successful detail load resets it to false.
     */
    private boolean isShowMoreChapter = false;
    /**
     * Index into subItemList of the chapter that is playing or about to play. It starts from App's
     * stored chapter index, and list taps, player events, controller callbacks and the history
     * reply all move it; palyVideo resets it to 0 when it is past the end.
     */
    private int playPostion = 0;

    private FrameLayout mVideoContainer;
    /**
     * First item of the detail response. It stays null until initData succeeds, and addHistory,
     * updateHistory and isGetData treat null as "no data yet".
     */
    private GetVideoDetailBean.ItemsBean videoBean;
    /**
     * Chapters of the loaded item. The adapter shows either this list or a three-item subList of
     * it, and palyVideo sets the select flag on its elements.
     */
    List<GetVideoDetailBean.ItemsBean.SubItemListBean> subItemList;
    private VideoChapterAdapter videoChapterAdapter;
    private boolean isHashistory;//是否有历史记录
    /**
     * When true, palyVideo keeps the player's current source and only refreshes the UI; every
     * chapter change sets it to false before calling palyVideo.
     */
    private boolean isContinue;//true 继续播放 false从头开始
    /**
     * Resume time string taken from the history, in the same form as the "00:00" that addHistory
     * writes. The -99004 handler converts it and seeks; every manual or automatic chapter change
     * clears it to null so the new chapter starts at its beginning.
     */
    private String enterPoint;
    /**
     * Two dp converted to pixels in init. In portrait, updateVideo subtracts it twice from the
     * screen width and uses it for all four margins.
     */
    private int margin;
    /**
     * Set to true by player event -99005 and assist event -66001, and to false by -99006. The
     * double-tap handler resumes playback when it is true and pauses when it is false.
     */
    private boolean userPause;

    /**
     * Subtitle URL and chapter title from the last played chapter that had a subtitle URL.
     * chapterTitle also names the local subtitle file and the reader chapter.
     */
    private String txtDownUrl;
    private String chapterTitle;
    DataSource mDataSource;
    /**
     * Player obtained from VideoPlayManager. palyVideo fetches it again before each load, while
     * the listeners and receiver group are set once in initView.
     */
    RelationAssist mVideoView;
    ReceiverGroup receiverGroup;
    /**
     * Chooses between addCollection and delCollection when the shelf icon is tapped; isCollect and
     * the success replies of those two requests update it.
     */
    private boolean isCollection;//是否收藏
    /**
     * Chapters of this resource that the user has collected. Only getChapter() is read, and it is
     * compared with playPostion as a decimal string, so index 4 matches "4".
     */
    List<CollectDataListBean.ItemsBean> itemsBeanList;
    /**
     * Sends the read-log requests: 2 credits when a chapter starts and 10 when playback completes.
     */
    CommonIntegral commonIntegral;//积分
    /**
     * Updated in onConfigurationChanged. Back, close and the orientation toggle read it to rotate
     * to portrait before leaving the screen.
     */
    private boolean isLandscape;
    private CommonCollect commonCollect;
    private CommonHistory commonHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Keeps the screen on while this window is shown, so the display does not sleep during
            // playback.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_video_detail);
        MusicService.isInternalSwitch = false;
        ButterKnife.bind(this);
        // Any exception from init is treated as a missing phone-state permission. If the
        // permission is already held, init runs again; otherwise it is requested with code 10086,
        // and onPermissionsGranted calls init once the user grants it.
        try {
            init();
        } catch (Exception e) {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
                // Already have permission, do the thing
                init();
            } else {
                // Do not have permissions, request them now
                EasyPermissions.requestPermissions(this, "开启电话权限",
                        10086, Manifest.permission.READ_PHONE_STATE);
            }
        }
    }

    /**
     * Order matters here: initView must create mVideoView, the adapter and controllerCover before
     * initPlayer attaches the container and initData starts the request whose callbacks reach
     * palyVideo.
     */
    private void init() {
        margin = PUtil.dip2px(this, 2);
        sysId = getIntent().getStringExtra("sysId");
        dbCode = getIntent().getStringExtra("dbCode");
        categoryFullName = getIntent().getStringExtra("CategoryFullName");

        // Defaults to the chapter index App recorded for the last played resource; the
        // collected-chapter extra or the history reply may replace it later.
        playPostion = App.getInstance().getChapterIndex();
        initView();
        initPlayer();

        commonCollect = new CommonCollect(mContext, this);
        commonIntegral = new CommonIntegral(mContext);
        // On tablets the chapter and description texts are drawn larger.
        if (DeviceUtil.isTabletDevice(this)) {
            tvChapter.setTextSize(20);
            tvChapterSize.setTextSize(18);
            tvContentTop.setTextSize(20);
            tvContent.setTextSize(18);
        }
        // Parameter built by string concatenation with single-quoted user name and sysId; both
        // collection queries take the same value and reply through this activity's ICollect
        // callbacks.
        String param = "{'UserName':'" + UserLocalManager.getUserName(mContext) + "','SysId':'" + sysId + "'}";
        commonCollect.selectCollectForResource(param);
        commonCollect.selectCollectForChapter(param);
        // palyVideo requests audio focus from this manager before each new source starts.
        videoFocusManager = new VideoFocusManager(mContext);
    }

    VideoFocusManager videoFocusManager;


    /**
     * For each entrance type, decides whether the shared player keeps its current playback
     * (isContinue true and the container attached now) or whether this screen starts fresh. App's
     * playing type 3 is the value palyVideo writes, so "same sysId and type 3" means this resource
     * was the last one this screen played.
     */
    private void initPlayer() {
        App app = App.getInstance();
        // Entrance types not listed here leave isContinue false, so palyVideo will load a new
        // source.
        switch (getIntent().getStringExtra("entranceType")) {
            case "entranceTypeTabBar"://tab 进入
                isContinue = true;
                mVideoView.attachContainer(mVideoContainer);
                break;
            case "entranceTypeChapter"://章节进入目录
                // Continues only when App holds this sysId with type 3. If App holds another type,
                // that playback is stopped and the timer is set to "不开启", the value onResume reads
                // as off; if it holds a different type-3 resource, nothing is stopped here and
                // palyVideo replaces the source later.
                if (sysId.equals(app.getSysId()) && app.getPalyingType() == 3) {
                    isContinue = true;
                    mVideoView.attachContainer(mVideoContainer);
                } else if (app.getPalyingType() != 3) {
                    app.stopPlaying();
                    app.setTimer("不开启");
                }
                break;
            case "entranceTypeNavBar"://nav 进入
                isContinue = true;
                mVideoView.attachContainer(mVideoContainer);
                break;
            case "entranceTypeCollectChapter"://收藏章节进入
                // The chapter index arrives as a string extra, so "5" becomes 5. Playback
                // continues only if App is already playing that exact chapter of this resource.
                playPostion = Integer.parseInt(getIntent().getStringExtra("chapterIndex"));
                if (sysId.equals(app.getSysId()) && app.getPalyingType() == 3
                        && app.getChapterIndex() == playPostion) {
                    isContinue = true;
                    mVideoView.attachContainer(mVideoContainer);
                } else if (app.getPalyingType() != 3) {
                    app.stopPlaying();
                    app.setTimer("不开启");
                }
                break;
        }
        // Stores the cover URL from the intent in App before the detail request starts.
        app.setImgUrl(getIntent().getStringExtra("IMGURL"));
        initData();
    }

    private void initView() {
        // Registering with Aria lets download completions reach taskComplete through the listener
        // proxy.
        Aria.download(this).register();
        mVideoView = VideoPlayManager.getVideoPlayer(mContext);
        mVideoContainer = (FrameLayout) findViewById(R.id.frameLayout);
        // The height is read in a posted runnable because getHeight() is 0 before the first layout
        // pass; updateVideo uses this value as the portrait height.
        mVideoContainer.post(new Runnable() {
            @Override
            public void run() {
                mVideoContainerH = mVideoContainer.getHeight();
            }
        });
        mVideoContainer.setOnTouchListener(new DoubleClickListener(new DoubleClickListener.DoubleClickCallBack() {
            @Override
            public void doubleClick() {
                if (userPause) {
                    mVideoView.resume();
                } else {
                    mVideoView.pause();
                }
            }
        }));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvVideoChapter.setLayoutManager(linearLayoutManager);
        // The adapter starts empty; initData fills it once the detail arrives.
        videoChapterAdapter = new VideoChapterAdapter(null);
        rvVideoChapter.setAdapter(videoChapterAdapter);
        videoChapterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SendAddReadLogBean sendAddReadLogBean = new SendAddReadLogBean();
                sendAddReadLogBean.setUserName(UserLocalManager.getUserName(mContext));
                sendAddReadLogBean.setCredits("2");
                sendAddReadLogBean.setPlatform("2");
                sendAddReadLogBean.setDbCode(dbCode);
                sendAddReadLogBean.setSysId(sysId);
                sendAddReadLogBean.setResType("3");
                sendAddReadLogBean.setChapterIndex(playPostion + "");
                String param = new Gson().toJson(sendAddReadLogBean);
                commonIntegral.addReadIntegral(param);
                GetVideoDetailBean.ItemsBean.SubItemListBean subItemListBean = (GetVideoDetailBean.ItemsBean.SubItemListBean) adapter.getItem(position);
                playPostion = position;
                isContinue = false;
                enterPoint = null;
                palyVideo();
            }
        });
        mVideoView.setOnPlayerEventListener(new OnPlayerEventListener() {

            @Override
            public void onPlayerEvent(int eventCode, Bundle bundle) {
                switch (eventCode) {
                    // The -99005 and -99006 events only toggle userPause, which the double-tap
                    // handler reads.
                    case -99005:
                        userPause = true;
                        break;
                    case -99006:
                        userPause = false;

                        break;
                    // playback finished: award points and move on to the next chapter
                    case -99016:
                        // Completion logs 10 credits for the chapter that just finished, before
                        // the index moves on.
                        SendAddReadLogBean sendAddReadLogBean = new SendAddReadLogBean();
                        sendAddReadLogBean.setUserName(UserLocalManager.getUserName(mContext));
                        sendAddReadLogBean.setCredits("10");
                        sendAddReadLogBean.setPlatform("2");
                        sendAddReadLogBean.setDbCode(dbCode);
                        sendAddReadLogBean.setSysId(sysId);
                        sendAddReadLogBean.setResType("3");
                        sendAddReadLogBean.setChapterIndex(playPostion + "");
                        String param = new Gson().toJson(sendAddReadLogBean);
                        commonIntegral.addReadIntegral(param);
                        // With 5 chapters, finishing index 4 gives 5, which fails the size check
                        // below and becomes 0.
                        playPostion++;
                        enterPoint = null;
                        // Past the last chapter the index wraps to 0. Either way a new source loads.
                        if (playPostion < subItemList.size()) {
                            isContinue = false;
                            palyVideo();
                        } else {
                            playPostion = 0;
                            isContinue = false;
                            palyVideo();
                        }
                        break;
                    // resume from the position stored in the history
                    case -99004:
                        // Seeks only for a start driven by history: isHashistory comes from the
                        // history reply and isContinue must be false. The converted enterPoint
                        // goes both to controllerCover.updateUI, together with the duration, and
                        // to seekTo.
                        if (isHashistory && !isContinue) {
                            if (enterPoint != null) {
                                TimeUtils.formatTurnSecond(enterPoint);
                                int chapterEnterPoint = TimeUtils.formatTurnSecond(enterPoint);
                                controllerCover.updateUI(chapterEnterPoint, mVideoView.getDuration());
                                mVideoView.seekTo(chapterEnterPoint);
                            }
                        }
                        break;
                }
            }
        });
        // The covers are keyed by name in the receiver group. The booleans put into the group
        // value store are shared with them, and onConfigurationChanged later adds "isLandscape"
        // there.
        controllerCover = new ControllerCover(this, mVideoView, this);
        receiverGroup = new ReceiverGroup();
        receiverGroup.addReceiver("controller_cover", controllerCover);
        receiverGroup.addReceiver("gesture_cover", new GestureCover(this));
        receiverGroup.addReceiver("loading_cover", new LoadingCover(this));
        receiverGroup.addReceiver("error_cover", new ErrorCover(this));

        receiverGroup.getGroupValue().putBoolean("network_resource", true);
        receiverGroup.getGroupValue().putBoolean("controller_top_enable", true);

        receiverGroup.getGroupValue().putBoolean("is_has_next", true);
        receiverGroup.getGroupValue().putBoolean("screen_switch_enable", true);
        mVideoView.setReceiverGroup(receiverGroup);
        // Assist events such as close, orientation toggle, next chapter and source errors are
        // routed to mOnEventAssistHandler.
        mVideoView.setEventAssistHandler(mOnEventAssistHandler);
    }


    /**
     * Portrait height of the video container, captured once after layout; updateVideo(false)
     * restores it after landscape has set MATCH_PARENT.
     */
    private int mVideoContainerH;
    /**
     * While true, palyVideo rewrites an .mp4 URL to .m3u8. Assist event -660011 clears it and
     * reloads, so that load uses the URL as given; palyVideo sets it back to true on any load that
     * skips the rewrite.
     */
    private boolean mIsChangeM3U8 = true;
    private OnAssistPlayEventHandler mOnEventAssistHandler = new OnAssistPlayEventHandler() {
        @Override
        public void onAssistHandle(AssistPlay assist, int eventCode, Bundle bundle) {
            super.onAssistHandle(assist, eventCode, bundle);
            switch (eventCode) {
                // toggle screen orientation
                case -104:
                    // 1 and 0 are Android's portrait and landscape orientation constants, so this
                    // flips the current orientation; onConfigurationChanged then updates
                    // isLandscape.
                    setRequestedOrientation(isLandscape ? 1 : 0);
                    break;
                // close: leave landscape first, otherwise finish
                case -100:
                    if (isLandscape) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        finish();
                    }
                    break;
                // next chapter
                case -106:
                    // Unlike the completion event, this does not wrap. At the last chapter the
                    // index stays and nothing new plays.
                    if (playPostion + 1 < subItemList.size()) {
                        playPostion++;
                        isContinue = false;
                        enterPoint = null;
                        palyVideo();
                    }
                    break;
                case -111:
                    mVideoView.stop();
                    break;
                case -66001:
                    userPause = true;
                    break;
                // retry once with the original (non-m3u8) url
                case -660011: {
                    // Clearing the flag before palyVideo makes that call load the .mp4 URL
                    // unchanged, and the same call sets the flag back to true. The reload happens
                    // only while isContinue is false.
                    if (mIsChangeM3U8) {
                        mIsChangeM3U8 = false;
                        palyVideo();
                    }
                }
                break;
            }
        }
    };


    /**
     * Creates a history entry for a resource that has none, starting at chapter 0 and "00:00";
     * hasSubItem calls it when the history reply reports no entry. A null categoryCode is sent as
     * an empty string.
     */
    private void addHistory() {
        if (videoBean == null) {
            return;
        }
        ReadHistoryBean readHistoryBean = new ReadHistoryBean();
        readHistoryBean.setUserName(UserLocalManager.getUserName(mContext));
        readHistoryBean.setTitle(videoBean.getTitle());
        readHistoryBean.setDbCode(dbCode);
        readHistoryBean.setSysId(sysId);
        readHistoryBean.setResType("3");
        String categoryCode = this.categoryCode;
        readHistoryBean.setCategoryCode(categoryCode == null ? "" : categoryCode);
        readHistoryBean.setLastChapterIndex(0);
        readHistoryBean.setEnterPoint("00:00");
        readHistoryBean.setBookTitle(videoBean.getTitle());
        readHistoryBean.setCoverUrl(imgUrl);
        readHistoryBean.setCategoryFullName(categoryFullName);
        CommonHistory.addHistory(GsonUtils.toJson(readHistoryBean));
    }

    /**
     * Sends the current chapter index and the player's current position, formatted by
     * TimeUtils.formatDuration, as the resume point for this resource.
     */
    private void updateHistory() {
        if (videoBean == null) {
            return;
        }
        ReadHistoryBean readHistoryBean = new ReadHistoryBean();
        readHistoryBean.setUserName(UserLocalManager.getUserName(mContext));
        readHistoryBean.setTitle(videoBean.getTitle());
        readHistoryBean.setLastChapterIndex(playPostion);
        readHistoryBean.setEnterPoint(TimeUtils.formatDuration(mVideoView.getCurrentPosition()));
        readHistoryBean.setDbCode(dbCode);
        readHistoryBean.setSysId(sysId);
        CommonHistory.updateHistory(GsonUtils.toJson(readHistoryBean));
    }

    /**
     * On success, fills the header, starts loading the cover bitmap used for sharing, fills the
     * chapter list and then queries the history; the history reply in hasSubItem is what starts
     * playback. On an error, or a response with no items, no history query is made, so no
     * palyVideo call follows from here.
     */
    private void initData() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("RequestType", "GetVideoDetail");
        map.put("DbCode", dbCode);
        map.put("SysId", sysId);
        RxHttpUtils
                .createApi(VideoApiService.class)
                .GetVideoDetail(map)
                .compose(Transformer.<GetVideoDetailBean>switchSchedulers())
                .subscribe(new CommonObserver<GetVideoDetailBean>() {

                    @Override
                    protected void onError(String errorMsg) {
                        llShowMoreChapter.setVisibility(View.GONE);
                        dimissDialog();
                    }

                    @Override
                    protected void onSuccess(GetVideoDetailBean bean) {
                        dimissDialog();
                        if (bean != null) {
                            if (bean.getItems() != null && bean.getItems().size() > 0) {
                                videoBean = bean.getItems().get(0);
                                tvTitle.setText(bean.getItems().get(0).getTitle());
                                tvContent.setText(bean.getItems().get(0).getAbstract());
                                imgUrl = bean.getItems().get(0).getImageUrl();
                                Glide.with(mContext)
                                        .asBitmap()
                                        .load(imgUrl)
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                // Arrives asynchronously; until Glide delivers it,
                                                // mShareBitmap stays null and the share dialog
                                                // receives null.
                                                mShareBitmap = resource;
                                            }
                                        });
                                categoryCode = bean.getItems().get(0).getCategoryCode();
                                subItemList = bean.getItems().get(0).getSubItemList();
                                if (subItemList != null && subItemList.size() > 0) {
                                    // Example: with 5 chapters the adapter shows indices 0–2 and
                                    // the expand row appears, while the count text still shows all
                                    // 5 chapters.
                                    if (subItemList.size() > 3) {
                                        videoChapterAdapter.setNewData(subItemList.subList(0, 3));
                                        ivMoreChapter.setImageResource(R.mipmap.open_morechapter);
                                        llShowMoreChapter.setVisibility(View.VISIBLE);
                                    } else {
                                        videoChapterAdapter.setNewData(subItemList);
                                        llShowMoreChapter.setVisibility(View.GONE);
                                    }
                                    tvChapterSize.setText("共" + subItemList.size() + "章");
                                    isShowMoreChapter = false;
                                } else {
                                    llShowMoreChapter.setVisibility(View.GONE);
                                }
                                //查询观看历史
                                commonHistory = new CommonHistory(mContext, VideoDetailActivity.this);
                                // The history reply arrives in hasSubItem, which chooses the start
                                // chapter and calls palyVideo.
                                commonHistory.selectHistory(sysId);
                            }
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    @Override
    public void hasSubItem(boolean isHasSubItem, ReadingHistoryDataListBean bean) {
        if (bean == null) {
            return;
        }
        isHashistory = isHasSubItem;
        if (!isHashistory) {
            addHistory();
        }
        App app = App.getInstance();
        switch (getIntent().getStringExtra("entranceType")) {
            case "entranceTypeChapter":// 按章进入
                // History is used only when this screen did not continue the existing playback:
                // the first history item gives lastChapterIndex and enterPoint, and with no
                // history playback starts at chapter 0. When continuing, playPostion keeps App's
                // chapter index from init.
                if (!sysId.equals(app.getSysId()) || app.getPalyingType() != 3) {
                    if (isHasSubItem) {
                        playPostion = bean.getItems().get(0).getLastChapterIndex();
                        enterPoint = bean.getItems().get(0).getEnterPoint();
                    } else {
                        playPostion = 0;
                        enterPoint = null;
                    }
                }
                break;
            case "entranceTypeCollectChapter":
                // Keeps the chapter index from the extra, and drops the resume point unless that
                // same chapter of this resource is already playing.
                if (!sysId.equals(app.getSysId()) || app.getPalyingType() != 3
                        || app.getChapterIndex() != playPostion) {
                    enterPoint = null;
                }
                break;
        }
        // This check runs before palyVideo overwrites App's sysId and playing type, so it compares
        // against what was playing before this screen opened.
        if (!sysId.equals(App.getInstance().getSysId()) || App.getInstance().getPalyingType() != 3) {
            SendAddReadLogBean sendAddReadLogBean = new SendAddReadLogBean();
            sendAddReadLogBean.setUserName(UserLocalManager.getUserName(mContext));
            sendAddReadLogBean.setCredits("2");
            sendAddReadLogBean.setPlatform("2");
            sendAddReadLogBean.setDbCode(dbCode);
            sendAddReadLogBean.setSysId(sysId);
            sendAddReadLogBean.setResType("3");
            sendAddReadLogBean.setChapterIndex(playPostion + "");
            String param = new Gson().toJson(sendAddReadLogBean);
            commonIntegral.addReadIntegral(param);
        }
        palyVideo();
    }


    private ControllerCover controllerCover;
    /**
     * Guard for every button in onViewClicked: until a detail with a chapter list has loaded, it
     * shows the "no resource" dialog and returns false.
     */
    private boolean isGetData() {
        if (videoBean == null ||  (videoBean.getSubItemList()   ==      null) ) {
            showFallDialog("暂无资源");
            return false;
        }
        return true;
    }

    /**
     * Fetches the player and applies the current layout, then, unless isContinue is set, loads the
     * chapter at playPostion. Afterwards it always syncs the play state, subtitle button, list
     * selection and chapter-collection mark. It finally writes this resource and chapter into App
     * with type 3, which initPlayer and hasSubItem compare against on the next entry.
     */
    private void palyVideo() {
        mVideoView = VideoPlayManager.getVideoPlayer(mContext);
        updateVideo(isLandscape);

        if (!isContinue) {
            mDataSource = new DataSource();
            // An out-of-range index becomes 0 before any lookup; for example, a stored chapter 7
            // on a resource that lists 5 chapters.
            if (playPostion >= videoBean.getSubItemList().size()) {
                playPostion = 0;
            }
            tvTitle.setContentDescription(videoBean.getSubItemList().get(playPostion).getTitle());
            String videoUrl = videoBean.getSubItemList().get(playPostion).getVideoUrl();
            // Example: "a/b.mp4" becomes "a/b.m3u8" on the first attempt; after -660011 clears the
            // flag, the next call keeps ".mp4" and sets the flag back to true.
            if (videoUrl.endsWith(".mp4") && mIsChangeM3U8) {
                videoUrl = videoUrl.replaceAll(".mp4", ".m3u8");
            } else {
                mIsChangeM3U8 = true;
            }
            mDataSource.setData(videoUrl);
            mDataSource.setTitle(videoBean.getSubItemList().get(playPostion).getTitle());
            mVideoView.setDataSource(mDataSource);
            mVideoView.attachContainer(mVideoContainer, true);
            // Audio focus is requested before play so the new source starts with focus held.
            videoFocusManager.requestAudioFocus();
            mVideoView.play();
            controllerCover.resumImage();
        }
        // When an existing playback is kept while paused, the controller is switched to show the
        // paused state.
        if (mVideoView.isInPlaybackState() && (!mVideoView.isPlaying())) {
            controllerCover.setPlay(false);
        }
        // The URL and title are kept for writeSD and downFile, which download the subtitle and
        // open it in the reader.
        if (videoBean != null && !TextUtils.isEmpty(videoBean.getSubItemList().get(playPostion).getSrtTextUrl())) {
            ivSubtitle.setVisibility(View.VISIBLE);
            txtDownUrl = videoBean.getSubItemList().get(playPostion).getSrtTextUrl();
            chapterTitle = videoBean.getSubItemList().get(playPostion).getTitle();
        }
        // Exactly one element, the one at playPostion, is marked selected; notifyDataSetChanged
        // redraws whichever slice the adapter shows.
        for (int i = 0; i < subItemList.size(); i++) {
            GetVideoDetailBean.ItemsBean.SubItemListBean subItemListBean = subItemList.get(i);
            if (i == playPostion) {
                subItemListBean.setSelect(true);
            } else {
                subItemListBean.setSelect(false);
            }
        }

        videoChapterAdapter.notifyDataSetChanged();
        // The mark is cleared first, then set if any collected chapter equals playPostion as a
        // string. If the collected-chapter list has not arrived yet, the mark is left as it was.
        if (itemsBeanList != null) {
            controllerCover.displayCollection(false);
            for (int i = 0; i < itemsBeanList.size(); i++) {
                CollectDataListBean.ItemsBean itemsBean = itemsBeanList.get(i);
                if (itemsBean.getChapter().equals(playPostion + "")) {
                    controllerCover.displayCollection(true);
                    break;
                }
            }

        }
        if (videoBean != null) {
            // Type 3 is what initPlayer and hasSubItem test to recognise this screen's playback
            // when the screen is entered again.
            App.getInstance().setSysId(sysId);
            App.getInstance().setDbCode(dbCode);
            App.getInstance().setCategoryCode(categoryCode);
            App.getInstance().setCategoryFullName(categoryFullName);
            App.getInstance().setPalyingType(3);
            App.getInstance().setTitle(videoBean.getSubItemList().get(playPostion).getTitle());
            App.getInstance().setChapterIndex(playPostion);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            isLandscape = true;
            updateVideo(true);
        } else {
            isLandscape = false;
            updateVideo(false);
        }
        receiverGroup.getGroupValue().putBoolean("isLandscape", isLandscape);
    }

    /**
     * Landscape hides the status bar and title bar and lets the container fill its parent.
     * Portrait sets the width to the screen width minus twice the margin, so with a 6 px margin a
     * 1080 px screen gives 1068, and the height to mVideoContainerH.
     */
    private void updateVideo(boolean isLandscape) {
        // The cast requires the container's parent to be a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mVideoContainer.getLayoutParams();
        if (isLandscape) {
            StatusBarUtils.hideStableStatusBar(this);
            titleBar.setVisibility(View.GONE);
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.setMargins(0, 0, 0, 0);
        } else {
            StatusBarUtils.showStableStatusBar(this);
            titleBar.setVisibility(View.VISIBLE);
            lp.width = PUtil.getScreenW(this) - margin * 2;
            lp.height = mVideoContainerH;
            lp.setMargins(margin, margin, margin, margin);
        }
        mVideoContainer.setLayoutParams(lp);
    }


    @OnClick({R.id.iv_collection, R.id.iv_subtitle, R.id.ll_settime, R.id.ll_comment, R.id.ll_download, R.id.ll_share, R.id.ll_show_more_chapter})
    public void onViewClicked(View view) {
        if (!isGetData()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_show_more_chapter:
                // The accessibility label switches with the state. Collapsing shows subList(0, 3),
                // a view of the first three chapters; the expand row is visible only when there
                // are more than three.
                if (!isShowMoreChapter) {
                    ivMoreChapter.setImageResource(R.mipmap.close_morechapter);
                    videoChapterAdapter.setNewData(subItemList);
                    isShowMoreChapter = true;
                    llShowMoreChapter.setContentDescription("收起全部章节");
                } else {
                    ivMoreChapter.setImageResource(R.mipmap.open_morechapter);
                    videoChapterAdapter.setNewData(subItemList.subList(0, 3));
                    isShowMoreChapter = false;
                    llShowMoreChapter.setContentDescription("展开全部章节");
                }
                break;
            case R.id.ll_settime:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("TimerType", 3);
                startIntnetActivity(TimingClosureActivity.class, bundle2);
                break;
            case R.id.ll_share:
                ShareDialog shareDialog = new ShareDialog(mContext);
                shareDialog.share(videoBean.getUrl(), videoBean.getTitle(), mShareBitmap, videoBean.getAbstract(), dbCode, sysId, "3");
                shareDialog.show();
                break;
            case R.id.ll_download:
                // Builds a bean holding only the chapters not yet in the download database,
                // matching a chapter when its chapter id equals the chapter index as a string.
                // Example: with 4 chapters and stored ids "0" and "2", chapters 1 and 3 are passed
                // on. If every chapter is already stored, a toast is shown instead of opening the
                // download screen.
                List<DownLoadChapter> downloadChapters = DownloadDBTools.getDownloadAllChapter(sysId);
                GetVideoDetailBean.ItemsBean downLoadBean = new GetVideoDetailBean.ItemsBean();
                downLoadBean.setTitle(videoBean.getTitle());
                downLoadBean.setImageUrl(imgUrl);
                List<GetVideoDetailBean.ItemsBean.SubItemListBean> subItemListBeans = new ArrayList<>();
                boolean isHasSame = false;
                for (int i = 0; i < videoBean.getSubItemList().size(); i++) {
                    isHasSame = false;
                    for (int j = 0; j < downloadChapters.size(); j++) {
                        DownLoadChapter downloadChapter = downloadChapters.get(j);
                        if (downloadChapter.getChapterId().equals(i + "")) {
                            isHasSame = true;
                        }
                    }
                    if (!isHasSame) {
                        // The index is set on the elements of videoBean's own list, and those same
                        // elements are added to the new bean.
                        videoBean.getSubItemList().get(i).setChapterIndex(i);
                        subItemListBeans.add(videoBean.getSubItemList().get(i));
                    }
                }
                if (subItemListBeans.size() > 0) {
                    downLoadBean.setSubItemList(subItemListBeans);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("videoBean", downLoadBean);
                    bundle.putString("sysId", sysId);
                    startIntnetActivity(VideoChaptersDownloadActivity.class, bundle);
                } else {
                    ToastUtilsShow.show("下载管理已存在当前资源，请查看！");
                }
                break;
            case R.id.ll_comment:
                Intent intent = new Intent(VideoDetailActivity.this, CommentActivity.class);
                intent.putExtra("dbCode", dbCode);
                intent.putExtra("sysId", sysId);
                // Comments are always opened for chapter "0" of this resource.
                intent.putExtra("chapterIndex", "0");
                intent.putExtra("resType", "3");
                startActivity(intent);
                break;
            case R.id.iv_subtitle:
                // The subtitle path runs writeSD, then the storage permission check, then
                // downFile, and ends in the reader.
                writeSD();
                break;
            case R.id.iv_collection:
                if (!isCollection) {
                    addCollection();
                } else {
                    delCollection();
                }
                break;
        }
    }

    /**
     * An empty URL, or a path that getSubtitleFile rejects, returns with no feedback. A file that
     * already exists opens directly; otherwise Aria downloads it to that path and taskComplete
     * opens it. The loading dialog stays up across the download and closes in getOpenFile or in
     * taskComplete.
     */
    private void downFile(String url) {
        LogUtils.d("下载地址", url);
        if (TextUtils.isEmpty(url)) return;
        File file = getSubtitleFile();
        if (file == null) return;
        showLoadingDialog();
        LogUtils.d("下载地址1", file.getPath());
        if (file.exists()) {
            getOpenFile(file.getPath());
        } else {
            Aria.download(this)
                    .load(url)
                    .setFilePath(file.getPath())
                    .create();
        }
    }

    /**
     * Called through the Aria listener proxy. The task argument is not used; the path is
     * recomputed from the current chapterTitle.
     */
    void taskComplete(DownloadTask task) {
        File file = getSubtitleFile();
        if (file == null) {
            dimissDialog();
            return;
        }
        getOpenFile(file.getPath());
    }

    /**
     * Names the file after chapterTitle (the text "null" when it is unset) inside the app's
     * external files directory, and returns it only if its canonical path stays inside that
     * directory. A title such as "../x" therefore yields null, and an IOException also yields
     * null.
     */
    private File getSubtitleFile() {
        File base = new File(App.getAppContext().getExternalFilesDir("").getAbsolutePath());
        File file = new File(base, String.valueOf(chapterTitle));
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            if (file.getCanonicalPath().startsWith(basePath)) {
                return file;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the file's text and caches it under the book title shown in tvTitle and the chapter
     * title, unless that chapter is already cached, then opens the reader.
     */
    private void getOpenFile(String path) {
        String result = BaseUtils.loadFromSDFile(path);
        if (!BookManager.isChapterCached(tvTitle.getText().toString(), chapterTitle)) {
            BookSaveUtils.getInstance().saveChapterInfo(tvTitle.getText().toString(), chapterTitle, result);
        }
        dimissDialog();
        intentReadActivity();
    }

    /**
     * Pauses the video and opens the reader on a one-chapter book whose id is sysId followed by
     * the chapter index; for example, sysId "A1" at chapter 2 gives "A12". dbCode receives the
     * same suffix.
     */
    private void intentReadActivity() {
        mVideoView.pause();
        CollBookBean collBook = new CollBookBean();
        collBook.set_id(sysId + playPostion);
        collBook.setTitle(tvTitle.getText().toString());
        List<BookChapterBean> chapterBeans = new ArrayList<>();
        BookChapterBean bookChapterBean = new BookChapterBean();
        bookChapterBean.setBookId(sysId + playPostion);
        bookChapterBean.setTitle(chapterTitle);
        chapterBeans.add(bookChapterBean);
        collBook.setBookChapters(chapterBeans);
        CollBookHelper.getsInstance().saveBookWithAsync(collBook);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_coll_book", collBook);
        bundle.putInt("detailType", 2);
        bundle.putString("sysId", sysId + playPostion);
        bundle.putString("dbCode", dbCode + playPostion);
        bundle.putString("entranceType", "entranceTypeSubTitle");
        startIntnetActivity(ReadActivity.class, bundle);
    }


    private void displayCollection() {
        // The accessibility label follows the icon, so screen readers announce whether tapping
        // will add to or remove from the shelf.
        if (isCollection) {
            ivCollection.setImageResource(R.mipmap.icon_collection_check);
            ivCollection.setContentDescription("移除书架");
        } else {
            ivCollection.setImageResource(R.mipmap.icon_collection);
            ivCollection.setContentDescription("加入书架");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SpeechSynthesizer mTts = SpeechSynthesizer.createSynthesizer(this, null);
        if (mTts != null) {
            mTts.destroy();
        }
        if (App.getInstance().getTimer().equals("不开启")) {
            llTiming.setContentDescription("定时，当前状态已关闭");
        } else {
            llTiming.setContentDescription("定时，当前状态已打开");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.ll_close)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onBackPressed() {
        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void isAddCollect(boolean isCollect) {
    }

    @Override
    public void isCollect(boolean isCollect) {
        if (isCollect) {
            isCollection = true;
        } else {
            isCollection = false;
        }
        displayCollection();
    }

    @Override
    public void getCollectChapters(List<CollectDataListBean.ItemsBean> itemsBeanList) {
        if (itemsBeanList != null) {
            this.itemsBeanList = itemsBeanList;
        }
    }

    /**
     * Adds the whole resource to the shelf. The reply is a JSON string parsed into
     * SubmitReturnBean, and only a successful result sets isCollection; if the parse returns null,
     * the dialog closes and nothing else happens.
     */
    private void addCollection() {
        showLoadingDialog();
        SendCollectionBean sendCollectionBean = new SendCollectionBean();
        sendCollectionBean.setResType("3");
        sendCollectionBean.setUserName(UserLocalManager.getUserName(mContext));
        sendCollectionBean.setTitle(videoBean.getTitle());
        sendCollectionBean.setDbCode(dbCode);
        sendCollectionBean.setSysId(sysId);
        sendCollectionBean.setCategoryFullName(getIntent().getStringExtra("CategoryFullName"));
        sendCollectionBean.setCoverUrl(imgUrl);
        String param = GsonUtils.toJson(sendCollectionBean);
        Map<String, Object> map = new HashMap<>();
        map.put("requestType", "AddCollect");
        map.put("jsonObj", param);
        RxHttpUtils
                .createApi(CollectApiService.class)
                .collect(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected boolean isHideToast() {
                        dimissDialog();
                        return true;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(String o) {
                        dimissDialog();
                        SubmitReturnBean submitReturnBean = GsonUtils.parseJsonToBean(o, SubmitReturnBean.class);
                        if (submitReturnBean != null && submitReturnBean.isSuccess()) {
                            showSuccessDialog("成功加入书架");
                            isCollection = true;
                            displayCollection();
                        } else if (submitReturnBean != null) {
                            showFallDialog(submitReturnBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Removes the resource from the shelf by user, dbCode and sysId; only a successful reply
     * clears isCollection and refreshes the icon.
     */
    private void delCollection() {
        showLoadingDialog();
        String userName = UserLocalManager.getUserName(mContext);
        SendReadHistoryBean sendReadHistoryBean = new SendReadHistoryBean();
        sendReadHistoryBean.setUserName(userName);
        sendReadHistoryBean.setDbCode(dbCode);
        sendReadHistoryBean.setSysId(sysId);
        String param = GsonUtils.toJson(sendReadHistoryBean);
        RxHttpUtils
                .createApi(CollectApiService.class)
                .DeleteCollect("DeleteCollect", param)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<SubmitReturnBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(SubmitReturnBean bean) {
                        dimissDialog();
                        if (bean != null && bean.isSuccess()) {
                            showSuccessDialog("成功移除书架");
                            isCollection = false;
                            displayCollection();
                        } else {
                            ToastUtilsShow.show(bean.getMessage());
                        }
                    }
                });
    }

    @Override
    public void collectionChapter() {
        if (itemsBeanList != null && itemsBeanList.size() > 0) {
            for (int i = 0; i < itemsBeanList.size(); i++) {
                CollectDataListBean.ItemsBean itemsBean = itemsBeanList.get(i);
                if (itemsBean.getChapter().equals(playPostion + "")) {
                    unCollectionChapter();
                    return;
                }
            }
        }
        showLoadingDialog();
        SendCollectionBean sendCollectionBean = new SendCollectionBean();
        sendCollectionBean.setResType("3");
        sendCollectionBean.setUserName(UserLocalManager.getUserName(mContext));
        sendCollectionBean.setTitle(videoBean.getSubItemList().get(playPostion).getTitle());
        sendCollectionBean.setDbCode(dbCode);
        sendCollectionBean.setSysId(sysId);
        sendCollectionBean.setCategoryFullName(getIntent().getStringExtra("CategoryFullName"));
        sendCollectionBean.setChapter(playPostion + "");
        sendCollectionBean.setCoverUrl(imgUrl);
        String param = GsonUtils.toJson(sendCollectionBean);
        Map<String, Object> map = new HashMap<>();
        map.put("requestType", "AddCollectChapter");
        map.put("jsonObj", param);
        RxHttpUtils
                .createApi(CollectApiService.class)
                .collect(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(String o) {
                        dimissDialog();
                        SubmitReturnBean submitReturnBean = GsonUtils.parseJsonToBean(o, SubmitReturnBean.class);
                        if (submitReturnBean != null && submitReturnBean.isSuccess()) {
                            ToastUtilsShow.show(submitReturnBean.getMessage());
                            CollectDataListBean.ItemsBean itemsBean = new CollectDataListBean.ItemsBean();
                            itemsBean.setChapter(playPostion + "");
                            if (itemsBeanList == null) {
                                itemsBeanList = new ArrayList<>();
                            }
                            itemsBeanList.add(itemsBean);
                            controllerCover.displayCollection(true);
                        } else if (submitReturnBean != null) {
                            ToastUtilsShow.show(submitReturnBean.getMessage());
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    /**
     * Deletes the collection for chapter playPostion. On success it removes the first local entry
     * matching that chapter string and clears the controller's mark.
     */
    private void unCollectionChapter() {
        showLoadingDialog();
        String userName = UserLocalManager.getUserName(mContext);
        SendCollectionBean sendReadHistoryBean = new SendCollectionBean();
        sendReadHistoryBean.setUserName(userName);
        sendReadHistoryBean.setChapter(playPostion + "");
        sendReadHistoryBean.setDbCode(dbCode);
        sendReadHistoryBean.setSysId(sysId);
        String param = GsonUtils.toJson(sendReadHistoryBean);
        RxHttpUtils
                .createApi(CollectApiService.class)
                .DeleteChapter("DeleteCollectChapter", param)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<SubmitReturnBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(SubmitReturnBean bean) {
                        dimissDialog();
                        if (bean != null && bean.isSuccess()) {
                            ToastUtilsShow.show(bean.getMessage());
                            if (itemsBeanList != null && itemsBeanList.size() > 0) {
                                for (int i = 0; i < itemsBeanList.size(); i++) {
                                    CollectDataListBean.ItemsBean itemsBean = itemsBeanList.get(i);
                                    if (itemsBean.getChapter().equals(playPostion + "")) {
                                        itemsBeanList.remove(itemsBean);
                                        break;
                                    }
                                }
                            }
                            controllerCover.displayCollection(false);
                        } else {
                            ToastUtilsShow.show(bean.getMessage());
                        }
                    }
                });
    }


    @Override
    public void changeChapterIndexToPlay(int changeType) {
        switch (changeType) {
            // previous chapter, wrapping to the last one
            case 0:
                // With 5 chapters, previous from 0 sets 5 and the decrement gives 4; next from 4
                // wraps to 0.
                if (playPostion - 1 < 0) {
                    playPostion = subItemList.size();
                }
                playPostion--;
                break;
            // next chapter, wrapping to the first one
            case 1:
                if (playPostion + 1 >= subItemList.size()) {
                    playPostion = 0;
                } else {
                    playPostion++;
                }
                break;
        }
        // A chapter change always loads a new source, chapter 0 included.
        isContinue = false;
        enterPoint = null;
        palyVideo();
    }


    Bitmap mShareBitmap;

    /**
     * Storage is requested with code 11. onPermissionsGranted acts only on code 10086, so after
     * the user grants storage the download starts on the next tap.
     */
    private void writeSD() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // Already have permission, do the thing
            downFile(txtDownUrl);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "开启SD卡读写权限",
                    11, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.d("onRequestPermissionsResult:" + requestCode);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        LogUtils.d("onPermissionsGranted:" + requestCode + ":" + perms.size());
        if (requestCode == 10086) {
            init();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        LogUtils.d("onPermissionsDenied:" + requestCode + ":" + perms.size());
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle(requestCode == 10086 ? "请开启电话权限" : "请开启存储卡权限")
                    .setRationale(requestCode == 10086 ? "不开启会导致无法正常使用视频播放功能" : "不开启会导致无法正常使用下载功能")
                    .build()
                    .show();
        }
    }
}
