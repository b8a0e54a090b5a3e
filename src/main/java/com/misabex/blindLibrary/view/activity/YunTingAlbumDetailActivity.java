/*
 * Shows an audio album's details and its track list, loaded 20 tracks per page from the album
 * service for the "albumId" intent extra. onCreate binds the views, then initView asks whether the
 * album is already collected and wires the row clicks and the load-more footer, then initData
 * loads page 1. A successful page 1 starts the read-history lookup, whose answer arrives in
 * hasSubItem. Both a track click and the read button start YunTingMusicService before opening the
 * player screen with a bundle. The footer click and loadMoreListData share pageIndex, isLastPage
 * and the per-page cache map, and collection state flows from isCollect or the add/delete calls
 * into displayCollection.
 */
package com.misabex.blindLibrary.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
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
import com.misabex.blindLibrary.api.YunTingApiService;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.CollectDataListBean;
import com.misabex.blindLibrary.model.ReadHistoryBean;
import com.misabex.blindLibrary.model.ReadingHistoryDataListBean;
import com.misabex.blindLibrary.model.SendCollectionBean;
import com.misabex.blindLibrary.model.SendReadHistoryBean;
import com.misabex.blindLibrary.model.SubmitReturnBean;
import com.misabex.blindLibrary.model.YunTingAlbumInfoBean;
import com.misabex.blindLibrary.model.YunTingAlbumInfoRootBean;
import com.misabex.blindLibrary.model.YunTingTrackBean;
import com.misabex.blindLibrary.model.adapter.YunTingAlbumTracksAdapter;
import com.misabex.blindLibrary.service.YunTingMusicService;
import com.misabex.blindLibrary.utils.BarrierfreeUtils;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.utils.GsonUtils;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.misabex.blindLibrary.view.impl.CommonCollect;
import com.misabex.blindLibrary.view.impl.CommonHistory;
import com.misabex.blindLibrary.view.impl.ICollect;
import com.misabex.blindLibrary.view.impl.IReadHistory;
import com.misabex.blindLibrary.view.widget.dialog.ShareDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 有声专辑详情列表
 */
public class YunTingAlbumDetailActivity extends BaseActivity implements IReadHistory, ICollect {

