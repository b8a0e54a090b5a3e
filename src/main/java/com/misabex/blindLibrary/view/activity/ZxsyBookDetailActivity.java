/*
 * Shows one e-book's detail screen: it fetches the book's metadata and chapter list by the
 * Identifier extra, then fills the cover, title, author, abstract and a collapsible chapter list.
 * It then downloads, one after another, every chapter that BookManager does not report as cached,
 * so that ReadActivity can open the book from local files. Reading, from the read button or a
 * chapter row, is allowed only once the local file count for the book reaches the chapter count,
 * and opening the reader also posts reading credits through CommonIntegral. CommonCollect and
 * CommonHistory report shelf state and reading history back through the ICollect and IReadHistory
 * callbacks, which set the shelf toggle, the read button label and the resume position. The book's
 * stored speech speed and intonation are searched on start, and if that search fails the current
 * local settings are uploaded for the book.
 */
package com.misabex.blindLibrary.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.BookSpeak.httpApi.AddBookSpeakApi;
import com.misabex.blindLibrary.BookSpeak.httpApi.SearchBookSpeakApi;
import com.misabex.blindLibrary.BookSpeak.request.BookSpeakBean;
import com.misabex.blindLibrary.api.CollectApiService;
import com.misabex.blindLibrary.api.ZxsyApiService;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.db.entity.BookChapterBean;
import com.misabex.blindLibrary.db.entity.CollBookBean;
import com.misabex.blindLibrary.db.helper.CollBookHelper;
import com.misabex.blindLibrary.model.CollectDataListBean;
import com.misabex.blindLibrary.model.GetZxsyChapterContentBean;
import com.misabex.blindLibrary.model.GetZxsyEbookDetailBean;
import com.misabex.blindLibrary.model.ReadHistoryBean;
import com.misabex.blindLibrary.model.ReadingHistoryDataListBean;
import com.misabex.blindLibrary.model.SendAddReadLogBean;
import com.misabex.blindLibrary.model.SendCollectionBean;
import com.misabex.blindLibrary.model.SendReadHistoryBean;
import com.misabex.blindLibrary.model.SubmitReturnBean;
import com.misabex.blindLibrary.model.adapter.ZxsyBookChapterAdapter;
import com.misabex.blindLibrary.utils.BarrierfreeUtils;
import com.misabex.blindLibrary.utils.BaseUtils;
import com.misabex.blindLibrary.utils.BookManager;
import com.misabex.blindLibrary.utils.BookSaveUtils;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.utils.GsonUtils;
import com.misabex.blindLibrary.utils.LogUtils;
import com.misabex.blindLibrary.utils.ReadSettingManager;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.misabex.blindLibrary.view.impl.CommonCollect;
import com.misabex.blindLibrary.view.impl.CommonHistory;
import com.misabex.blindLibrary.view.impl.CommonIntegral;
import com.misabex.blindLibrary.view.impl.ICollect;
import com.misabex.blindLibrary.view.impl.IReadHistory;
import com.misabex.blindLibrary.view.widget.dialog.ShareDialog;
import com.misabex.blindLibrary.view.widget.palyer.PUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the history, collect and book-speak callback interfaces so that the helper objects
 * and API wrappers created here can report back to this screen.
 */
