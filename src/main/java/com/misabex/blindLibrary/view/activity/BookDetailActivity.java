/*
 * Shows the detail screen for one ebook, chosen by the Identifier and dbCode intent extras.
 * onCreate builds the views and then calls initData, which requests the book detail. The detail's
 * success handler fills the header, shows the first three chapters, stores a CollBookBean for the
 * book, starts loadContent to fetch each chapter not yet on disk, and requests related
 * recommendations. Both the Read button and a chapter row open ReadActivity only when the file
 * count for the book title has reached chapterSize. Otherwise they show a waiting dialog, and
 * autoCheckDownloadFinish polls every three seconds and then replays the click. Collection state,
 * read history and speech settings arrive through the ICollect, IReadHistory and BookSpeak view
 * callbacks, and the handlers that read bean.getItems() rely on the detail request having
 * succeeded first.
 */
package com.misabex.blindLibrary.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.misabex.blindLibrary.api.BookApiService;
import com.misabex.blindLibrary.api.CollectApiService;
import com.misabex.blindLibrary.api.HelperApiService;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.db.entity.BookChapterBean;
import com.misabex.blindLibrary.db.entity.CollBookBean;
import com.misabex.blindLibrary.db.helper.CollBookHelper;
import com.misabex.blindLibrary.model.CollectDataListBean;
import com.misabex.blindLibrary.model.GetChapterContentBean;
import com.misabex.blindLibrary.model.GetEbookDetailBean;
import com.misabex.blindLibrary.model.GetHelperDataListBean;
import com.misabex.blindLibrary.model.ReadHistoryBean;
import com.misabex.blindLibrary.model.ReadingHistoryDataListBean;
import com.misabex.blindLibrary.model.SendAddReadLogBean;
import com.misabex.blindLibrary.model.SendCollectionBean;
import com.misabex.blindLibrary.model.SendReadHistoryBean;
import com.misabex.blindLibrary.model.SubmitReturnBean;
import com.misabex.blindLibrary.model.adapter.BookChapterAdapter;
import com.misabex.blindLibrary.model.adapter.BookDetailRecommendAdapter;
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
import com.misabex.blindLibrary.view.widget.dialog.ConfirmDialog;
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:书籍详情
 */
