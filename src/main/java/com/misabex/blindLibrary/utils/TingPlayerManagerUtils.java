/*
 * Holds a singleton connection to the XmPlayerManager audio player and turns each player status
 * callback into an EventTingUpdateUI posted on the default EventBus, tagged with one of the string
 * constants below. initPlayerManager must run first: it stores the context, initializes the player
 * and registers the status and ads listeners, and getPlayerManager then hands that player to
 * callers for playback control. When the current sound switches, the track's album, id, title and
 * order number are copied into the App singleton, play history is updated and a credit report is
 * sent; a completed sound sends another report. Ads callbacks are only logged or ignored.
 */
package com.misabex.blindLibrary.utils;

import android.content.Context;
import android.util.Log;

import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.SendAddReadLogBean;
import com.misabex.blindLibrary.model.event.EventTingUpdateUI;
import com.misabex.blindLibrary.view.impl.CommonIntegral;
import com.google.gson.Gson;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.advertis.Advertis;
import com.ximalaya.ting.android.opensdk.model.advertis.AdvertisList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.advertis.IXmAdsStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import org.greenrobot.eventbus.EventBus;

public class TingPlayerManagerUtils {
    /**
     * These are the play-status values set on EventTingUpdateUI; subscribers compare against them
     * to tell which callback produced an event.
     */
    public static final String ON_BUFFERING_START = "onBufferingStart";
    public static final String ON_PLAY_START = "onPlayStart";
    public static final String ON_PLAY_PAUSE = "onPlayPause";
    public static final String ON_PLAY_STOP = "onPlayStop";
    public static final String ON_BUFFERING_STOP = "onBufferingStop";
    public static final String ON_ERROR = "onError";
    public static final String ON_SOUND_PREPARED = "onSoundPrepared";
    public static final String ON_SOUND_PLAY_COMPLETE = "onSoundPlayComplete";
    public static final String ON_PLAY_PROGRESS = "onPlayProgress";
    public static final String ON_SOUND_SWITCH = "onSoundSwitch";
    public static final String ON_BUFFER_PROGRESS = "onBufferProgress";
    private final String TAG = TingPlayerManagerUtils.class.getSimpleName();
    private static TingPlayerManagerUtils tingPlayerManagerUtils;
    /**
     * Null until initPlayerManager runs; the listeners and addReadIntegral use it only after that.
     */
    private XmPlayerManager mPlayerManager;
    /**
     * Holds the context from the latest initPlayerManager call, even when an already connected
     * player makes that call return early; it is used for the user name and the credit request.
     */
    private Context mContext;

