/*
 * Application subclass that sets up logging, install tracking, the shared HTTP client, the player
 * libraries and toasts at start-up. It also holds, for the whole process, what is currently
 * playing. Screens record palyingType and the book, album or chapter details through the setters,
 * and updateHistory later reads them to write a history record for the active media kind. A
 * lifecycle listener tracks live activities, saves history when the app leaves the foreground, and
 * stops all playback once the last tracked activity is destroyed.
 */
package com.misabex.blindLibrary.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;

import com.allen.library.RxHttpUtils;
import com.allen.library.config.OkHttpConfig;
import com.allen.library.cookie.store.SPCookieStore;
import com.misabex.blindLibrary.app.base.BaseApp;
import com.misabex.blindLibrary.model.ReadHistoryBean;
import com.misabex.blindLibrary.model.event.EventUpdateHistory;
import com.misabex.blindLibrary.utils.GsonUtils;
import com.misabex.blindLibrary.utils.LogUtils;
import com.misabex.blindLibrary.utils.TimeUtils;
import com.misabex.blindLibrary.utils.TingPlayerManagerUtils;
import com.misabex.blindLibrary.view.impl.CommonHistory;
import com.misabex.blindLibrary.view.widget.page.PageLoader;
import com.misabex.blindLibrary.view.widget.palyer.AudioPlayManager;
import com.misabex.blindLibrary.view.widget.palyer.VideoPlayManager;
import com.fm.openinstall.OpenInstall;
import com.hjq.toast.ToastUtils;
import com.iflytek.cloud.SpeechSynthesizer;
import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.config.PlayerLibrary;
import com.socks.library.KLog;

import java.text.NumberFormat;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

public class App extends BaseApp {
    /**
     * Assigned in onCreate; until then getAppContext returns null and getAppResources throws.
     */
    private static App app;
    /**
     * A synchronized wrapper, so each single add, remove or size call is atomic. The list runs
     * from each activity's creation to its destruction, and emptying it triggers stopPlaying.
     */
    private static List<Activity> mActivitys = Collections.synchronizedList(new LinkedList<Activity>());
    //是否允许在移动网络环境下播放音频
    public static boolean ignoreMobile = false;
    /**
     * Chooses which history writer updateHistory runs; 0 and any value other than 1, 2, 3 or 6
     * write nothing. Both stop methods reset it to 0.
     */
    private int palyingType = 0;//0无 1音频  2阅读 3视频 6喜马拉雅
    /**
     * 初始化app的方法
     */
    @Override
    public void onCreate() {
        super.onCreate();
        //初始化Log打印
        KLog.init(false);
        app = this;
        // Runs after app is assigned, because getAppContext reads that static field; calling it
        // any earlier would pass null.
        OpenInstall.preInit(getAppContext());
        initRxHttpUtils();
        //context传Application
        TingPlayerManagerUtils.getInstance().initPlayerManager(this);
        initVideo();
        //注册Activity生命周期监听
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        //toast
        ToastUtils.init(this);
    }

    public int getPalyingType() {
        return palyingType;
    }

    public void setPalyingType(int palyingType) {
        this.palyingType = palyingType;
    }

    /**
     * Sleep-timer label kept only in memory; it starts as the not-enabled text and is lost when
     * the process ends.
     */
    public String timer = "不开启";

    public void setTimer(String time) {
        this.timer = time;
    }

    public String getTimer() {
        return this.timer;
    }

    /**
     * Playback context written by whichever screen starts media and read by the history writers at
     * save time. If a screen forgets to set a field, the value left over from an earlier item is
     * saved instead.
     */
    private String dbCode, sysId, title,albumId;
    private int chapterIndex;
    private String imgUrl, categoryCode, categoryFullName,trackId;

    //视听书目使用
    public String getDbCode() {
        return dbCode;
    }

    public void setDbCode(String dbCode) {
        this.dbCode = dbCode;
    }