public class BookDetailActivity extends BaseActivity implements IReadHistory, ICollect, SearchBookSpeakApi.SearchBookSpeakView, AddBookSpeakApi.AddBookSpeakView{
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    /**
     * These views are looked up with findViewById in initView rather than bound by ButterKnife, so
     * they stay null until initView has run.
     */
    TextView tvAuthor;
    TextView tvIntro;
    TextView tv_read;
    LinearLayout llRead;
    LinearLayout llCollection;
    TextView tvBookrack;
    LinearLayout llComment;
    LinearLayout llShare;
    ImageView ivBookdetails;
    TextView tvBookname;
    RecyclerView rvBookdetails;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    /**
     * Holds either the first three chapters or the full list, depending on isPackup; the footer
     * click switches between the two.
     */
    private BookChapterAdapter bookChapterAdapter;
    /**
     * Tells whether the book is on the user's shelf. It is set by isCollect and by the add and
     * delete reply handlers, and the shelf button reads it to choose which request to send.
     */
    private boolean isCollection;
    private View footView;
    TextView tvFoot;
    ImageView ivFoot;
    /**
     * True while the chapter list is folded to at most three rows.
     */
    private boolean isPackup = true;
    private CommonCollect commonCollect;
    @BindView(R.id.tv_des_chapter)
    TextView tvChapter;
    @BindView(R.id.tv_chapter_size)
    TextView tvChapterSize;
    /**
     * Holds the cover bitmap delivered by Glide, which is passed to ShareDialog; it stays null
     * until onResourceReady runs.
     */
    private Bitmap mShareBitmap;
    /**
     * Set only after the detail has arrived with a non-null chapter list; until then onViewClicked
     * turns every button into the no-resource message.
     */
    private boolean isConnectDetail;
    /**
     * Holds the last chapter index from reading history and is passed to ReadActivity by the Read
     * button; it is 0 when the book has no history entry.
     */
    private int chapterIndex;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.tv_helperlist)
    TextView tvHelperList;
    private BookDetailRecommendAdapter recommendAdapter;
    /**
     * Static, so these values are shared by every instance. Opening a recommended ebook starts
     * another BookDetailActivity, which overwrites both fields; onResume sets them back from this
     * screen's intent.
     */
    public static String Identifier;
    public static String dbCode;
    private CommonHistory commonHistory;
    /**
     * Holds the progress string from reading history; it is null when the book has no history
     * entry.
     */
    private String percent;
    /**
     * Filled by loadChapters; initData's success handler builds its own local list of the same
     * name instead.
     */
    List<BookChapterBean> bookChapterBeanList;
    /**
     * Book record sent to ReadActivity as extra_coll_book, either taken from CollBookHelper or
     * built from the detail.
     */
    private CollBookBean mCollBookBean;
    private String imgUrl;
    /**
     * Number of chapters in the detail. Downloading counts as finished once the file count for the
     * book title reaches this value.
     */
    private int chapterSize;
    /**
     * Counts the chapters saved during this screen's lifetime; loadChapters seeds it from
     * getLatelyFollower of a stored record.
     */
    private int downloadChapters;
    /**
     * Subscription of the chapter download chain started by loadContent.
     */
    Disposable mDisposable;
    /**
     * The title that the next successful chapter reply is saved under, taken from the head of
     * loadContent's titles queue.
     */
    String chapterTitle;
    CommonIntegral commonIntegral;
    /**
     * Chapter values from the collection lookup; this list is created only when that lookup
     * returns at least one item.
     */
    private ArrayList<String> chapterCollect;
    // 存储列表点击的Item位置，用来自动check是否下载完成后，加载epub资源
    private int mRecordClickItemPosition = -1;
    // 标识是否开启自动检查下载完成功能
    private boolean mIsAutoCheckDownloadFinish = false;
    /**
     * Holds the latest detail response. It is written in initData's success handler and read by
     * the footer, the click handlers, addHistory, the share action and autoCheckDownloadFinish.
     */
    GetEbookDetailBean bean;
    /**
     * Waiting dialog shown while a click is held back until all chapter files are present.
     */
    private ConfirmDialog mConfirmDialog;

    /**
     * Views are bound before initView runs, because initView resizes ButterKnife-bound fields such
     * as tvChapter. initData then sends the Identifier and dbCode that initView has read from the
     * intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
        ButterKnife.bind(this);
        // The title starts empty; the detail success handler later sets it to the book title.
        setCommonBackToolBar(toolbarCommon,tvTitleCommon,"");
        BarrierfreeUtils.setAccessibilityFocusable(tvTitleCommon, false);
        initView();
        initData();

    }
    /**
     * The click handlers read the static fields directly, so reassigning them here ties them back
     * to this screen after another detail screen has been on top.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setIsPlaying(ivCommonRight);
        Identifier = getIntent().getStringExtra("Identifier");
        dbCode = getIntent().getStringExtra("dbCode");
    }

    /**
     * Disposing the chain stops later main-thread callbacks, which hide mConfirmDialog and write
     * files, from running after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
    /**
     * Builds the waiting dialog, starts both collection lookups, prepares the chapter footer and
     * adapter, and scales the text and cover on tablets. It must run before initData, which sends
     * the Identifier and dbCode read here.
     */
    private void initView() {
        // 创建 ConfirmDialog 并指定响应事件的 Listener
        mConfirmDialog = new ConfirmDialog(this, "资源加载中...");
        // Both buttons only hide the dialog and leave mIsAutoCheckDownloadFinish set, so a poll
        // that is already posted keeps running and can still open the reader.
        mConfirmDialog.setActionListener(new ConfirmDialog.ActionListener() {
            @Override
            public void onPositive() {
                mConfirmDialog.hide();
            }

            @Override
            public void onNegative() {
                mConfirmDialog.hide();
            }
        });
        // The same UserName and SysId body feeds both lookups; their replies come back through
        // isCollect and getCollectChapters.
        commonCollect = new CommonCollect(mContext, this);
        String userName = UserLocalManager.getUserName(mContext);
        Identifier = getIntent().getStringExtra("Identifier");
        String jsonObj = "{'UserName':'" + userName + "','SysId':'" + Identifier + "'}";
        commonCollect.selectCollectForResource(jsonObj);
        commonCollect.selectCollectForChapter(jsonObj);
        commonIntegral = new CommonIntegral(mContext);

        dbCode = getIntent().getStringExtra("dbCode");
        // Inflated without a parent; it is attached as the adapter's footer only when the book has
        // more than three chapters.
        footView = LayoutInflater.from(mContext).inflate(R.layout.layout_footview_personlist, null);
        tvFoot = footView.findViewById(R.id.tv_foot);
        ivFoot = footView.findViewById(R.id.iv_foot);
        // On tablets the footer text is enlarged and the arrow icon is set to a 16dp square.
        if(DeviceUtil.isTabletDevice(this)){
            tvFoot.setTextSize(20);
            ViewGroup.LayoutParams params = ivFoot.getLayoutParams();
            params.width = PUtil.dip2px(ivFoot.getContext(), 16.0F);
            params.height = PUtil.dip2px(ivFoot.getContext(), 16.0F);
            ivFoot.setLayoutParams(params);
        }

        // Switches between the folded and full chapter lists. Math.min keeps subList within range,
        // so a list of 2 chapters gives subList(0, 2). The handler reads bean, which is already
        // set by the time the footer is attached in initData.
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<GetEbookDetailBean.ItemsBean.ChapterListBean> chapterList = bean.getItems().get(0).getChapterList();
                if(!isPackup){
                    bookChapterAdapter.setNewData(chapterList.subList(0, Math.min(3, chapterList.size())));
                    isPackup = true;
                    tvFoot.setText("查看更多章节");
                    ivFoot.setImageResource(R.mipmap.icon_xia);
                }else{
                    bookChapterAdapter.setNewData(chapterList);
                    isPackup = false;
                    tvFoot.setText("收起更多");
                    ivFoot.setImageResource(R.mipmap.icon_shang);
                }
            }
        });
        tvAuthor = (TextView) findViewById(R.id.tv_author);
        tvIntro = (TextView) findViewById(R.id.tv_intro);
        tv_read = (TextView) findViewById(R.id.tv_read);
        llRead = (LinearLayout) findViewById(R.id.ll_read);
        llCollection = (LinearLayout) findViewById(R.id.ll_collection);
        tvBookrack = (TextView) findViewById(R.id.tv_bookrack);
        llComment = (LinearLayout) findViewById(R.id.ll_comment);
        llShare = (LinearLayout) findViewById(R.id.ll_share);
        ivBookdetails = findViewById(R.id.iv_bookdetails);
        tvBookname = findViewById(R.id.tv_bookname);
        rvBookdetails = findViewById(R.id.rv_bookdetails);
        //适配平板放大字体并且修改item文字
        tvIntro.setTextSize(DeviceUtil.isTabletDevice(tvIntro.getContext()) ? 22.0F : 12.0F);
        tvAuthor.setTextSize(DeviceUtil.isTabletDevice(tvAuthor.getContext()) ? 20.0F : 10.0F);
        tvBookname.setTextSize(DeviceUtil.isTabletDevice(tvBookname.getContext()) ? 24.0F : 14.0F);
        // In the tablet layout the cover is set to 141 by 200 dp and the section headings and
        // helper heading are enlarged.
        if(DeviceUtil.isTabletDevice(this)){
            ViewGroup.LayoutParams params = ivBookdetails.getLayoutParams();
            params.width = PUtil.dip2px(this, 141.0F);
            params.height = PUtil.dip2px(this, 200.0F);
            ivBookdetails.setLayoutParams(params);
            tvIntro.setTextSize(22.0F);
            tvAuthor.setTextSize(20.0F);
            tvBookname.setTextSize(24.0F);
            tvChapter.setTextSize(20.0F);
            tvChapterSize.setTextSize(18.0F);
            tvHelperList.setTextSize(20.0F);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBookdetails.setLayoutManager(linearLayoutManager);
        // The adapter starts with no data; the detail success handler fills it.
        bookChapterAdapter = new BookChapterAdapter(null);
        rvBookdetails.setAdapter(bookChapterAdapter);
        tvHelperList = (TextView) findViewById(R.id.tv_helperlist);
        // A chapter row opens the reader at that row's position, or, while files are missing,
        // remembers the row and starts polling. The position is an adapter index, so with the list
        // folded only 0 to 2 can be tapped. The same number is sent as chapterIndex both to the
        // read log and to ReadActivity.
        bookChapterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears any earlier pending row or flag, so that only this click can be replayed
                // later.
                resetRecordData();
                if (!BaseUtils.existSDCard()) {
                    showFallDialog("缺少sd卡,无法使用");
                }

                // For example, with chapterSize 20 and 12 files saved, 12 < 20, so the row is
                // remembered and polling starts. With 20 or more files, the reader opens at once.
                int finishSize = BaseUtils.getFilesNum(bean.getItems().get(0).getTitle());
                if(finishSize < chapterSize){
                    mIsAutoCheckDownloadFinish = true;
                    mRecordClickItemPosition = position;
                    mConfirmDialog.show();
                    autoCheckDownloadFinish();
                } else {
                    // Sends a read log with credits "2" and this row's position before the reader
                    // opens.
                    SendAddReadLogBean sendAddReadLogBean = new SendAddReadLogBean();
                    sendAddReadLogBean.setUserName(UserLocalManager.getUserName(mContext));
                    sendAddReadLogBean.setCredits("2");
                    sendAddReadLogBean.setPlatform("2");
                    sendAddReadLogBean.setDbCode(getIntent().getStringExtra("dbCode"));
                    sendAddReadLogBean.setSysId(Identifier);
                    sendAddReadLogBean.setResType("2");
                    sendAddReadLogBean.setChapterIndex(position + "");
                    Gson gson = new Gson();
                    String json = gson.toJson(sendAddReadLogBean);
                    commonIntegral.addReadIntegral(json);
                    closeLocalTTS();
                    // This bundle differs from the Read button's in its entranceType and in
                    // passing the row position as chapterIndex with no Percent.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("extra_coll_book", mCollBookBean);
                    bundle.putString("entranceType", "entranceTypeChapter");
                    bundle.putInt("detailType", 1);
                    bundle.putString("dbCode", getIntent().getStringExtra("dbCode"));
                    bundle.putString("sysId", Identifier);
                    bundle.putString("CategoryFullName", getIntent().getStringExtra("CategoryFullName"));
                    bundle.putInt("chapterIndex", position);
                    startIntnetActivity(ReadActivity.class, bundle);
                }
            }
        });

    }

    /**
     * Requests the detail for DbCode and Identifier while a loading dialog is shown. The loading
     * dialog is closed here only on error or on an early return. On the full success path it is
     * closed by the recommendation request's handlers.
     */
    private void initData() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("RequestType", "GetEbookDetail");
        map.put("DbCode", dbCode);
        map.put("Identifier", Identifier);
        RxHttpUtils.createApi(BookApiService.class).
                GetEbookDetail(map).
                compose(Transformer.<GetEbookDetailBean>switchSchedulers()).
                subscribe(new CommonObserver<GetEbookDetailBean>() {
                    // Only closes the dialog; isConnectDetail stays false, so every button
                    // afterwards shows the no-resource message.
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                    }

                    @Override
                    protected void onSuccess(final GetEbookDetailBean bean) {
                        // A read log with credits "2" is sent as soon as any reply arrives, before
                        // its items are checked.
                        SendAddReadLogBean sendAddReadLogBean = new SendAddReadLogBean();
                        sendAddReadLogBean.setUserName(UserLocalManager.getUserName(mContext));
                        sendAddReadLogBean.setCredits("2");
                        sendAddReadLogBean.setPlatform("2");
                        sendAddReadLogBean.setDbCode(getIntent().getStringExtra("dbCode"));
                        sendAddReadLogBean.setSysId(Identifier);
                        sendAddReadLogBean.setResType("2");
                        Gson gson = new Gson();
                        String json = gson.toJson(sendAddReadLogBean);
                        commonIntegral.addReadIntegral(json);

                        // The parameter shadows the field, so the reply is copied onto the
                        // activity for the footer, click handlers and polling code to reach.
                        BookDetailActivity.this.bean = bean;
                        // History is queried for every reply, even one that then stops for lack of
                        // items; the answer arrives in hasSubItem.
                        commonHistory.selectHistory(Identifier);
                        if(bean != null && bean.getItems() == null){
                            dimissDialog();
                            return;
                        }

                        // Only the first item is used; the title, author, abstract and cover all
                        // come from items[0].
                        tvBookname.setText(bean.getItems().get(0).getTitle());
                        setCommonBackToolBar(toolbarCommon, tvTitleCommon, bean.getItems().get(0).getTitle());
                        tvAuthor.setText(bean.getItems().get(0).getAuthor());
                        tvIntro.setText(bean.getItems().get(0).getAbstract());
                        imgUrl = bean.getItems().get(0).getImgUrl();

                        // With no chapter list the header is still filled, but the buttons stay
                        // disabled and no download starts.
                        if(bean.getItems().get(0).getChapterList() == null){
                            dimissDialog();
                            return;
                        }

                        isConnectDetail = true;
                        //加载图片
                        RequestOptions options = new RequestOptions().placeholder(R.mipmap.default_bookicon)
                                .error(R.mipmap.default_bookicon);
                        // The cover is loaded as a Bitmap so that it can be kept for sharing as
                        // well as shown.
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
                        // The folded view shows at most three rows. For example, 5 chapters show
                        // rows 0 to 2 and add the footer, while 3 chapters show all three rows
                        // with no footer.
                        if (bean.getItems().get(0).getChapterList().size() >= 3) {
                            bookChapterAdapter.setNewData(bean.getItems().get(0).getChapterList().subList(0, 3));
                        } else {
                            bookChapterAdapter.setNewData(bean.getItems().get(0).getChapterList());
                        }

                        if (bean.getItems().get(0).getChapterList().size() > 3) {
                            bookChapterAdapter.setFooterView(footView);
                        }

                        //内容预存
                        tvChapterSize.setText("共" + bean.getItems().get(0).getChapterList().size() + "章");
                        chapterSize = bean.getItems().get(0).getChapterList().size();
                        // This local list shadows the field. Each entry's link holds the chapter
                        // index, which loadContent sends as the chapter key of its request.
                        List<BookChapterBean> bookChapterBeanList = new ArrayList<>();
                        for(int i=0; i<bean.getItems().get(0).getChapterList().size(); i++){
                            BookChapterBean bookChapterBean = new BookChapterBean();
                            bookChapterBean.setBookId(Identifier);
                            bookChapterBean.setTitle(bean.getItems().get(0).getChapterList().get(i).getChapterName());
                            bookChapterBean.setLink(bean.getItems().get(0).getChapterList().get(i).getChapterIndex());
                            bookChapterBeanList.add(bookChapterBean);
                        }
                        // A stored record is reused only if the book is also cached under its
                        // title. Otherwise a fresh record carrying this chapter list is built and
                        // saved asynchronously.
                        mCollBookBean = CollBookHelper.getsInstance().findBookById(Identifier);
                        if(mCollBookBean == null ||!BookManager.isBookCached(BookDetailActivity.this.bean.getItems().get(0).getTitle())) {
                            CollBookBean collBookBean = new CollBookBean();
                            collBookBean.set_id(Identifier);
                            collBookBean.setAuthor(bean.getItems().get(0).getAuthor());
                            collBookBean.setTitle(BookDetailActivity.this.bean.getItems().get(0).getTitle());
                            collBookBean.setCover(imgUrl);
                            mCollBookBean = collBookBean;
                            mCollBookBean.setBookChapters(bookChapterBeanList);
                            CollBookHelper.getsInstance().saveBookWithAsync(mCollBookBean);
                        }
                        // Downloads are queued from the local list, not from the stored record's
                        // chapters.
                        loadContent(bookChapterBeanList);


                        //查看是否有相关推荐
                        getHelperDataList(bean.getItems().get(0).getKeyWords(), bean.getItems().get(0).getTitle());
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });

        // The history reply arrives in hasSubItem; it is asked for once the detail has arrived.
        commonHistory = new CommonHistory(mContext, this);
        // Looks up saved speech settings for this user and book. A reply lands in
        // onSearchBookSpeakViewSuccess, and an error lands in onSearchBookSpeakViewError.
        new SearchBookSpeakApi(this).searchBookSpeak(UserLocalManager.getUserName(mContext), Identifier);
    }

    //分章节保存
    private void loadChapters(GetEbookDetailBean.ItemsBean itemsBean) {
        // Reuses the stored record and its saved download count when one exists. Otherwise it
        // builds a record from itemsBean, keeping each chapter index in taskName rather than in
        // link.
        mCollBookBean = CollBookHelper.getsInstance().findBookById(Identifier);
        if(mCollBookBean == null) {
            CollBookBean collBookBean = new CollBookBean();
            collBookBean.set_id(Identifier);
            collBookBean.setAuthor(itemsBean.getAuthor());
            collBookBean.setTitle(bean.getItems().get(0).getTitle());
            collBookBean.setCover(imgUrl);
            mCollBookBean = collBookBean;
            bookChapterBeanList = new ArrayList<>();
            for (int i = 0; i < itemsBean.getChapterList().size(); i++) {
                BookChapterBean bookChapterBean = new BookChapterBean();
                bookChapterBean.setBookId(Identifier);
                bookChapterBean.setTaskName(itemsBean.getChapterList().get(i).getChapterIndex());
                bookChapterBean.setTitle(itemsBean.getChapterList().get(i).getChapterName());
                bookChapterBeanList.add(bookChapterBean);
            }
            mCollBookBean.setBookChapters(bookChapterBeanList);
            CollBookHelper.getsInstance().saveBookWithAsync(mCollBookBean);
        } else {
            bookChapterBeanList = mCollBookBean.getBookChapters();
            downloadChapters = mCollBookBean.getLatelyFollower();
        }
        // Each uncached chapter gets its own request, subscribed separately, so replies can arrive
        // in any order. On success the content is turned from HTML into plain text and saved under
        // the chapter name, and the returned link is written back into that chapter's entry.
        for(int i=0; i<bookChapterBeanList.size(); i++){
            if(!BookManager.isChapterCached(bean.getItems().get(0).getTitle(), bookChapterBeanList.get(i).getTitle())){
                // The loop index is captured so that each reply writes its link into the right
                // entry, whatever the order in which replies arrive.
                final int finalI = i;
                RxHttpUtils.createApi(BookApiService.class).
                        GetChapterContentBean("GetChapterContent", Identifier, bookChapterBeanList.get(i).getTaskName()).
                        compose(Transformer.<GetChapterContentBean>switchSchedulers()).
                        subscribe(new CommonObserver<GetChapterContentBean>() {
                            @Override
                            protected void onError(String errorMsg) {
                                LogUtils.d(errorMsg);
                            }

                            @Override
                            protected void onSuccess(GetChapterContentBean getbean) {
                                // Only the first chapter of the first item in the reply is used.
                                GetChapterContentBean.ItemsBean.ChapterListBean chapterListBean = getbean.getItems().get(0).getChapterList().get(0);
                                LogUtils.d("下载成功"+chapterListBean.getChapterName());
                                // Html.fromHtml with a mode flag exists from API 24 (N); older
                                // releases use the single-argument form.
                                CharSequence spanned = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                        ? Html.fromHtml(chapterListBean.getContent(), Html.FROM_HTML_MODE_LEGACY)
                                        : Html.fromHtml(chapterListBean.getContent());
                                String link = BookSaveUtils.getInstance().saveChapterInfo(BookDetailActivity.this.bean.getItems().get(0).getTitle(), chapterListBean.getChapterName(), spanned.toString());
                                // The count is also written to latelyFollower on mCollBookBean,
                                // which the else branch above reads back from a stored record.
                                downloadChapters+=1;
                                bookChapterBeanList.get(finalI).setLink(link);
                                mCollBookBean.setLatelyFollower(downloadChapters);
                            }

                            @Override
                            protected boolean isHideToast() {
                                return true;
                            }
                        });
            }
        }
    }

    /**
     * 加载章节内容
     *
     * @param bookChapters
     */
    private void loadContent(final List<BookChapterBean> bookChapters) {
        // Queues one request per uncached chapter and runs them one after another with concat, so
        // replies come back in list order and can be matched to titles by polling a queue. For
        // example, with chapters A, B and C where B is cached, requests go out for A and C and
        // titles holds [A, C]. chapterTitle starts as A; A's reply is saved under A and the title
        // moves on to C.
        chapterSize = bookChapters.size();
        // The chain is disposed before a new one starts, because every chain writes the shared
        // chapterTitle and two running together would save replies under the wrong titles.
        if (mDisposable != null) {
            mDisposable.dispose();
        }

        //从网络中获取数据
        List<Observable<Notification<GetChapterContentBean>>> observables = new ArrayList<>(bookChapters.size());
        final Deque<String> titles = new ArrayDeque<>(bookChapters.size());
        int currentChapter = chapterSize;
        //设置被订阅的章节数量
        for (int i = 0; i < currentChapter; ++i) {
            BookChapterBean bookChapter = bookChapters.get(i);
            if (!BookManager.isChapterCached(bean.getItems().get(0).getTitle(), bookChapter.getTitle())) {
                // materialize turns each request's value, error and completion into Notification
                // items, so an error reaches the handler as a value instead of ending concat.
                observables.add(
                        RxHttpUtils.createApi(BookApiService.class)
                                .GetChapterContentBean("GetChapterContent", Identifier, bookChapter.getLink()).materialize());
                titles.add(bookChapter.getTitle());
            }
        }

        // Takes the title for the first reply. It is null when every chapter is cached and
        // observables is empty.
        chapterTitle = titles.poll();
        // A failed request is skipped, so chapters after it are still fetched in this run.
        Observable.concat(observables)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Notification<GetChapterContentBean>>() {
                    @Override
                    public void accept(Notification<GetChapterContentBean> notification) throws Exception {
                        // Each inner request's completion also arrives as a notification, and it
                        // carries no data.
                        if (notification.isOnComplete()) {
                            return;
                        }
                        // On an error the title still advances, so later replies stay matched to
                        // their titles. The pending poll is also cancelled and the dialog hidden,
                        // so a tapped chapter is not opened automatically.
                        if (notification.isOnError()) {
                            LogUtils.e(notification.getError().getMessage());
                            chapterTitle = titles.poll();
                            resetRecordData();
                            mConfirmDialog.hide();
                            return;
                        }
                        // The file is saved under the book title from the reply and the queued
                        // chapter title, not under the chapter name in the reply.
                        GetChapterContentBean bookChapterInfo = notification.getValue();
                        Spanned spanned;
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                            spanned = Html.fromHtml(bookChapterInfo.getItems().get(0).getChapterList().get(0).getContent(), Html.FROM_HTML_MODE_LEGACY);
                        } else {
                            spanned = Html.fromHtml(bookChapterInfo.getItems().get(0).getChapterList().get(0).getContent());
                        }
                        downloadChapters+=1;
                        BookSaveUtils.getInstance().saveChapterInfo(bookChapterInfo.getItems().get(0).getTitle(), chapterTitle, spanned.toString());
                        chapterTitle = titles.poll();
                    }
                }, new Consumer<Throwable>() {
                    // Reached only if the chain itself fails, for example when the notification
                    // handler above throws; request errors arrive as notifications instead. After
                    // this, no further chapters are fetched in this run.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(bookChapters.get(0).getTitle().equals(chapterTitle)){
                        }
                        LogUtils.e(throwable.getMessage());
                    }
                }, new Action() {
                    // Nothing runs on completion; autoCheckDownloadFinish finds out that
                    // downloading has finished by counting files.
                    @Override
                    public void run() throws Exception {
                        //下载完成
                    }
                }, new Consumer<Disposable>() {
                    // Stored from onSubscribe so the chain can be disposed even before its first
                    // reply.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mDisposable = disposable;
                    }
                });

    }
    // 适应在根据文件夹数量，得出下载完成数，进行自动跳转到ReadBookActivity
    private void autoCheckDownloadFinish(){
        // Polls every 3000 ms by reposting itself on llRead until the file count reaches
        // chapterSize or mIsAutoCheckDownloadFinish is cleared. For example, with chapterSize 10,
        // a count of 7 reposts the check, while a count of 10 replays the click.
        if(!isFinishing() && llRead != null){
            llRead.postDelayed(() -> {
                // Checked again inside the delayed task, because the activity may have finished or
                // resetRecordData may have run during the wait.
                if(!isFinishing() && llRead != null && rvBookdetails != null
                        && mIsAutoCheckDownloadFinish){//没有关闭自动检查

                    //单个Item的点击
                    if(mRecordClickItemPosition >= 0) {
                        int finishSize = BaseUtils.getFilesNum(bean.getItems().get(0).getTitle());
                        if (finishSize >= chapterSize) {
                            // The position is copied before resetRecordData sets
                            // mRecordClickItemPosition back to -1.
                            int position = mRecordClickItemPosition;
                            resetRecordData();
                            // findViewHolderForAdapterPosition returns null when the row is not
                            // laid out, for example when it is scrolled off screen or hidden by
                            // folding the list.
                            RecyclerView.ViewHolder holder = rvBookdetails.findViewHolderForAdapterPosition(position);
                            if (holder != null) {
                                mConfirmDialog.hide();
                                // performClick sends the click through the row's view again, so
                                // the row handler runs once more, now finds every file present,
                                // and opens the reader.
                                holder.itemView.performClick();
                            } else {
                                resetRecordData();
                                //列表的View以及摧毁，就触发初始化按钮，自动加载
                                mConfirmDialog.hide();
                                // callOnClick runs the ButterKnife-bound onViewClicked for the
                                // Read button, which opens the reader at the history chapter
                                // rather than at the tapped row.
                                llRead.callOnClick();
                            }
                        } else {
                            //继续检查
                            autoCheckDownloadFinish();
                        }
                    } else {
                        // The Read button started the wait, so the same button is clicked again
                        // once all files are present.
                        int finishSize = BaseUtils.getFilesNum(bean.getItems().get(0).getTitle());
                        if (finishSize >= chapterSize) {
                            resetRecordData();
                            //列表的View以及摧毁，就触发初始化按钮，自动加载
                            mConfirmDialog.hide();
                            llRead.callOnClick();
                        } else {
                            //继续检查
                            autoCheckDownloadFinish();
                        }
                    }
                }

            }, 3000);
        }

    }

    /**
     * Clears the remembered row and the polling flag; a check that is already posted will then
     * find the flag false and stop.
     */
    private void resetRecordData(){
        //还原状态
        mRecordClickItemPosition =-1;
        mIsAutoCheckDownloadFinish = false;

    }

    /**
     * Adds a history entry at chapter 0 with "0%" progress, and only once the detail and its
     * chapter list are present. The entry's title is the first chapter's name, while bookTitle
     * holds the book's title.
     */
    private void addHistory() {
        if (bean != null && bean.getItems() != null && bean.getItems().get(0).getChapterList() != null) {
            ReadHistoryBean readHistoryBean = new ReadHistoryBean();
            readHistoryBean.setUserName(UserLocalManager.getUserName(mContext));
            readHistoryBean.setTitle(bean.getItems().get(0).getChapterList().get(0).getChapterName());
            readHistoryBean.setDbCode(dbCode);
            readHistoryBean.setSysId(Identifier);
            readHistoryBean.setResType("2");
            readHistoryBean.setCategoryCode(bean.getItems().get(0).getCategoryCode());
            readHistoryBean.setLastChapterIndex(0);
            readHistoryBean.setPercent("0%");
            readHistoryBean.setBookTitle(bean.getItems().get(0).getTitle());
            readHistoryBean.setCoverUrl(imgUrl);
            readHistoryBean.setCategoryFullName(getIntent().getStringExtra("CategoryFullName"));
            CommonHistory.addHistory(GsonUtils.toJson(readHistoryBean));
        }
    }

    /**
     * Reply to selectHistory, which is issued after bean is set, so addHistory can read the
     * detail. When there is no entry, a new one is added. When an entry exists, the Read label
     * changes, and the first item's chapter index and percent are kept for the reader.
     */
    @Override
    public void hasSubItem(boolean hasItem, ReadingHistoryDataListBean readingHistoryDataListBean) {
        if (!hasItem) {
            //添加进历史
            addHistory();
        } else {
            tv_read.setText("继续阅读");
            chapterIndex = readingHistoryDataListBean.getItems().get(0).getLastChapterIndex();
            percent = readingHistoryDataListBean.getItems().get(0).getPercent();
        }
    }

    /**
     * Every button waits for isConnectDetail. Read opens the reader at the history position,
     * Collection toggles shelf state, Comment opens CommentActivity for the whole book, and Share
     * passes the url, title, cover bitmap and abstract to ShareDialog.
     */
    @OnClick({R.id.ll_read, R.id.ll_collection, R.id.ll_comment, R.id.ll_share})
    public void onViewClicked(View view) {
        if (!isConnectDetail) {
            showFallDialog("暂无资源");
            return;
        }
        switch (view.getId()) {
            case R.id.ll_read:
                resetRecordData();
                if (!BaseUtils.existSDCard()) {
                    showFallDialog("缺少sd卡,无法使用");
                }

                // For example, with 8 files and 10 chapters the dialog is shown with position -1,
                // so once the files are all present the poll clicks this button again.
                int finishSize = BaseUtils.getFilesNum(bean.getItems().get(0).getTitle());
                if(finishSize < chapterSize){
                    mConfirmDialog.show();
                    mRecordClickItemPosition = -1;
                    mIsAutoCheckDownloadFinish = true;
                    autoCheckDownloadFinish();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_coll_book", mCollBookBean);
                bundle.putString("entranceType", "entranceTypeReader");
                bundle.putInt("detailType", 1);
                bundle.putString("dbCode", getIntent().getStringExtra("dbCode"));
                bundle.putString("sysId", Identifier);
                bundle.putString("CategoryFullName", getIntent().getStringExtra("CategoryFullName"));
                bundle.putInt("chapterIndex", chapterIndex);
                bundle.putString("Percent", percent);
                startIntnetActivity(ReadActivity.class, bundle);
                // The read log below is sent after the reader starts, and it is skipped when the
                // App's SysId is this book and getPalyingType returns 2.
                if(Identifier.equals(App.getInstance().getSysId())){
                    if(App.getInstance().getPalyingType() == 2){
                        return;
                    }
                }

                SendAddReadLogBean sendAddReadLogBean = new SendAddReadLogBean();
                sendAddReadLogBean.setUserName(UserLocalManager.getUserName(mContext));
                // This log uses credits "10"; the chapter-row log and the detail-load log both use
                // "2".
                sendAddReadLogBean.setCredits("10");
                sendAddReadLogBean.setPlatform("2");
                sendAddReadLogBean.setDbCode(getIntent().getStringExtra("dbCode"));
                sendAddReadLogBean.setSysId(Identifier);
                sendAddReadLogBean.setResType("2");
                sendAddReadLogBean.setChapterIndex(chapterIndex + "");
                Gson gson = new Gson();
                String json = gson.toJson(sendAddReadLogBean);
                commonIntegral.addReadIntegral(json);
                break;
            case R.id.ll_collection:
                if (!isCollection) {
                    addCollection();
                } else {
                    delCollection();
                }
                break;
            case R.id.ll_comment:
                Intent intent = new Intent(this, CommentActivity.class);
                intent.putExtra("dbCode", getIntent().getStringExtra("dbCode"));
                // The id is taken from the intent extra here, not from the static Identifier, and
                // chapterIndex "0" refers to the book as a whole.
                intent.putExtra("sysId", getIntent().getStringExtra("Identifier"));
                intent.putExtra("chapterIndex", "0");
                intent.putExtra("resType", "2");
                startActivity(intent);
                break;
            case R.id.ll_share:
                ShareDialog shareDialog = new ShareDialog(mContext);
                shareDialog.share(bean.getItems().get(0).getUrl()
                        , bean.getItems().get(0).getTitle(), mShareBitmap
                        , bean.getItems().get(0).getAbstract(), dbCode, Identifier, "2");
                shareDialog.show();
                break;
        }
    }

    /**
     * Every activity result is also handed to UMShareAPI, which the share flow opened by
     * ShareDialog relies on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Keeps the icon, the label and the row's content description in step with isCollection, so a
     * screen reader announces the action the row will perform.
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

    /**
     * Reply to selectCollectForResource; it stores the result and redraws the shelf button.
     */
    @Override
    public void isCollect(boolean collect) {
        if (collect) {
            isCollection = true;
        } else {
            isCollection = false;
        }
        displayCollection();
    }

    /**
     * Reply to selectCollectForChapter. A null or empty list leaves chapterCollect as it was,
     * which is null if it was never set.
     */
    @Override
    public void getCollectChapters(List<CollectDataListBean.ItemsBean> itemsBeans) {
        if (itemsBeans != null && itemsBeans.size()>0){
            chapterCollect = new ArrayList<>();
            for (int i = 0; i < itemsBeans.size(); i++) {
                chapterCollect.add(itemsBeans.get(i).getChapter());
            }
        }
    }

    /**
     * Sends AddCollect with the title, cover, dbCode, Identifier and category. The reply is a raw
     * string parsed into SubmitReturnBean. A success flag sets isCollection, a refusal shows its
     * message in a dialog, and a transport error shows a toast.
     */
    private void addCollection() {
        showLoadingDialog();
        SendCollectionBean sendCollectionBean = new SendCollectionBean();
        sendCollectionBean.setResType("2");
        sendCollectionBean.setUserName(UserLocalManager.getUserName(mContext));
        sendCollectionBean.setTitle(bean != null ? bean.getItems().get(0).getTitle() : "");
        sendCollectionBean.setDbCode(dbCode);
        sendCollectionBean.setSysId(Identifier);
        sendCollectionBean.setCategoryFullName(getIntent().getStringExtra("CategoryFullName"));
        sendCollectionBean.setCoverUrl(bean != null ? bean.getItems().get(0).getImgUrl() : "");
        String json = GsonUtils.toJson(sendCollectionBean);
        Map<String, Object> map = new HashMap<>();
        map.put("requestType", "AddCollect");
        map.put("jsonObj", json);
        RxHttpUtils.createApi(CollectApiService.class).collect(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(String s) {
                        dimissDialog();
                        SubmitReturnBean bean = GsonUtils.parseJsonToBean(s, SubmitReturnBean.class);
                        if (bean != null && bean.isSuccess()) {
                            showSuccessDialog("成功加入书架");
                            isCollection = true;
                            displayCollection();
                        } else if (bean != null) {
                            showFallDialog(bean.getMessage());
                        }

                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    /**
     * Removes the book from the shelf with a SendReadHistoryBean body holding the user, dbCode and
     * Identifier. Unlike addCollection, the reply arrives already parsed, and a refusal is shown
     * as a toast.
     */
    private void delCollection() {
        showLoadingDialog();
        String userName = UserLocalManager.getUserName(mContext);
        SendReadHistoryBean sendReadHistoryBean = new SendReadHistoryBean();
        sendReadHistoryBean.setUserName(userName);
        sendReadHistoryBean.setDbCode(dbCode);
        sendReadHistoryBean.setSysId(Identifier);
        String json = GsonUtils.toJson(sendReadHistoryBean);
        RxHttpUtils.createApi(CollectApiService.class).DeleteCollect("DeleteCollect", json)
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
                        } else if (bean != null) {
                            ToastUtilsShow.show(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * Sets up the recommendation grid and requests related records by keywords and title from the
     * dbCode table. The grid has 6 columns on tablets and 3 on phones, and at most 9 items are
     * shown, so 14 results show the first 9. The heading is made visible only when at least one
     * result arrives.
     */
    private void getHelperDataList(String keyWords, String title) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, DeviceUtil.isTabletDevice(this) ? 6 : 3);
        rvRecommend.setLayoutManager(gridLayoutManager);
        recommendAdapter = new BookDetailRecommendAdapter(null);
        rvRecommend.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The target screen is chosen by a case-insensitive substring of the item's
                // dbCode, checked in this order: "sound", then "ebook", then "video". A null
                // dbCode or any other value does nothing.
                GetHelperDataListBean.ItemsBean itemsBean = (GetHelperDataListBean.ItemsBean) adapter.getItem(position);
                String dbCode = itemsBean.getDbCode();
                if (dbCode != null && dbCode.toLowerCase().contains("sound")) {
                    Intent intent = new Intent(BookDetailActivity.this, AudioDetailActivity.class);
                    intent.putExtra("dbCode", itemsBean.getDbCode());
                    intent.putExtra("sysId", itemsBean.getSysId());
                    intent.putExtra("IMGURL", itemsBean.getImageUrl());
                    intent.putExtra("CategoryFullName", "有声读物" + "-" + itemsBean.getTitle());
                    intent.putExtra("CategoryCode", itemsBean.getCategoryCode());
                    startActivity(intent);
                } else if (dbCode != null && dbCode.toLowerCase().contains("ebook")) {
                    // The ebook case passes the id as Identifier, while the audio and video cases
                    // pass it as sysId.
                    Intent intent = new Intent(BookDetailActivity.this, BookDetailActivity.class);
                    intent.putExtra("dbCode", itemsBean.getDbCode());
                    intent.putExtra("Identifier", itemsBean.getSysId());
                    intent.putExtra("IMGURL", itemsBean.getImageUrl());
                    intent.putExtra("CategoryFullName", "电子图书" + "-" + itemsBean.getTitle());
                    intent.putExtra("CategoryCode", itemsBean.getCategoryCode());
                    startActivity(intent);
                } else if (dbCode != null && dbCode.toLowerCase().contains("video")) {//视频课程
                    Intent intent = new Intent(BookDetailActivity.this, VideoDetailActivity.class);
                    intent.putExtra("dbCode", itemsBean.getDbCode());
                    intent.putExtra("sysId", itemsBean.getSysId());
                    intent.putExtra("IMGURL", itemsBean.getImageUrl());
                    intent.putExtra("entranceType", "entranceTypeChapter");
                    intent.putExtra("CategoryFullName", "视频课程" + "-" + itemsBean.getTitle());
                    intent.putExtra("CategoryCode", itemsBean.getCategoryCode());
                    startActivity(intent);
                }
            }
        });

        Map<String, Object> bannerMap = new HashMap<>();
        bannerMap.put("requestType", "GetRelatedRecord");
        bannerMap.put("searchField", "KeyWords");
        bannerMap.put("searchWords", keyWords);
        bannerMap.put("title", title);
        bannerMap.put("tableName", dbCode);
        bannerMap.put("sourceType", 1);
        RxHttpUtils.createApi(HelperApiService.class).GetRelatedRecord(bannerMap).compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<GetHelperDataListBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // These handlers also close the loading dialog left open by initData's
                        // full success path.
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(GetHelperDataListBean s) {
                        dimissDialog();
                        if (s != null) {
                            if (s.getItems() != null && s.getItems().size() > 0) {
                                tvHelperList.setVisibility(View.VISIBLE);
                                List<GetHelperDataListBean.ItemsBean> items = s.getItems();
                                if (items.size() > 9) {
                                    recommendAdapter.setNewData(items.subList(0, 9));
                                } else {
                                    recommendAdapter.setNewData(items);
                                }
                            }
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    /**
     * When the lookup fails, the current shared speed and Inionation values are sent for this book
     * through addBookSpeak.
     */
    @Override
    public void onSearchBookSpeakViewError(String error) {
        new AddBookSpeakApi(this).addBookSpeak(UserLocalManager.getUserName(this), Identifier, ReadSettingManager.getInstance().getSharedReadSpeed(), ReadSettingManager.getInstance().getSharedReadInionation());
    }

    /**
     * Copies YuSu and YuDiao from entries whose SysID matches Identifier into the shared read
     * settings; with several matches, the last one wins.
     */
    @Override
    public void onSearchBookSpeakViewSuccess(List<BookSpeakBean.ItemBean> listBean) {
        for (BookSpeakBean.ItemBean itemBean : listBean){
            if (itemBean.getSysID().equals(Identifier)){
                ReadSettingManager.getInstance().setSharedReadSpeed(itemBean.getYuSu());
                ReadSettingManager.getInstance().setSharedReadInionation(itemBean.getYuDiao());
            }
        }
    }

    @Override
    public void onAddBookSpeakViewError(String error) {

    }

    @Override
    public void onAddBookSpeakViewSuccess() {

    }

    /**
     * Shelf state is set by addCollection and delCollection themselves; this callback does
     * nothing.
     */
    @Override
    public void isAddCollect(boolean isAdd) {

    }
}