    /**
     * Each callback builds a new event object, so posts never share an instance. Progress events
     * carry currPos and duration, and buffer events carry a position.
     */
    private IXmPlayerStatusListener mPlayerStatusListener = new IXmPlayerStatusListener() {
        @Override
        public void onSoundPrepared() {
            Log.i(TAG,"onSoundPrepared");
            EventTingUpdateUI eventTingUpdateUI = new EventTingUpdateUI();
            eventTingUpdateUI.setPlayStatus(ON_SOUND_PREPARED);
            EventBus.getDefault().post(eventTingUpdateUI);
        }

        @Override
        public void onSoundSwitch(PlayableModel playableModel, PlayableModel playableModel1) {
            //切换播放声音的回调,此时可获取正在播放声音的信息
            Log.i(TAG,"onSoundSwitch index:" + playableModel1);
            // Reads the current sound from the manager and only logs the second argument. A null
            // or non-Track sound leaves the title empty and skips the App update and the credit
            // report.
            PlayableModel model = mPlayerManager.getCurrSound();

            String title = "";
            if (model != null && model instanceof Track) {
                Track track = (Track) model;
                title = track.getTrackTitle();

                App app = App.getInstance();
                // App stores the ids as strings, so the numeric album and track ids are converted
                // here.
                app.setAlbumId(String.valueOf(track.getAlbum().getAlbumId()));
                app.setTrackId(String.valueOf(track.getDataId()));
                app.setTitle(title);
                app.setPalyingType(6);
                app.setChapterIndex(track.getOrderNum());

                //添加开始播放声音的赠送积分
                addReadIntegral(2);
            }

            // Posted even when no Track was found, in which case the title is empty.
            EventTingUpdateUI eventTingUpdateUI = new EventTingUpdateUI();
            eventTingUpdateUI.setPlayStatus(ON_SOUND_SWITCH);
            eventTingUpdateUI.setTrackTitle(title);
            EventBus.getDefault().post(eventTingUpdateUI);

            //更新历史数据
            App.getInstance().updateTingHistory();
        }

        @Override
        public void onPlayStop() {
            //播放停止回调
            Log.i(TAG,"onPlayStop");
            EventTingUpdateUI eventTingUpdateUI = new EventTingUpdateUI();
            eventTingUpdateUI.setPlayStatus(ON_PLAY_STOP);
            EventBus.getDefault().post(eventTingUpdateUI);
        }

        @Override
        public void onPlayStart() {
            //播放开始回调
            Log.i(TAG,"onPlayStart");
            EventTingUpdateUI eventTingUpdateUI = new EventTingUpdateUI();
            eventTingUpdateUI.setPlayStatus(ON_PLAY_START);
            EventBus.getDefault().post(eventTingUpdateUI);
        }

        @Override
        public void onPlayProgress(int currPos, int duration) {
            //播放进度回调
            EventTingUpdateUI eventTingUpdateUI = new EventTingUpdateUI();
            eventTingUpdateUI.setPlayStatus(ON_PLAY_PROGRESS);
            eventTingUpdateUI.setCurrPos(currPos);
            eventTingUpdateUI.setDuration(duration);
            EventBus.getDefault().post(eventTingUpdateUI);
        }

        @Override
        public void onPlayPause() {
            //播放暂停回调
            Log.i(TAG,"onPlayPause");
            EventTingUpdateUI eventTingUpdateUI = new EventTingUpdateUI();
            eventTingUpdateUI.setPlayStatus(ON_PLAY_PAUSE);
            EventBus.getDefault().post(eventTingUpdateUI);
        }

        @Override
        public void onSoundPlayComplete() {
            //声音播放结束回调
            Log.i(TAG,"onSoundPlayComplete");

            //添加播放结束的赠送积分
            addReadIntegral(12);

            EventTingUpdateUI eventTingUpdateUI = new EventTingUpdateUI();
            eventTingUpdateUI.setPlayStatus(ON_SOUND_PLAY_COMPLETE);
            EventBus.getDefault().post(eventTingUpdateUI);
        }

        @Override
        public boolean onError(XmPlayerException exception) {
            //播放器错误回调
            Log.i(TAG,"onError" + exception.getMessage());
            EventTingUpdateUI eventTingUpdateUI = new EventTingUpdateUI();
            eventTingUpdateUI.setPlayStatus(ON_ERROR);
            EventBus.getDefault().post(eventTingUpdateUI);
            // A UI event is posted, but the exception message is only logged and is not carried in
            // the event.
            return false;
        }

        @Override
        public void onBufferProgress(int position) {
            //缓冲进度回调
            EventTingUpdateUI eventTingUpdateUI = new EventTingUpdateUI();
            eventTingUpdateUI.setPlayStatus(ON_BUFFER_PROGRESS);
            eventTingUpdateUI.setPosition(position);
            EventBus.getDefault().post(eventTingUpdateUI);
        }

        @Override
        public void onBufferingStart() {
            //开始缓冲回调(当播放过程中网络状况不好时，会不断缓冲)
            Log.i(TAG,"onBufferingStart");
            EventTingUpdateUI eventTingUpdateUI = new EventTingUpdateUI();
            eventTingUpdateUI.setPlayStatus(ON_BUFFERING_START);
            EventBus.getDefault().post(eventTingUpdateUI);
        }

        @Override
        public void onBufferingStop() {
            //结束缓冲回调
            Log.i(TAG,"onBufferingStop");
            EventTingUpdateUI eventTingUpdateUI = new EventTingUpdateUI();
            eventTingUpdateUI.setPlayStatus(ON_BUFFERING_STOP);
            EventBus.getDefault().post(eventTingUpdateUI);
        }
    };