    /**
     * ButterKnife.bind in onCreate injects these views; they stay null until that call, so
     * initView and initData must run after it.
     */
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.album_cover)
    AppCompatImageView albumCover;
    @BindView(R.id.album_title)
    AppCompatTextView albumTitle;
    @BindView(R.id.album_intro)
    AppCompatTextView albumIntro;
    @BindView(R.id.album_title_desc)
    AppCompatTextView albumTitleDesc;
    @BindView(R.id.tv_chapter_size)
    AppCompatTextView tvChapterSize;
    @BindView(R.id.rv_album_tracks)
    RecyclerView rvAlbumTracks;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.album_read)
    AppCompatTextView albumRead;
    @BindView(R.id.iv_collection)
    AppCompatImageView ivCollection;
    @BindView(R.id.tv_bookrack)
    AppCompatTextView tvBookrack;
    @BindView(R.id.ll_collection)
    LinearLayoutCompat llCollection;
    /**
     * Created only after page 1 loads with tracks; its selectHistory answer comes back through
     * hasSubItem.
     */
    private CommonHistory commonHistory;

    /**
     * Holds the page-1 data from initData; later pages go only into mYunTingAlbumInfoMap. It stays
     * null until a load returns a non-empty track list, which onViewClicked checks before acting.
     */
    private YunTingAlbumInfoBean yunTingAlbumInfoBean;

    /**
     * Decides whether the collection button adds or deletes; set from the isCollect callback and
     * again after an add or delete succeeds.
     */
    private boolean isCollection;
    /**
     * Set from the first history item's last chapter index in hasSubItem; stays 0 when there is no
     * history.
     */
    private long chapterIndex = 0;

    /**
     * Cover bitmap kept by the Glide target for ShareDialog; it is null until the cover has
     * loaded.
     */
    private Bitmap mShareBitmap;

    /**
     * Starts at 1; the footer click increments it before loadMoreListData, whose onError
     * decrements it again.
     */
    private int pageIndex = 1;//加载的页码
    private View footView;//加载更多布局
    /**
     * Set by loadMoreListData on the computed last page or on an empty page; the next footer click
     * then removes the footer instead of requesting.
     */
    private boolean isLastPage;//是否是最后一页

    private YunTingAlbumTracksAdapter yunTingAlbumTracksAdapter;
    /**
     * Page data keyed by 1-based page number, so a clicked row can pass its own page's data to the
     * player. initData clears it and stores page 1; onDestroy nulls it, and the network callbacks
     * check for null so a late response returns early.
     */
    private Map<Integer, YunTingAlbumInfoBean> mYunTingAlbumInfoMap = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yun_ting_album_detail);
        // Binding must come before initView and initData because both touch the injected views.
        ButterKnife.bind(this);
        BarrierfreeUtils.setAccessibilityFocusable(tvTitleCommon, false);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the right toolbar icon to the base class setIsPlaying on every return to the
        // foreground.
        setIsPlaying(ivCommonRight);
    }

    private void initView() {
        //判断该有声专辑是否已经收藏过
        new CommonCollect(mContext, this).selectCollectForResource("{'UserName':'" + UserLocalManager.getUserName(mContext) + "'," + "'SysId':'" + getIntent().getStringExtra("albumId") + "'}");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAlbumTracks.setLayoutManager(linearLayoutManager);
        // The adapter starts without data; initData fills it with setNewData once page 1 arrives.
        yunTingAlbumTracksAdapter = new YunTingAlbumTracksAdapter(null);
        rvAlbumTracks.setAdapter(yunTingAlbumTracksAdapter);
        yunTingAlbumTracksAdapter.setOnItemClickListener((adapter, view, position) -> {
            YunTingTrackBean yunTingTrackBean = yunTingAlbumInfoBean.getSingleList().get(position);
            // Rows are appended page after page, so the page is position / 20 + 1: positions 0 to
            // 19 give page 1, and position 45 gives 45 / 20 + 1 = 3.
            int page = position / 20 + 1;
            Bundle bundle = new Bundle();
            // The absolute list position is sent as chapterIndex, not the offset inside its page.
            bundle.putInt("chapterIndex", position);
            bundle.putString("albumId", String.valueOf(yunTingTrackBean.getAlbumId()));
            //每20条数据为一页,因此根据点击的item的position判断点击的是第几页中的item
            if (mYunTingAlbumInfoMap.containsKey(page)) {
              YunTingAlbumInfoBean albumInfoBean = mYunTingAlbumInfoMap.get(page);
                // The cached data is stamped with its page number before being parcelled; when the
                // page is not cached, the page-1 data is sent without that stamp.
                albumInfoBean.setPage(page);
                bundle.putParcelable("YunTingAlbumInfoBean", albumInfoBean);
            } else {
                bundle.putParcelable("YunTingAlbumInfoBean", yunTingAlbumInfoBean);
            }
            bundle.putString("entranceType","entranceTypeChapter");
            // The service is started before the player screen opens, the same order
            // startAudioPlaying uses.
            startService(new Intent(mContext, YunTingMusicService.class));
            startIntnetActivity(YunTingAlbumPlayingActivity.class, bundle);
        });
        // Inflated once without a parent; this one instance is attached as footer in initData and
        // removed when the last page is reached.
        footView = LayoutInflater.from(mContext).inflate(R.layout.layout_footview_personlist, null);
        footView.setOnClickListener(v->{
            // On the first click pageIndex is still 1, so the list is reset to the page-1 tracks
            // before page 2 is requested.
            if (pageIndex == 1){
                yunTingAlbumTracksAdapter.setNewData(yunTingAlbumInfoBean.getSingleList());
            }
            // Each click advances pageIndex and fetches that page; once isLastPage is set, the
            // next click ends load-more and takes the footer away.
            if (!isLastPage) {
                pageIndex++;
                loadMoreListData();
            } else {
                yunTingAlbumTracksAdapter.loadMoreEnd();
                yunTingAlbumTracksAdapter.removeFooterView(footView);
            }
        });
    }

    /**
     * Requests page pageIndex, which is 1 here, with the same query fields as loadMoreListData;
     * unlike that method it replaces the cache and the list instead of appending.
     */
    private void initData() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("singleId", "0");
        map.put("sortType", "1");
        map.put("requestType", "GetAlbumDetails");
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("albumId", getIntent().getStringExtra("albumId"));
        RxHttpUtils.createApi(YunTingApiService.class).GetAlbumInfo(map)
                .compose(Transformer.<YunTingAlbumInfoRootBean>switchSchedulers())
                .subscribe(new CommonObserver<YunTingAlbumInfoRootBean>() {
                    @Override
                    protected void onError(String s) {
                        // On failure only the dialog is closed and a running load-more is marked
                        // failed; the views keep their layout defaults.
                        dimissDialog();
                        if (yunTingAlbumTracksAdapter.isLoading()) {
                            yunTingAlbumTracksAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onSuccess(YunTingAlbumInfoRootBean yunTingAlbumInfoRootBean) {
                        dimissDialog();
                        // The map is null only after onDestroy, so a response that arrives after
                        // the screen is gone is dropped here.
                        if (mYunTingAlbumInfoMap == null) {
                            return;
                        }
                        // A response without data or with an empty track list leaves the screen
                        // unchanged.
                        if (yunTingAlbumInfoRootBean != null && yunTingAlbumInfoRootBean.getData() != null
                                && yunTingAlbumInfoRootBean.getData().getSingleList() != null && yunTingAlbumInfoRootBean.getData().getSingleList().size() > 0) {
                            yunTingAlbumInfoBean = yunTingAlbumInfoRootBean.getData();
                            // Clearing first keeps the cache holding nothing but this fresh page-1
                            // result.
                            mYunTingAlbumInfoMap.clear();
                            mYunTingAlbumInfoMap.put(pageIndex,yunTingAlbumInfoBean);
                            // The history lookup starts only now because hasSubItem may call
                            // addHistory, which does nothing while yunTingAlbumInfoBean is still
                            // null.
                            commonHistory = new CommonHistory(mContext, YunTingAlbumDetailActivity.this);
                            commonHistory.selectHistory(getIntent().getStringExtra("albumId"));//这句查询历史记录，有则在阅读按钮显示继续播放，没有则自动加入历史记录
                            setCommonBackToolBar(toolbarCommon, tvTitleCommon, yunTingAlbumInfoBean.getAlbumTitle());
                            albumTitle.setText(yunTingAlbumInfoRootBean.getData().getAlbumTitle());
                            albumIntro.setText(yunTingAlbumInfoRootBean.getData().getTextShortDesc());
                            albumTitleDesc.setText(yunTingAlbumInfoRootBean.getData().getTextLongDesc());
                            // Tablets get text 2sp larger: title 16 instead of 14, intro and
                            // description 14 instead of 12.
                            albumTitle.setTextSize(DeviceUtil.isTabletDevice(albumTitle.getContext()) ? 16 : 14);
                            albumIntro.setTextSize(DeviceUtil.isTabletDevice(albumIntro.getContext()) ? 14 : 12);
                            albumTitleDesc.setTextSize(DeviceUtil.isTabletDevice(albumTitleDesc.getContext()) ? 14 : 12);
                            // The default book icon shows while the cover loads and if it fails.
                            RequestOptions requestOptions = new RequestOptions()
                                    .placeholder(R.mipmap.default_bookicon)
                                    .error(R.mipmap.default_bookicon);
                            // Loaded as a Bitmap into a custom target so the same image is both
                            // shown and kept for sharing.
                            Glide.with(YunTingAlbumDetailActivity.this)
                                    .asBitmap()
                                    .load(yunTingAlbumInfoRootBean.getData().getAlbumCoverUrl())
                                    .apply(requestOptions)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            mShareBitmap = resource;
                                            albumCover.setImageBitmap(resource);
                                        }
                                    });
                            if (yunTingAlbumInfoRootBean.getData().getSingleList().size() > 0) {
                                // The label uses the album's total track count from
                                // getSingleCount, not the size of this page.
                                tvChapterSize.setText(String.format(Locale.getDefault(), "共%s章", yunTingAlbumInfoRootBean.getData().getSingleCount()));
                                // A full first page of exactly 20 tracks means more may follow, so
                                // the load-more footer is attached; a shorter page gets no footer.
                                if (yunTingAlbumInfoRootBean.getData().getSingleList().size() == 20) {
                                    yunTingAlbumTracksAdapter.setFooterView(footView);
                                }
                                yunTingAlbumTracksAdapter.setNewData(yunTingAlbumInfoRootBean.getData().getSingleList());
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.ll_collection, R.id.ll_read, R.id.ll_share})
    public void onViewClicked(View view) {
        // All three buttons need loaded album data; without it a failure dialog shows and nothing
        // else runs.
        if (yunTingAlbumInfoBean == null || yunTingAlbumInfoBean.getSingleList() == null) {
            showFallDialog("暂无资源");
            return;
        }
        int i = view.getId();
        if (i == R.id.ll_collection) {
            // The flag flips only after the server reports success, so a failed request leaves the
            // button as it was.
            if (!isCollection) {
                addCollection();
            } else {
                delCollection();
            }
        } else if (i == R.id.ll_read) {
            startAudioPlaying();
        } else if (i == R.id.ll_share) {
            ShareDialog shareDialog = new ShareDialog(mContext);
            // Shares the album title, the cover bitmap and the long description together with the
            // albumId extra; the remaining arguments are fixed values.
            shareDialog.share("", yunTingAlbumInfoBean.getAlbumTitle(),
                    mShareBitmap, yunTingAlbumInfoBean.getTextLongDesc(), "XiMaLaYa", getIntent().getStringExtra("albumId"), String.valueOf(6));
            shareDialog.show();
        }
    }

    private void startAudioPlaying() {
        // Sends the page-1 data with entranceType entranceTypeReader and no chapterIndex, unlike a
        // row click, which passes the row position and entranceTypeChapter.
        Bundle bundle = new Bundle();
        bundle.putParcelable("YunTingAlbumInfoBean",yunTingAlbumInfoBean);
        bundle.putString("albumId", String.valueOf(yunTingAlbumInfoBean.getAlbumId()));
        bundle.putString("entranceType","entranceTypeReader");
        startService(new Intent(mContext, YunTingMusicService.class));
        startIntnetActivity(YunTingAlbumPlayingActivity.class, bundle);
    }

    private void addCollection() {
        showLoadingDialog();
        SendCollectionBean sendCollectionBean = new SendCollectionBean();
        sendCollectionBean.setResType(String.valueOf(8));
        sendCollectionBean.setUserName(UserLocalManager.getUserName(mContext));
        sendCollectionBean.setTitle(yunTingAlbumInfoBean.getAlbumTitle());
        sendCollectionBean.setDbCode("YunTing");
        sendCollectionBean.setSysId(getIntent().getStringExtra("albumId"));
        sendCollectionBean.setCoverUrl(yunTingAlbumInfoBean.getAlbumCoverUrl());
        // The bean is sent as a JSON string under requestType AddCollect; the reply arrives as a
        // raw string and is parsed into SubmitReturnBean below.
        String sendCollectionBeanStr = GsonUtils.toJson(sendCollectionBean);
        Map<String, Object> map = new HashMap<>();
        map.put("requestType", "AddCollect");
        map.put("jsonObj", sendCollectionBeanStr);
        RxHttpUtils.createApi(CollectApiService.class).collect(map)
                .compose(Transformer.<String>switchSchedulers())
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
                        if (returnBean != null && returnBean.isSuccess()) {
                            showSuccessDialog("成功加入书架");//提示框
                            isCollection = true;
                            displayCollection();
                        } else if (returnBean!=null){
                            showFallDialog(returnBean.getMessage());//提示框
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    private void delCollection() {
        showLoadingDialog();
        String username = UserLocalManager.getUserName(mContext);
        // The entry to delete is named by user name, the YunTing code and the albumId extra,
        // carried in a SendReadHistoryBean.
        SendReadHistoryBean sendReadHistoryBean = new SendReadHistoryBean();
        sendReadHistoryBean.setUserName(username);
        sendReadHistoryBean.setDbCode("YunTing");
        sendReadHistoryBean.setSysId(getIntent().getStringExtra("albumId"));
        String json = GsonUtils.toJson(sendReadHistoryBean);
        RxHttpUtils.createApi(CollectApiService.class).DeleteCollect("DeleteCollect",
                json).compose(Transformer.<SubmitReturnBean>switchSchedulers())
                .subscribe(new CommonObserver<SubmitReturnBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(SubmitReturnBean submitReturnBean) {
                        dimissDialog();
                        if (submitReturnBean != null && submitReturnBean.isSuccess()) {
                            showSuccessDialog("成功移除书架");
                            isCollection = false;
                            displayCollection();
                        } else if (submitReturnBean != null){
                            ToastUtilsShow.show(submitReturnBean.getMessage());
                        }
                    }
                });
    }


    /**
     * Keeps the icon, the label and the content description read by screen readers in step with
     * isCollection, so the spoken label names the action a tap will take.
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
    public void isCollect(boolean isCollect) {
        // Answer to the collection query sent from initView.
        isCollection = isCollect;
        displayCollection();
    }

    @Override
    public void hasSubItem(boolean hasHistory, ReadingHistoryDataListBean readingHistoryBean) {
        // With history the play button reads 继续播放 and chapterIndex takes the first item's last
        // chapter; without history a new entry is added at chapter 0.
        if (hasHistory) {
            albumRead.setText("继续播放");
            chapterIndex = readingHistoryBean.getItems().get(0).getLastChapterIndex();
        } else {
            addHistory();//若无阅读历史，则添加
        }
    }

    /**
     * Left empty: this screen takes no action on this ICollect callback.
     */
    @Override
    public void isAddCollect(boolean isAddCollect) {

    }

    @Override
    public void getCollectChapters(List<CollectDataListBean.ItemsBean> itemsBeans) {

    }

    /**
     * 加载更多
     */
    private void loadMoreListData() {
        // Fetches the page in pageIndex, which the footer click has already advanced, using the
        // same query fields as initData.
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("singleId", "0");
        map.put("sortType", "1");
        map.put("requestType", "GetAlbumDetails");
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("albumId", getIntent().getStringExtra("albumId"));
        RxHttpUtils.createApi(YunTingApiService.class).GetAlbumInfo(map)
                .compose(Transformer.<YunTingAlbumInfoRootBean>switchSchedulers())
                .subscribe(new CommonObserver<YunTingAlbumInfoRootBean>() {
                    @Override
                    protected void onError(String s) {
                        dimissDialog();
                        pageIndex--;
                        if (yunTingAlbumTracksAdapter.isLoading()) {
                            yunTingAlbumTracksAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onSuccess(YunTingAlbumInfoRootBean yunTingAlbumInfoRootBean) {
                        dimissDialog();
                        if (mYunTingAlbumInfoMap == null) {
                            return;
                        }
                        if (yunTingAlbumInfoRootBean != null && yunTingAlbumInfoRootBean.getData() != null
                                && yunTingAlbumInfoRootBean.getData().getSingleList() != null && yunTingAlbumInfoRootBean.getData().getSingleList().size() > 0) {
                            // Ceiling division of the total track count by the page size 20: 45
                            // tracks give (45 + 19) / 20 = 3 pages, 40 give 59 / 20 = 2.
                            int pageCount = (yunTingAlbumInfoRootBean.getData().getSingleCount() + 20 - 1) / 20;
                            // The last page is detected only when the page just loaded equals the
                            // computed count. If a request fails, pageIndex is rolled back in
                            // onError so the same page is requested again.
                            if (pageCount == pageIndex) {
                                isLastPage = true;
                            }
                            mYunTingAlbumInfoMap.put(pageIndex, yunTingAlbumInfoRootBean.getData());//缓存各页数据
                            // Appends instead of replacing, so list positions keep counting across
                            // pages and match position / 20 + 1 in the row click handler.
                            yunTingAlbumTracksAdapter.addData(yunTingAlbumInfoRootBean.getData().getSingleList());
                            yunTingAlbumTracksAdapter.loadMoreComplete();
                        }else {
                            // A missing or empty page is also taken as the end of the list.
                            isLastPage = true;
                            yunTingAlbumTracksAdapter.loadMoreComplete();
                        }
                    }
                });
    }

    private void addHistory() {
        // Runs only when page-1 data with at least one track is loaded; the entry starts at
        // chapter 0, titled with the first track, and carries the album's title and cover.
        if (yunTingAlbumInfoBean != null && yunTingAlbumInfoBean.getSingleList() != null && yunTingAlbumInfoBean.getSingleList().size() > 0) {
            ReadHistoryBean historyBean = new ReadHistoryBean();
            historyBean.setUserName(UserLocalManager.getUserName(mContext));
            historyBean.setTitle(yunTingAlbumInfoBean.getSingleList().get(0).getSingleTitle());
            historyBean.setDbCode("YunTing");
            historyBean.setSysId(getIntent().getStringExtra("albumId"));
            historyBean.setResType(String.valueOf(8));
            historyBean.setLastChapterIndex(0);
            historyBean.setBookTitle(yunTingAlbumInfoBean.getAlbumTitle());
            historyBean.setCoverUrl(yunTingAlbumInfoBean.getAlbumCoverUrl());
            String jsonHistory = GsonUtils.toJson(historyBean);
            CommonHistory.addHistory(jsonHistory);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the UMeng share SDK so a share started from ShareDialog on
        // this screen gets its result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The map is nulled before super.onDestroy so pending network callbacks see null and
        // return without touching the finished screen.
        mYunTingAlbumInfoMap.clear();
        mYunTingAlbumInfoMap = null;
        super.onDestroy();
    }
}
