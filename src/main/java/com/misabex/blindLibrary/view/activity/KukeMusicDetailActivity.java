/*
 * Shows one Kuke music album, found by the "sysId" intent extra. It fetches the catalogue, fills
 * in the cover, title, author, description and chapter list, and lets the user share the album,
 * start playback, or add it to or remove it from the shelf. onCreate runs initView, which reads
 * the extras, sizes views for tablets and asks CommonCollect whether the album is shelved, then
 * initData, which requests the catalogue. The loaded catalogue bean is the shared state every
 * later action reads; once it arrives the reading history is queried, and hasSubItem either sets
 * the resume point or records a fresh history entry. Both playback paths start KukeMusicService
 * before opening KukeMusicPlayingActivity with the bean in a Bundle.
 */
package com.misabex.blindLibrary.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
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
import com.misabex.blindLibrary.api.CollectApiService;
import com.misabex.blindLibrary.api.KukeApiService;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.CollectDataListBean;
import com.misabex.blindLibrary.model.KukeCatalogueDetailsBean;
import com.misabex.blindLibrary.model.ReadHistoryBean;
import com.misabex.blindLibrary.model.ReadingHistoryDataListBean;
import com.misabex.blindLibrary.model.SendAddReadLogBean;
import com.misabex.blindLibrary.model.SendCollectionBean;
import com.misabex.blindLibrary.model.SendReadHistoryBean;
import com.misabex.blindLibrary.model.SubmitReturnBean;
import com.misabex.blindLibrary.model.adapter.KukeMusicChapterAdapter;
import com.misabex.blindLibrary.service.KukeMusicService;
import com.misabex.blindLibrary.utils.BarrierfreeUtils;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.utils.GsonUtils;
import com.misabex.blindLibrary.utils.TimeUtils;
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
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//库客音乐详情页
public class KukeMusicDetailActivity extends BaseActivity implements IReadHistory, ICollect {

