/*
 * Shows a stored book page by page through PageLoader and PageView, and reads the current page
 * aloud with a SpeechSynthesizer. initView reads the launch extras and the App's playback state to
 * choose between starting fresh reading and continuing the App's playback, wires the loader
 * callbacks and then opens the book. Each chapter load goes through onLoadChapter to mHandler,
 * which opens the chapter and applies any pending skipPage. Speech runs as a loop: readContent
 * speaks one line of the page, and onCompleted moves to the next line or turns the page. The flags
 * isReading, isPlaying and isContinue are shared by the menus, the icons and the synthesizer
 * callbacks, and the server-loaded lists chapterCollect and bookMarkList drive the collection and
 * bookmark buttons.
 */
package com.misabex.blindLibrary.view.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.BookMarkApiService;
import com.misabex.blindLibrary.api.CollectApiService;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.db.entity.CollBookBean;
import com.misabex.blindLibrary.db.helper.CollBookHelper;
import com.misabex.blindLibrary.model.BookReaderCatalogueBean;
import com.misabex.blindLibrary.model.CollectDataListBean;
import com.misabex.blindLibrary.model.GetBookMarkBean;
import com.misabex.blindLibrary.model.SendAddReadLogBean;
import com.misabex.blindLibrary.model.SendBookMarkBean;
import com.misabex.blindLibrary.model.SendCollectionBean;
import com.misabex.blindLibrary.model.SubmitReturnBean;
import com.misabex.blindLibrary.utils.BarrierfreeUtils;
import com.misabex.blindLibrary.utils.BrightnessUtils;
import com.misabex.blindLibrary.utils.GsonUtils;
import com.misabex.blindLibrary.utils.LoadingHelper;
import com.misabex.blindLibrary.utils.LogUtils;
import com.misabex.blindLibrary.utils.ReadSettingManager;
import com.misabex.blindLibrary.utils.ScreenUtils;
import com.misabex.blindLibrary.utils.StatusBarUtils;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.misabex.blindLibrary.view.impl.CommonCollect;
import com.misabex.blindLibrary.view.impl.CommonIntegral;
import com.misabex.blindLibrary.view.impl.ICollect;
import com.misabex.blindLibrary.view.widget.IsNightModeCallBack;
import com.misabex.blindLibrary.view.widget.dialog.ReadSettingDialog;
import com.misabex.blindLibrary.view.widget.page.PageLoader;
import com.misabex.blindLibrary.view.widget.page.PageView;
import com.misabex.blindLibrary.view.widget.page.TxtChapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.epub.EpubReader;

/**
 * Implements ICollect so that CommonCollect can hand back the user's collected chapters through
 * getCollectChapters.
 */
public class ReadForTTSActivity extends BaseActivity implements ICollect {

    private static final String TAG = ReadForTTSActivity.class.getSimpleName();