    public String getSysId() {
        return sysId;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryFullName() {
        return categoryFullName;
    }

    public void setCategoryFullName(String categoryFullName) {
        this.categoryFullName = categoryFullName;
    }


    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    private void initVideo(){
        // Set before PlayerLibrary.init so the setting is already in place for every player
        // created afterwards.
        PlayerConfig.setUseDefaultNetworkEventProducer(true);
        PlayerLibrary.init(this);
    }
    private void initRxHttpUtils() {
        // One shared client: no cache, cookies kept through SPCookieStore, TokenInterceptor on
        // every request, and 30-second read, write and connect timeouts. It is then registered
        // with RxHttpUtils together with the base URL that the relative paths of the api
        // interfaces resolve against.
        OkHttpClient okHttpClient = new OkHttpConfig.Builder(this)
// 全局缓存，默认不启动
                       .setCache(false)
// cookie保持策略
                       .setCookieType(new SPCookieStore(this))
// 添加拦截器
                       .setAddInterceptor(new TokenInterceptor())
// 设置全局超时等
                       .setReadTimeout(30000L)
                       .setWriteTimeout(30000L)
                       .setConnectTimeout(30000L)
// 调试模式
                       .setDebug(false)
// 构建okHttpClient对象
                       .build();
        RxHttpUtils.getInstance()
                  .init(this)
                  .config()
                  .setBaseUrl("http://www.blc.org.cn/API/")
                  .setOkClient(okHttpClient);
    }

    /**
     * 获得到全部的Resource
     *
     * @return
     */
    public static Resources getAppResources() {
        return app.getResources();
    }




    /**
     * 获得到全部的Context
     *
     * @return
     */
    public static Context getAppContext() {
        return app;
    }


    public static App getInstance() {
        // After onCreate this returns the instance the system created. Before that it builds a
        // bare App with new, which is not attached to any context, so context-based calls on that
        // object do not work.
        if (app == null)
            app = new App();
        return app;
    }

    /**
     * 更新历史记录 音频
     */
    public void updateAudioHistory() {
        // Only posts an event for subscribers; none of the stored playback fields are read here.
        EventBus.getDefault().post(new EventUpdateHistory());
    }

    /**
     * 更新历史记录 喜马拉雅
     */
    public void updateTingHistory() {
        // Builds a record from the stored title, album, track and chapter fields with a fixed
        // dbCode constant, serializes it with Gson, and hands the JSON to CommonHistory.
        ReadHistoryBean readHistoryBean = new ReadHistoryBean();
        readHistoryBean.setUserName(UserLocalManager.getUserName(this));
        readHistoryBean.setTitle(title);
        // Here the track id goes into enterPoint, the same slot that video history fills with a
        // formatted time.
        readHistoryBean.setEnterPoint(getTrackId());
        readHistoryBean.setLastChapterIndex(getChapterIndex());
        readHistoryBean.setDbCode("XiMaLaYa");//固定值
        readHistoryBean.setSysId(getAlbumId());
        CommonHistory.updateHistory(GsonUtils.toJson(readHistoryBean));
    }

    /**
     * 更新历史记录 视频
     */
    public void updateVideoHistory() {
        ReadHistoryBean readHistoryBean = new ReadHistoryBean();
        readHistoryBean.setUserName(UserLocalManager.getUserName(this));
        readHistoryBean.setTitle(title);
        readHistoryBean.setLastChapterIndex(chapterIndex);
        // The position is read from the shared video player at call time, so history must be saved
        // before the player stops; both stop methods call updateHistory first for this reason.
        String videoPosition = TimeUtils.formatDuration(VideoPlayManager.getVideoPlayer(this).getCurrentPosition());
        readHistoryBean.setEnterPoint(videoPosition);
        readHistoryBean.setDbCode(dbCode);
        readHistoryBean.setSysId(sysId);
        CommonHistory.updateHistory(GsonUtils.toJson(readHistoryBean));
    }

    /**
     * 更新历史记录 电子书
     */
    public void updateEbookHistory() {
        // Reading state comes from PageLoader's static fields, which are null if no book has been
        // opened. The NullPointerException is then caught, and no history is written.
        try {
            ReadHistoryBean readHistoryBean = new ReadHistoryBean();
            readHistoryBean.setUserName(UserLocalManager.getUserName(this));
            readHistoryBean.setTitle(title);
            readHistoryBean.setLastChapterIndex(PageLoader.mCurChapterPos);
            // Position over the chapter's page count. For example, position 3 of 8 pages gives
            // 37.5% in an English locale, and a page count of 0 gives an infinite value rather
            // than an exception.
            String percent = getPercent(PageLoader.mCurPage.getPosition(), PageLoader
                  .mChapterList.get(PageLoader.mCurChapterPos).getPage());
            readHistoryBean.setPercent(percent);
            readHistoryBean.setDbCode(dbCode);
            readHistoryBean.setSysId(sysId);
            CommonHistory.updateHistory(GsonUtils.toJson(readHistoryBean));
        } catch (NullPointerException e) {

        }

    }

    /**
     * Divides as floats and formats in the default locale's percent style with at most two
     * decimals. For example, 1 of 3 gives 0.3333, shown as 33.33%.
     */
    public String getPercent(int num1, int num2) {
        //创建一个数值格式化对象
        NumberFormat numberFormat = NumberFormat.getPercentInstance();
        //设置精确到小数点后2位
        numberFormat.setMaximumFractionDigits(2);
        String result = numberFormat.format((float) num1 / (float) num2);
        return result;
    }

    /**
     * 更新历史记录
     */
    public void updateHistory() {
        // Must run while palyingType still holds the current kind, which is why the stop methods
        // call it before resetting the type.
        switch (getPalyingType()) {
            case 1:
                updateAudioHistory();
                break;
            case 2:
                updateEbookHistory();
                break;
            case 3:
                updateVideoHistory();
                break;
            case 6:
                updateTingHistory();
                break;
        }
    }

    /**
     * 停止播放
     */
    public void stopPlaying() {
        //更新历史
        updateHistory();
        //视频
        if (VideoPlayManager.mRelationAssist != null) {
            VideoPlayManager.mRelationAssist.stop();
        }
        //音频
        if (AudioPlayManager.mediaPlayer != null &&
              AudioPlayManager.mediaPlayer.isPlaying()) {
            // Stopped only while it is playing; a paused player is left as it is.
            AudioPlayManager.mediaPlayer.stop();
        }
        //电子书
        if (SpeechSynthesizer.createSynthesizer(this, null) != null) {
            // Reading aloud ends by destroying the synthesizer that createSynthesizer returns for
            // this context.
            SpeechSynthesizer.createSynthesizer(this, null).destroy();
        }

        if (TingPlayerManagerUtils.getInstance().getPlayerManager()!=null&&
                TingPlayerManagerUtils.getInstance().getPlayerManager().isPlaying()){
            // The track player is stopped only if it exists and is playing.
            TingPlayerManagerUtils.getInstance().getPlayerManager().stop();
        }
        // Reset last, after history was saved under the old type, so a later updateHistory writes
        // nothing until a screen sets a new type.
        setPalyingType(0);
    }
    /**
     * 停止非喜马拉雅的其他播放（视频、音频）
     */
    public void stopPlayingWithoutTing() {
        //更新历史
        updateHistory();
        //视频
        if (VideoPlayManager.mRelationAssist != null) {
            VideoPlayManager.mRelationAssist.stop();
        }
        //音频
        if (AudioPlayManager.mediaPlayer != null &&
                AudioPlayManager.mediaPlayer.isPlaying()) {
            AudioPlayManager.mediaPlayer.stop();
        }
        //电子书
        if (SpeechSynthesizer.createSynthesizer(this, null) != null) {
            SpeechSynthesizer.createSynthesizer(this, null).destroy();
        }
        // The type is cleared even if the track player keeps playing, so later history saves skip
        // that track until a screen sets 6 again.
        setPalyingType(0);
    }

    /**
     * 关闭播放 释放焦点
     *
     */
    public void abandonAudioFocus() {
        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(null);
        }
    }

