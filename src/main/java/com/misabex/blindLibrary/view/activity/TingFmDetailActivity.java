/*
 * Shows one audio album and lets the user play it, add it to or remove it from the shelf, or share
 * it. initView reads the album id and a fallback cover from the intent, asks CommonCollect whether
 * the album is shelved (the answer arrives in isCollect), and sets up the episode list. initData
 * then fetches the album and its episodes, fills the header, and only after that asks
 * CommonHistory for play history, whose answer in hasSubItem sets where the play button starts.
 * tingFmDetailBean and songList stay null until that fetch succeeds, and onViewClicked refuses its
 * three buttons until then.
 */
package com.misabex.blindLibrary.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.misabex.blindLibrary.api.TingFmApiService;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.constant.Constant;
import com.misabex.blindLibrary.model.CollectDataListBean;
import com.misabex.blindLibrary.model.ReadHistoryBean;
import com.misabex.blindLibrary.model.ReadingHistoryDataListBean;
import com.misabex.blindLibrary.model.SendAddReadLogBean;
import com.misabex.blindLibrary.model.SendCollectionBean;
import com.misabex.blindLibrary.model.SendReadHistoryBean;
import com.misabex.blindLibrary.model.SubmitReturnBean;
import com.misabex.blindLibrary.model.TingFmAlbumListBean;
import com.misabex.blindLibrary.model.TingFmDetailBean;
import com.misabex.blindLibrary.model.adapter.TingFmChapterAdapter;
import com.misabex.blindLibrary.service.TingFmService;
import com.misabex.blindLibrary.utils.BarrierfreeUtils;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 听听FM 专辑详情（resType 12）：封面、主播、简介和分集列表，加入/移除书架、分享，
 * 点分集或"开始播放"启动 TingFmService 并打开 TingFmPlayingActivity。专辑标识在 "sysId" 附加数据中。
 */
public class TingFmDetailActivity extends BaseActivity implements IReadHistory, ICollect {