    /**
     * Code sent by onLoadChapter and handled only by mHandler; the tap handler uses codes 1 and 2
     * on a separate Handler, so the values do not collide.
     */
    private static final int WHAT_CHAPTER = 2;
    private final Uri BRIGHTNESS_MODE_URI = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
    private final Uri BRIGHTNESS_URI = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
    /**
     * This key is addressed by its string name; the observer reacts to it only while automatic
     * brightness is on.
     */
    private final Uri BRIGHTNESS_ADJ_URI = Settings.System.getUriFor("screen_auto_brightness_adj");
    @BindView(R.id.read_abl_top_menu)
    AppBarLayout mReadAblTopMenu;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.iv_bookmark)
    ImageView ivBookmark;
    @BindView(R.id.read_ll_bottom_menu)
    LinearLayout mReadLlBottomMenu;
    @BindView(R.id.iv_catalogue)
    ImageView ivCatalogue;
    @BindView(R.id.iv_readingload)
    ImageView ivReadingload;
    @BindView(R.id.iv_timing)
    ImageView ivTiming;
    @BindView(R.id.iv_book_search)
    ImageView ivBookSearch;
    @BindView(R.id.iv_fontset)
    ImageView ivFontset;
    @BindView(R.id.iv_readset)
    ImageView ivReadset;
    @BindView(R.id.iv_skip)
    ImageView ivSkip;
    @BindView(R.id.pv_read_page)
    PageView mPvReadPage;
    @BindView(R.id.read_tv_page_tip)
    TextView mReadTvPageTip;
    @BindView(R.id.tv_chapter_name)
    TextView tvChapterName;
    /**
     * Lines of the page being spoken, refilled by every readContent call; readIndex points into
     * it.
     */
    String[] array;
    /**
     * Set only by the "entranceTypeSubTitle" entrance. It hides the bookmark button and top bar,
     * forces reading on, and makes drawCompleted and onDestroy act on mTts.
     */
    boolean isZimu;
    /**
     * Taken from the "Percent" extra on the reader entrance and passed to openChapter on every
     * chapter load; it stays null for the other entrances.
     */
    String percent;
    private CollBookBean mCollBook;
    private SpeechSynthesizer mTts;
    private boolean isNightMode = false;
    private boolean isFullScreen = false;
    /**
     * isPlaying is a separate flag: while isReading is true it tracks pause and resume from double
     * taps without leaving reading mode.
     */
    private boolean isReading = false; //播放标记 true正在播放，false未播放
    private PageLoader mPageLoader;
    private ReadSettingDialog mSettingDialog;
    private Animation mTopInAnim;
    private Animation mTopOutAnim;
    private Animation mBottomInAnim;
    private Animation mBottomOutAnim;
    private PowerManager.WakeLock mWakeLock;
    /**
     * Guards the brightness observer so that register and unregister each run only once per
     * start/stop cycle.
     */
    private boolean isRegistered = false;
    private String sysId;
    private String dbCode;
    private String categoryCode;
    private String categoryFullName;
    private int detailType;
    List<TxtChapter> mTxtChapters = new ArrayList<TxtChapter>();
    /**
     * One entry per chapter title, indexed by chapter position, appended in onCategoryFinish and
     * read with getChapterPos() for the title bar, requests and the catalogue screen.
     */
    List<BookReaderCatalogueBean> bookReaderCatalogueBeans = new ArrayList<>();
    /**
     * Collected chapter positions kept as strings, so matches compare against getChapterPos() +
     * "".
     */
    List<String> chapterCollect;
    /**
     * Loaded from the server by getBookMark and extended locally after a successful addBookMark,
     * so a new mark shows without reloading.
     */
    List<GetBookMarkBean.ItemsBean> bookMarkList;
    private boolean isChapterCollect;
    private boolean isBookMark;
    private boolean isPlaying;
    private CommonCollect commonCollect;

    /**
     * Index into array of the line being spoken; it returns to 0 when a page finishes.
     */
    int readIndex = 0;
    private int skipChapter = 0;
    /**
     * -1 means no page jump is pending; any other value is consumed once by mHandler after the
     * next chapter load.
     */
    private int skipPage = -1;

    /**
     * These codes are matched against resultCode in onActivityResult; every child screen here is
     * started with request code 100.
     */
    public static final int RESULT_SEARCH = 10001;
    public static final int RESULT_CATALOGUE = 10002;
    public static final int RESULT_SKIP = 10003;
    public static final int RESULT_BOOKMARK = 10004;
    /**
     * True when this screen takes over playback that is already running; cleared by the first
     * completed utterance, so drawCompleted stops restarting speech after that.
     */
    private boolean isContinue;
    /**
     * Skips the reading-credit report for the first onChapterChange, which comes from opening the
     * book rather than from moving to a chapter.
     */
    private boolean isFirst = true;

    /**
     * Forwards battery level and minute ticks to the loader so the page can redraw them;
     * registered in initView and unregistered in onDestroy.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                // 获取当前电量
                int level = intent.getIntExtra("level", 0);
                mPageLoader.updateBattery(level);
            }
            // 监听分钟的变化
            else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                mPageLoader.updateTime();
            }
        }
    };


    private ContentObserver mBrightObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // Routes the one-argument callback into the two-argument one with a null uri, which
            // matches no URI and ends in the final log branch.
            this.onChange(selfChange, null);
        }


        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange);
            if (BRIGHTNESS_MODE_URI.equals(uri)) {
                Log.d(TAG, "亮度模式改变");
            } else if (BRIGHTNESS_URI.equals(uri) && !BrightnessUtils.isAutoBrightness(ReadForTTSActivity.this)) {
                Log.d(TAG, "亮度模式为手动模式 值改变");
                // The window brightness follows the system value only when the changed key matches
                // the current mode: the brightness value in manual mode, the adjustment key in
                // automatic mode.
                BrightnessUtils.setBrightness(ReadForTTSActivity.this, BrightnessUtils.getScreenBrightness(ReadForTTSActivity.this));
            } else if (BRIGHTNESS_ADJ_URI.equals(uri) && BrightnessUtils.isAutoBrightness(ReadForTTSActivity.this)) {
                Log.d(TAG, "亮度模式为自动模式 值改变");
                BrightnessUtils.setBrightness(ReadForTTSActivity.this, BrightnessUtils.getScreenBrightness(ReadForTTSActivity.this));
            } else {
                Log.d(TAG, "亮度调整 其他");
            }
        }
    };

    /**
     * Receives WHAT_CHAPTER from onLoadChapter and shows the loading indicator before opening the
     * chapter at the stored percent.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only acts when the loader reports page status 1. The work is posted to the page
            // view, so it runs after the current message finishes. skipPage is reset once it is
            // applied, so it affects only the chapter load that follows the jump.
            if (msg.what == WHAT_CHAPTER) {
                if (mPageLoader.getPageStatus() == 1) {
                    mPvReadPage.post(() -> {
                        LoadingHelper.getInstance().showLoading(mContext);
                        mPageLoader.openChapter(percent);
                        LogUtils.d("mHandler");
                        if (skipPage >= 0) {
                            mPageLoader.skipToPage(skipPage);
                            skipPage = -1;
                        }
                    });

                }
            }
        }
    };
    /**
     * firstPressTime holds the previous tap time and mNow the latest; together they tell a double
     * tap from a single one.
     */
    long firstPressTime = 0;
    long mNow = 0;
    /**
     * Only message 1 has an action here: it toggles pause and resume. Message 2 is scheduled for a
     * single tap and cancelled when a second tap follows.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                readDoubleClickChange();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_test);
        ButterKnife.bind(this);

        // Runs before initView sets sysId, which is why getBookMark reads sysId from the intent
        // itself when the field is still null.
        getBookMark();
        initView();

    }

    protected void initView() {

        sysId = getIntent().getStringExtra("sysId");
        dbCode = getIntent().getStringExtra("dbCode");
        categoryCode = getIntent().getStringExtra("CategoryCode");
        categoryFullName = getIntent().getStringExtra("CategoryFullName");

        // When no stored book matches and the entrance is not subtitle, mCollBook.getTitle() at
        // the end of initView throws NullPointerException, and the catch there finishes the
        // screen.
        mCollBook = CollBookHelper.getsInstance().findBookById(sysId);


        commonCollect = new CommonCollect(mContext, this);
        String userName = UserLocalManager.getUserName(mContext);
        String json = "{'UserName':'" + userName + "','SysId':'" + sysId + "'}";
        // The reply arrives later through getCollectChapters, which fills chapterCollect and
        // updates the collection icon.
        commonCollect.selectCollectForChapter(json);


        // Defaults to 1. Type 1 shows the collection button and reports resType "2" in the read
        // log; any other value hides it and reports "4". The value is also passed to saveRecord.
        detailType = getIntent().getIntExtra("detailType", 1);
        if (detailType == 1) {
            ivCollection.setVisibility(View.VISIBLE);
        } else {
            ivCollection.setVisibility(View.GONE);
        }

        App app = App.getInstance();
        String entranceType = getIntent().getStringExtra("entranceType");
        // Chooses between continuing the App's playback (isContinue) and starting fresh reading
        // (isReading). For example, with "entranceTypeChapter" and chapterIndex 3 while the App
        // plays this same book with playing type 2 at chapter 3, it continues; at chapter 5,
        // playback is stopped and reading starts with skipChapter 5.
        switch (entranceType) {
            case "entranceTypeSubTitle":
                isZimu = true;
                break;
            case "entranceTypeReader":
                // The reader entrance continues whenever the App is already on this book with
                // playing type 2, whatever chapter it is on.
                if (sysId.equals(app.getSysId()) && app.getPalyingType() == 2) {
                    isContinue = true;
                } else {
                    skipChapter = getIntent().getIntExtra("chapterIndex", 0);
                    percent = getIntent().getStringExtra("Percent");
                    // The timer is reset to "不开启" only when the App was not already in playing
                    // type 2, so an existing timer survives a switch within that type.
                    if (app.getPalyingType() != 2) {
                        app.setTimer("不开启");
                    }
                    // Stops whatever the App is playing before this screen starts its own speech.
                    app.stopPlaying();
                    isReading = true;
                }
                break;
            case "entranceTypeNavBar":
                isContinue = true;
                break;
            case "entranceTypeTabBar":
                isContinue = true;
                break;
            case "entranceTypeChapter":
                // Defaults to -1 here, not 0 as on the reader entrance, so a missing extra never
                // matches the App's chapter index unless that is also -1.
                skipChapter = getIntent().getIntExtra("chapterIndex", -1);
                if (sysId.equals(app.getSysId()) && app.getPalyingType() == 2 && app.getChapterIndex() == skipChapter) {
                    isContinue = true;
                } else {
                    if (app.getPalyingType() != 2) {
                        app.setTimer("不开启");
                    }
                    app.stopPlaying();
                    isReading = true;
                }
                break;
            default:
                break;
        }

        if (isZimu) {
            ivBookmark.setVisibility(View.GONE);
            llTop.setVisibility(View.GONE);
            isReading = true;
        }

        // Each tap shifts mNow into firstPressTime. Taps at 1000 and 1200 ms differ by 200, under
        // 300, so the pending single-tap message is removed, message 1 is sent and mNow is zeroed.
        // A third tap at 1500 then compares against 0 and counts as a single tap.
        mPvReadPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstPressTime = mNow;
                mNow = System.currentTimeMillis();
                //如果两次按下的事件差小于300，则认为是双击事件
                if (mNow - firstPressTime < 300) {
                    handler.removeMessages(2);  //停止单击临界方法
                    handler.sendEmptyMessage(1);
                    mNow = 0;
                } else {
                    // The 310 ms delay is just past the 300 ms double-tap window, so a second tap
                    // inside the window can still remove this message.
                    handler.sendEmptyMessageDelayed(2, 310);
                }
            }
        });


        isNightMode = ReadSettingManager.getInstance().isNightMode();
        isFullScreen = ReadSettingManager.getInstance().isFullScreen();

        StatusBarUtils.StatusBarLightMode(this);

        // isPlaying starts equal to isReading, and the page's accessibility hint tells the two
        // states apart.
        if (isReading) {
            BarrierfreeUtils.setAccessibilityDesc(mPvReadPage, App.getAppResources().getString(R.string.hint_ebook_reading));
            isPlaying = true;
        } else {
            BarrierfreeUtils.setAccessibilityDesc(mPvReadPage, App.getAppResources().getString(R.string.hint_ebook_unreading));
            isPlaying = false;
        }

        mPageLoader = mPvReadPage.getPageLoader();
        // The EPUB path is optional. A read failure is only printed, and the book is still opened
        // later from mCollBook.
        if (getIntent().getStringExtra("epubPath") != null) {
            try (FileInputStream epubStream = new FileInputStream(getIntent().getStringExtra("epubPath"))) {
                EpubReader epubReader = new EpubReader();
                Book book = epubReader.readEpub(epubStream);
                mPageLoader.setBook(book);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The page view is told whether reading mode is on; readContent, readChange and
        // readDoubleClickChange update it again.
        mPvReadPage.setIsRead(isReading);
        mSettingDialog = new ReadSettingDialog(this, mPageLoader);
        // Cancelling the settings dialog also slides the top menu away.
        mSettingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mReadAblTopMenu.startAnimation(mTopOutAnim);
                mReadAblTopMenu.setVisibility(View.GONE);
            }
        });

        // The dialog reports theme changes back here, so the menus and icons switch with the page
        // colours.
        mSettingDialog.setIsNightMode(new IsNightModeCallBack() {
            @Override
            public void setNightMode(boolean nightMode) {
                if (nightMode) {
                    isNightMode();
                } else {
                    isDayMode();
                }
            }
        });


        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(mReceiver, intentFilter);

        // In automatic mode the current system brightness is applied to the window; otherwise the
        // brightness saved in the reading settings is used.
        if (ReadSettingManager.getInstance().isBrightnessAuto()) {
            BrightnessUtils.setBrightness(this, BrightnessUtils.getScreenBrightness(this));
        } else {
            BrightnessUtils.setBrightness(this, ReadSettingManager.getInstance().getBrightness());
        }

        //初始化屏幕常亮类
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Created here but held only between onResume and onPause, so the screen stays on only
        // while this screen is in front.
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "keep bright");

        // 隐藏系统栏
        mPvReadPage.post(() -> {
            hideSystemBar();
        });
        //初始化 toolbar
        initTopMenu();
        //初始化 bottomMenu
        initBottomMenu();

        // Applies the saved theme once every menu view and the reading flags are set, because both
        // theme methods read isReading, isChapterCollect and isBookMark.
        if (isNightMode) {
            isNightMode();
        } else {
            isDayMode();
        }
        mPageLoader.setOnPageChangeListener(new PageLoader.OnPageChangeListener() {


            // For each chapter change: updates the title, creates a synthesizer whose init
            // callback restarts reading when isReading or isContinue is set, recomputes the
            // collection and bookmark state for the new chapter, and reports reading credit except
            // on the first call.
            @Override
            public void onChapterChange(int pos) {
                LogUtils.d("onChapterChange");

                tvChapterName.setText(bookReaderCatalogueBeans.get(mPageLoader.getChapterPos()).getName());
                // Reading does not continue on the new chapter directly; it continues from
                // mTtsInitListener.onInit, which calls readContent once init succeeds.
                mTts = SpeechSynthesizer.createSynthesizer(ReadForTTSActivity.this, mTtsInitListener);
                displayCollection(false);
                // The icon is reset first and set again only if the new chapter position appears
                // in chapterCollect.
                isChapterCollect = false;
                if (chapterCollect != null && chapterCollect.size() > 0) {
                    for (int i = 0; i < chapterCollect.size(); i++) {
                        if (chapterCollect.get(i).equals(mPageLoader.getChapterPos() + "")) {
                            displayCollection(true);
                            isChapterCollect = true;
                            break;
                        }
                    }
                }

                //书签
                showBookMarkState(pos);
                if(!isFirst){
                    // Credit report for moving to a new chapter: credits "10", platform "2",
                    // resType taken from detailType, chapter index as text, sent as JSON through
                    // CommonIntegral.
                    SendAddReadLogBean sendBean = new SendAddReadLogBean();
                    sendBean.setUserName(UserLocalManager.getUserName(mContext));
                    sendBean.setCredits("10");
                    sendBean.setPlatform("2");
                    sendBean.setDbCode(dbCode);
                    sendBean.setSysId(sysId);
                    if (detailType == 1) {
                        sendBean.setResType("2");
                    } else {
                        sendBean.setResType("4");
                    }
                    sendBean.setChapterIndex(mPageLoader.getChapterPos() + "");
                    String json = new Gson().toJson(sendBean);
                    CommonIntegral commonIntegral = new CommonIntegral();
                    commonIntegral.addReadIntegral(json);
                }else{
                    isFirst = false;
                }



            }


            // Opening the chapter is deferred to mHandler instead of running inside the loader
            // callback.
            @Override
            public void onLoadChapter(List<TxtChapter> chapters, int pos) {
                LogUtils.d("onLoadChapter");
                // 当章节加载回调之后。发送 handler 来处理
                mHandler.sendEmptyMessage(WHAT_CHAPTER);
            }

            // Copies the chapter list and appends one named catalogue entry per chapter, then
            // shows the current chapter's title.
            @Override
            public void onCategoryFinish(List<TxtChapter> chapters) {
                LogUtils.d("onCategoryFinish");
                mTxtChapters.clear();
                mTxtChapters.addAll(chapters);
                for (TxtChapter txtChapter : mTxtChapters) {
                    BookReaderCatalogueBean bean = new BookReaderCatalogueBean();
                    bean.setName(txtChapter.getTitle());
                    bookReaderCatalogueBeans.add(bean);
                }

                tvChapterName.setText(bookReaderCatalogueBeans.get(mPageLoader.getChapterPos()).getName());


            }

            @Override
            public void onPageCountChange(int count) {

            }

            // The page position given here is matched against bookmark begin values, so the
            // bookmark icon follows each page turn.
            @Override
            public void onPageChange(int pos) {
                LogUtils.d("onPageChange" + pos);
                //书签
                showBookMarkState(pos);

            }

            // Called after each page draw. In subtitle mode it resumes the synthesizer whenever it
            // is not speaking. When continuing playback, it creates the synthesizer and, if that
            // reports it is already speaking, marks reading on and calls readContent for the drawn
            // page.
            @Override
            public void drawCompleted() {
                if (isZimu && !mTts.isSpeaking()) {
                    mTts.resumeSpeaking();
                }
                if (isContinue && !isZimu) {

                        mTts = SpeechSynthesizer.createSynthesizer(ReadForTTSActivity.this, mTtsInitListener);
                        if (mTts.isSpeaking()) {

                        if (isNightMode) {
                            ivReadingload.setImageResource(R.mipmap.icon_stopreading_night);
                        } else {
                            ivReadingload.setImageResource(R.mipmap.icon_stopreading);
                        }
                        ivReadingload.setContentDescription("暂停阅读");
                        isReading = true;
                        readContent();
                    }
                }
            }

            @Override
            public void refreshReadPercentage() {

            }
        });

        // Only at page status 2 is the chapterIndex extra applied immediately; skipPage 0 makes
        // mHandler open the first page of that chapter after the load.
        if (mPageLoader.getPageStatus() == 2) {

            skipChapter = getIntent().getIntExtra("chapterIndex", -1);
            if (skipChapter >= 0) {
                mPageLoader.skipToChapter(skipChapter);
                skipPage = 0;
            }
        }

        // onTouch returns false when the touch closed the top menu or the settings dialog, and
        // true otherwise.
        mPvReadPage.setTouchListener(new PageView.TouchListener() {
            @Override
            public boolean onTouch() {
                boolean disallowIntercept =  hideReadMenu();

                return !disallowIntercept;
            }


            @Override
            public void center() {
                // A tap in the centre of the page toggles the menus and hides the system bars when
                // they close.
                toggleMenu(true);
            }

            @Override
            public void cancel() {
            }

            @Override
            public boolean nextPage() {
                return true;

            }

            @Override
            public boolean prePage() {
                return true;
            }
        });

        // Outside subtitle mode the App's global playback fields are set to this book with playing
        // type 2, which is what later entrances compare against when deciding to continue.
        try {
            if (!isZimu){
                app.setSysId(sysId);
                app.setDbCode(dbCode);
                app.setCategoryCode(categoryCode);
                app.setCategoryFullName(categoryFullName);
                app.setPalyingType(2);
                app.setTitle(mCollBook.getTitle());
            }
            mPageLoader.openBook(mCollBook, isContinue, skipChapter);
        } catch (NullPointerException e) {
            finish();
            app.setPalyingType(0);
        }
    }

    /**
     * Saves the reading position, configures the voice, splits the current page at newlines and
     * speaks line readIndex while highlighting it. For a page "A\nB\nC" the array has 3 entries:
     * readIndex 0 speaks A, onCompleted moves on to B and C, then reaching 3 turns the page and
     * restarts at 0.
     */
    public void readContent() {
        // 保存记录
        mPageLoader.saveRecord(detailType);
        mPvReadPage.setIsRead(isReading);
        initSpeech();
        array = mPageLoader.getmCurPageString().split("\n");
        //科大讯飞播报
        if (readIndex < array.length) {
            int code = mTts.startSpeaking(array[readIndex], mTtsListener);
            // A non-zero code is only shown as a toast; the line is still highlighted and no retry
            // is made.
            if (code != 0) {
                ToastUtilsShow.show("语音合成失败,错误码: " + code);
            }
            mPageLoader.drawHightLight(readIndex);
        }
    }


    /**
     * Applies the night colours and icons. The reading button icon depends on isReading, and the
     * collection and bookmark icons are redrawn through their display methods because their
     * checked state must survive the theme change.
     */
    private void isNightMode() {


        StatusBarUtils.transparencyBar(this);

        mReadAblTopMenu.setBackgroundColor(App.getAppResources().getColor(R.color.color_night_mode_pagebg));
        mReadLlBottomMenu.setBackgroundColor(App.getAppResources().getColor(R.color.color_night_mode_pagebg));
        if (isReading) {
            ivReadingload.setImageResource(R.mipmap.icon_stopreading_night);
            ivReadingload.setContentDescription("暂停阅读");
        } else {
            ivReadingload.setImageResource(R.mipmap.icon_listen_night);
            ivReadingload.setContentDescription("开始阅读");
        }
        ivBookmark.setImageResource(R.mipmap.icon_bookmark_night);
        ivCatalogue.setImageResource(R.mipmap.icon_catalogue_night);
        ivTiming.setImageResource(R.mipmap.icon_timing_night);
        ivBookSearch.setImageResource(R.mipmap.icon_book_search_night);
        ivFontset.setImageResource(R.mipmap.icon_fontset_night);
        ivReadset.setImageResource(R.mipmap.icon_readsetting_night);
        ivSkip.setImageResource(R.mipmap.icon_skip_night);
        ivCollection.setImageResource(R.mipmap.collection_video_night);
        displayCollection(isChapterCollect);
        displayBookMark();

    }

    /**
     * Day counterpart of isNightMode; it sets the same views to the light colours and icons.
     */
    private void isDayMode() {

        StatusBarUtils.StatusBarLightMode(this);

        mReadAblTopMenu.setBackgroundColor(App.getAppResources().getColor(R.color.white));
        mReadLlBottomMenu.setBackgroundColor(App.getAppResources().getColor(R.color.white));
        if (isReading) {
            ivReadingload.setImageResource(R.mipmap.icon_stopreading);
            ivReadingload.setContentDescription("暂停阅读");
        } else {
            ivReadingload.setImageResource(R.mipmap.icon_listen);
            ivReadingload.setContentDescription("开始阅读");
        }
        ivBookmark.setImageResource(R.mipmap.icon_bookmark);
        ivCatalogue.setImageResource(R.mipmap.icon_catalogue);
        ivTiming.setImageResource(R.mipmap.icon_timing);
        ivBookSearch.setImageResource(R.mipmap.icon_book_search);
        ivFontset.setImageResource(R.mipmap.icon_fontset);
        ivReadset.setImageResource(R.mipmap.icon_readsetting);
        ivSkip.setImageResource(R.mipmap.icon_skip);

        ivCollection.setImageResource(R.mipmap.collection_video);
        displayCollection(isChapterCollect);
        displayBookMark();
    }

    /**
     * 显示 StatusBar NavBar
     */
    private void showSystemBar() {
        //显示
        StatusBarUtils.showUnStableStatusBar(this);
        // The navigation bar is shown and hidden only in full-screen mode; the status bar is
        // handled in both modes.
        if (isFullScreen) {
            StatusBarUtils.showUnStableNavBar(this);
        }
    }

    /**
     * 隐藏 StatusBar NavBar
     */
    private void hideSystemBar() {
        //隐藏
        StatusBarUtils.hideStableStatusBar(this);
        if (isFullScreen) {
            StatusBarUtils.hideStableNavBar(this);
        }
    }

    /**
     * From KitKat on, the top menu is padded by the status bar height so its content sits below
     * the bar.
     */
    private void initTopMenu() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mReadAblTopMenu.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);

        }

    }

    /**
     * In full screen the bottom menu is lifted by the navigation bar height; otherwise its margin
     * is reset to 0.
     */
    private void initBottomMenu() {
        boolean fullScreen = ReadSettingManager.getInstance().isFullScreen();
        if (fullScreen) {
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) mReadLlBottomMenu.getLayoutParams();
            params.bottomMargin = ScreenUtils.getNavigationBarHeight();
            mReadLlBottomMenu.setLayoutParams(params);
        } else {
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) mReadLlBottomMenu.getLayoutParams();
            params.bottomMargin = 0;
            mReadLlBottomMenu.setLayoutParams(params);
        }
    }

    /**
     * Returns true when a menu or the settings dialog was closed, which makes onTouch return
     * false. Only one of the two is closed per call.
     */
    private boolean hideReadMenu() {
        hideSystemBar();
        if (mReadAblTopMenu.getVisibility() == View.VISIBLE) {
            toggleMenu(true);
            return true;
        } else if (mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Hides both menus when the top one is visible, otherwise shows them. While reading only the
     * top menu appears, because the bottom actions are blocked during reading.
     */
    private void toggleMenu(boolean hideStatusBar) {
        initMenuAnim();

        if (mReadAblTopMenu.getVisibility() == View.VISIBLE) {
            // gone
            mReadAblTopMenu.startAnimation(mTopOutAnim);
            mReadAblTopMenu.setVisibility(View.GONE);
            mReadTvPageTip.setVisibility(View.GONE);

            if (mReadLlBottomMenu.getVisibility() == View.VISIBLE) {
                mReadLlBottomMenu.startAnimation(mBottomOutAnim);
                mReadLlBottomMenu.setVisibility(View.GONE);
            }

            if (hideStatusBar) hideSystemBar();
        } else {
            mReadAblTopMenu.setVisibility(View.VISIBLE);
            mReadAblTopMenu.startAnimation(mTopInAnim);

            if (!isReading){
            mReadLlBottomMenu.setVisibility(View.VISIBLE);
            mReadLlBottomMenu.startAnimation(mBottomInAnim);
            }

            showSystemBar();
        }
    }

    /**
     * Loads the four animations once, on the first toggle; the two slide-out animations are
     * shortened to 200 ms.
     */
    private void initMenuAnim() {
        if (mTopInAnim != null) return;

        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);

        mTopOutAnim.setDuration(200);
        mBottomOutAnim.setDuration(200);
    }


    /**
     * Apart from back and the reading button, every action here is ignored while isReading is
     * true. The screens started with request code 100 report back through onActivityResult using
     * the RESULT_ constants.
     */
    @OnClick({R.id.iv_back,
            R.id.ll_read_percent,
            R.id.ll_book_search,
            R.id.ll_font_set,
            R.id.ll_catelogue,
            R.id.iv_bookmark,
            R.id.ll_skip,
            R.id.iv_collection,
            R.id.ll_timing,
            R.id.iv_readingload
    })
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            //阅读中不可选
            case R.id.ll_book_search:
                if (!isReading) {
                    intent.setClass(ReadForTTSActivity.this, BookSearchActivity.class);
                    startActivityForResult(intent, 100);
                    toggleMenu(true);
                }
                break;
            case R.id.ll_catelogue:
                if (!isReading) {
                    intent.setClass(ReadForTTSActivity.this, BookCatalogueActivity.class);
                    // The catalogue gets the whole list of chapter titles plus the current
                    // position so it can mark the selected chapter.
                    intent.putExtra("chapterList", (Serializable) bookReaderCatalogueBeans);
                    intent.putExtra("selectPos", mPageLoader.getChapterPos());
                    intent.putExtra("sysId", sysId);
                    startActivityForResult(intent, 100);
                    toggleMenu(true);
                }
                break;

            case R.id.ll_font_set:
                if (!isReading) {
                    // The bottom menu is slid away before the dialog opens, so the two do not
                    // overlap.
                    mReadLlBottomMenu.startAnimation(mBottomOutAnim);
                    mReadLlBottomMenu.setVisibility(View.GONE);
                    mSettingDialog.show();
                }
                break;
            case R.id.ll_timing:
                if (!isReading) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("TimerType", 2);
                    startIntnetActivity(TimingClosureActivity.class, bundle);
                }
                break;
            case R.id.iv_collection:
                if (!isReading) {
                    collectionChapter();
                }
                break;
            case R.id.iv_bookmark:
                if (!isReading) {
                    addBookMark();
                }
                break;
            case R.id.iv_readingload:
                readChange();
                /*切换由播放转换为暂停或者暂停转播放*/
                break;
            case R.id.ll_skip:
                if (!isReading) {
                    intent.setClass(ReadForTTSActivity.this, SkipPageActivity.class);
                    // The total page count comes from a static field of PageLoader, not from this
                    // screen's loader instance.
                    intent.putExtra("pageSize", PageLoader.allPageNum);
                    startActivityForResult(intent, 100);
                    toggleMenu(true);
                }
                break;

        }

    }

    /**
     * Acts only in reading mode: it pauses or resumes the synthesizer without changing readIndex,
     * so resuming continues the same line.
     */
    private void readDoubleClickChange(){
        if (isReading){
            if (isPlaying) {
                mTts.pauseSpeaking();
                isPlaying = false;
            } else {
                mTts.resumeSpeaking();
                isPlaying = true;
            }
            mPvReadPage.setIsRead(true);
        }
    }

    /**
     * Stopping resets both flags, stops the synthesizer and brings back the bottom menu. Starting
     * sets both flags, hides the menu and speaks from the current readIndex on the current page.
     */
    private void readChange() {
        if (isReading) {
            if (isNightMode) {
                ivReadingload.setImageResource(R.mipmap.icon_listen_night);
                ivReadingload.setContentDescription("开始阅读");
            } else {
                ivReadingload.setImageResource(R.mipmap.icon_listen);
                ivReadingload.setContentDescription("开始阅读");
            }
            isReading = false;
            isPlaying = false;
            mPvReadPage.setIsRead(false);
            mTts.stopSpeaking();
            mReadLlBottomMenu.setVisibility(View.VISIBLE);
            mReadLlBottomMenu.startAnimation(mBottomInAnim);
        } else {
            if (isNightMode) {
                ivReadingload.setImageResource(R.mipmap.icon_stopreading_night);
                ivReadingload.setContentDescription("暂停阅读");
            } else {
                ivReadingload.setImageResource(R.mipmap.icon_stopreading);
                ivReadingload.setContentDescription("暂停阅读");
            }
            isReading = true;
            isPlaying = true;
            mReadLlBottomMenu.setVisibility(View.GONE);
            mReadLlBottomMenu.startAnimation(mBottomOutAnim);
            //开始阅读
            readContent();
        }

    }

    /**
     * Each branch sets skipChapter and skipPage and calls skipToChapter; the chapter load then
     * reaches mHandler, which opens the chapter and applies skipPage.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int page = 0;
        switch (resultCode) {
            case RESULT_SEARCH:
                // A search result may carry only a chapter, only a page, or both; the jump runs
                // when either one is non-negative.
                skipChapter = data.getIntExtra("chapter", -1);
                skipPage = data.getIntExtra("page", -1);
                if (skipChapter >= 0 || skipPage >= 0) {
                    mPageLoader.skipToChapter(skipChapter);
                }

                break;
            case RESULT_CATALOGUE:
                skipChapter = data.getIntExtra("posSelect", -1);
                if (skipChapter >= 0) {
                    mPageLoader.skipToChapter(skipChapter);
                    skipPage = 0;
                }
                break;
            // Turns a 1-based page number over the whole book into a chapter and a page inside it.
            // With chapters of 10, 8 and 12 pages and skipPage 15: the running sum reaches 18 at
            // chapter 1, page is 15 - (18 - 8) = 5, and skipPage becomes 4 because pages inside a
            // chapter are 0-based.
            case RESULT_SKIP:
                int pageNum = data.getIntExtra("skipPage", -1);
                List<TxtChapter> mChapterList = mPageLoader.getmChapterList();
                int sumPage = 0;
                for (int i = 0; i < mChapterList.size(); i++) {
                    sumPage += mChapterList.get(i).getPageList().size();
                    if (sumPage >= pageNum) {
                        skipChapter = i;
                        page = pageNum - (sumPage - mChapterList.get(i).getPageList().size());

                        break;
                    }
                }
                skipPage = page - 1;
                mPageLoader.skipToChapter(skipChapter);

                break;
            case RESULT_BOOKMARK:
                // The stored page number is limited to the chapter's page count. For example, with
                // 6 pages and pagenum 9, skipPage becomes 5, the last page.
                int pagenum = data.getIntExtra("pagenum", 0);
                skipChapter = data.getIntExtra("chapternum", 0);
                int countPage = mPageLoader.getmChapterList().get(skipChapter).getPage();
                if (pagenum >= countPage) {
                    skipPage = countPage - 1;
                } else {
                    skipPage = pagenum;
                }
                mPageLoader.skipToChapter(skipChapter);

                break;
            default:
                break;

        }

    }

    /**
     * 注册亮度观察者
     */
    private void registerBrightObserver() {
        // The observer watches all three brightness keys. isRegistered prevents a second
        // registration, the earlier registration is removed first, and any exception is only
        // logged.
        try {
            if (mBrightObserver != null) {
                if (!isRegistered) {
                    ContentResolver cr = getContentResolver();
                    // 注册观察者之前要先取消之前的注册观察
                    cr.unregisterContentObserver(mBrightObserver);
                    cr.registerContentObserver(BRIGHTNESS_MODE_URI, false, mBrightObserver);
                    cr.registerContentObserver(BRIGHTNESS_URI, false, mBrightObserver);
                    cr.registerContentObserver(BRIGHTNESS_ADJ_URI, false, mBrightObserver);
                    isRegistered = true;
                }
            }
        } catch (Throwable throwable) {
            Log.e(TAG, "[devuser] register mBrightObserver error! " + throwable);
        }

    }

    /**
     * 取消亮度观察者
     */
    private void unregisterBrightObserver() {
        // Unregisters only when isRegistered is set and clears the flag, so a later onStart
        // registers again.
        try {
            if (mBrightObserver != null) {
                if (isRegistered) {
                    ContentResolver cr = getContentResolver();
                    cr.unregisterContentObserver(mBrightObserver);
                    isRegistered = false;
                }
            }
        } catch (Throwable throwable) {
            Log.e(TAG, "unregister BrightnessObserver error! " + throwable);
        }
    }



    /**
     * A visible top menu is collapsed in normal mode, but in full screen the back press goes
     * straight to the default handling. An open settings dialog is dismissed instead of leaving.
     */
    @Override
    public void onBackPressed() {
        if (mReadAblTopMenu.getVisibility() == View.VISIBLE) {
            // 非全屏下才收缩，全屏下直接退出
            if (!ReadSettingManager.getInstance().isFullScreen()) {
                toggleMenu(true);
                return;
            }
        } else if (mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Sets RESULT_OK with an empty intent, then leaves through the default back handling,
     * bypassing the menu checks in onBackPressed.
     */
    private void exit() {

        Intent result = new Intent();
        setResult(Activity.RESULT_OK, result);
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The brightness observer is paired with onStop, so it runs only while the screen is
        // visible.
        registerBrightObserver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Acquired here and released in onPause, so every acquire has a matching release.
        mWakeLock.acquire();

    }

    @Override
    protected void onPause() {
        super.onPause();
        mWakeLock.release();
        // Leaving the foreground saves the reading position and updates the App's history.
        mPageLoader.saveRecord(detailType);
        App.getInstance().updateHistory();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterBrightObserver();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver registered in initView is removed here, and the loader closes the book.
        unregisterReceiver(mReceiver);
        mPageLoader.closeBook();
        // The synthesizer is stopped and destroyed only in subtitle mode.
        if (isZimu) {
            mTts.stopSpeaking();
            mTts.destroy();
        }
    }


    /**
     * The checked state also makes the button unclickable, so a chapter already collected cannot
     * be sent twice from this screen.
     */
    public void displayCollection(boolean collection) {
        if (collection) {
            if (isNightMode) {
                ivCollection.setImageResource(R.mipmap.collection_video_night_check);
            } else {
                ivCollection.setImageResource(R.mipmap.collection_video_check);
            }
            ivCollection.setContentDescription("已收藏");
            ivCollection.setClickable(false);
        } else {
            if (isNightMode) {
                ivCollection.setImageResource(R.mipmap.collection_video_night);
            } else {
                ivCollection.setImageResource(R.mipmap.collection_video);
            }
            ivCollection.setContentDescription("收藏章节");
            ivCollection.setClickable(true);
        }
    }

    /**
     * Sends the current chapter as a collection with resType "2". On success the chapter position
     * read at response time is added to chapterCollect and the icon is checked; on failure only
     * the server message or the error is shown.
     */
    private void collectionChapter() {
        showLoadingDialog();
        SendCollectionBean bean = new SendCollectionBean();
        bean.setResType("2");
        bean.setUserName(UserLocalManager.getUserName(mContext));
        bean.setTitle(bookReaderCatalogueBeans.get(mPageLoader.getChapterPos()).getName());
        bean.setDbCode(dbCode);
        bean.setSysId(sysId);
        bean.setCategoryFullName(getIntent().getStringExtra("CategoryFullName"));
        bean.setChapter(mPageLoader.getChapterPos() + "");
        String json = GsonUtils.toJson(bean);

        Map<String, Object> params = new HashMap<>();
        params.put("requestType", "AddCollectChapter");
        params.put("jsonObj", json);
        RxHttpUtils.createApi(CollectApiService.class)
                .collect(params)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(String json) {
                        dimissDialog();
                        SubmitReturnBean subBean = GsonUtils.parseJsonToBean(json, SubmitReturnBean.class);
                        //请求成功
                        if (subBean != null && subBean.isSuccess()) {
                            ToastUtilsShow.show(subBean.getMessage());
                            if (chapterCollect == null) {
                                chapterCollect = new ArrayList<>();
                            }
                            chapterCollect.add(mPageLoader.getChapterPos() + "");
                            displayCollection(true);
                            isChapterCollect = true;
                        } else if (subBean != null) {
                            ToastUtilsShow.show(subBean.getMessage());
                        }
                    }
                });
    }

    // 添加书签
    private void addBookMark() {
        // Sends a bookmark built from the current chapter, the page's first line as its name, the
        // loader's percent with "%" appended and the page position as its begin value. On success
        // the same chapter and begin are added to bookMarkList so showBookMarkState will match
        // them.
        showLoadingDialog();
        SendBookMarkBean bean = new SendBookMarkBean();
        bean.setUserName(UserLocalManager.getUserName(mContext));
        bean.setBookId(sysId);
        bean.setChapterIndex(mPageLoader.getChapterPos() + "");
        bean.setChapterTitle(bookReaderCatalogueBeans.get(mPageLoader.getChapterPos()).getName());
        bean.setMarkName(mPageLoader.getPageFirstLine());
        bean.setPercent(mPageLoader.getPercent() + "%");
        bean.setBegin(mPageLoader.getPagePosition() + "");
        String json = GsonUtils.toJson(bean);

        RxHttpUtils.createApi(BookMarkApiService.class)
                .addBookmark("AddBookmark", json)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<SubmitReturnBean>() {
                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(SubmitReturnBean returnBean) {
                        dimissDialog();
                        //请求成功
                        if (returnBean != null && returnBean.isSuccess()) {
                            ToastUtilsShow.show(returnBean.getMessage());
                            GetBookMarkBean.ItemsBean itemsBean = new GetBookMarkBean.ItemsBean();
                            itemsBean.setBegin(mPageLoader.getPagePosition());
                            itemsBean.setChapterIndex(mPageLoader.getChapterPos());
                            if (bookMarkList == null) {
                                bookMarkList = new ArrayList<>();
                            }
                            bookMarkList.add(itemsBean);
                            isBookMark = true;
                            displayBookMark();
                        } else {
                            ToastUtilsShow.show(returnBean.getMessage());
                        }
                    }
                });
    }

    /**
     * The checked icon is the same in both themes, and checking also disables the button until the
     * page changes.
     */
    private void displayBookMark() {
        if (isBookMark) {
            if (isNightMode) {
                ivBookmark.setImageResource(R.mipmap.icon_bookmark_check);
            } else {
                ivBookmark.setImageResource(R.mipmap.icon_bookmark_check);
            }
            ivBookmark.setContentDescription("书签已添加");
            ivBookmark.setClickable(false);
        } else {
            if (isNightMode) {
                ivBookmark.setImageResource(R.mipmap.icon_bookmark_night);
            } else {
                ivBookmark.setImageResource(R.mipmap.icon_bookmark);
            }
            ivBookmark.setContentDescription("添加书签");
            ivBookmark.setClickable(true);
        }
    }

    /**
     * Loads the user's bookmarks for this book. Only a non-empty reply replaces bookMarkList;
     * errors are only logged.
     */
    private void getBookMark() {
        String userName = UserLocalManager.getUserName(mContext);
        if (sysId == null) {
            sysId = getIntent().getStringExtra("sysId");
        }
        // The JSON is built by string concatenation with single quotes, the same way as the
        // collection query in initView.
        String json = "{'UserName':'" + userName + "','BookId':'" + sysId + "'}";
        RxHttpUtils.createApi(BookMarkApiService.class)
                .searchBookmark("GetBookmarks", json)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<GetBookMarkBean>() {
                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }

                    @Override
                    protected void onError(String errorMsg) {

                        Log.e("ReadTest BookMark", "error message : " + errorMsg);
                    }

                    @Override
                    protected void onSuccess(GetBookMarkBean returnBean) {
                        //请求成功

                        if (returnBean != null && returnBean.getItems() != null && returnBean.getItems().size() > 0) {
                            bookMarkList = returnBean.getItems();
                        }


                    }
                });
    }

    private void showBookMarkState(int pos) {
        // The icon is cleared first and checked only when a bookmark has both the current chapter
        // position and a begin value equal to pos.
        isBookMark = false;
        displayBookMark();
        if (bookMarkList != null && bookMarkList.size() > 0) {
            int chapterPos = mPageLoader.getChapterPos();
            for (int i = 0; i < bookMarkList.size(); i++) {
                if (chapterPos == bookMarkList.get(i).getChapterIndex()
                        && pos == bookMarkList.get(i).getBegin()) {
                    isBookMark = true;
                    displayBookMark();
                    break;
                }
            }
        }
    }

    /**
     * 科大讯飞语音初始化监听
     */
    private InitListener mTtsInitListener = new InitListener() {
        // On a successful init this starts speaking immediately when reading mode is on or the
        // screen continues running playback. Otherwise the user's stopped state is kept.
        @Override
        public void onInit(int code) {
            Log.d(TAG, "InitListener init() code = " + code);
            // On failure only a toast with the code is shown, and reading does not start.
            if (code != 0) {
                ToastUtilsShow.show("科大讯飞初始化失败,错误码：" + code);
            } else if (isReading || isContinue) {
                // 初始化成功，开始合成
                if (isNightMode) {
                    ivReadingload.setImageResource(R.mipmap.icon_stopreading_night);
                    ivReadingload.setContentDescription("暂停阅读");
                } else {
                    ivReadingload.setImageResource(R.mipmap.icon_stopreading);
                    ivReadingload.setContentDescription("暂停阅读");
                }
                isReading = true;
                isPlaying = true;
                // Hides the bottom menu because its actions are blocked while reading.
                mReadLlBottomMenu.setVisibility(View.GONE);
                readContent();
            }
        }
    };

    /**
     * 初始化语音合成设置
     */
    private void initSpeech() {
        // 清空参数
        mTts.setParameter(SpeechConstant.PARAMS, null);
        // 根据合成引擎设置相应参数
        mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        // 回调中抛出合成的音频数据
        mTts.setParameter(SpeechConstant.TTS_DATA_NOTIFY, "1");
        // 设置在线合成发音人
        switch (ReadSettingManager.getInstance().getSharedReadTone()) {
            // Voice names are chosen from the saved tone setting; a value outside these three
            // cases sets no voice name after the parameters were cleared.
            case "男声":
                mTts.setParameter(SpeechConstant.VOICE_NAME, "xiaoyu");

                break;
            case "女声":
                mTts.setParameter(SpeechConstant.VOICE_NAME, "xiaoyan");
                break;
            case "老人":
                mTts.setParameter(SpeechConstant.VOICE_NAME, "vils");
                break;
        }

        // Speed maps "正常" to 50, "1.5倍速率" to 75 and "2.0倍速率" to 100; any other value sets no
        // speed.
        switch (ReadSettingManager.getInstance().getSharedReadSpeed()) {
            case "正常":
                mTts.setParameter(SpeechConstant.SPEED, "50");

                break;
            case "1.5倍速率":
                mTts.setParameter(SpeechConstant.SPEED, "75");
                break;
            case "2.0倍速率":
                mTts.setParameter(SpeechConstant.SPEED, "100");
                break;
        }

        //设置合成音调
        mTts.setParameter(SpeechConstant.PITCH, "50");
        //设置合成音量
        mTts.setParameter(SpeechConstant.VOLUME, "50");
    }

    /**
     * 科大讯飞语音播报回调
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            LogUtils.d("开始播放");
        }

        @Override
        public void onSpeakPaused() {
            LogUtils.d("暂停播放");
        }

        @Override
        public void onSpeakResumed() {
            LogUtils.d("继续播放");
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {

        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {

        }

        // Drives the reading loop. Each error-free completion moves to the next line, turns the
        // page after the last line and speaks again, so reading goes on until stopped or until an
        // error arrives.
        @Override
        public void onCompleted(SpeechError error) {
            // Cleared on any completion, so later page draws no longer restart speech through
            // drawCompleted.
            isContinue = false;
            if (error == null) {
                LogUtils.d("播放完成");

                readIndex++;
                // With a 4-line page, completing line index 3 makes readIndex 4, which is at least
                // 4, so the page turns and readIndex starts again at 0.
                if (readIndex >= array.length) {
                    //如果这页播放完成，则翻页
                    mPageLoader.autoNextPage();
                    readIndex = 0;
                }
                readContent();

            } else if (error != null) {
                // An error ends the loop: readContent is not called again and the buttons keep
                // their reading state.
                ToastUtilsShow.show(error.getErrorDescription());
                LogUtils.d(error.getPlainDescription(true));

            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            //当设置TTS_DATA_NOTIFY为1时，抛出buf数据
            if (21001 == eventType) {
                // The audio buffer delivered because TTS_DATA_NOTIFY is "1" is only logged.
                byte[] buf = obj.getByteArray("buffer");
                Log.e("MscSpeechLog", "buf is =" + buf);
            }
        }
    };

    /**
     * A null or empty list leaves chapterCollect as it was. Otherwise the list is rebuilt from
     * each item's chapter value, and the current chapter is checked if it appears in it.
     */
    @Override
    public void getCollectChapters(List<CollectDataListBean.ItemsBean> book) {
        if (book != null && book.size() > 0) {
            chapterCollect = new ArrayList<>();
            for (int i = 0; i < book.size(); i++) {
                chapterCollect.add(book.get(i).getChapter());
            }
            // The flag is reset before matching. The icon itself is only set to checked on a
            // match, since a fresh list cannot unmark an icon that was never checked.
            isChapterCollect = false;
            if (chapterCollect != null && chapterCollect.size() > 0) {
                for (int i = 0; i < chapterCollect.size(); i++) {
                    if (chapterCollect.get(i).equals(mPageLoader.getChapterPos() + "")) {
                        displayCollection(true);
                        isChapterCollect = true;
                        break;
                    }
                }

            }

        }

    }

    @Override
    public void isAddCollect(boolean isCollect) {

    }

    @Override
    public void isCollect(boolean isCollect) {

    }

}