    @BindView(R.id.iv_kukedetails)
    ImageView ivKukeDetails;
    @BindView(R.id.tv_bookname)
    TextView tvBookName;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_des_chapter)
    TextView tvChapter;
    @BindView(R.id.tv_chapter_size)
    TextView tvChapterSize;
    @BindView(R.id.rv_kukedetails)
    RecyclerView rvKukeDetails;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.tv_bookrack)
    TextView tvBookrack;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    /**
     * Footer label and arrow, rewritten on every toggle between the collapsed and expanded chapter
     * list.
     */
    private TextView tvFoot;
    private ImageView ivFoot;

    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    /**
     * Attached to the adapter only when the catalogue has more than three chapters; clicking it
     * toggles the list.
     */
    private View footView;
    private KukeMusicChapterAdapter mAudioChapterAdapter;
    /**
     * Cover bitmap delivered by Glide and handed to ShareDialog; it stays null until the image has
     * loaded.
     */
    private Bitmap mShareBitmap;
    /**
     * Shelf state: set by isCollect and by a successful add or delete, and decides which request
     * the shelf button sends.
     */
    private boolean isCollection;
    /**
     * True while only the first three chapters are listed; it starts true to match the three-item
     * list that initData shows for longer catalogues.
     */
    private boolean isPackup = true;


    /**
     * Album id from the intent, sent with every request and compared with App.getSysId() to decide
     * whether reading credits are logged.
     */
    private String sysId;
    /**
     * Cover URL from the intent, used only when the catalogue response comes back with an empty
     * cover URL.
     */
    private String coverUrl;
    private CommonCollect commonCollect;
    /**
     * Null until the catalogue request succeeds; onViewClicked refuses every button while it is
     * null.
     */
    private KukeCatalogueDetailsBean kukeCatalogueDetailsBean;
    CommonIntegral commonIntegral;
    private CommonHistory commonHistory;
    /**
     * Resume point: chapter 0 and a null enter point by default, replaced by the first history
     * item in hasSubItem and passed to the player by startKukeMusicPlaying.
     */
    private int chapterIndex = 0;
    private String enterPoint = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuke_music_detail);
        ButterKnife.bind(this);
        // The title starts empty and is replaced by the album title once the catalogue loads.
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "");
        BarrierfreeUtils.setAccessibilityFocusable(tvTitleCommon,false);
        // initView has to run first: initData's callback uses sysId, the adapter and the footer
        // view that initView sets up.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the player, handing the toolbar's right
        // icon to the base class.
        setIsPlaying(ivCommonRight);
    }

    private void initView() {
        sysId = getIntent().getStringExtra("sysId");
        coverUrl = getIntent().getStringExtra("coverUrl");
        commonIntegral = new CommonIntegral(mContext);
        // On tablets the cover grows to 141×200 dp and the texts get larger; the same flag later
        // enlarges the footer.
        boolean tabletDevice = DeviceUtil.isTabletDevice(this);
        if (tabletDevice) {
            ViewGroup.LayoutParams params = ivKukeDetails.getLayoutParams();
            params.width = PUtil.dip2px(this, 141f);
            params.height = PUtil.dip2px(this, 200f);
            ivKukeDetails.setLayoutParams(params);
            tvIntro.setTextSize(16f);
            tvAuthor.setTextSize(20f);
            tvBookName.setTextSize(24f);
            tvChapter.setTextSize(20f);
            tvChapterSize.setTextSize(18f);
        }
        commonCollect = new CommonCollect(mContext, this);
        // The JSON is built by hand with single quotes; this activity is passed as the ICollect
        // listener, and isCollect is where the shelf flag gets set.
        String bookJson = "{'UserName':'" + UserLocalManager.getUserName(mContext) + "','SysId':'" + sysId + "'}";
        commonCollect.selectCollectForResource(bookJson);
        footView = LayoutInflater.from(mContext).inflate(R.layout.layout_footview_personlist, null);
        tvFoot = footView.findViewById(R.id.tv_foot);
        ivFoot = footView.findViewById(R.id.iv_foot);
        if (tabletDevice) {
            tvFoot.setTextSize(20f);
            ViewGroup.LayoutParams params = ivFoot.getLayoutParams();
            params.width = PUtil.dip2px(ivFoot.getContext(), 16f);
            params.height = PUtil.dip2px(ivFoot.getContext(), 16f);
            ivFoot.setLayoutParams(params);
        }

        // Example with 10 chapters: collapsed shows chapters 0–2; a click shows all 10 with "收起更多"
        // (collapse), and a second click goes back to the first three with "查看更多章节" (see more
        // chapters).
        footView.setOnClickListener(v -> {
            if (!isPackup) {
                // The footer is only attached when there are more than three chapters, so this
                // size check holds whenever the footer can be clicked.
                if (kukeCatalogueDetailsBean.getSingleList().size() >= 3)
                    mAudioChapterAdapter.setNewData(kukeCatalogueDetailsBean.getSingleList().subList(0, 3));
                isPackup = true;
                tvFoot.setText("查看更多章节");
                ivFoot.setImageResource(R.mipmap.icon_xia);

            } else {
                mAudioChapterAdapter.setNewData(kukeCatalogueDetailsBean.getSingleList());
                isPackup = false;
                tvFoot.setText("收起更多");
                ivFoot.setImageResource(R.mipmap.icon_shang);
            }

        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvKukeDetails.setLayoutManager(manager);
        mAudioChapterAdapter = new KukeMusicChapterAdapter(null);
        rvKukeDetails.setAdapter(mAudioChapterAdapter);

        // The collapsed list is a sublist starting at index 0, so position is a valid index into
        // the full singleList in either state.
        mAudioChapterAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Credits are skipped only when App already holds this album with playing type 11;
            // e.g. tapping a chapter of album "A" while App holds "B" logs 2 credits for that
            // chapter.
            if (!sysId.equals(App.getInstance().getSysId()) || App.getInstance().getPalyingType() != 11) {
                //增加积分
                SendAddReadLogBean sendAddReadLogBean = new SendAddReadLogBean();
                sendAddReadLogBean.setUserName(UserLocalManager.getUserName(mContext));
                sendAddReadLogBean.setCredits("2");
                sendAddReadLogBean.setPlatform("2");
                sendAddReadLogBean.setSysId(sysId);
                sendAddReadLogBean.setResType(String.valueOf(11));
                sendAddReadLogBean.setChapterIndex("" + position);
                String addLog = new Gson().toJson(sendAddReadLogBean);
                commonIntegral.addReadIntegral(addLog);
            }

            // The whole bean travels to the player so it has the chapter list;
            // "entranceTypeChapter" marks a chapter tap, and the history enter point is passed
            // unchanged.
            Bundle bundle = new Bundle();
            bundle.putSerializable("kukeBean", kukeCatalogueDetailsBean);
            bundle.putString("dbCode", "KukeMusic");
            bundle.putString("sysId", sysId);
            bundle.putString("entranceType", "entranceTypeChapter");
            bundle.putInt("chapterIndex", position);
            bundle.putString("enterPoint", enterPoint);
            // The playback service is started before the player activity opens.
            startService(new Intent(mContext, KukeMusicService.class));
            startIntnetActivity(KukeMusicPlayingActivity.class, bundle);
        });

    }

    @Override
    public void hasSubItem(boolean isNetSuccess, ReadingHistoryDataListBean readingHistoryDataListBean) {
        if (isNetSuccess) {
            tvRead.setText("继续播放");
            chapterIndex = readingHistoryDataListBean.getItems().get(0).getLastChapterIndex();
            enterPoint = readingHistoryDataListBean.getItems().get(0).getEnterPoint();
        } else {
            addHistory();
        }
    }

    private void initData() {
        showLoadingDialog();
        // Catalogue request for sysId; the loading dialog shown above is closed in every branch of
        // the observer.
        RxHttpUtils.createApi(KukeApiService.class)
                .GetCatalogueDetails("GetCatalogueDetails", sysId, "1")
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<KukeCatalogueDetailsBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // On failure the page stays empty, and any button press then shows "暂无资源"
                        // (no resource) through onViewClicked's guard.
                        dimissDialog();
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }

                    @Override
                    protected void onSuccess(KukeCatalogueDetailsBean kukeDetailsBean) {
                        if (kukeDetailsBean != null) {

                            // An empty cover URL in the response is replaced by the one from the
                            // intent, so Glide, sharing, history and the shelf all get the
                            // intent's cover.
                            if (TextUtils.isEmpty(kukeDetailsBean.getCoverUrl())) {
                                kukeDetailsBean.setCoverUrl(coverUrl);
                            }
                            kukeCatalogueDetailsBean = kukeDetailsBean;
                            // History is queried only after the bean is stored, so hasSubItem's
                            // fallback to addHistory can read it.
                            commonHistory.selectHistory(sysId);
                            setCommonBackToolBar(toolbarCommon, tvTitleCommon, kukeDetailsBean.getTitle());
                            String author = kukeDetailsBean.getAuthor();
                            tvAuthor.setText(getAuthor(author));
                            // Falls back to the English title when the title is empty.
                            String bookName = TextUtils.isEmpty(kukeDetailsBean.getTitle()) ? kukeDetailsBean.getENTitle() : kukeDetailsBean.getTitle();
                            tvBookName.setText(bookName);
                            String desContent = kukeDetailsBean.getDescContent();
                            // The description arrives as HTML and is rendered as styled text.
                            tvIntro.setText(Html.fromHtml(desContent));

                            // The default book icon shows while loading and on failure; the loaded
                            // bitmap is kept for sharing as well as shown.
                            RequestOptions options = new RequestOptions().placeholder(R.mipmap.default_bookicon)
                                    .error(R.mipmap.default_bookicon);
                            Glide.with(KukeMusicDetailActivity.this).asBitmap()
                                    .load(kukeDetailsBean.getCoverUrl())
                                    .apply(options).into(new SimpleTarget<Bitmap>() {

                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    mShareBitmap = resource;
                                    ivKukeDetails.setImageBitmap(resource);
                                }
                            });

                            // With a null or empty chapter list, the count and the list are left
                            // unset.
                            if (kukeDetailsBean.getSingleList() != null && kukeDetailsBean.getSingleList().size() > 0) {
                                tvChapterSize.setText("共" + kukeDetailsBean.getSingleList().size() + "章");
                                // More than three chapters: the footer is attached and only the
                                // first three are shown, matching isPackup's initial true.
                                if (kukeCatalogueDetailsBean.getSingleList().size() > 3) {
                                    mAudioChapterAdapter.setFooterView(footView);
                                    mAudioChapterAdapter.setNewData(kukeDetailsBean.getSingleList().subList(0, 3));
                                } else {
                                    mAudioChapterAdapter.setNewData(kukeDetailsBean.getSingleList());
                                }
                            }
                            dimissDialog();
                        }else {
                            dimissDialog();
                        }
                    }
                });

        // Assigned after the request is subscribed; onSuccess calls selectHistory on it, so the
        // response has to be delivered after this line runs.
        commonHistory = new CommonHistory(mContext, this);

    }

    /**
     * Records a first history entry: the first chapter's title, chapter index 0, an enter point
     * formatted from a duration of 0, and the album title and cover, sent through the static
     * CommonHistory.addHistory.
     */
    private void addHistory() {


        // History is asked for once the catalogue has arrived, so the bean is set by then.
        if (kukeCatalogueDetailsBean != null && kukeCatalogueDetailsBean.getSingleList() != null && kukeCatalogueDetailsBean.getSingleList().size() > 0) {
            ReadHistoryBean readHistoryBean = new ReadHistoryBean();
            readHistoryBean.setUserName(UserLocalManager.getUserName(mContext));
            readHistoryBean.setTitle(kukeCatalogueDetailsBean.getSingleList().get(0).getTitle());
            readHistoryBean.setDbCode("KukeMusic");
            readHistoryBean.setSysId(sysId);
            readHistoryBean.setResType(String.valueOf(11));
            readHistoryBean.setLastChapterIndex(0);
            readHistoryBean.setEnterPoint(TimeUtils.formatDuration(0));
            readHistoryBean.setBookTitle(kukeCatalogueDetailsBean.getTitle());
            readHistoryBean.setCoverUrl(kukeCatalogueDetailsBean.getCoverUrl());
            CommonHistory.addHistory(GsonUtils.toJson(readHistoryBean));
        }
    }


    @OnClick({R.id.ll_share, R.id.ll_read, R.id.ll_collection})
    public void onViewClicked(View view) {
        // The guard covers all three buttons, so sharing and shelving are refused until a
        // catalogue with a chapter list has loaded.
        if (kukeCatalogueDetailsBean == null || kukeCatalogueDetailsBean.getSingleList() == null) {
            showFallDialog("暂无资源");
            return;
        }
        switch (view.getId()) {
            case R.id.ll_share:
                ShareDialog shareDialog = new ShareDialog(mContext);
                // Passes mShareBitmap, which is still null if the cover has not loaded yet, along
                // with the db code, sysId and resource type 11.
                shareDialog.share(kukeCatalogueDetailsBean.getCoverUrl(), kukeCatalogueDetailsBean.getTitle(), mShareBitmap, kukeCatalogueDetailsBean.getDescContent(), "KukeMusic", sysId, String.valueOf(11));
                shareDialog.show();
                break;
            case R.id.ll_read:
                startKukeMusicPlaying();
                break;
            case R.id.ll_collection:
                // The button sends the opposite of the current shelf state.
                if (!isCollection) {
                    addCollection();
                } else {
                    delCollection();
                }
                break;
        }
    }


    /**
     * Works like a chapter tap but with "entranceTypeListen" and the history resume point. For
     * example, history with last chapter 4 opens the player at chapter 4 with the stored enter
     * point; without history it opens at chapter 0 with a null enter point.
     */
    public void startKukeMusicPlaying() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("kukeBean", kukeCatalogueDetailsBean);
        bundle.putString("dbCode", "KukeMusic");
        bundle.putString("sysId", sysId);
        bundle.putString("entranceType", "entranceTypeListen");
        bundle.putInt("chapterIndex", chapterIndex);
        bundle.putString("enterPoint", enterPoint);
        startService(new Intent(mContext, KukeMusicService.class));
        startIntnetActivity(KukeMusicPlayingActivity.class, bundle);

        // Credits are logged after the player starts, under the same App check as a chapter tap;
        // this log also carries the db code.
        if (!sysId.equals(App.getInstance().getSysId()) || App.getInstance().getPalyingType() != 11) {
            //增加积分
            SendAddReadLogBean sendAddReadLogBean = new SendAddReadLogBean();
            sendAddReadLogBean.setUserName(UserLocalManager.getUserName(mContext));
            sendAddReadLogBean.setCredits("2");
            sendAddReadLogBean.setPlatform("2");
            sendAddReadLogBean.setDbCode("KukeMusic");
            sendAddReadLogBean.setSysId(sysId);
            sendAddReadLogBean.setResType(String.valueOf(11));
            sendAddReadLogBean.setChapterIndex("" + chapterIndex);
            String addLog = new Gson().toJson(sendAddReadLogBean);
            commonIntegral.addReadIntegral(addLog);
        }
    }

    /**
     * The content description is set to the same words as the label, so screen readers announce
     * the action the button will perform.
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
    public void isAddCollect(boolean isSuccess) {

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

    }

    /**
     * Payload: resource type 11, user, title, db code, sysId, the "CategoryFullName" intent extra
     * and the cover, sent as jsonObj with requestType "AddCollect".
     */
    private void addCollection() {
        showLoadingDialog();
        SendCollectionBean sendCollectionBean = new SendCollectionBean();
        sendCollectionBean.setResType(String.valueOf(11));
        sendCollectionBean.setUserName(UserLocalManager.getUserName(mContext));
        sendCollectionBean.setTitle(kukeCatalogueDetailsBean.getTitle());
        sendCollectionBean.setDbCode("KukeMusic");
        sendCollectionBean.setSysId(sysId);
        sendCollectionBean.setCategoryFullName(getIntent().getStringExtra("CategoryFullName"));
        sendCollectionBean.setCoverUrl(kukeCatalogueDetailsBean.getCoverUrl());
        String bookJson = GsonUtils.toJson(sendCollectionBean);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("requestType", "AddCollect");
        params.put("jsonObj", bookJson);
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
                    protected boolean isHideToast() {
                        return true;
                    }

                    @Override
                    protected void onSuccess(String s) {
                        dimissDialog();
                        // The response is a raw string parsed into SubmitReturnBean; if parsing
                        // yields null, only the loading dialog closes.
                        SubmitReturnBean submitReturnBean = GsonUtils.parseJsonToBean(s, SubmitReturnBean.class);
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
     * The delete payload names the shelf entry by user name, db code and sysId, reusing
     * SendReadHistoryBean.
     */
    private void delCollection() {
        showLoadingDialog();
        String userName = UserLocalManager.getUserName(mContext);
        SendReadHistoryBean sendReadHistoryBean = new SendReadHistoryBean();
        sendReadHistoryBean.setUserName(userName);
        sendReadHistoryBean.setDbCode("KukeMusic");
        sendReadHistoryBean.setSysId(sysId);
        String jsonObj = GsonUtils.toJson(sendReadHistoryBean);
        RxHttpUtils.createApi(CollectApiService.class)
                .DeleteCollect("DeleteCollect", jsonObj)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<SubmitReturnBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(SubmitReturnBean submitReturnBean) {
                        dimissDialog();
                        // Only a successful result flips the flag, so the button keeps its state
                        // when the server refuses.
                        if (submitReturnBean != null && submitReturnBean.isSuccess()) {
                            showSuccessDialog("成功移除书架");

                            isCollection = false;
                            displayCollection();
                        } else {
                            ToastUtilsShow.show(submitReturnBean.getMessage());
                        }

                    }
                });
    }

    // Takes the text after the "作者" label up to the end of that line
    private String getAuthor(String books) {

        if (books != null && books.contains("作者")) {
            String authors = books.substring(books.indexOf("作者"));

            // Example: "作者：ABC\nmore" gives end 6 and returns substring(3, 6) = "ABC", skipping
            // the two-character label and one separator. With no label, or no newline after it,
            // the result is "".
            int end = authors.indexOf("\n");

            if (end > 2) {
                return authors.substring(3, end);
            }

        }
        return "";

    }

    /**
     * Forwards activity results to UMShareAPI so share flows started from ShareDialog get their
     * results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