    /**
     * Registered alongside the status listener; none of these callbacks post events or change any
     * state.
     */
    private IXmAdsStatusListener mAdsListener = new IXmAdsStatusListener() {
        @Override
        public void onStartPlayAds(Advertis ad, int position) {
            //播放广告
            Log.i(TAG,"onStartPlayAds, Ad:" + ad.getName() + ", pos:" + position);
        }

        @Override
        public void onStartGetAdsInfo() {
            //开始获取广告数据回调
            Log.i(TAG,"onStartGetAdsInfo");
        }

        @Override
        public void onGetAdsInfo(final AdvertisList advertisList) {
        }

        @Override
        public void onError(int what, int extra) {
            Log.i(TAG,"onError what:" + what + ", extra:" + extra);
        }

        @Override
        public void onCompletePlayAds() {
            //完成播放广告回调
            Log.i(TAG,"onCompletePlayAds");
        }

        @Override
        public void onAdsStopBuffering() {
            //结束缓冲广告回调
            Log.i(TAG,"onAdsStopBuffering");
        }

        @Override
        public void onAdsStartBuffering() {
            //开始缓冲广告回调
            Log.i(TAG,"onAdsStartBuffering");
        }
    };

    private TingPlayerManagerUtils() {
    }

    public static TingPlayerManagerUtils getInstance() {
        // Created on the first call and kept in the static field after that.
        if (tingPlayerManagerUtils == null) {
            tingPlayerManagerUtils = new TingPlayerManagerUtils();
        }
        return tingPlayerManagerUtils;
    }

    /**
     * 初始化播放器
     */
    public void initPlayerManager(Context context) {
        mContext = context;
        // A repeat call while the player is connected only updates the stored context and does not
        // register the listeners again.
        if (mPlayerManager != null && mPlayerManager.isConnected()) {
            return;
        }

        mPlayerManager = XmPlayerManager.getInstance(context);

        // init starts the connection to the player; the connect listener below reports when it
        // completes.
        mPlayerManager.init();
        mPlayerManager.addPlayerStatusListener(mPlayerStatusListener);
        /**
         * 设置广告相关回调
         */
        mPlayerManager.addAdsStatusListener(mAdsListener);

        //检查播放器连接是否成功
        mPlayerManager.addOnConnectedListerner(new XmPlayerManager.IConnectListener() {
            @Override
            public void onConnected() {
                // Removes itself on the first connection, so it runs only once.
                mPlayerManager.removeOnConnectedListerner(this);
                Log.i(TAG,"onConnected");
            }
        });
    }

    /**
     * Null before initPlayerManager has run.
     */
    public XmPlayerManager getPlayerManager() {
        return mPlayerManager;
    }

    /**
     * Builds a read-log bean for the current Track, serializes it to JSON with Gson and passes
     * that string to CommonIntegral. No request is made when the current sound is not a Track. The
     * parameter is the credit amount and is sent as a string, so 2 becomes "2".
     */
    private void addReadIntegral(int playBeginIntegral) {
        PlayableModel model = mPlayerManager.getCurrSound();
        if (model != null && model instanceof Track) {
            Track track = (Track) model;
            long albumId = track.getAlbum().getAlbumId();
            long trackId = track.getDataId();
            int orderNum = track.getOrderNum();

            SendAddReadLogBean sendAddReadLogBean = new SendAddReadLogBean();
            sendAddReadLogBean.setUserName(UserLocalManager.getUserName(mContext));
            sendAddReadLogBean.setCredits(String.valueOf(playBeginIntegral));
            sendAddReadLogBean.setPlatform("2");
            sendAddReadLogBean.setDbCode("XiMaLaYa");
            // Joins the album and track ids with a semicolon; for example, album 10 and track 25
            // give "10;25".
            sendAddReadLogBean.setSysId(String.valueOf(albumId) + ";" + String.valueOf(trackId));
            sendAddReadLogBean.setResType(String.valueOf(6));
            sendAddReadLogBean.setChapterIndex(String.valueOf(orderNum));
            Gson gson = new Gson();
            String sendData = gson.toJson(sendAddReadLogBean);
            // Each report creates a new CommonIntegral with the stored context.
            new CommonIntegral(mContext).addReadIntegral(sendData);
        }
    }
}
