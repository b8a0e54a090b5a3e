/*
 * Runs the book reading screen: it opens a locally stored book through PageLoader and PageView,
 * follows chapter and page changes, and can read the current page aloud line by line with either
 * the iFlytek cloud synthesizer or the system TTS wrapper in TTSUtils. initView reads the intent
 * extras and uses entranceType to decide whether to join playback already recorded in App or start
 * fresh, then calls openBook. After that, PageLoader callbacks drive the screen: onCategoryFinish
 * fills the title list, onLoadChapter goes through mHandler, and drawCompleted calls readContent.
 * The speech completion callbacks advance readIndex through the page's lines and turn pages.
 * Results from the catalogue, search, bookmark and skip screens set skipChapter and skipPage,
 * which mHandler applies once the chapter is loaded. Chapter favourites, bookmarks and read logs
 * are exchanged with the server over RxHttpUtils.
 */
package com.misabex.blindLibrary.view.activity;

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
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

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
import com.misabex.blindLibrary.service.EBookFocusManager;
import com.misabex.blindLibrary.service.MusicService;
import com.misabex.blindLibrary.utils.BarrierfreeUtils;
import com.misabex.blindLibrary.utils.BrightnessUtils;
import com.misabex.blindLibrary.utils.GsonUtils;
import com.misabex.blindLibrary.utils.LoadingHelper;
import com.misabex.blindLibrary.utils.LogUtils;
import com.misabex.blindLibrary.utils.ReadSettingManager;
import com.misabex.blindLibrary.utils.ScreenUtils;
import com.misabex.blindLibrary.utils.StatusBarUtils;
import com.misabex.blindLibrary.utils.TTSUtils;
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
import com.misabex.blindLibrary.view.widget.progress.RateTextCircularProgress;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvent;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.epub.EpubReader;

/**
 * Reader screen that receives chapter-favourite results from CommonCollect through ICollect, and
 * custom text and background colours from the colour picker through ColorPickerDialogListener.
 */
public class ReadActivity extends BaseActivity implements ICollect, ColorPickerDialogListener {

    private static final String TAG = "ReadActivity";

    /**
     * Engine label that selects the iFlytek SpeechSynthesizer path when it matches the stored
     * read-engine setting held in TTSMode.
     */
    public static final String AFLYTTS = "科大讯飞";

    /**
     * Engine label that selects the system TTS path through TTSUtils when it matches TTSMode.
     */
    public static final String LOCALTTS = "系统提供(TTS)";

    /**
     * Result codes from child screens. onActivityResult switches on the result code, not the
     * request code, because every launch here uses request code 100 or 1002.
     */
    public static final int RESULT_SEARCH = 10001;

    public static final int RESULT_CATALOGUE = 10002;

    //跳页
    public static final int RESULT_SKIP = 10003;

    public static final int RESULT_BOOKMARK = 10004;

    /**
     * Message code sent to mHandler from onLoadChapter.
     */
    private static final int WHAT_CHAPTER = 2;

    /**
     * Stored read engine, compared with AFLYTTS and LOCALTTS. It is loaded in onCreate and loaded
     * again in every onResume, and it is static, so every instance of this screen shares it.
     */
    private static String TTSMode;

    /**
     * Makes onTTSSpeakStart request audio focus only for the first system-TTS utterance of this
     * screen instance.
     */
    private boolean isFirstLocaclStart = true;