public class ZxsyBookDetailActivity extends BaseActivity implements IReadHistory, ICollect,
        SearchBookSpeakApi.SearchBookSpeakView, AddBookSpeakApi.AddBookSpeakView {
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    ImageView ivBookdetails;
    TextView tvBookname;
    TextView tvAuthor;
    @BindView(R.id.tv_des_chapter)
    TextView tvChapter;
    @BindView(R.id.tv_chapter_size)
    TextView tvChapterSize;
    TextView tvIntro;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    LinearLayout llCollection;
    TextView tvBookrack;
    RecyclerView rvBookdetails;
    TextView tvRead;
    /**
     * Set to true only after a detail response with a non-null chapter list; onViewClicked refuses
     * every button until then.
     */
    private boolean isConnectDetail;
    /**
     * Static, so every instance of this screen shares dbCode and Identifier, and the most recently
     * created detail screen's values win.
     */
    public static String dbCode;
    public static String Identifier;
    private String imgUrl;
    LinearLayout llRead;
    /**
     * Resume position taken from the first reading history item; it stays 0, and percent stays
     * null, when no history exists.
     */
    private int chapterIndex;
    LinearLayout llComment;
    LinearLayout llShare;
    private boolean isCollection;
    private String percent;
    private CommonHistory commonHistory;
    private CommonCollect commonCollect;
    private ZxsyBookChapterAdapter bookChapterAdapter;
    private View footView;
    TextView tvFoot;
    ImageView ivFoot;
    /**
     * true means the list is collapsed to the first three chapters; the footer click flips it.
     */
    private boolean isPackup = true;
    CommonIntegral commonIntegral;
    /**
     * Null until the detail request succeeds; the footer click, chapter clicks, history callback
     * and buttons all dereference it.
     */
    GetZxsyEbookDetailBean mGetZxsyEbookDetailBean;
    /**
     * Cover bitmap kept for the share dialog; it is null if Glide has not delivered the image yet.
     */
    private Bitmap mShareBitmap;

    /**
     * Handle of the chapter download chain, captured in its onSubscribe consumer, so that a new
     * download or onDestroy can cancel the running one.
     */
    Disposable mDisposable;
    /**
     * Chapter values from the user's collected chapters; left null when the server returns none.
     */
    private ArrayList<String> chapterCollect;
    /**
     * Total number of chapters in the book, compared against the local file count to decide
     * whether reading may start.
     */
    private int chapterSize;
    /**
     * Book record handed to ReadActivity; either the one found in the local database or a new one
     * built from the detail response.
     */
    private CollBookBean mCollBookBean;
    /**
     * Title under which the next arriving chapter body will be saved; advanced from the titles
     * queue in loadContent.
     */
    String chapterTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zxsy_book_detail);
        // Must run before setCommonBackToolBar because the toolbar and its title are
        // ButterKnife-bound fields; the title stays empty until the detail arrives.
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "");
        BarrierfreeUtils.setAccessibilityFocusable(tvTitleCommon, false);

        // initView must come first: it reads Identifier and dbCode from the intent and creates the
        // adapter and footer that initData's callbacks fill.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the right toolbar icon is refreshed whenever the user returns
        // to this screen.
        setIsPlaying(ivCommonRight);
    }

    @Override
    protected void onDestroy() {
        // Cancels the chapter download chain so no further chapters are fetched or saved after the
        // screen is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initView() {
        commonCollect = new CommonCollect(mContext, this);
        String userName = UserLocalManager.getUserName(mContext);
        // Stored in the static Identifier field before anything else, since every request below
        // keys on it.
        Identifier = getIntent().getStringExtra("Identifier");
        // Single-quoted JSON-like text with UserName and SysId, sent to both the resource and the
        // chapter collection queries; the answers arrive through isCollect and getCollectChapters.
        String selectCollect = "{'UserName':'" + userName + "','SysId':'" + Identifier + "'}";
        commonCollect.selectCollectForResource(selectCollect);
        commonCollect.selectCollectForChapter(selectCollect);

        commonIntegral = new CommonIntegral(mContext);

        dbCode = getIntent().getStringExtra("dbCode");
        // Footer row inflated without a parent; it is attached to the adapter only when the book
        // has more than three chapters.
        footView = LayoutInflater.from(mContext).inflate(R.layout.layout_footview_personlist, null);
        tvFoot = footView.findViewById(R.id.tv_foot);
        ivFoot = footView.findViewById(R.id.iv_foot);
        // On tablets the footer text is enlarged to 20 and its arrow icon is fixed at 16 by 16 dp.
        if (DeviceUtil.isTabletDevice(ZxsyBookDetailActivity.this)) {//平板
            tvFoot.setTextSize(20);
            ViewGroup.LayoutParams layoutParams = ivFoot.getLayoutParams();
            layoutParams.width = PUtil.dip2px(ivFoot.getContext(), 16);
            layoutParams.height = PUtil.dip2px(ivFoot.getContext(), 16);
            ivFoot.setLayoutParams(layoutParams);

        }
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between the first three chapters and the full list. With 10 chapters,
                // collapsed shows items 0 to 2 and expanded shows 0 to 9; Math.min keeps subList
                // in range for shorter lists.
                List<GetZxsyEbookDetailBean.ChapterListBean> chapterList = mGetZxsyEbookDetailBean.getChapterList();
                if (!isPackup) {
                    bookChapterAdapter.setNewData(chapterList.subList(0, Math.min(3, chapterList.size())));
                    isPackup = true;
                    tvFoot.setText("查看更多章节");
                    ivFoot.setImageResource(R.mipmap.icon_xia);
                } else {
                    bookChapterAdapter.setNewData(chapterList);
                    isPackup = false;
                    tvFoot.setText("收起更多");
                    ivFoot.setImageResource(R.mipmap.icon_shang);
                }
            }
        });

        tvAuthor = findViewById(R.id.tv_author);
        tvIntro = findViewById(R.id.tv_intro);
        tvRead = findViewById(R.id.tv_read);
        llRead = findViewById(R.id.ll_read);
        llCollection = findViewById(R.id.ll_collection);
        tvBookrack = findViewById(R.id.tv_bookrack);

        llComment = findViewById(R.id.ll_comment);
        llShare = findViewById(R.id.ll_share);

        ivBookdetails = findViewById(R.id.iv_bookdetails);
        tvBookname = findViewById(R.id.tv_bookname);
        rvBookdetails = findViewById(R.id.rv_bookdetails);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvBookdetails.setLayoutManager(linearLayoutManager);
        bookChapterAdapter = new ZxsyBookChapterAdapter(null);
        rvBookdetails.setAdapter(bookChapterAdapter);
        bookChapterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's position is also the chapter's index in the full list, because
                // both the collapsed and expanded lists start at chapter 0.
                if (!BaseUtils.existSDCard()) {
                    showFallDialog("缺少sd卡,无法使用");
                }
                // Reading is blocked until all chapters are stored: with chapterSize 12 and a file
                // count of 9 for the title, the user is told to retry later.
                if (BaseUtils.getFilesNum(mGetZxsyEbookDetailBean.getTitle()) < chapterSize) {
                    showFallDialog("资源加载中，请稍候重试");
                    return;
                }
                // Opening a chapter posts a credits record of "2" on platform "2" with resource
                // type 10 and the chapter position, serialized with Gson.
                SendAddReadLogBean bean = new SendAddReadLogBean();
                bean.setUserName(UserLocalManager.getUserName(mContext));
                bean.setCredits("2");
                bean.setPlatform("2");
                bean.setDbCode(getIntent().getStringExtra("dbCode"));
                bean.setSysId(Identifier);
                bean.setResType(String.valueOf(10));
                bean.setChapterIndex(position + "");
                Gson gson = new Gson();
                String data = gson.toJson(bean);
                commonIntegral.addReadIntegral(data);
                closeLocalTTS();
                // entranceType "entranceTypeChapter" and chapterIndex equal to the row position
                // tell ReadActivity to start at the tapped chapter rather than at the saved
                // history position.
                Bundle bl = new Bundle();
                bl.putSerializable("extra_coll_book", mCollBookBean);
                bl.putString("entranceType", "entranceTypeChapter");
                bl.putInt("detailType", 1);
                bl.putString("dbCode", getIntent().getStringExtra("dbCode"));
                bl.putString("sysId", Identifier);
                bl.putString("CategoryFullName", getIntent().getStringExtra("CategoryFullName"));
                bl.putInt("chapterIndex", position);
                startIntnetActivity(ReadActivity.class, bl);
            }
        });
        // Runs after every view above has been looked up, since it resizes several of them.
        changePadDeviceShowStyle();
    }

    /**
     * On tablets only, the cover becomes 141 by 200 dp and the title, author, intro and chapter
     * texts are enlarged; phones keep the layout sizes.
     */
    private void changePadDeviceShowStyle() {
        if (DeviceUtil.isTabletDevice(ZxsyBookDetailActivity.this)) {//平板
            ViewGroup.LayoutParams layoutParams = ivBookdetails.getLayoutParams();
            layoutParams.width = PUtil.dip2px(this, 141f);
            layoutParams.height = PUtil.dip2px(this, 200f);
            ivBookdetails.setLayoutParams(layoutParams);
            tvIntro.setTextSize(16);
            tvAuthor.setTextSize(20);
            tvBookname.setTextSize(24);
            tvChapter.setTextSize(20);
            tvChapterSize.setTextSize(18);
        }
    }

    private void initData() {
        // The loading dialog stays up until the detail request ends, whether it succeeds or fails.
        showLoadingDialog();
        RxHttpUtils.createApi(ZxsyApiService.class).GetBookGoodsInfo("GetGoodsInfo", Identifier)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<GetZxsyEbookDetailBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                    }

                    @Override
                    protected void onSuccess(GetZxsyEbookDetailBean getZxsyEbookDetailBean) {
                        dimissDialog();
                        // Opening the detail screen posts a credits record of "2" with resource
                        // type 10 and no chapter index.
                        SendAddReadLogBean bean = new SendAddReadLogBean();
                        bean.setUserName(UserLocalManager.getUserName(mContext));
                        bean.setCredits("2");
                        bean.setPlatform("2");
                        bean.setDbCode(getIntent().getStringExtra("dbCode"));
                        bean.setSysId(Identifier);
                        bean.setResType(String.valueOf(10));
                        Gson gson = new Gson();
                        String data = gson.toJson(bean);
                        commonIntegral.addReadIntegral(data);
                        mGetZxsyEbookDetailBean = getZxsyEbookDetailBean;
                        // Starts the history lookup whose answer arrives in hasSubItem, which
                        // needs mGetZxsyEbookDetailBean, so this runs after that field is set.
                        commonHistory.selectHistory(Identifier);
                        // Without a chapter list the screen keeps its empty texts and
                        // isConnectDetail stays false, so every button shows the no-resource
                        // dialog.
                        if (getZxsyEbookDetailBean.getChapterList() == null) {
                            dimissDialog();
                            return;
                        }
                        tvBookname.setText(getZxsyEbookDetailBean.getTitle());
                        setCommonBackToolBar(toolbarCommon, tvTitleCommon, getZxsyEbookDetailBean.getTitle());
                        tvAuthor.setText(getZxsyEbookDetailBean.getAuthor());
                        tvIntro.setText(getZxsyEbookDetailBean.getAbstract());
                        imgUrl = getZxsyEbookDetailBean.getImageUrl();
                        if (getZxsyEbookDetailBean.getChapterList() == null) {
                            dimissDialog();
                            return;
                        }
                        isConnectDetail = true;
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.mipmap.default_bookicon)
                                .error(R.mipmap.default_bookicon);
                        // The cover is loaded as a bitmap so the same image can be both shown and
                        // kept in mShareBitmap; the default book icon is used while loading and on
                        // error.
                        Glide.with(mContext)
                                .asBitmap()
                                .load(imgUrl)
                                .apply(options)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        mShareBitmap = resource;
                                        ivBookdetails.setImageBitmap(resource);
                                    }
                                });
                        // Starts collapsed: at most the first three chapters are shown.
                        if (getZxsyEbookDetailBean.getChapterList().size() >= 3) {
                            bookChapterAdapter.setNewData(getZxsyEbookDetailBean.getChapterList().subList(0, 3));
                        } else {
                            bookChapterAdapter.setNewData(getZxsyEbookDetailBean.getChapterList());
                        }
                        // The expand footer is added only when chapters are hidden, so a book of
                        // exactly three chapters gets none.
                        if (getZxsyEbookDetailBean.getChapterList().size() > 3) {
                            bookChapterAdapter.setFooterView(footView);
                        }
                        tvChapterSize.setText("共" + getZxsyEbookDetailBean.getChapterList().size() + "章");
                        chapterSize = getZxsyEbookDetailBean.getChapterList().size();
                        // Builds the chapter records for the local database and the downloads;
                        // each record's link holds the server chapter index, which loadContent
                        // later sends as the content request argument.
                        List<BookChapterBean> bookChapterList = new ArrayList<>();
                        for (int i = 0; i < getZxsyEbookDetailBean.getChapterList().size(); i++) {
                            BookChapterBean bean1 = new BookChapterBean();
                            bean1.setBookId(Identifier);
                            bean1.setTitle(getZxsyEbookDetailBean.getChapterList().get(i).getChapterName());
                            bean1.setLink(getZxsyEbookDetailBean.getChapterList().get(i).getChapterIndex());
                            bookChapterList.add(bean1);
                        }
                        // An existing local record is reused only if the book is also reported
                        // cached; otherwise a fresh record with this chapter list replaces it and
                        // is saved asynchronously.
                        mCollBookBean = CollBookHelper.getsInstance().findBookById(Identifier);

                        if (!(mCollBookBean != null && BookManager.isBookCached(mGetZxsyEbookDetailBean.getTitle()))) {
                            CollBookBean collBookBean = new CollBookBean();
                            collBookBean.set_id(Identifier);
                            collBookBean.setAuthor(mGetZxsyEbookDetailBean.getAuthor());
                            collBookBean.setTitle(mGetZxsyEbookDetailBean.getTitle());
                            collBookBean.setCover(imgUrl);
                            mCollBookBean = collBookBean;
                            mCollBookBean.setBookChapters(bookChapterList);
                            CollBookHelper.getsInstance().saveBookWithAsync(mCollBookBean);
                        }
                        // Starts downloading the chapter bodies once mCollBookBean is settled, so
                        // the reader has a book record while files are still arriving.
                        loadContent(bookChapterList);
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });

        // The detail callback calls selectHistory on this object, so it has to exist before that
        // response is handled.
        commonHistory = new CommonHistory(mContext, this);

        // 查询本书的朗读设置
        new SearchBookSpeakApi(this).searchBookSpeak(UserLocalManager.getUserName(mContext), Identifier);
    }

    /**
     * Fetches the body of every chapter not yet cached and saves each under its title for the
     * book; chapters already on disk are not requested again.
     */
    private void loadContent(List<BookChapterBean> bookChapterList) {
        chapterSize = bookChapterList.size();
        // A chain still running from an earlier call is cancelled first so two chains never save
        // chapters at the same time.
        if (this.mDisposable != null) {
            this.mDisposable.dispose();
        }

        List<ObservableSource<Notification<GetZxsyChapterContentBean>>> observables = new ArrayList<>(bookChapterList.size());
        final ArrayDeque<String> titles = new ArrayDeque<>(bookChapterList.size());
        for (int i = 0; i < chapterSize; i++) {
            BookChapterBean bean = bookChapterList.get(i);
            // Requests and titles are queued together only for uncached chapters. With chapters A,
            // B and C where B is cached, both queues hold A then C.
            if (!BookManager.isChapterCached(mGetZxsyEbookDetailBean.getTitle(), bean.getTitle())) {
                // materialize turns each request's value, error and completion into plain
                // notifications, so one failed request does not end the concatenated stream.
                observables.add(RxHttpUtils.createApi(ZxsyApiService.class).GetZxsyChapterContentBean("GetEbookContent", "2", bean.getLink(), Identifier).materialize());
                titles.add(bean.getTitle());
            }

        }

        chapterTitle = titles.poll();
        // Each emitted chapter is paired with the title polled before it. This works only because
        // concat runs the requests one at a time, in list order, and titles were queued in that
        // same order. A failed request is skipped, so the chapters after it are still fetched.
        Observable.concat(observables)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Notification<GetZxsyChapterContentBean>>() {
                    @Override
                    public void accept(Notification<GetZxsyChapterContentBean> notification) throws Exception {
                        // Each materialized request ends with a completion notification after its
                        // value; it must not advance the title, or the next chapter would be saved
                        // under the wrong name.
                        if (notification.isOnComplete()) {
                            return;
                        }
                        // A failed request delivers no value, so its title is dropped here to keep
                        // the queue aligned with the next request.
                        if (notification.isOnError()) {
                            LogUtils.e(notification.getError().getMessage());
                            chapterTitle = titles.poll();
                            return;
                        }
                        GetZxsyChapterContentBean chapterContentBean = notification.getValue();
                        CharSequence charSequence;
                        // Chapter content is HTML; it is turned into plain text before saving,
                        // using the legacy mode flag on API 24 and up and the older one-argument
                        // call below that.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            charSequence = Html.fromHtml(chapterContentBean.getContent(), Html.FROM_HTML_MODE_LEGACY);
                        } else {
                            charSequence = Html.fromHtml(chapterContentBean.getContent());
                        }
                        //存储章节
                        BookSaveUtils.getInstance().saveChapterInfo(mGetZxsyEbookDetailBean.getTitle(), chapterTitle, charSequence.toString());
                        // In the A and C example, A's body is saved as A, then this poll makes C
                        // the title for the next value.
                        chapterTitle = titles.poll();
                    }
                }, new Consumer<Throwable>() {
                    // Per-request failures arrive as notifications above, so this runs only if the
                    // concatenated stream itself fails; the message is logged.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (bookChapterList.get(0).getTitle().equals(chapterTitle)) {

                        }
                        LogUtils.e(throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }, new Consumer<Disposable>() {
                    // Keeps the handle so loadContent and onDestroy can cancel the chain.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mDisposable = disposable;
                    }
                });
    }


    /**
     * Creates a first history entry for this book at chapter 0 and "0%", titled with the first
     * chapter's name; it is called only when chapters exist.
     */
    private void addHistory() {
        ReadHistoryBean bean = new ReadHistoryBean();
        bean.setUserName(UserLocalManager.getUserName(mContext));
        bean.setTitle(mGetZxsyEbookDetailBean.getChapterList().get(0).getChapterName());
        bean.setDbCode(dbCode);
        bean.setSysId(Identifier);
        bean.setResType(String.valueOf(10));
        bean.setCategoryCode(mGetZxsyEbookDetailBean.getCategoryCode());
        bean.setLastChapterIndex(0);
        bean.setPercent("0%");
        bean.setBookTitle(mGetZxsyEbookDetailBean.getTitle());
        bean.setCoverUrl(imgUrl);
        bean.setCategoryFullName(getIntent().getStringExtra("CategoryFullName"));
        CommonHistory.addHistory(GsonUtils.toJson(bean));
    }

    @Override
    public void hasSubItem(boolean isSucc, ReadingHistoryDataListBean bean) {
        if (isSucc) {
            tvRead.setText("继续阅读");
            // Only the first item is read; the lookup was made for this one book.
            chapterIndex = bean.getItems().get(0).getLastChapterIndex();
            percent = bean.getItems().get(0).getPercent();
        } else if (mGetZxsyEbookDetailBean.getChapterList() != null && !mGetZxsyEbookDetailBean.getChapterList().isEmpty()) {
            addHistory();
        }
    }

    @OnClick({R.id.ll_read, R.id.ll_collection, R.id.ll_comment, R.id.ll_share})
    public void onViewClicked(View view) {
        // Until a detail with chapters has loaded, every button only shows the no-resource dialog.
        if (!isConnectDetail) {
            showFallDialog("暂无资源");
            return;
        }
        switch (view.getId()) {
            case R.id.ll_read:
                // Same storage and chapter-count checks as a chapter row tap, but the reader opens
                // at the saved history chapter and percent.
                if (!BaseUtils.existSDCard()) {
                    showFallDialog("缺少sd卡,无法使用");
                }
                if (BaseUtils.getFilesNum(mGetZxsyEbookDetailBean.getTitle()) < chapterSize) {
                    showFallDialog("资源加载中，请稍候重试");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_coll_book", mCollBookBean);
                bundle.putString("entranceType", "entranceTypeReader");
                bundle.putInt("detailType", 1);
                bundle.putString("dbCode", getIntent().getStringExtra("dbCode"));
                bundle.putString("sysId", Identifier);
                bundle.putString("CategoryFullName", getIntent().getStringExtra("CategoryFullName"));
                // chapterIndex and percent come from hasSubItem; without history the reader gets 0
                // and a null percent.
                bundle.putInt("chapterIndex", chapterIndex);
                bundle.putString("Percent", percent);
                startIntnetActivity(ReadActivity.class, bundle);
                // 正在播放本书时不添加阅读积分
                if (!(Identifier.equals(App.getInstance().getSysId()) && App.getInstance().getPalyingType() == 2)) {
                    // When credits are posted from the read button they are "10" with resource
                    // type "2", unlike the "2" and type 10 sent on open and on chapter taps.
                    SendAddReadLogBean beans = new SendAddReadLogBean();
                    beans.setUserName(UserLocalManager.getUserName(mContext));
                    beans.setCredits("10");
                    beans.setPlatform("2");
                    beans.setDbCode(getIntent().getStringExtra("dbCode"));
                    beans.setSysId(Identifier);
                    beans.setResType("2");
                    beans.setChapterIndex(chapterIndex + "");
                    Gson gson = new Gson();
                    String data = gson.toJson(beans);
                    commonIntegral.addReadIntegral(data);
                }
                break;
            case R.id.ll_collection:
                // The current shelf state decides the direction: not on the shelf adds, on the
                // shelf removes.
                if (!isCollection) {
                    addCollection();
                } else {
                    delCollection();
                }
                break;
            case R.id.ll_comment:
                // The comment screen receives the Identifier extra as sysId, chapter "0" and
                // resource type 10.
                Intent intentComment = new Intent(this, CommentActivity.class);
                intentComment.putExtra("dbCode", getIntent().getStringExtra("dbCode"));
                intentComment.putExtra("sysId", getIntent().getStringExtra("Identifier"));
                intentComment.putExtra("chapterIndex", "0");
                intentComment.putExtra("resType", 10);
                startActivity(intentComment);
                break;
            case R.id.ll_share:
                // Shares the book URL, title, cover bitmap and abstract along with dbCode,
                // Identifier and resource type 10; the bitmap may still be null if the cover has
                // not loaded.
                ShareDialog shareDialog = new ShareDialog(mContext);
                shareDialog.share(mGetZxsyEbookDetailBean.getUrl(), mGetZxsyEbookDetailBean.getTitle(),
                        mShareBitmap, mGetZxsyEbookDetailBean.getAbstract(), dbCode, Identifier, String.valueOf(10));
                shareDialog.show();
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(ZxsyBookDetailActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Icon, content description and label are changed together so screen readers announce the same
     * action that is displayed.
     */
    private void displayCollection() {
        if (isCollection) {
            ivCollection.setImageResource(R.mipmap.icon_collection_check);
            llCollection.setContentDescription("移除书架");
            tvBookrack.setText("移除书架");
        } else {
            ivCollection.setImageResource(R.mipmap.icon_collection);
            llCollection.setContentDescription("加入书架");
            tvBookrack.setText("加入书架");
        }
    }

    @Override
    public void isCollect(boolean isTrue) {
        if (isTrue) {
            isCollection = true;
        } else {
            isCollection = false;
        }
        displayCollection();
    }

    @Override
    public void isAddCollect(boolean isTrue) {

    }

    @Override
    public void getCollectChapters(List<CollectDataListBean.ItemsBean> items) {
        if (items != null && items.size() > 0) {
            chapterCollect = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                chapterCollect.add(items.get(i).getChapter());
            }
        }
    }

    /**
     * 加入书架
     */
    private void addCollection() {
        // Adds the book to the shelf with its title, cover, category and resource type 10; the
        // state flips only when the server reports success.
        showLoadingDialog();
        SendCollectionBean collectionBean = new SendCollectionBean();
        collectionBean.setResType(String.valueOf(10));
        collectionBean.setUserName(UserLocalManager.getUserName(mContext));
        collectionBean.setTitle(mGetZxsyEbookDetailBean.getTitle());
        collectionBean.setDbCode(dbCode);
        collectionBean.setSysId(Identifier);
        collectionBean.setCategoryFullName(getIntent().getStringExtra("CategoryFullName"));
        collectionBean.setCoverUrl(mGetZxsyEbookDetailBean.getImageUrl());

        // The bean is sent as a JSON string under jsonObj, with requestType AddCollect, in one
        // form parameter map.
        String beanToJson = GsonUtils.toJson(collectionBean);
        Map<String, Object> params = new HashMap<>();
        params.put("requestType", "AddCollect");
        params.put("jsonObj", beanToJson);
        RxHttpUtils.createApi(CollectApiService.class)
                .collect(params)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {

                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(String json) {
                        dimissDialog();
                        SubmitReturnBean returnBean = GsonUtils.parseJsonToBean(json, SubmitReturnBean.class);
                        // A null parse result closes the dialog and shows nothing; an unsuccessful
                        // result shows the server's message.
                        if (returnBean != null && returnBean.isSuccess()) {
                            showSuccessDialog("成功加入书架");
                            isCollection = true;
                            displayCollection();
                        } else if (returnBean != null) {
                            showFallDialog(returnBean.getMessage());
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    private void delCollection() {
        // Removes the book from the shelf by user, dbCode and Identifier, reusing
        // SendReadHistoryBean for those fields.
        showLoadingDialog();
        String userName = UserLocalManager.getUserName(mContext);
        SendReadHistoryBean deleteBean = new SendReadHistoryBean();
        deleteBean.setUserName(userName);
        deleteBean.setDbCode(dbCode);
        deleteBean.setSysId(Identifier);
        String beanToJson = GsonUtils.toJson(deleteBean);
        RxHttpUtils.createApi(CollectApiService.class)
                .DeleteCollect("DeleteCollect", beanToJson)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<SubmitReturnBean>() {

                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(SubmitReturnBean collectBean) {
                        dimissDialog();
                        // Only a successful reply flips isCollection back to false and redraws the
                        // button.
                        if (collectBean != null && collectBean.isSuccess()) {
                            showSuccessDialog("成功移除书架");
                            isCollection = false;
                            displayCollection();
                        } else {
                            ToastUtilsShow.show(collectBean.getMessage());
                        }
                    }

                });
    }

    @Override
    public void onSearchBookSpeakViewSuccess(List<BookSpeakBean.ItemBean> listBean) {
        for (BookSpeakBean.ItemBean item : listBean) {
            if (item.getSysID().equals(Identifier)) {
                ReadSettingManager.getInstance().setSharedReadSpeed(item.getYuSu());
                ReadSettingManager.getInstance().setSharedReadInionation(item.getYuDiao());
            }
        }
    }

    @Override
    public void onSearchBookSpeakViewError(String errorMsg) {
        new AddBookSpeakApi(this).addBookSpeak(UserLocalManager.getUserName(this),
                Identifier,
                ReadSettingManager.getInstance().getSharedReadSpeed(),
                ReadSettingManager.getInstance().getSharedReadInionation());
    }

    @Override
    public void onAddBookSpeakViewSuccess() {

    }

    @Override
    public void onAddBookSpeakViewError(String errorMsg) {

    }
}