    /**
     * Resource type code for this kind of album; sent as a string in history, credit, shelf and
     * share requests and compared with the app's current playing type.
     */
    private static final int RES_TYPE = 12;

    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.iv_ting_fm_details)
    ImageView ivKukeDetails;
    @BindView(R.id.tv_bookname)
    TextView tvBookName;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.tv_bookrack)
    TextView tvBookrack;
    @BindView(R.id.tv_des_chapter)
    TextView tvChapter;
    @BindView(R.id.tv_chapter_size)
    TextView tvChapterSize;
    @BindView(R.id.rv_ting_fm_details)
    RecyclerView rvKukeDetails;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;

    /**
     * Footer row attached under the episode list only when there are more than three episodes;
     * tapping it switches between the first three and all of them.
     */
    private View footView;
    private TextView tvFoot;
    private ImageView ivFoot;
    private TingFmChapterAdapter chapterAdapter;
    /**
     * Cover bitmap kept for the share dialog; it stays null until Glide delivers the cover, and
     * sharing before that passes null.
     */
    private Bitmap mShareBitmap;
    /**
     * Whether the album is on the user's shelf; set by isCollect and after a successful add or
     * remove, and it decides which of the two the next tap does.
     */
    private boolean isCollection;
    /**
     * True while the list is collapsed to three episodes, which is how it starts.
     */
    private boolean isPackup = true;

    private String sysId;
    private String coverUrl;
    /**
     * Fetched album with its episodes; null until initData succeeds, and passed whole to the
     * playing screen as a Serializable extra.
     */
    private TingFmDetailBean tingFmDetailBean;
    private List<TingFmAlbumListBean> songList;
    private CommonIntegral commonIntegral;
    /**
     * Episode and position the play button starts from: 0 and null, the first episode from its
     * start, unless hasSubItem found a history record.
     */
    private int chapterIndex = 0;
    private String enterPoint = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ting_fm_detail);
        ButterKnife.bind(this);
        // The title starts blank; initData fills it with the album name once the fetch succeeds.
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "");
        BarrierfreeUtils.setAccessibilityFocusable(tvTitleCommon, false);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the toolbar play button each time the screen comes back, since playback may
        // have been started from here.
        setIsPlaying(ivCommonRight);
    }

    private void initView() {
        // sysId comes only from the intent and keys the detail fetch, the shelf and history
        // lookups, and every request sent from this screen.
        sysId = getIntent().getStringExtra("sysId");
        // 书架传 coverUrl，阅读历史传 IMGURL；专辑自带封面时以专辑的为准
        coverUrl = getIntent().getStringExtra("coverUrl");
        // If neither extra is present coverUrl stays null, and the album keeps whatever cover the
        // server sends.
        if (coverUrl == null) {
            coverUrl = getIntent().getStringExtra("IMGURL");
        }
        commonIntegral = new CommonIntegral(mContext);
        // The shelf lookup sends the user name and album id as a small JSON string; the reply
        // comes back through isCollect.
        String bookJson = "{'UserName':'" + UserLocalManager.getUserName(mContext) + "','SysId':'" + sysId + "'}";
        new CommonCollect(mContext, this).selectCollectForResource(bookJson);

        footView = LayoutInflater.from(mContext).inflate(R.layout.layout_footview_personlist, null);
        tvFoot = footView.findViewById(R.id.tv_foot);
        ivFoot = footView.findViewById(R.id.iv_foot);
        // 默认只列前三集，点击展开或收起
        footView.setOnClickListener(v -> {
            // Collapsing uses songList.subList(0, 3), which needs at least three entries; the
            // footer is only attached when songList has more than three.
            if (isPackup) {
                chapterAdapter.setNewData(songList);
                isPackup = false;
                tvFoot.setText("收起更多");
                ivFoot.setImageResource(R.mipmap.icon_shang);
            } else {
                chapterAdapter.setNewData(songList.subList(0, 3));
                isPackup = true;
                tvFoot.setText("查看更多章节");
                ivFoot.setImageResource(R.mipmap.icon_xia);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvKukeDetails.setLayoutManager(manager);
        chapterAdapter = new TingFmChapterAdapter(null);
        rvKukeDetails.setAdapter(chapterAdapter);
        // The position is an index into the adapter's current data, and in both the collapsed and
        // the expanded state that data starts at songList[0], so the position doubles as the
        // episode index. A tapped episode earns credit and starts from its beginning with no enter
        // point.
        chapterAdapter.setOnItemClickListener((adapter, view, position) -> {
            addReadIntegral(position);
            startTingFmPlaying(position, null, "entranceTypeChapter");
        });
    }

    private void initData() {
        // The loading dialog shown here is dismissed in both callbacks below.
        showLoadingDialog();
        RxHttpUtils.createApi(TingFmApiService.class)
                .GetTTFMAudios("GetTTFMAudios", sysId, 3, 1)
                .compose(Transformer.<TingFmDetailBean>switchSchedulers())
                .subscribe(new CommonObserver<TingFmDetailBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // A failed fetch only closes the dialog, and isHideToast returning true
                        // asks the observer to skip its own message, so the screen stays empty
                        // with no error text.
                        dimissDialog();
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }

                    @Override
                    protected void onSuccess(TingFmDetailBean bean) {
                        dimissDialog();
                        // Without an album, tingFmDetailBean stays null, so the buttons keep
                        // answering 暂无资源 and no history lookup is made.
                        if (bean == null || bean.getAlbumData() == null) {
                            return;
                        }
                        TingFmDetailBean.AlbumBean album = bean.getAlbumData();
                        // The cover written into the album here is the one that the history
                        // record, shelf request and share dialog use later.
                        if (TextUtils.isEmpty(album.getFile_url())) {
                            album.setFile_url(coverUrl);
                        }
                        tingFmDetailBean = bean;
                        songList = bean.getSongList();
                        // Calling setCommonBackToolBar again only replaces the title text and
                        // re-attaches the same back behaviour.
                        setCommonBackToolBar(toolbarCommon, tvTitleCommon, album.getAlbumname());
                        tvBookName.setText(album.getAlbumname());
                        tvAuthor.setText(album.getAnchor_name());
                        tvIntro.setText(album.getPresentation());

                        RequestOptions options = new RequestOptions().placeholder(R.mipmap.default_bookicon)
                                .error(R.mipmap.default_bookicon);
                        // 封面同时留作分享图
                        Glide.with(TingFmDetailActivity.this).asBitmap()
                                .load(album.getFile_url())
                                .apply(options).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                mShareBitmap = resource;
                                ivKukeDetails.setImageBitmap(resource);
                            }
                        });

                        // Example: with 5 episodes the count reads 共5集 and the list shows three
                        // rows plus the footer; with 3 or fewer it shows every row and no footer.
                        // A null or empty list leaves both the count and the list blank.
                        if (songList != null && songList.size() > 0) {
                            tvChapterSize.setText("共" + songList.size() + "集");
                            if (songList.size() > 3) {
                                chapterAdapter.setNewData(songList.subList(0, 3));
                                chapterAdapter.setFooterView(footView);
                            } else {
                                chapterAdapter.setNewData(songList);
                            }
                        }
                        // 详情到了再查历史，没有历史时要用分集标题新建一条
                        new CommonHistory(mContext, TingFmDetailActivity.this).selectHistory(sysId);
                    }
                });
    }

    /**
     * 有历史时"开始播放"改为"继续播放"并从上次的分集和位置开始；没有时新建一条从第一集开始的记录。
     */
    @Override
    public void hasSubItem(boolean isNetSuccess, ReadingHistoryDataListBean readingHistoryDataListBean) {
        // isNetSuccess true means a record was found; its first item gives the episode index and
        // the saved position that the play button resumes from, and the button text changes to
        // match.
        if (isNetSuccess) {
            tvRead.setText("继续播放");
            chapterIndex = readingHistoryDataListBean.getItems().get(0).getLastChapterIndex();
            enterPoint = readingHistoryDataListBean.getItems().get(0).getEnterPoint();
        } else {
            addHistory();
        }
    }

    /**
     * Writes a new history record for the first episode at a position formatted from 0, using
     * album fields from the fetch. It is reached only through hasSubItem, which runs after
     * initData has set tingFmDetailBean, and it returns without writing when the album has no
     * episodes.
     */
    private void addHistory() {
        if (songList == null || songList.isEmpty()) {
            return;
        }
        ReadHistoryBean readHistoryBean = new ReadHistoryBean();
        readHistoryBean.setUserName(UserLocalManager.getUserName(mContext));
        readHistoryBean.setTitle(songList.get(0).getMusicname());
        readHistoryBean.setDbCode(Constant.DBCODE_FOR_TING_FM);
        readHistoryBean.setSysId(sysId);
        readHistoryBean.setResType(String.valueOf(RES_TYPE));
        readHistoryBean.setLastChapterIndex(0);
        readHistoryBean.setEnterPoint(TimeUtils.formatDuration(0));
        readHistoryBean.setBookTitle(tingFmDetailBean.getAlbumData().getAlbumname());
        readHistoryBean.setCoverUrl(tingFmDetailBean.getAlbumData().getFile_url());
        CommonHistory.addHistory(GsonUtils.toJson(readHistoryBean));
    }

    @OnClick({R.id.ll_collection, R.id.ll_read, R.id.ll_share})
    public void onViewClicked(View view) {
        // All three buttons need the fetched album and at least one episode; before the fetch
        // succeeds, or for an album with no episodes, they only show 暂无资源.
        if (tingFmDetailBean == null || songList == null || songList.isEmpty()) {
            showFallDialog("暂无资源");
            return;
        }
        switch (view.getId()) {
            case R.id.ll_share:
                TingFmDetailBean.AlbumBean album = tingFmDetailBean.getAlbumData();
                ShareDialog shareDialog = new ShareDialog(mContext);
                shareDialog.share(album.getFile_url(), album.getAlbumname(), mShareBitmap, album.getPresentation(),
                        Constant.DBCODE_FOR_TING_FM, sysId, String.valueOf(RES_TYPE));
                shareDialog.show();
                break;
            case R.id.ll_read:
                // The play button starts from chapterIndex and enterPoint, which default to the
                // first episode from its start.
                addReadIntegral(chapterIndex);
                startTingFmPlaying(chapterIndex, enterPoint, "entranceTypeListen");
                break;
            case R.id.ll_collection:
                if (isCollection) {
                    delCollection();
                } else {
                    addCollection();
                }
                break;
        }
    }

    /**
     * Starts TingFmService and then opens TingFmPlayingActivity. The Bundle carries the album, the
     * chosen episode, the start point (null for the beginning) and the entrance type.
     * CategoryFullName is passed on from this screen's own intent and is null if it was never set.
     */
    private void startTingFmPlaying(int index, String point, String entranceType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("TingFmBean", tingFmDetailBean);
        bundle.putString("dbCode", Constant.DBCODE_FOR_TING_FM);
        bundle.putString("sysId", sysId);
        bundle.putString("entranceType", entranceType);
        bundle.putInt("chapterIndex", index);
        bundle.putString("enterPoint", point);
        bundle.putString("CategoryFullName", getIntent().getStringExtra("CategoryFullName"));
        startService(new Intent(mContext, TingFmService.class));
        startIntnetActivity(TingFmPlayingActivity.class, bundle);
    }

    /**
     * 收听积分：正在播放的已是本专辑时不再加
     */
    private void addReadIntegral(int index) {
        // Example: if the app is already playing type 12 with this same sysId, tapping another
        // episode sends nothing; a different album or type sends the log with the tapped index.
        if (sysId.equals(App.getInstance().getSysId()) && App.getInstance().getPalyingType() == RES_TYPE) {
            return;
        }
        // The log carries the user, fixed credit and platform strings, the album keys and the
        // episode index; it is serialized with Gson and handed to CommonIntegral.
        SendAddReadLogBean sendAddReadLogBean = new SendAddReadLogBean();
        sendAddReadLogBean.setUserName(UserLocalManager.getUserName(mContext));
        sendAddReadLogBean.setCredits("2");
        sendAddReadLogBean.setPlatform("2");
        sendAddReadLogBean.setDbCode(Constant.DBCODE_FOR_TING_FM);
        sendAddReadLogBean.setSysId(sysId);
        sendAddReadLogBean.setResType(String.valueOf(RES_TYPE));
        sendAddReadLogBean.setChapterIndex("" + index);
        commonIntegral.addReadIntegral(new Gson().toJson(sendAddReadLogBean));
    }

    /**
     * Keeps the icon, the text and the row's content description in step, so a screen reader
     * announces the same label that is displayed.
     */
    private void displayCollection() {
        String label = isCollection ? "移除书架" : "加入书架";
        ivCollection.setImageResource(isCollection ? R.mipmap.icon_collection_check : R.mipmap.icon_collection);
        llCollection.setContentDescription(label);
        tvBookrack.setText(label);
    }

    @Override
    public void isCollect(boolean isCollect) {
        // Answer to the shelf lookup started in initView; until it arrives isCollection is false,
        // so a tap would try to add.
        isCollection = isCollect;
        displayCollection();
    }

    /**
     * Left empty: addCollection and delCollection handle their own replies.
     */
    @Override
    public void isAddCollect(boolean isAddCollect) {
    }

    /**
     * Left empty: this screen does not track shelved episodes.
     */
    @Override
    public void getCollectChapters(List<CollectDataListBean.ItemsBean> list) {
    }

    /**
     * Sends the album's title, cover and category with the add request, and the reply arrives as a
     * raw string parsed into SubmitReturnBean. On success isCollection becomes true and the row is
     * updated; on a refusal the server's message is shown; a reply that does not parse only closes
     * the dialog.
     */
    private void addCollection() {
        showLoadingDialog();
        SendCollectionBean sendCollectionBean = new SendCollectionBean();
        sendCollectionBean.setResType(String.valueOf(RES_TYPE));
        sendCollectionBean.setUserName(UserLocalManager.getUserName(mContext));
        sendCollectionBean.setTitle(tingFmDetailBean.getAlbumData().getAlbumname());
        sendCollectionBean.setDbCode(Constant.DBCODE_FOR_TING_FM);
        sendCollectionBean.setSysId(sysId);
        sendCollectionBean.setCategoryFullName(getIntent().getStringExtra("CategoryFullName"));
        sendCollectionBean.setCoverUrl(tingFmDetailBean.getAlbumData().getFile_url());
        Map<String, Object> params = new HashMap<>();
        params.put("requestType", "AddCollect");
        params.put("jsonObj", GsonUtils.toJson(sendCollectionBean));
        RxHttpUtils.createApi(CollectApiService.class)
                .collect(params)
                .compose(Transformer.<String>switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        // Network errors are shown by this toast, since isHideToast returning true
                        // keeps the observer from showing its own.
                        ToastUtilsShow.show(errorMsg);
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }

                    @Override
                    protected void onSuccess(String s) {
                        dimissDialog();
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
     * Removal is keyed only by user, source code and album id, with SendReadHistoryBean reused as
     * the request body; here the reply arrives already parsed as SubmitReturnBean, and its
     * outcomes mirror addCollection.
     */
    private void delCollection() {
        showLoadingDialog();
        SendReadHistoryBean sendReadHistoryBean = new SendReadHistoryBean();
        sendReadHistoryBean.setUserName(UserLocalManager.getUserName(mContext));
        sendReadHistoryBean.setDbCode(Constant.DBCODE_FOR_TING_FM);
        sendReadHistoryBean.setSysId(sysId);
        RxHttpUtils.createApi(CollectApiService.class)
                .DeleteCollect("DeleteCollect", GsonUtils.toJson(sendReadHistoryBean))
                .compose(Transformer.<SubmitReturnBean>switchSchedulers())
                .subscribe(new CommonObserver<SubmitReturnBean>() {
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
                    protected void onSuccess(SubmitReturnBean submitReturnBean) {
                        dimissDialog();
                        if (submitReturnBean != null && submitReturnBean.isSuccess()) {
                            showSuccessDialog("成功移除书架");
                            isCollection = false;
                            displayCollection();
                        } else if (submitReturnBean != null) {
                            showFallDialog(submitReturnBean.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 分享 SDK 的回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