    /**
     * System settings URIs watched by mBrightObserver between onStart and onStop. The third one is
     * looked up by its setting name string.
     */
    private final Uri BRIGHTNESS_MODE_URI = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);

    private final Uri BRIGHTNESS_URI = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);

    private final Uri BRIGHTNESS_ADJ_URI = Settings.System.getUriFor("screen_auto_brightness_adj");

    public static final String EXTRA_COLL_BOOK = "extra_coll_book";

    @BindView(R.id.read_abl_top_menu)
    AppBarLayout mReadAblTopMenu;

    @BindView(R.id.read_play_progress)
    RateTextCircularProgress mPlayProgress;

    @BindView(R.id.read_tv_page_tip)
    TextView mReadTvPageTip;

    @BindView(R.id.read_ll_bottom_menu)
    LinearLayout mReadLlBottomMenu;

    @BindView(R.id.tv_show_pages)
    TextView tvShowPages;

    @BindView(R.id.ll_book_search)
    LinearLayout llBookSearch;

    @BindView(R.id.iv_book_search)
    ImageView ivBookSearch;

    @BindView(R.id.ll_catelogue)
    LinearLayout llCatelogue;

    @BindView(R.id.iv_fontset)
    ImageView ivFontset;

    @BindView(R.id.ll_font_set)
    LinearLayout llFontSet;

    @BindView(R.id.ll_top)
    LinearLayout llTop;

    @BindView(R.id.pv_read_page)
    PageView mPvReadPage;

    @BindView(R.id.tv_chapter_name)
    TextView tvChapterName;

    @BindView(R.id.iv_bookmark)
    ImageView ivBookmark;

    @BindView(R.id.iv_catalogue)
    ImageView ivCatalogue;

    @BindView(R.id.iv_readset)
    ImageView ivReadset;

    @BindView(R.id.ll_timing)
    LinearLayout llTiming;

    @BindView(R.id.iv_timing)
    ImageView ivTiming;

    @BindView(R.id.ll_skip)
    LinearLayout llSkip;

    @BindView(R.id.iv_skip)
    ImageView ivSkip;

    @BindView(R.id.iv_readingload)
    ImageView ivReadingload;

    @BindView(R.id.iv_collection)
    ImageView ivCollection;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_fast_backward)
    AppCompatImageView ivFastBackward;

    @BindView(R.id.iv_play_pause)
    AppCompatImageView ivPlayPause;

    @BindView(R.id.iv_fast_forward)
    AppCompatImageView ivFastForward;

    /**
     * Font and theme dialog built on mPageLoader. Cancelling it resumes reading, and its
     * night-mode callback switches the palette.
     */
    private ReadSettingDialog mSettingDialog;

    /**
     * Obtained from the page view in initView. It paginates the book and reports chapter, page and
     * draw events back through OnPageChangeListener.
     */
    private PageLoader mPageLoader;

    /**
     * Menu slide animations, loaded once by initMenuAnim. Their fields stay null until readContent
     * or toggleMenu has run.
     */
    private Animation mTopInAnim;

    private Animation mTopOutAnim;

    private Animation mBottomInAnim;

    private Animation mBottomOutAnim;

    /**
     * Screen-dim wake lock, acquired in onResume and released in onPause, so it is held only while
     * the screen is in the foreground.
     */
    private PowerManager.WakeLock mWakeLock;

    /**
     * Local database record found by the sysId extra. Its id opens the page loader, and its title
     * is stored in App.
     */
    private CollBookBean mCollBook;

    /**
     * iFlytek synthesizer. It is created lazily in readContent and created again on chapter change
     * and in drawCompleted when TTSMode is AFLYTTS.
     */
    private SpeechSynthesizer mTts;

    /**
     * True when this screen joins playback that App already records for the same book, or when it
     * is entered from the nav bar or tab bar. Finishing a line or pressing fast forward or fast
     * backward clears it.
     */
    private boolean isContinue;

    /**
     * Whether the current chapter index is in chapterCollect. It picks between favourite and
     * unfavourite when the collection button is pressed.
     */
    private boolean isChapterCollect;

    /**
     * Whether the current page matches a stored bookmark. It picks the bookmark icon and is passed
     * to BookMarkActivity.
     */
    private boolean isBookMark;

    /**
     * isReading marks read-aloud mode; isPlaying tells running from paused inside that mode.
     * readChange sets both together, and readDoubleClickChange flips only isPlaying.
     */
    private boolean isPlaying;

    /**
     * The detailType extra, defaulting to 1. A value of 1 shows the collection button and sends
     * resType "2" in read logs; any other value hides the button and sends "4".
     */
    private int detailType;

    private CommonCollect commonCollect;

    private String sysId;

    private String dbCode;
    private String categoryCode;
    private String categoryFullName;

    /**
     * Progress string from the Percent extra. mHandler passes it to openChapter when a chapter is
     * opened.
     */
    String percent;

    /**
     * Favourite chapter indices kept as decimal strings, so they are compared with getChapterPos()
     * + "" rather than with ints.
     */
    List<String> chapterCollect;

    /**
     * Bookmarks returned by getBookMark. It stays null until the request returns a non-empty list.
     */
    List<GetBookMarkBean.ItemsBean> bookMarkList;

    EBookFocusManager eBookFocusManager;

    /**
     * Set for the entranceTypeSubTitle entry. It hides the bookmark icon and top row, starts in
     * reading mode, leaves the shared App state alone, and is the only case in which onDestroy
     * shuts the speech engines down.
     */
    boolean isZimu;

    /**
     * Opens the loaded chapter on the page view's queue, after the current layout pass. When
     * skipPage is 0 or more, it then jumps to that page and clears skipPage.
     */
    private Handler mHandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_CHAPTER){
                //装载章节
                if (mPageLoader.getPageStatus() == 1){
                    mPvReadPage.post(() -> {
                        LoadingHelper.getInstance().showLoading(mContext);
                        mPageLoader.openChapter(percent);
                        LogUtils.d("mHandler");
                        // skipPage of -1 means no page jump is pending. It is reset after use so
                        // that a later chapter load does not jump to the same page again.
                        if (skipPage >= 0){
                            mPageLoader.skipToPage(skipPage);
                            skipPage = -1;
                        }
                    });
                }
            }
        }
    };

    /**
     * Runs readDoubleClickChange when it receives message code 1.
     */
    final Handler  handler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                readDoubleClickChange();
            }
        }
    };

    /**
     * Copy of the chapter list from the last onCategoryFinish.
     */
    List<TxtChapter> mTxtChapters =new ArrayList<>();

    // TTS听读功能数据
    List<BookReaderCatalogueBean> bookReaderCatalogueBeans =new ArrayList<>();

    /**
     * 是否已合并下一页文本
     */
    private boolean isAddNextPageTxt = false;
    /**
     * Lines of the current page, split on newlines. Each element is spoken as one utterance and
     * highlighted through drawHightLight.
     */
    String[] array;
    /**
     * Index into array of the line being spoken. drawCompleted sets it to 0 for every newly drawn
     * page.
     */
    int readIndex =0;
    long firstPressTime =0;
    long mNow =0;
    /**
     * Chapter to open or jump to. It comes from the intent or from child-screen results, and -1
     * means none for the entries that default to -1.
     */
    private int skipChapter=0;
    /**
     * Page within the chapter that mHandler jumps to after the chapter loads. -1 means no jump is
     * pending.
     */
    private int skipPage = -1;
    /**
     * Suppresses the read-log upload on the first onChapterChange, the one caused by opening the
     * book.
     */
    private boolean isFirst=true;

    /**
     * Keeps registerBrightObserver and unregisterBrightObserver paired, so the observer is not
     * registered twice.
     */
    private boolean isRegistered=false;

    /**
     * Forwards the battery level extra (default 0) to the page loader for its battery display, and
     * refreshes its clock on each time tick. Registered in initView and unregistered in onDestroy.
     */
    private BroadcastReceiver mReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                int level = intent.getIntExtra("level", 0);
                mPageLoader.updateBattery(level);
            } else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                mPageLoader.updateTime();
            }
        }
    };


    /**
     * When the system brightness changes, re-applies the current system brightness to this window.
     * A brightness-value change counts only in manual mode, and an auto-adjust change counts only
     * in auto mode; every other case is logged only.
     */
    private      ContentObserver mBrightObserver = new ContentObserver(new Handler()) {

        @Override
        public void onChange(boolean selfChange) {
            // The one-argument callback forwards with a null URI. Null matches none of the three
            // URIs, so it ends in the logging-only branch.
            this.onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            // Calls the ContentObserver base method rather than this.onChange(boolean), which
            // would loop back into this method through the override above.
            super.onChange(selfChange);
            if (BRIGHTNESS_MODE_URI.equals(uri)) {
                LogUtils.d(TAG,"亮度模式改变");
            } else if (BRIGHTNESS_URI.equals(uri) && !BrightnessUtils.isAutoBrightness(ReadActivity.this)) {
                LogUtils.d(TAG,"亮度模式为手动模式 值改变");
                BrightnessUtils.setBrightness(ReadActivity.this, BrightnessUtils.getScreenBrightness(ReadActivity.this));
            } else if (BRIGHTNESS_ADJ_URI.equals(uri) && BrightnessUtils.isAutoBrightness(ReadActivity.this)) {
                LogUtils.d(TAG,"亮度模式为自动模式 值改变");
                BrightnessUtils.setBrightness(ReadActivity.this, BrightnessUtils.getScreenBrightness(ReadActivity.this));
            } else {
                LogUtils.d(TAG,"亮度调整 其他");
            }
        }

    };

    //朗读模式逻辑
    private boolean isNightMode= false;
    /**
     * When set, showSystemBar and hideSystemBar also show or hide the navigation bar.
     */
    private boolean isFullScreen = false;
    private boolean isReading = false;

    /**
     * Order matters: views must be bound before initView touches them. getBookMark runs before
     * initView has set sysId, which is why it reads sysId from the intent itself.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_test);
        ButterKnife.bind(this);
        LogUtils.d(TAG + "onCreate");
        eBookFocusManager = new EBookFocusManager(mContext);

        TTSMode = ReadSettingManager.getInstance().getSharedReadEngine();

        getBookMark();
        initView();
    }

    @Override
    public void isCollect(boolean isCollect) {

    }

    @Override
    public void getCollectChapters(List<CollectDataListBean.ItemsBean> itemsBeanList) {

        if (itemsBeanList!=null){
            if (itemsBeanList.size()>0){
                chapterCollect=new ArrayList<>();

                for (int i = 0; i < itemsBeanList.size(); i++) {

                    chapterCollect.add(itemsBeanList.get(i).getChapter());
                }

                // Cleared before the scan, so it ends true only if the current chapter is among
                // the returned indices.
                isChapterCollect = false;


                if (chapterCollect!=null){
                    if (chapterCollect.size()>0){
                        for (int i = 0; i < chapterCollect.size(); i++) {
                            if (chapterCollect.get(i).equals(mPageLoader.getChapterPos()+"")){
                                displayCollection(true);
                                isChapterCollect = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void isAddCollect(boolean isSuccess) {

    }

    /**
     * Reads the extras, chooses whether to continue or start fresh, wires the dialogs, receiver,
     * brightness, wake lock and page-loader callbacks, then opens the book last so that every
     * listener is in place before events arrive.
     */
    protected void initView() {

        sysId = getIntent().getStringExtra("sysId");
        dbCode = getIntent().getStringExtra("dbCode");
        categoryCode = getIntent().getStringExtra("categoryCode");
        categoryFullName = getIntent().getStringExtra("CategoryFullName");
        mCollBook = CollBookHelper.getsInstance().findBookById(sysId);


        commonCollect = new CommonCollect(mContext, this);

        // Request body is a single-quoted JSON-style string built by concatenation. CommonCollect
        // answers through getCollectChapters.
        String json = "{'UserName':'" + UserLocalManager.getUserName(mContext) + "','SysId':'" + sysId + "'}";
        commonCollect.selectCollectForChapter(json);

        detailType = getIntent().getIntExtra("detailType", 1);
        if (detailType == 1) {
            ivCollection.setVisibility(View.VISIBLE);
        } else {
            ivCollection.setVisibility(View.GONE);
        }

        App app = App.getInstance();
        String type = getIntent().getStringExtra("entranceType");
        switch (type) {
            case "entranceTypeReader":
                //阅读器-->传阅读进度
                if (sysId.equals(app.getSysId()) && app.getPalyingType() == 2) {
                    isContinue = true;
                } else {
                    skipChapter = getIntent().getIntExtra("chapterIndex", 0);
                    percent = getIntent().getStringExtra("Percent");
                    // Playback of another kind resets the shared timer to "不开启" (not enabled), and
                    // shared playback is stopped before reading restarts here.
                    if (app.getPalyingType() != 2) {
                        App.getInstance().setTimer("不开启");
                    }
                    app.stopPlaying();
                    isReading = true;
                }
                break;

            case "entranceTypeChapter":
                //章节-->传章节的索引
                skipChapter = getIntent().getIntExtra("chapterIndex", -1);
                if (sysId.equals(app.getSysId()) && app.getPalyingType() == 2) {
                    // Playback for this book continues only if App is already on the requested
                    // chapter; any other chapter stops it and reads from the new one.
                    if (app.getChapterIndex() == skipChapter) {
                        isContinue = true;
                    } else {
                        if (app.getPalyingType() != 2) {
                            App.getInstance().setTimer("不开启");
                        }
                        app.stopPlaying();
                        isReading = true;
                    }
                } else {
                    if (app.getPalyingType() != 2) {
                        App.getInstance().setTimer("不开启");
                    }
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

            case "entranceTypeSubTitle":
                isZimu = true;
                break;
        }
        // Subtitle mode hides bookmarks and the top row and always starts in reading mode,
        // whatever the switch above did.
        if (isZimu) {
            ivBookmark.setVisibility(View.GONE);
            llTop.setVisibility(View.GONE);
            isReading = true;
        }
        // Tapping the page toggles read-aloud mode on and off.
        mPvReadPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                readChange();
            }
        });
        isNightMode = ReadSettingManager.getInstance().isNightMode();
        isFullScreen = ReadSettingManager.getInstance().isFullScreen();
        StatusBarUtils.StatusBarLightMode(this);
        if (isReading) {
            // The page's accessibility description differs depending on whether reading starts
            // immediately.
            BarrierfreeUtils.setAccessibilityDesc(mPvReadPage, App.getAppResources().getString(R.string.hint_ebook_reading));
            isPlaying = true;
        } else {
            BarrierfreeUtils.setAccessibilityDesc(mPvReadPage, App.getAppResources().getString(R.string.hint_ebook_unreading));
            isPlaying = false;
        }
        mPageLoader = mPvReadPage.getPageLoader(mCollBook.get_id());

        // An optional epubPath extra is parsed with epublib and handed to the loader. An
        // IOException is only printed, and the book is then opened without it.
        if (getIntent().getStringExtra("epubPath") != null) {
            try (FileInputStream epubIn = new FileInputStream(getIntent().getStringExtra("epubPath"))) {
                EpubReader epub = new EpubReader();
                Book book = epub.readEpub(epubIn);
                mPageLoader.setBook(book);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //开始朗读
        mPvReadPage.setIsRead(isReading);
        // 初始化dialog
        mSettingDialog = new ReadSettingDialog(this, mPageLoader);
        // Cancelling the settings dialog switches to pause icons and resumes reading at the
        // current readIndex.
        mSettingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (isNightMode) {
                    ivReadingload.setImageResource(R.mipmap.icon_stopreading_night);
                    ivPlayPause.setImageResource(R.mipmap.ic_pause_night);
                } else {
                    ivReadingload.setImageResource(R.mipmap.icon_stopreading);
                    ivPlayPause.setImageResource(R.mipmap.ic_pause);
                }
                ivReadingload.setContentDescription("暂停");
                ivPlayPause.setContentDescription("暂停");
                isReading = true;
                readContent();
            }
        });
        // Switches the screen palette when the dialog toggles night mode.
        mSettingDialog.setIsNightMode(new IsNightModeCallBack() {
            @Override
            public void setNightMode(boolean isNight) {
                if (isNight) {
                    isNightMode();
                } else {
                    isDayMode();
                }
            }
        });
        // 注册监听
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(mReceiver, filter);

        if (ReadSettingManager.getInstance().isBrightnessAuto()) {
            BrightnessUtils.setBrightness(this, BrightnessUtils.getScreenBrightness(this));
        } else {
            BrightnessUtils.setBrightness(this, ReadSettingManager.getInstance().getBrightness());
        }

        // SCREEN_DIM_WAKE_LOCK keeps the screen on, possibly dimmed, while it is held between
        // onResume and onPause.
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "keep bright");

        initTopMenu();
        if (isNightMode) {
            isNightMode();
        } else {
            isDayMode();
        }
        mPageLoader.setOnPageChangeListener(new PageLoader.OnPageChangeListener() {
            @Override
            public void onChapterChange(int pos) {
                LogUtils.d("onChapterChange");
                // Depends on onCategoryFinish having filled bookReaderCatalogueBeans up to the
                // current chapter index.
                tvChapterName.setText(bookReaderCatalogueBeans.get(mPageLoader.getChapterPos()).getName());
                //章节改变时，改变TTS引擎
                if (TTSMode.equals(AFLYTTS)) {
                    //重新初始化TTS引擎
                    mTts = SpeechSynthesizer.createSynthesizer(ReadActivity.this, mTtsInitListener);
                } else if (TTSMode.equals(LOCALTTS)) {
                    //初始化
                    TTSUtils.getInstance().initTTS(App.getInstance().getApplicationContext(), mTTSCallBack);
                }
                // Clears the favourite icon, then rescans chapterCollect for the new chapter.
                displayCollection(false);
                isChapterCollect = false;

                if (chapterCollect!=null){
                    if (chapterCollect.size()>0){
                        for (int i = 0; i < chapterCollect.size(); i++) {
                            if (chapterCollect.get(i).equals(mPageLoader.getChapterPos()+"")){

                                displayCollection(true);
                                isChapterCollect = true;
                                break;
                            }
                        }
                    }
                }

                showBookMarkState(mPageLoader.getPagePosition());


                //新功能检测（PV、时长积分）
                if (!isFirst) {

                    SendAddReadLogBean readLogBean = new SendAddReadLogBean();
                    readLogBean.setUserName(UserLocalManager.getUserName(mContext));
                    readLogBean.setCredits("10");
                    readLogBean.setPlatform("2");
                    readLogBean.setDbCode(dbCode);
                    readLogBean.setSysId(sysId);

                    if (detailType == 1) {
                        readLogBean.setResType("2");
                    } else {
                        readLogBean.setResType("4");
                    }

                    readLogBean.setChapterIndex(mPageLoader.getChapterPos() + "");

                    Gson gson = new Gson();
                    String paramjson = gson.toJson(readLogBean);

                    CommonIntegral commonCollect = new CommonIntegral();
                    commonCollect.addReadIntegral(paramjson);

                } else {
                    isFirst = false;
                }


            }

            @Override
            public void onLoadChapter(List<TxtChapter> chapters, int pos) {
                LogUtils.d("onLoadChapter");
                mHandler.sendEmptyMessage(WHAT_CHAPTER);
            }

            @Override
            public void onCategoryFinish(List<TxtChapter> chapters) {
                LogUtils.d("onCategoryFinish");
                mTxtChapters.clear();
                mTxtChapters.addAll(chapters);
                for (TxtChapter chapter: mTxtChapters){
                    BookReaderCatalogueBean bookReaderCatalogueBean=new BookReaderCatalogueBean();
                    bookReaderCatalogueBean.setName(chapter.getTitle());
                    bookReaderCatalogueBeans.add(bookReaderCatalogueBean);
                }
                tvChapterName.setText(bookReaderCatalogueBeans.get(mPageLoader.getChapterPos()).getName());
            }

            @Override
            public void onPageCountChange(int count) {
                LogUtils.d("onPageCountChange" + count);

            }

            @Override
            public void onPageChange(int pos) {
                LogUtils.d("onPageChange" + pos);

                showBookMarkState(pos);
            }

            @Override
            public void drawCompleted() {
                LogUtils.d("drawCompleted");
                readIndex = 0;
                readContent();
                // In subtitle mode a paused engine is resumed: iFlytek through resumeSpeaking, or
                // the system TTS by speaking the current line again if one exists.
                if (isZimu && TTSMode.equals(AFLYTTS) && !mTts.isSpeaking()) {
                    mTts.resumeSpeaking();
                } else if (isZimu && TTSMode.equals(LOCALTTS) && !TTSUtils.getInstance().isTTSSpeaking() && readIndex < array.length) {
                    TTSUtils.getInstance().resumeTTS(App.getInstance(), array[readIndex]);
                }
                // When joining existing playback, the engine is created again, and only if it
                // reports that it is already speaking are the pause icons shown and reading
                // resumed.
                if (isContinue && !isZimu) {
                    if (TTSMode.equals(AFLYTTS)) {
                        mTts = SpeechSynthesizer.createSynthesizer(ReadActivity.this, mTtsInitListener);
                        if (mTts.isSpeaking()) {
                            if (!isNightMode) {
                                ivReadingload.setImageResource(R.mipmap.icon_stopreading);
                                ivFastBackward.setImageResource(R.mipmap.ic_fast_backward);
                                ivPlayPause.setImageResource(R.mipmap.ic_pause);
                                ivFastForward.setImageResource(R.mipmap.ic_fast_forward);
                            } else {
                                ivReadingload.setImageResource(R.mipmap.icon_stopreading_night);
                                ivFastBackward.setImageResource(R.mipmap.ic_fast_backward_night);
                                ivPlayPause.setImageResource(R.mipmap.ic_pause_night);
                                ivFastForward.setImageResource(R.mipmap.ic_fast_forward_night);
                            }
                            ivReadingload.setContentDescription("暂停");
                            ivPlayPause.setContentDescription("暂停");
                            isReading = true;
                            readContent();
                        }
                    } else if (TTSMode.equals(LOCALTTS)) {
                        //初始化
                        TTSUtils.getInstance().initTTS(App.getInstance().getApplicationContext(), mTTSCallBack);
                        if (TTSUtils.getInstance().isTTSSpeaking()) {
                            if (!isNightMode) {
                                ivReadingload.setImageResource(R.mipmap.icon_stopreading);
                                ivFastBackward.setImageResource(R.mipmap.ic_fast_backward);
                                ivPlayPause.setImageResource(R.mipmap.ic_pause);
                                ivFastForward.setImageResource(R.mipmap.ic_fast_forward);
                            } else {
                                ivReadingload.setImageResource(R.mipmap.icon_stopreading_night);
                                ivFastBackward.setImageResource(R.mipmap.ic_fast_backward_night);
                                ivPlayPause.setImageResource(R.mipmap.ic_pause_night);
                                ivFastForward.setImageResource(R.mipmap.ic_fast_forward_night);
                            }
                            ivReadingload.setContentDescription("暂停");
                            ivPlayPause.setContentDescription("暂停");
                            isReading = true;
                            readContent();
                        }
                    }
                }
            }

            @Override
            public void refreshReadPercentage() {
                setReadPercentage();
            }

        });
        // If the loader reports status 2 here, the chapterIndex extra is applied at once with
        // skipPage 0, so mHandler opens that chapter at its first page.
        if (mPageLoader.getPageStatus() == 2) {
            skipChapter =getIntent().getIntExtra("chapterIndex", -1);
            if (skipChapter >=0 ){
                mPageLoader.skipToChapter(skipChapter);
                skipPage =0;
            }
        }
        // Every touch hook returns true and the centre and cancel hooks do nothing; page taps
        // reach readChange through the click listener set above.
        mPvReadPage.setTouchListener(new PageView.TouchListener() {
            @Override
            public boolean onTouch() {
                return true;
            }

            @Override
            public void center() {

            }

            @Override
            public boolean prePage() {
                return true;
            }

            @Override
            public boolean nextPage() {
                return true;
            }

            @Override
            public void cancel() {

            }
        });
        // Records this book as the shared playing item (type 2) except in subtitle mode, then
        // opens it. A NullPointerException thrown in this block closes the screen and sets the
        // playing type to 0.
        try {
            if (!isZimu) {
                app.setSysId(sysId);
                app.setDbCode(dbCode);
                app.setCategoryCode(categoryCode);
                app.setCategoryFullName(categoryFullName);
                app.setPalyingType(2);
                app.setTitle(mCollBook.getTitle());
            }

            mPageLoader.openBook(mCollBook, isContinue, skipChapter);

        } catch (NullPointerException ne) {
            finish();
            app.setPalyingType(0);
        }

    }


    /**
     * 界面刷新阅读percent
     */
    private void setReadPercentage(){
        try {
            int showIndex = mPageLoader.getPagePosition() + 1+mPageLoader.getCurrPage();
            int countIndex = PageLoader.allPageNum;
            NumberFormat numberFormat = NumberFormat.getPercentInstance();
            // 设置结果保留到小数点后几位
            numberFormat.setMaximumFractionDigits(1);
            String percent = numberFormat.format(((float) showIndex / countIndex));
            String showPage = showIndex + "/" + countIndex;
            tvShowPages.setText(percent + "     " + showPage);
            String info = "阅读进度" + percent + "，当前第" + showIndex + "页，共" + countIndex + "页";
            tvShowPages.setContentDescription(info);
            tvChapterName.setText(bookReaderCatalogueBeans.get(mPageLoader.getChapterPos()).getName());
        }catch (Exception e){
            LogUtils.e(TAG,"method setReadPercentage message ="+e.getMessage());
        }
    }

    /**
     * Speaks line readIndex of the current page. It saves the reading record, syncs the page
     * view's reading flag, configures the engine, splits the page, speaks, and highlights the
     * line. Icons change only when starting from neither reading nor playing. Returning early when
     * readIndex is past the last line skips the highlight.
     */
    public void readContent() {
        initMenuAnim();
        mPageLoader.saveRecord(detailType);
        mPvReadPage.setIsRead(isReading);
        if (TTSMode.endsWith(AFLYTTS) && mTts != null) {
            initSpeech();
        } else if (TTSMode.endsWith(LOCALTTS)) {
            initSpeechLocal();
        }
        // Example: a page with text "A\nB\nC" gives three lines, indices 0 to 2.
        array =mPageLoader.getmCurPageString().split("\n");

        if (readIndex >= array.length) {
            return;
        }
        LogUtils.d("当前模式" + TTSMode);
        if (TTSMode.endsWith(AFLYTTS) && mTts != null) {
            String speakTxt =array[readIndex];
            // 连续读时 最后一行时合并下一页的文本
            if (readIndex+1==array.length){
                if (!speakTxt.contains("\n")){
                    if (mPageLoader.getNextPage()!=null){
                        int curPos= mPageLoader.getPagePosition();
                        speakTxt += mPageLoader.getPageStringByPageIndex(curPos+1);
                        isAddNextPageTxt =true;
                    }
                }
            }


            // startSpeaking returns an error code. Only ErrorCode.SUCCESS lets the icon and state
            // update run.
            int errorId = mTts.startSpeaking(speakTxt, mTtsListener);

            if (errorId != ErrorCode.SUCCESS) {
                ToastUtilsShow.show("语音合成失败,错误码: " + errorId);
            } else {
                if (!isReading && !isPlaying) {
                    if (isNightMode) {
                        ivReadingload.setImageResource(R.mipmap.icon_stopreading_night);
                        ivFastBackward.setImageResource(R.mipmap.ic_fast_backward_night);
                        ivPlayPause.setImageResource(R.mipmap.ic_pause_night);
                        ivFastForward.setImageResource(R.mipmap.ic_fast_forward_night);
                        ivReadingload.setContentDescription("暂停");
                        ivPlayPause.setContentDescription("暂停");
                    } else {
                        ivReadingload.setImageResource(R.mipmap.icon_stopreading);
                        ivFastBackward.setImageResource(R.mipmap.ic_fast_backward);
                        ivPlayPause.setImageResource(R.mipmap.ic_pause);
                        ivFastForward.setImageResource(R.mipmap.ic_fast_forward);
                        ivReadingload.setContentDescription("暂停");
                        ivPlayPause.setContentDescription("暂停");
                    }
                    isReading = true;
                    isPlaying = true;
                    mReadLlBottomMenu.setVisibility(View.GONE);
                }
            }
        } else if (TTSMode.endsWith(AFLYTTS) && mTts == null) {
            mTts = SpeechSynthesizer.createSynthesizer(this, mTtsInitListener);
            initSpeech();
            int errorId = mTts.startSpeaking(array[readIndex], mTtsListener);
            if (errorId != ErrorCode.SUCCESS) {
                ToastUtilsShow.show("语音合成失败,错误码: " + errorId);
            } else {
                if (!isReading && !isPlaying) {
                    if (isNightMode) {
                        ivReadingload.setImageResource(R.mipmap.icon_stopreading_night);
                        ivFastBackward.setImageResource(R.mipmap.ic_fast_backward_night);
                        ivPlayPause.setImageResource(R.mipmap.ic_pause_night);
                        ivFastForward.setImageResource(R.mipmap.ic_fast_forward_night);
                        ivReadingload.setContentDescription("暂停");
                        ivPlayPause.setContentDescription("暂停");
                    } else {
                        ivReadingload.setImageResource(R.mipmap.icon_stopreading);
                        ivFastBackward.setImageResource(R.mipmap.ic_fast_backward);
                        ivPlayPause.setImageResource(R.mipmap.ic_pause);
                        ivFastForward.setImageResource(R.mipmap.ic_fast_forward);
                        ivReadingload.setContentDescription("暂停");
                        ivPlayPause.setContentDescription("暂停");
                    }
                    isReading = true;
                    isPlaying = true;
                    mReadLlBottomMenu.setVisibility(View.GONE);
                }
            }
        } else if (TTSMode.endsWith(LOCALTTS)) {
            LogUtils.d("readContent" + TTSUtils.getInstance().isTTSInitSuccess());
            closeLocalTTS();
            if (!TTSUtils.getInstance().isTTSInitSuccess()) {
                TTSUtils.getInstance().initTTS(App.getInstance().getApplicationContext(), mTTSCallBack);
            }
            if (TTSUtils.getInstance().isTTSInitSuccess()) {
                TTSUtils.getInstance().initTTSToSpeak(App.getInstance().getApplicationContext(), array[readIndex]);
                if (!isReading && !isPlaying) {
                    if (isNightMode) {
                        ivReadingload.setImageResource(R.mipmap.icon_stopreading_night);
                        ivFastBackward.setImageResource(R.mipmap.ic_fast_backward_night);
                        ivPlayPause.setImageResource(R.mipmap.ic_pause_night);
                        ivFastForward.setImageResource(R.mipmap.ic_fast_forward_night);
                        ivReadingload.setContentDescription("暂停");
                        ivPlayPause.setContentDescription("暂停");
                    } else {
                        ivReadingload.setImageResource(R.mipmap.icon_stopreading);
                        ivFastBackward.setImageResource(R.mipmap.ic_fast_backward);
                        ivPlayPause.setImageResource(R.mipmap.ic_pause);
                        ivFastForward.setImageResource(R.mipmap.ic_fast_forward);
                        ivReadingload.setContentDescription("暂停");
                        ivPlayPause.setContentDescription("暂停");
                    }
                    isReading = true;
                    isPlaying = true;
                    mReadLlBottomMenu.setVisibility(View.GONE);
                }
            }
        }
        mPageLoader.drawHightLight(readIndex);
    }

    /**
     * Resets the synthesizer's parameters, selects the cloud engine, then maps the stored tone,
     * speed and pitch labels to parameter values; for example "1.5倍速率" gives SPEED "75". A label
     * with no case leaves that parameter unset. Volume is always "50".
     */
    private void initSpeech() {
        mTts.setParameter(SpeechConstant.PARAMS, null);
        mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        mTts.setParameter("tts_data_notify", "1");

        String mRateTone = ReadSettingManager.getInstance().getSharedReadTone();
        switch (mRateTone) {
            case "女声":
                mTts.setParameter(SpeechConstant.VOICE_NAME, "xiaoyan");
                break;
            case "男声":
                mTts.setParameter(SpeechConstant.VOICE_NAME, "xiaoyu");
                break;
            case "卡通声音":
                mTts.setParameter(SpeechConstant.VOICE_NAME, "xiaowanzi");
                break;
            case "老人":
                mTts.setParameter(SpeechConstant.VOICE_NAME, "vils");
                break;
            case "女童声":
                mTts.setParameter(SpeechConstant.VOICE_NAME, "nannan");
                break;
            case "女声-台普":
                mTts.setParameter(SpeechConstant.VOICE_NAME, "xiaolin");
                break;
            case "男声-河南话":
                mTts.setParameter(SpeechConstant.VOICE_NAME, "xiaokun");
                break;
            case "女声-广东话":
                mTts.setParameter(SpeechConstant.VOICE_NAME, "xiaomei");
                break;
            case "女声-东北话":
                mTts.setParameter(SpeechConstant.VOICE_NAME, "xiaoqian");
                break;
            case "女声-四川话":
                mTts.setParameter(SpeechConstant.VOICE_NAME, "xiaorong");
                break;
            case "男声-湖南话":
                mTts.setParameter(SpeechConstant.VOICE_NAME, "xiaoqiang");
                break;
        }
        String mReadSpeeds = ReadSettingManager.getInstance().getSharedReadSpeed();
        switch (mReadSpeeds) {
            case "正常":
                mTts.setParameter(SpeechConstant.SPEED, "50");
                break;
            case "0.5倍速率":
                mTts.setParameter(SpeechConstant.SPEED, "25");
                break;
            case "1.5倍速率":
                mTts.setParameter(SpeechConstant.SPEED, "75");
                break;
            case "2.0倍速率":
                mTts.setParameter(SpeechConstant.SPEED, "100");
                break;
            case "2.5倍速率":
                mTts.setParameter(SpeechConstant.SPEED, "125");
                break;
            case "3.0倍速率":
                mTts.setParameter(SpeechConstant.SPEED, "150");
                break;
            case "3.5倍速率":
                mTts.setParameter(SpeechConstant.SPEED, "175");
                break;
            case "4.0倍速率":
                mTts.setParameter(SpeechConstant.SPEED, "200");
                break;
        }
        String mPitchString = ReadSettingManager.getInstance().getSharedReadInionation();
        switch (mPitchString) {
            case "低音":
                mTts.setParameter(SpeechConstant.PITCH, "25");
                break;
            case "正常":
                mTts.setParameter(SpeechConstant.PITCH, "50");
                break;
            case "高音":
                mTts.setParameter(SpeechConstant.PITCH, "75");
                break;
        }
        mTts.setParameter(SpeechConstant.VOLUME, "50");
    }

    private void initSpeechLocal() {

    }

    /**
     * Callbacks from the iFlytek synthesizer. Progress drives the circular indicator, and
     * completion advances to the next line.
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {

        @Override
        public void onSpeakBegin() {
            LogUtils.d("开始播放");
        }

        @Override
        public void onSpeakPaused() {
            LogUtils.d( "暂停播放");
        }

        @Override
        public void onSpeakResumed() {
            LogUtils.d("继续播放");
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
            // 合成进度
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // Speaking progress in percent, shown on the circular progress view.
            mPlayProgress.setProgress(percent);
            LogUtils.e("CodeFu", "播放进度为:" + percent);
        }

        @Override
        public void onCompleted(SpeechError error) {
            isContinue = false;

        if (error == null) {

                LogUtils.d("播放完成");
                readContent(true);

        } else if (error != null) {
                ToastUtilsShow.show(error.getErrorDescription());
                LogUtils.d(error.getPlainDescription(true));
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

            // Buffer events only log the array reference; the audio bytes are not used.
            if (SpeechEvent.EVENT_TTS_BUFFER == eventType) {
                //取出buffer数据
                byte[] buffer = obj.getByteArray(SpeechEvent.KEY_EVENT_TTS_BUFFER);
                LogUtils.e("MscSpeechLog", "buf is =" + buffer);
            }

        }

    };


    /**
     * After a successful iFlytek init it only shows pause icons and sets isReading; speech itself
     * is started by readContent. A failure shows the error code.
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            LogUtils.d(TAG, "InitListener init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                ToastUtilsShow.show("科大讯飞初始化失败,错误码：" + code);
            } else {
                //科大讯飞初始化成功
                if (isNightMode) {
                    ivReadingload.setImageResource(R.mipmap.icon_stopreading_night);
                    ivReadingload.setContentDescription("暂停");
                    ivFastBackward.setImageResource(R.mipmap.ic_fast_backward_night);
                    ivFastBackward.setContentDescription("快退");
                    ivPlayPause.setImageResource(R.mipmap.ic_pause_night);
                    ivPlayPause.setContentDescription("暂停");
                    ivFastForward.setImageResource(R.mipmap.ic_fast_forward_night);
                    ivFastForward.setContentDescription("快进");
                } else {
                    ivReadingload.setImageResource(R.mipmap.icon_stopreading);
                    ivReadingload.setContentDescription("暂停");
                    ivFastBackward.setImageResource(R.mipmap.ic_fast_backward);
                    ivFastBackward.setContentDescription("快退");
                    ivPlayPause.setImageResource(R.mipmap.ic_pause);
                    ivPlayPause.setContentDescription("暂停");
                    ivFastForward.setImageResource(R.mipmap.ic_fast_forward);
                    ivFastForward.setContentDescription("快进");
                }
                isReading = true;

            }
        }
    };

    @Override
    public void onColorSelected(int dialogId, int color) {
        if (dialogId == 0) {
            ReadSettingManager.getInstance().setCustomTextColor(color);
            mPageLoader.setBgAndTextColor(ReadSettingManager.getInstance().getCustomBgColor(), color);
        } else if (dialogId == 1) {
            ReadSettingManager.getInstance().setCustomBgColor(color);
            mPageLoader.setBgAndTextColor(color, ReadSettingManager.getInstance().getCustomTextColor());
        }
    }

    @Override
    public void onDialogDismissed(int dialogId) {
    }

    /**
     * Applies the night palette to the menus and icons. The play or pause icons follow isReading,
     * and the collection and bookmark icons are redrawn from isChapterCollect and isBookMark.
     */
    private void isNightMode() {
        isNightMode = true;
        StatusBarUtils.transparencyBar(this);
        mReadAblTopMenu.setBackgroundColor(App.getAppResources().getColor(R.color.color_night_mode_pagebg));
        mReadLlBottomMenu.setBackgroundColor(App.getAppResources().getColor(R.color.color_night_mode_pagebg));
        if (isReading) {
            ivReadingload.setImageResource(R.mipmap.icon_stopreading_night);
            ivPlayPause.setImageResource(R.mipmap.ic_pause_night);
            ivReadingload.setContentDescription("暂停");
            ivPlayPause.setContentDescription("暂停");
        } else {
            ivReadingload.setImageResource(R.mipmap.icon_listen_night);
            ivPlayPause.setImageResource(R.mipmap.ic_play_night);
            ivReadingload.setContentDescription("播放");
            ivPlayPause.setContentDescription("播放");
        }
        ivBookmark.setImageResource(R.mipmap.icon_bookmark_night);
        ivCatalogue.setImageResource(R.mipmap.icon_catalogue_night);
        ivTiming.setImageResource(R.mipmap.icon_timing_night);
        ivBookSearch.setImageResource(R.mipmap.icon_book_search_night);
        ivFontset.setImageResource(R.mipmap.icon_fontset_night);
        ivReadset.setImageResource(R.mipmap.icon_readsetting_night);
        ivSkip.setImageResource(R.mipmap.icon_skip_night);
        ivCollection.setImageResource(R.mipmap.collection_video_night);

        ivFastBackward.setImageResource(R.mipmap.ic_fast_backward_night);
        ivFastForward.setImageResource(R.mipmap.ic_fast_forward_night);
        displayCollection(isChapterCollect);
        displayBookMark();
    }

    /**
     * Day counterpart of isNightMode(); it uses the same state flags to pick icons and
     * descriptions.
     */
    private void isDayMode() {
        isNightMode = false;
        StatusBarUtils.StatusBarLightMode(this);
        mReadAblTopMenu.setBackgroundColor(App.getAppResources().getColor(R.color.white));
        mReadLlBottomMenu.setBackgroundColor(App.getAppResources().getColor(R.color.white));
        if (isReading) {
            ivReadingload.setImageResource(R.mipmap.icon_stopreading);
            ivPlayPause.setImageResource(R.mipmap.ic_pause);
            ivReadingload.setContentDescription("暂停");
            ivPlayPause.setContentDescription("暂停");
        } else {
            ivReadingload.setImageResource(R.mipmap.icon_listen);
            ivPlayPause.setImageResource(R.mipmap.ic_play);
            ivReadingload.setContentDescription("播放");
            ivPlayPause.setContentDescription("播放");
        }

        ivBookmark.setImageResource(R.mipmap.icon_bookmark);
        ivCatalogue.setImageResource(R.mipmap.icon_catalogue);
        ivTiming.setImageResource(R.mipmap.icon_timing);
        ivBookSearch.setImageResource(R.mipmap.icon_book_search);
        ivFontset.setImageResource(R.mipmap.icon_fontset);
        ivReadset.setImageResource(R.mipmap.icon_readsetting);
        ivSkip.setImageResource(R.mipmap.icon_skip);
        ivCollection.setImageResource(R.mipmap.collection_video);

        ivFastBackward.setImageResource(R.mipmap.ic_fast_backward);
        ivFastForward.setImageResource(R.mipmap.ic_fast_forward);
        displayCollection(isChapterCollect);
        displayBookMark();
    }

    private void showSystemBar() {
        StatusBarUtils.showUnStableStatusBar(this);
        if (isFullScreen) {
            StatusBarUtils.showUnStableNavBar(this);
        }
    }

    private void hideSystemBar() {
        StatusBarUtils.hideStableStatusBar(this);
        if (isFullScreen) {
            StatusBarUtils.hideStableNavBar(this);
        }
    }

    /**
     * Pads the top menu by the status bar height so its content sits below the status bar.
     */
    private void initTopMenu() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mReadAblTopMenu.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        }
    }

    /**
     * Returns true if it closed the top menu or the settings dialog, and false when nothing was
     * open. The system bars are hidden in either case.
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
     * Opening shows the bottom menu only when not in reading mode. Closing hides the bottom menu
     * only if it is visible.
     */
    private void toggleMenu(boolean hideStatusBar) {
        initMenuAnim();
        if (mReadAblTopMenu.getVisibility() == View.VISIBLE) {
            // 关闭
            mReadAblTopMenu.startAnimation(mTopOutAnim);
            mReadTvPageTip.setVisibility(View.GONE);
            if (mReadLlBottomMenu.getVisibility() == View.VISIBLE) {
                mReadLlBottomMenu.startAnimation(mBottomOutAnim);
                mReadLlBottomMenu.setVisibility(View.GONE);
            }
            if (hideStatusBar) {
                hideSystemBar();
            }
        } else {
            mReadAblTopMenu.setVisibility(View.VISIBLE);
            mReadAblTopMenu.startAnimation(mTopInAnim);
            if (!isReading) {
                mReadLlBottomMenu.setVisibility(View.VISIBLE);
                mReadLlBottomMenu.startAnimation(mBottomInAnim);
            }
            showSystemBar();
        }
    }

    /**
     * 初始化菜单动画
     */
    private void initMenuAnim() {
        if (mTopInAnim != null) {
            return;
        }

        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        //退出的速度要快
        mTopOutAnim.setDuration(200);
        mBottomOutAnim.setDuration(200);

    }

    /**
     * Menu entries other than bookmark, play or pause, back, skip and collection do nothing while
     * reading. Child screens are started with request code 100, and their results are told apart
     * by result code.
     */
    @OnClick({R.id.ll_book_search, R.id.ll_catelogue, R.id.ll_font_set, R.id.ll_read_setting, R.id.ll_timing, R.id.ll_skip, R.id.iv_fast_backward, R.id.iv_fast_forward, R.id.iv_play_pause, R.id.iv_readingload, R.id.iv_back, R.id.iv_bookmark, R.id.iv_collection})
    public void onViewClicked(View view) {
        Intent intent = new Intent();

        switch (view.getId()) {
            case R.id.iv_bookmark:
                //书签添加
                addBookMark();
                break;

            case R.id.ll_book_search:
                if (isReading) {
                    return;
                }
                intent.setClass(this, BookSearchActivity.class);
                startActivityForResult(intent, 100);
                toggleMenu(true);
                break;

            case R.id.ll_catelogue:

                if (isReading) {
                    return;
                }
                intent.setClass(this, BookCatalogueActivity.class);
                // The title list is cast to Serializable so it can be put into the intent.
                intent.putExtra("chapterList", (Serializable) bookReaderCatalogueBeans);
                intent.putExtra("selectPos", mPageLoader.getChapterPos());
                intent.putExtra("sysId", sysId);
                startActivityForResult(intent, 100);
                toggleMenu(true);

                break;

            case R.id.ll_font_set:
                if (isReading) {
                    return;
                }

                mReadLlBottomMenu.startAnimation(mBottomOutAnim);
                mReadLlBottomMenu.setVisibility(View.GONE);

                mSettingDialog.show();
                break;

            case R.id.ll_read_setting:

                if (isReading) {
                    return;
                }

                intent.setClass(this, BookReadSettingActivity.class);
                intent.putExtra("TTSMode", TTSMode);
                intent.putExtra("sysId", sysId);
                intent.putExtra("isZimu", isZimu);
                startActivityForResult(intent, 100);
                toggleMenu(true);
                break;

            case R.id.ll_skip:

                if (isReading) {
                    return;
                }

                intent.setClass(this, SkipPageActivity.class);
                intent.putExtra("pageSize", PageLoader.allPageNum);
                intent.putExtra("pageNumber", mPageLoader.getCurrPage());
                startActivityForResult(intent, 100);
                toggleMenu(true);
                break;

            case R.id.ll_timing:

                if (isReading) {
                    return;
                }

                Bundle bundle = new Bundle();

                bundle.putInt("TimerType", 2);

                startIntnetActivity(TimingClosureActivity.class, bundle);

                break;

            // Both play buttons fall through to the same toggle.
            case R.id.iv_play_pause:

            case R.id.iv_readingload:

                // 阅读跟暂停变化
                readChange();

                break;

            case R.id.iv_back:
                finish();
                break;

            // Fast forward moves to the next line. Fast backward passes false, which leaves
            // readIndex unchanged, so the current line is spoken again from its start.
            case R.id.iv_fast_forward:
                isContinue = false;
                readContent(true);
                break;

            case R.id.iv_fast_backward:
                isContinue = false;
                readContent(false);
                break;

            case R.id.iv_collection:
                if (isChapterCollect) {
                    unCollectionChapter();
                } else {
                    collectionChapter();
                }
                break;

            default:
                break;
        }


    }

    /**
     * 朗读文本
     *
     * @param isToNext 是否读下一行
     */
    private void readContent(boolean isToNext) {

        if (isToNext) {
            readIndex += 1;
        }
        if (readIndex < 0) {
            readIndex = 0;
        }
        // 章节切换
        if (readIndex >= array.length) {
            mPageLoader.autoNextPage();
            readIndex = 0;
            if (isAddNextPageTxt){
                readIndex = 1;
                isAddNextPageTxt =false;
            }
        }

        readContent();
    }

    /**
     * 双击选中切换 读 停逻辑
     */
    private void readDoubleClickChange() {
        if (!isReading) {
            return;
        }
        if (isPlaying && TTSMode.equals(AFLYTTS)) {
            //暂停
            mTts.pauseSpeaking();
            isPlaying = false;
            MusicService.isInternalSwitch = true;
        } else if (!isPlaying && TTSMode.equals(AFLYTTS)) {
            // 播放
            mTts.resumeSpeaking();
            isPlaying = true;
            MusicService.isInternalSwitch = false;
        } else if (isPlaying && TTSMode.equals(LOCALTTS)) {
            //暂停
            isPlaying = false;
            TTSUtils.getInstance().pauseTTS();
        } else if (!isPlaying && TTSMode.equals(LOCALTTS)) {
            // 播放
            isPlaying = true;
            if (readIndex < array.length) {
                TTSUtils.getInstance().resumeTTS(App.getAppContext(), array[readIndex]);
            }
        }
        mPvReadPage.setIsRead(true);

    }

    /**
     * 阅读  停 切换事件
     */
    private void readChange() {
        if (isReading) {
            if (!isNightMode) {
                ivReadingload.setImageResource(R.mipmap.icon_listen);
                ivPlayPause.setImageResource(R.mipmap.ic_play);
                ivReadingload.setContentDescription("播放");
                ivPlayPause.setContentDescription("播放");
            } else {
                ivReadingload.setImageResource(R.mipmap.icon_listen_night);
                ivPlayPause.setImageResource(R.mipmap.ic_play_night);
                ivReadingload.setContentDescription("播放");
                ivPlayPause.setContentDescription("播放");
            }
            isReading = false;
            isPlaying = false;
            mPvReadPage.setIsRead(false);
            if (TTSMode.equals(AFLYTTS)) {
                //暂停
                mTts.stopSpeaking();
            } else if (TTSMode.equals(LOCALTTS)) {
                //暂停
                TTSUtils.getInstance().closeTTS();
            }
            mReadLlBottomMenu.setVisibility(View.VISIBLE);
            mReadLlBottomMenu.startAnimation(mBottomInAnim);
            MusicService.isInternalSwitch = true;
        } else {
            if (isNightMode) {
                ivReadingload.setImageResource(R.mipmap.icon_stopreading_night);
                ivPlayPause.setImageResource(R.mipmap.ic_pause_night);
                ivReadingload.setContentDescription("暂停");
                ivPlayPause.setContentDescription("暂停");
            } else {
                ivReadingload.setImageResource(R.mipmap.icon_stopreading);
                ivPlayPause.setImageResource(R.mipmap.ic_pause);
                ivReadingload.setContentDescription("暂停");
                ivPlayPause.setContentDescription("暂停");
            }
            isReading = true;
            isPlaying = true;
            mReadLlBottomMenu.setVisibility(View.GONE);
            mReadLlBottomMenu.startAnimation(mBottomOutAnim);
            MusicService.isInternalSwitch = false;
            readContent();
        }
    }


    /**
     * 跳转回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            //目录
            case RESULT_CATALOGUE:

                // A negative posSelect means no chapter was chosen. Otherwise mHandler opens the
                // chapter at page 0 once it loads.
                int posSelect = data.getIntExtra("posSelect", -1);
                skipChapter = posSelect;
                if (skipChapter >=0 ){
                    mPageLoader.skipToChapter(skipChapter);
                    skipPage =0;
                }
                break;
            //查找
            case RESULT_SEARCH:

                skipChapter = data.getIntExtra("chapter", -1);
                skipPage = data.getIntExtra("page", -1);
                // The chapter jump is made when either value is set; mHandler applies the page
                // only if it is 0 or more.
                if (skipChapter >=0 || skipPage >=0 ){
                    mPageLoader.skipToChapter(skipChapter);
                }
                break;

            case RESULT_BOOKMARK:

                int skip = data.getIntExtra("pagenum", 0);
                // 跳转章节
                skipChapter = data.getIntExtra("chapternum", 0);
                //处理章节的最后一页
                int max = mPageLoader.getmChapterList().get(skipChapter).getPage();
                if (skip >= max) {
                    skipPage = max - 1;
                } else {
                    skipPage = skip;
                }
                mPageLoader.skipToChapter(skipChapter);
                break;
            //跳页
            case RESULT_SKIP:

                // Converts a 1-based page number across the whole book into a chapter and a
                // 0-based page. With chapters of 10, 8 and 5 pages, page 15 passes chapter 0
                // (total 10), stops at chapter 1 (total 18), and gives page 15 - 10 = 5, so
                // skipPage 4.
                int pageNum = data.getIntExtra("skipPage", -1);

                List<TxtChapter> txtchapters = mPageLoader.getmChapterList();
                int pagePos = 0;
                int pageInChapter = 0;
                for (int i = 0; i < txtchapters.size(); i++) {
                    pagePos += txtchapters.get(i).getPageList().size();
                    if (pagePos >= pageNum) {
                        skipChapter = i;
                        pageInChapter = pageNum - (pagePos - txtchapters.get(i).getPageList().size());
                        break;
                    }
                }
                // A number past the last page never breaks out of the loop, so skipChapter keeps
                // its old value and skipPage becomes -1. A missing value (-1) gives skipPage -2.
                // mHandler ignores both.
                skipPage = pageInChapter - 1;
                mPageLoader.skipToChapter(skipChapter);

                break;

            default:

                break;
        }
    }



    /**
     * Removes any earlier registration, then watches the three brightness URIs without
     * descendants. Any Throwable is logged.
     */
    private void registerBrightObserver() {
        try {
            if (mBrightObserver != null) {
                if (!isRegistered) {
                    ContentResolver cr = getContentResolver();
                    cr.unregisterContentObserver(mBrightObserver);
                    cr.registerContentObserver(BRIGHTNESS_MODE_URI, false, mBrightObserver);
                    cr.registerContentObserver(BRIGHTNESS_URI, false, mBrightObserver);
                    cr.registerContentObserver(BRIGHTNESS_ADJ_URI, false, mBrightObserver);
                    isRegistered = true;
                }
            }
        } catch (Throwable throwable) {
            LogUtils.e(TAG,"[devuser] register mBrightObserver error! " + throwable);
        }
    }

    private void unregisterBrightObserver() {
        try {
            if (mBrightObserver != null) {
                if (isRegistered) {
                    ContentResolver cr = getContentResolver();
                    cr.unregisterContentObserver(mBrightObserver);
                    isRegistered = false;
                }
            }
        } catch (Throwable throwable) {
            LogUtils.e(TAG,"unregister BrightnessObserver error! " + throwable);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Returns RESULT_OK with an empty intent to the caller, then goes back.
     */
    private void exit() {
        Intent intent = new Intent();
        setResult(RESULT_OK , intent);
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerBrightObserver();
    }

    /**
     * Loads the stored engine choice again each time the screen returns to the foreground, and
     * reflects the shared timer state in the timing button's description.
     */
    @Override
    protected void onResume() {
        super.onResume();
        TTSMode = ReadSettingManager.getInstance().getSharedReadEngine();

        mWakeLock.acquire();
        if (App.getInstance().getTimer().equals("不开启")) {
            llTiming.setContentDescription("定时，当前状态已关闭");
        } else {
            llTiming.setContentDescription("定时，当前状态已打开");
        }
    }

    /**
     * Releases the wake lock taken in onResume, then saves the reading position and updates
     * history.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mWakeLock.release();
        mPageLoader.saveRecord(detailType);
        App.getInstance().updateHistory();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterBrightObserver();
    }

    /**
     * Unregisters the receiver and closes the book. Outside subtitle mode the method returns here,
     * so the speech engines are left as they are.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消注册，不然会内存泄漏
        unregisterReceiver(mReceiver);
        mPageLoader.closeBook();
        if (!isZimu) {
            return;
        }
        if (TTSMode.equals(AFLYTTS) && mTts != null) {
            // The cloud engine is stopped if it is speaking at this moment, then destroyed.
            if (mTts.isSpeaking()) {
                mTts.stopSpeaking();
            }
            mTts.destroy();
        }
        if (TTSMode.equals(LOCALTTS)) {
            TTSUtils.getInstance().closeTTS();
        }
    }

    /**
     * Sets the filled or outline collection icon for the current palette and the matching
     * description.
     */
    public void displayCollection(boolean isCollect) {
        if (isCollect) {
            if (isNightMode) {
                ivCollection.setImageResource(R.mipmap.collection_video_night_check);
            } else {
                ivCollection.setImageResource(R.mipmap.collection_video_check);
            }
            ivCollection.setContentDescription("已收藏");
        } else {
            if (isNightMode) {
                ivCollection.setImageResource(R.mipmap.collection_video_night);
            } else {
                ivCollection.setImageResource(R.mipmap.collection_video);
            }
            ivCollection.setContentDescription("收藏章节");
        }
    }


    /**
     * Asks the server to remove the current chapter from favourites. chapterCollect is non-null
     * here, because isChapterCollect only turns true after that list holds the chapter. On success
     * the chapter's string index is removed from it.
     */
    private void unCollectionChapter() {

        showLoadingDialog();
        String userName = UserLocalManager.getUserName(mContext);
        SendCollectionBean collectRequestBean = new SendCollectionBean();
        collectRequestBean.setUserName(userName);
        collectRequestBean.setChapter(mPageLoader.getChapterPos() + "");
        collectRequestBean.setDbCode(dbCode);
        collectRequestBean.setSysId(sysId);

        String paramjson = GsonUtils.toJson(collectRequestBean);

        RxHttpUtils.createApi(CollectApiService.class).DeleteChapter("DeleteCollectChapter", paramjson).compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<SubmitReturnBean>() {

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
                    chapterCollect.remove(mPageLoader.getChapterPos() + "");
                    displayCollection(false);
                    isChapterCollect = false;
                } else if (bean != null) {
                    ToastUtilsShow.show(bean.getMessage());
                }
            }
        });
    }

    /**
     * Adds the current chapter to favourites. The server answer arrives as a raw string and is
     * parsed into SubmitReturnBean. On success the list is created if needed and the chapter index
     * appended.
     */
    private void collectionChapter() {

        showLoadingDialog();
        SendCollectionBean collectRequestBean = new SendCollectionBean();
        collectRequestBean.setResType("2");
        collectRequestBean.setUserName(UserLocalManager.getUserName(mContext));
        collectRequestBean.setTitle(bookReaderCatalogueBeans.get(mPageLoader.getChapterPos()).getName());
        collectRequestBean.setDbCode(dbCode);
        collectRequestBean.setSysId(sysId);
        collectRequestBean.setCategoryFullName(getIntent().getStringExtra("CategoryFullName"));
        collectRequestBean.setChapter(mPageLoader.getChapterPos() + "");

        String paramjson = GsonUtils.toJson(collectRequestBean);

        Map<String, Object> params = new HashMap<>();
        params.put("requestType", "AddCollectChapter");
        params.put("jsonObj", paramjson);

        RxHttpUtils.createApi(CollectApiService.class).collect(params).compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<String>() {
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
            protected void onSuccess(String response) {
                dimissDialog();

                SubmitReturnBean bean = GsonUtils.parseJsonToBean(response, SubmitReturnBean.class);
                if (bean != null && bean.isSuccess()) {
                    ToastUtilsShow.show(bean.getMessage());
                    if (chapterCollect == null) {
                        chapterCollect = new ArrayList<>();
                    }
                    chapterCollect.add(mPageLoader.getChapterPos() + "");
                    displayCollection(true);
                    isChapterCollect = true;
                } else if (bean != null) {
                    ToastUtilsShow.show(bean.getMessage());
                }
            }
        });
    }

    /**
     * Builds a bookmark for the current page from its first line, chapter title, progress and page
     * position. It then opens BookMarkActivity with request code 1002 and passes whether this page
     * is already marked.
     */
    private void addBookMark() {

        SendBookMarkBean bookMarkBean = new SendBookMarkBean();

        bookMarkBean.setUserName(UserLocalManager.getUserName(mContext));
        bookMarkBean.setBookId(sysId);
        bookMarkBean.setChapterIndex(mPageLoader.getChapterPos() + "");
        bookMarkBean.setChapterTitle(bookReaderCatalogueBeans.get(mPageLoader.getChapterPos()).getName());
        bookMarkBean.setMarkName(mPageLoader.getPageFirstLine());
        bookMarkBean.setPercent(mPageLoader.getPercent() + "%");
        bookMarkBean.setBegin(mPageLoader.getPagePosition() + "");

        Intent intent = new Intent(this, BookMarkActivity.class);
        intent.putExtra("sendBookMarkBean", bookMarkBean);
        intent.putExtra("bookId", sysId);
        intent.putExtra("isAddBookMark", isBookMark);

        startActivityForResult(intent, 1002);

    }


    /**
     * The checked icon is the same in both palettes; only the unchecked icon has a night variant.
     */
    private void displayBookMark() {

        if (isBookMark) {
            if (isNightMode) {
                ivBookmark.setImageResource(R.mipmap.icon_bookmark_check);
            } else {
                ivBookmark.setImageResource(R.mipmap.icon_bookmark_check);
            }
            ivBookmark.setContentDescription("书签已添加");
        } else {

            if (isNightMode) {
                ivBookmark.setImageResource(R.mipmap.icon_bookmark_night);
            } else {
                ivBookmark.setImageResource(R.mipmap.icon_bookmark);
            }
            ivBookmark.setContentDescription("书签管理");
        }
    }

    /**
     * Runs from onCreate before initView and fetches the user's bookmarks for this book.
     * bookMarkList is replaced only when the answer is non-empty, and errors are only logged.
     */
    private void getBookMark() {

        String userName = UserLocalManager.getUserName(mContext);
        if (sysId == null) {
            sysId = getIntent().getStringExtra("sysId");
        }

        String json = "{'UserName':'" + userName + "','BookId':'" + sysId + "'}";
        RxHttpUtils.createApi(BookMarkApiService.class).searchBookmark("GetBookmarks", json).compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<GetBookMarkBean>() {
            @Override
            protected boolean isHideToast() {
                return true;
            }

            @Override
            protected void onError(String errorMsg) {
                LogUtils.e("ReadTest BookMark", "error message : " + errorMsg);
            }

            @Override
            protected void onSuccess(GetBookMarkBean bean) {
                if (bean != null) {
                    if (bean.getItems() != null && bean.getItems().size() > 0) {
                        bookMarkList = bean.getItems();
                    }
                }
            }
        });

    }

    /**
     * Clears the bookmark state, then marks it if a bookmark has the current chapter index and its
     * begin equals pos. For example, chapter 3 with page position 5 matches a bookmark stored with
     * chapter 3 and begin 5.
     */
    private void showBookMarkState(int pos) {

        isBookMark = false;
        displayBookMark();

        if (bookMarkList != null) {
            if (bookMarkList.size() > 0) {
                int chapterPos = mPageLoader.getChapterPos();
                for (int i = 0; i < bookMarkList.size(); i++) {

                    if (chapterPos == bookMarkList.get(i).getChapterIndex()) {

                        if (pos == bookMarkList.get(i).getBegin()) {
                            isBookMark = true;
                            displayBookMark();
                            break;
                        }
                    }
                }
            }
        }

    }

    /**
     * Callbacks from the system TTS wrapper. They report errors, request audio focus on the first
     * utterance, advance lines, and start reading once init succeeds.
     */
    private TTSUtils.TTSCallBack mTTSCallBack = new TTSUtils.TTSCallBack() {
        @Override
        public void onTTSError(String msg) {
            // The error dialog uses the wrapper's message when it mentions that Chinese is
            // unsupported; otherwise it shows a general message suggesting a switch to the iFlytek
            // engine.
            if (!TextUtils.isEmpty(msg) && msg.contains("当前系统TTS不支持中文的朗读")) {
                showFallDialog(msg);
            } else {
                showFallDialog("当前系统TTS无法使用，请切换App内的科大讯飞引擎");
            }
            LogUtils.d("mTTSCallBack--->onTTSError" + msg);
        }

        @Override
        public void onTTSSpeakStart() {

            LogUtils.d("mTTSCallBack--->onTTSSpeakStart");
            if (isFirstLocaclStart){
                eBookFocusManager.requestAudioFocus();
                isFirstLocaclStart =false;
            }

        }

        @Override
        public void onTTSSpeakDone() {
            LogUtils.d("mTTSCallBack--->onTTSSpeakDone");
            isContinue = false;
            readIndex += 1;
            if (readIndex >= array.length) {
                mPageLoader.autoNextPage();
                readIndex = 0;
            }
            readContent();
        }

        @Override
        public void onInit() {
            LogUtils.d("onInit");
            if (TTSUtils.getInstance().isTTSInitSuccess()) {
                if (isNightMode) {
                    ivReadingload.setImageResource(R.mipmap.icon_stopreading_night);
                    ivFastBackward.setImageResource(R.mipmap.ic_fast_backward_night);
                    ivPlayPause.setImageResource(R.mipmap.ic_pause_night);
                    ivFastForward.setImageResource(R.mipmap.ic_fast_forward_night);
                    ivReadingload.setContentDescription("暂停");
                    ivPlayPause.setContentDescription("暂停");
                } else {
                    ivReadingload.setImageResource(R.mipmap.icon_stopreading);
                    ivFastBackward.setImageResource(R.mipmap.ic_fast_backward);
                    ivPlayPause.setImageResource(R.mipmap.ic_pause);
                    ivFastForward.setImageResource(R.mipmap.ic_fast_forward);
                    ivReadingload.setContentDescription("暂停");
                    ivPlayPause.setContentDescription("暂停");
                }
                isReading = true;
                readContent();
            }
        }
    };

}