    public void pushActivity(Activity activity) {
        // Called for each created activity. Adding the same activity twice keeps two entries, and
        // each popActivity call removes only one of them.
        mActivitys.add(activity);
        LogUtils.d("activityList:size:" + mActivitys.size());
    }

    public void popActivity(Activity activity) {
        mActivitys.remove(activity);
        LogUtils.d("activityList:size:" + mActivitys.size());
    }

    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityStopped(Activity activity) {
            // History is saved only when no process of this package is in the foreground, so
            // moving between the app's own screens saves nothing.
            if (!isAppOnForeground()) {
                updateHistory();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // The size check sits inside the non-empty check, so only the destroy that empties the
            // list stops playback, and stopPlaying saves history first.
            if (mActivitys != null && !mActivitys.isEmpty()) {
                if (mActivitys.contains(activity)) {
                    popActivity(activity);
                }
                if (mActivitys.size() == 0) {
                    stopPlaying();
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            pushActivity(activity);

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }
    };

    @Override
    public void onTerminate() {
        unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
        super.onTerminate();
    }

    /**
     * Scans running processes for one whose name equals the package name and whose importance is
     * foreground. A null process list counts as background, and a process whose name only starts
     * with the package name does not match.
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        @SuppressWarnings("deprecation")
        List<ActivityManager.RunningAppProcessInfo> appProcesses =
              activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                  && appProcess.importance ==
                  ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

}
