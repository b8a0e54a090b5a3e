/*
 * Shows one audio album: it loads the album's first page of tracks through the audio SDK, fills in
 * the title, author, intro, cover and chapter count, and previews up to five tracks behind a
 * footer that expands the list and pages in more tracks. Once that first page arrives, it asks
 * CommonHistory for a saved listening point and, when none exists, writes a new history entry. The
 * saved point later decides which track the play button opens. Separately, it asks CommonCollect
 * whether the album is on the user's shelf and toggles that state through add and delete requests
 * to the collection service. The first track's tags drive a related-items request whose results
 * open audio, ebook or video detail screens.
 */
package com.misabex.blindLibrary.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.misabex.blindLibrary.api.CollectApiService;
import com.misabex.blindLibrary.api.HelperApiService;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.CollectDataListBean;
import com.misabex.blindLibrary.model.GetHelperDataListBean;
import com.misabex.blindLibrary.model.ReadHistoryBean;
import com.misabex.blindLibrary.model.ReadingHistoryDataListBean;
import com.misabex.blindLibrary.model.SendCollectionBean;
import com.misabex.blindLibrary.model.SendReadHistoryBean;
import com.misabex.blindLibrary.model.SubmitReturnBean;
import com.misabex.blindLibrary.model.adapter.BookDetailRecommendAdapter;
import com.misabex.blindLibrary.model.adapter.TingAlbumTracksAdapter;
import com.misabex.blindLibrary.utils.BarrierfreeUtils;
import com.misabex.blindLibrary.utils.GsonUtils;
import com.misabex.blindLibrary.utils.StringUtils;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.UMShareAPI;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专辑详情页面
 */

public class TingAlbumDetailActivity extends BaseActivity implements IReadHistory,ICollect {

    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.rv_album_tracks)
    RecyclerView rvAlbumTracks;
    @BindView(R.id.tv_chapter_size)
    TextView tvChapterSize;
    @BindView(R.id.iv_autdiodetails)
    ImageView ivAutdiodetails;
    @BindView(R.id.iv_trackdownload)
    ImageView ivTrackDownload;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.tv_bookrack)
    TextView tvBookrack;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.tv_bookname)
    TextView tvBookname;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_ting_test)
    TextView tvTingTest;
    @BindView(R.id.tv_helperlist)
    TextView tvHelperList;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;

    /**
     * Backs the track list. It starts empty and then receives the five-track preview, the whole
     * first page and any appended pages, in that order.
     */
    private TingAlbumTracksAdapter tingAlbumTracksAdapter;
    /**
     * Set by the footer click when the first page already holds every track, or by
     * loadMoreListData when the loaded page number equals the reported total page count. Once
     * true, the next footer click removes the footer.
     */
    private boolean isLastPage;
    /**
     * Page number sent with each track request. It starts at 1, is raised before each load-more
     * request and lowered again if that request fails, so a retry asks for the same page.
     */
    private int pageIndex = 1;
    /**
     * Announcer nickname of the first track, or empty when it has none. It is passed as "author"
     * to the playing and download screens and stays null until the first page loads.
     */
    private String albumAuthor;
    /**
     * Cover bitmap handed to the share dialog. It stays null until Glide delivers the cover, so
     * sharing earlier passes null.
     */
    private Bitmap mShareBitmap;
    /**
     * First page returned by initData. Pages fetched later are added to the adapter only, not to
     * this object. Null means nothing has loaded, which onViewClicked checks.
     */
    private TrackList albumTrackList;
    /**
     * Saved listening point from history. 0 means there is none, in which case startAudioPlaying
     * sends no trackId.
     */
    private long chapterIndex = 0;
    private CommonHistory commonHistory;
    /**
     * Shelf state. It is set by the isCollect query result and by successful add or delete
     * responses, and it drives displayCollection and which request the shelf button sends.
     */
    private boolean isCollection;
    /**
     * Footer under the five-track preview. Clicking it expands and pages the list, and it is
     * removed once the last page is reached.
     */
    private View footView;

    private BookDetailRecommendAdapter recommendAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ting_album_detail);
        ButterKnife.bind(this);
        BarrierfreeUtils.setAccessibilityFocusable(tvTitleCommon,false);
        tvTingTest.setVisibility(View.GONE);

        // initView must run first because it creates the adapter and footer that initData's
        // callback fills.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only at creation, so the right toolbar icon
        // is handed to setIsPlaying again after the playing screen closes.
        setIsPlaying(ivCommonRight);
    }

    private void initView() {

        //1.判断是否收藏
        CommonCollect commonCollect = new CommonCollect(mContext, this);
        String userName = UserLocalManager.getUserName(mContext);

        // The query is a single-quoted, JSON-like string built by concatenation. Its answer
        // arrives asynchronously in isCollect, so displayCollection is not called until then.
        commonCollect.selectCollectForResource("{'UserName':'" + userName + "','SysId':'" + getIntent().getStringExtra("albumId") + "'}");
        Log.e("Ting", "albumId =" + getIntent().getStringExtra("albumId"));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAlbumTracks.setLayoutManager(layoutManager);
        // Starts with null data; the list stays empty until initData's callback calls setNewData.
        tingAlbumTracksAdapter = new TingAlbumTracksAdapter(null);
        rvAlbumTracks.setAdapter(tingAlbumTracksAdapter);
        tingAlbumTracksAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The clicked track's id is sent as trackId, so the playing screen opens that
                // track rather than the saved point.
                Track track = (Track) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("albumId", getIntent().getStringExtra("albumId"));
                bundle.putString("trackId", String.valueOf(track.getDataId()));
                bundle.putString("author", albumAuthor);
                startIntnetActivity(TingAlbumPlayingActivity.class, bundle);

            }
        });
        // Inflated without a parent; it is attached only by setFooterView when the first page has
        // more than five tracks.
        footView = LayoutInflater.from(mContext).inflate(R.layout.layout_footview_personlist, null);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // pageIndex is 1 only on the first click, or after a failed page-2 request has
                // lowered it back. This step swaps the preview for the whole first page and uses
                // the total count to decide whether more pages exist. For example, 21 tracks
                // loaded with a total of 50 gives isLastPage false, so the same click requests
                // page 2; a total of 8 with 8 loaded gives true.
                if (pageIndex == 1) {
                    tingAlbumTracksAdapter.setNewData(albumTrackList.getTracks());
                    isLastPage = albumTrackList.getTotalCount() <= albumTrackList.getTracks().size();
                }
                // When the first page already holds every track, the first click closes the
                // footer. Otherwise it requests page 2.
                if (!isLastPage) {
                    pageIndex = pageIndex + 1;
                    loadMoreListData();
                } else {

                    // When loadMoreListData has set isLastPage, the next click lands here and the
                    // footer is removed.
                    tingAlbumTracksAdapter.loadMoreEnd();
                    tingAlbumTracksAdapter.removeFooterView(footView);
                }
            }
        });

    }

    @Override
    public void hasSubItem(boolean isHas, ReadingHistoryDataListBean baseDataBeans) {
        if (isHas) {
            chapterIndex = Long.parseLong(StringUtils.convertNullObjectToString(baseDataBeans.getItems().get(0).getEnterPoint(), "0"));
        } else {
            addHistory();
        }
    }

    /**
     * Fetches page pageIndex (1 at creation) of 21 tracks sorted by time ascending. Only a
     * non-empty result fills the screen; a null or empty list leaves the title, cover and list
     * unset and albumTrackList null.
     */
    private void initData() {

        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        String albumId = getIntent().getStringExtra("albumId");
        map.put("album_id", albumId);
        map.put("sort", "time_asc");
        map.put("count", String.valueOf(21));
        map.put("page", String.valueOf(pageIndex));
        CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(TrackList trackList) {

                dimissDialog();
                if (trackList != null && trackList.getTracks() != null && trackList.getTracks().size() > 0) {
                    albumTrackList = trackList;
                    //1.请求，记录阅读历史
                    commonHistory = new CommonHistory(mContext, TingAlbumDetailActivity.this);
                    commonHistory.selectHistory(getIntent().getStringExtra("albumId"));

                    //2.标题
                    setCommonBackToolBar(toolbarCommon, tvTitleCommon, trackList.getAlbumTitle());

                    // The first track supplies the author here and, further down, the tags used
                    // for recommendations.
                    Track albumInfo = trackList.getTracks().get(0);
                    //3.作者
                    if (albumInfo != null) {
                        albumAuthor = albumInfo.getAnnouncer() == null ? "" : albumInfo.getAnnouncer().getNickname();
                        tvAuthor.setText(albumAuthor);
                    }
                    //4.专辑名
                    tvBookname.setText(trackList.getAlbumTitle());
                    tvIntro.setText(trackList.getAlbumIntro());
                    //5.专辑头像
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.default_bookicon)
                            .error(R.mipmap.default_bookicon);
                    // Loaded as a Bitmap into a custom target rather than straight into the
                    // ImageView, so the same bitmap can be kept for sharing.
                    Glide.with(TingAlbumDetailActivity.this).asBitmap()
                            .load(trackList.getCoverUrlMiddle())
                            .apply(options)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @androidx.annotation.Nullable Transition<? super Bitmap> transition) {

                                    mShareBitmap = resource;
                                    ivAutdiodetails.setImageBitmap(resource);
                                }
                            });
                    //6.是否可下载
                    if (trackList.isCanDownload()) {
                        ivTrackDownload.setVisibility(View.VISIBLE);
                    } else {
                        ivTrackDownload.setVisibility(View.GONE);
                    }


                    if (trackList.getTracks().size() > 0) {
                        //7.共有多少章节
                        tvChapterSize.setText("共" + trackList.getTotalCount() + "章");
                        // Five or fewer tracks are shown whole with no footer; more are cut to the
                        // first five and the footer is attached. For example, 21 tracks show
                        // tracks 1 to 5 plus the footer.
                        if (trackList.getTracks().size() <= 5) {
                            tingAlbumTracksAdapter.setNewData(trackList.getTracks());

                        } else {

                            tingAlbumTracksAdapter.setFooterView(footView);
                            List<Track> trackList1 = trackList.getTracks().subList(0, 5);
                            tingAlbumTracksAdapter.setNewData(trackList1);
                        }
                    }
                    //获取相关推荐的信息
                    getHelperDataList(trackList.getTracks().get(0).getTrackTags(), trackList.getAlbumTitle());
                }
            }

            @Override
            public void onError(int code, String message) {
                // Only the dialog is dismissed. A failed first load leaves albumTrackList null, so
                // the action buttons answer with the no-resource dialog.
                dimissDialog();
                if (tingAlbumTracksAdapter.isLoading()) {
                    tingAlbumTracksAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Sends the same request as initData but for the already raised pageIndex, and appends the
     * results to the adapter. For example, with a reported total page count of 3, the page-3
     * response sets isLastPage, and the next footer click removes the footer.
     */
    private void loadMoreListData() {

        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        String albumId = getIntent().getStringExtra("albumId");
        map.put("album_id", albumId);
        map.put("sort", "time_asc");
        map.put("count", String.valueOf(21));
        map.put("page", String.valueOf(pageIndex));
        CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(TrackList trackList) {

                dimissDialog();
                if (trackList != null && trackList.getTracks() != null && trackList.getTracks().size() > 0) {
                    //总页数
                    int totalPage = trackList.getTotalPage();
                    // Exact match against the reported total. An empty page skips this whole
                    // block, so isLastPage is left unchanged.
                    if (totalPage==pageIndex){

                        isLastPage=true;
                    }

                    tingAlbumTracksAdapter.addData(trackList.getTracks());
                    tingAlbumTracksAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(int code, String message) {

                dimissDialog();
                // Undoes the increment made in the footer click, so the next click asks for the
                // same page again.
                pageIndex--;
                if (tingAlbumTracksAdapter.isLoading()) {
                    tingAlbumTracksAdapter.loadMoreFail();
                }
            }
        });
    }


    /**
     * Writes a fresh history entry at chapter index 0, titled from the first track and carrying
     * the album title and large cover. It uses the same resource type and dbCode as the share and
     * collection requests, and it does nothing when no tracks are loaded.
     */
    private void addHistory() {

        if (albumTrackList != null && albumTrackList.getTracks() != null && albumTrackList.getTracks().size() > 0) {
            ReadHistoryBean readHistoryBean = new ReadHistoryBean();
            readHistoryBean.setUserName(UserLocalManager.getUserName(mContext));
            readHistoryBean.setTitle(albumTrackList.getTracks().get(0).getTrackTitle());
            readHistoryBean.setDbCode("XiMaLaYa");
            readHistoryBean.setSysId(getIntent().getStringExtra("albumId"));
            readHistoryBean.setResType(String.valueOf(6));
            readHistoryBean.setLastChapterIndex(0);
            readHistoryBean.setBookTitle(albumTrackList.getAlbumTitle());
            readHistoryBean.setCoverUrl(albumTrackList.getCoverUrlLarge());
            CommonHistory.addHistory(GsonUtils.toJson(readHistoryBean));

        }
    }


    @OnClick({R.id.ll_read, R.id.ll_collection, R.id.ll_share, R.id.iv_trackdownload})
    public void onViewClicked(View view) {

        // Most actions read albumTrackList, so all four buttons are blocked until a non-empty
        // first page has loaded.
        if (albumTrackList == null || albumTrackList.getTracks() == null) {
            showFallDialog("暂无资源");
            return;
        }
        switch (view.getId()) {

            case R.id.ll_read:

                startAudioPlaying();
                break;
            case R.id.ll_collection:
                // The button toggles: it sends an add request when the album is not shelved and a
                // delete otherwise. isCollection changes only on a successful response.
                if (!isCollection) {
                    addCollection();
                } else {
                    delCollection();
                }


                break;
            case R.id.ll_share:

                ShareDialog dialog = new ShareDialog(mContext);
                String sysId = getIntent().getStringExtra("albumId");
                // mShareBitmap may still be null here if the cover has not arrived yet.
                dialog.share("", albumTrackList.getAlbumTitle(), mShareBitmap, albumTrackList.getAlbumIntro(), "XiMaLaYa", sysId, String.valueOf(6));
                dialog.show();
                break;

            case R.id.iv_trackdownload:

                downloadTrack();
                break;
        }
    }

    /**
     * Passes only the album id and author, not the tracks already loaded here.
     */
    private void downloadTrack() {

        Bundle bundle = new Bundle();
        bundle.putString("author", albumAuthor);
        String albumId = getIntent().getStringExtra("albumId");
        bundle.putString("albumId", albumId);
        startIntnetActivity(TingTrackDownloadActivity.class, bundle);
    }

    private void startAudioPlaying() {

        Bundle bundle = new Bundle();
        String albumId = getIntent().getStringExtra("albumId");
        bundle.putString("albumId", albumId);
        // With no saved point, chapterIndex stays 0 and trackId is left out; otherwise the saved
        // value is sent as the track id.
        if (chapterIndex != 0) {
            bundle.putString("trackId", String.valueOf(chapterIndex));
        }

        bundle.putString("author", albumAuthor);
        startIntnetActivity(TingAlbumPlayingActivity.class, bundle);
    }

    /**
     * 按收藏状态刷新书架按钮
     */
    private void displayCollection() {

        // Sets the icon, label and content description together, so screen readers announce the
        // same action the label shows.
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

        // Result of the query started in initView; the flag is copied and the button is redrawn.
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
     * Posts AddCollect with the bean serialized as JSON under jsonObj. The response comes back as
     * a raw string and is parsed here into SubmitReturnBean.
     */
    private void addCollection() {

        showLoadingDialog();
        SendCollectionBean bean = new SendCollectionBean();
        bean.setResType(String.valueOf(6));
        bean.setUserName(UserLocalManager.getUserName(mContext));
        bean.setTitle(albumTrackList.getAlbumTitle());
        bean.setDbCode("XiMaLaYa");
        String sysId = getIntent().getStringExtra("albumId");
        bean.setSysId(sysId);
        bean.setCoverUrl(albumTrackList.getCoverUrlMiddle());
        String jsonBean = GsonUtils.toJson(bean);
        Map<String, Object> map = new HashMap<>();
        map.put("requestType", "AddCollect");
        map.put("jsonObj", jsonBean);
        RxHttpUtils.createApi(CollectApiService.class)
                .collect(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(String jsonData) {

                        dimissDialog();
                        SubmitReturnBean returnBean = GsonUtils.parseJsonToBean(jsonData, SubmitReturnBean.class);
                        // A response that fails to parse yields null and shows nothing; a parsed
                        // failure shows the server's message in a dialog.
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

    /**
     * Identifies the shelf entry by user, dbCode and album id only. Failures appear as a toast
     * here, whereas addCollection shows them in a dialog.
     */
    private void delCollection() {

        showLoadingDialog();
        String user = UserLocalManager.getUserName(mContext);
        SendReadHistoryBean sendBean = new SendReadHistoryBean();
        sendBean.setUserName(user);
        sendBean.setDbCode("XiMaLaYa");
        sendBean.setSysId(getIntent().getStringExtra("albumId"));
        String jsonParam = GsonUtils.toJson(sendBean);

        RxHttpUtils
                .createApi(CollectApiService.class)
                .DeleteCollect("DeleteCollect", jsonParam)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<SubmitReturnBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(SubmitReturnBean response) {

                        dimissDialog();
                        SubmitReturnBean bean = response;
                        if (bean != null && bean.isSuccess()) {
                            showSuccessDialog("成功移除书架");
                            isCollection = false;
                            displayCollection();
                        } else if (response != null) {

                            ToastUtilsShow.show(response.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK, so share flows started from ShareDialog
        // receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the three-column recommendation grid and requests related records by keyword and
     * title. It is called once, from initData's success path.
     */
    private void getHelperDataList(String searchKeyWords, String bookPartName) {

        // With no tags, the method returns before rvRecommend gets a layout manager or adapter.
        if (searchKeyWords == null || "".equals(searchKeyWords)) {

            return;
        }
        //recyclerView展示
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvRecommend.setLayoutManager(layoutManager);
        recommendAdapter = new BookDetailRecommendAdapter(null);
        rvRecommend.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GetHelperDataListBean.ItemsBean itemsBean = (GetHelperDataListBean.ItemsBean) adapter.getItem(position);
                String dbCode = itemsBean.getDbCode();
                // Routing uses a case-insensitive substring of dbCode, checked in the order sound,
                // ebook, video. An item matching none of them, or with a null dbCode, does nothing
                // on click. The audio and video screens take the id as "sysId", the book screen as
                // "Identifier".
                if (dbCode != null && dbCode.toLowerCase().contains("sound")) {
                    Intent intent = new Intent(TingAlbumDetailActivity.this, AudioDetailActivity.class);
                    intent.putExtra("dbCode", itemsBean.getDbCode());
                    intent.putExtra("sysId", itemsBean.getSysId());
                    intent.putExtra("IMGURL", itemsBean.getImageUrl());
                    intent.putExtra("CategoryFullName", "有声读物" + "-" + itemsBean.getTitle());
                    intent.putExtra("CategoryCode", itemsBean.getCategoryCode());
                    startActivity(intent);
                } else if (dbCode != null && dbCode.toLowerCase().contains("ebook")) {
                    Intent intent = new Intent(TingAlbumDetailActivity.this, BookDetailActivity.class);
                    intent.putExtra("dbCode", itemsBean.getDbCode());
                    intent.putExtra("Identifier", itemsBean.getSysId());
                    intent.putExtra("IMGURL", itemsBean.getImageUrl());
                    intent.putExtra("CategoryFullName", "电子图书" + "-" + itemsBean.getTitle());
                    intent.putExtra("CategoryCode", itemsBean.getCategoryCode());
                    startActivity(intent);
                } else if (dbCode != null && dbCode.toLowerCase().contains("video")) {
                    Intent intent = new Intent(TingAlbumDetailActivity.this, VideoDetailActivity.class);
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
        // Commas in the tag string become full-width semicolons before sending, so "a,b" is sent
        // as "a；b".
        searchKeyWords = searchKeyWords.replaceAll(",", "；");
        Map<String, Object> map = new HashMap<>();
        map.put("requestType", "GetRelatedRecord");
        map.put("searchField", "KeyWords");
        map.put("searchWords", searchKeyWords);
        map.put("title", bookPartName);
        map.put("tableName", "SOUND1");
        map.put("sourceType", 1);
        RxHttpUtils
                .createApi(HelperApiService.class)
                .GetRelatedRecord(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<GetHelperDataListBean>() {
                    @Override
                    protected void onError(String errorMsg) {

                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(GetHelperDataListBean jsonData) {

                        dimissDialog();
                        GetHelperDataListBean helperDataListBean = jsonData;
                        if (helperDataListBean != null && helperDataListBean.getItems() != null && helperDataListBean.getItems().size() > 0) {
                            tvHelperList.setVisibility(View.VISIBLE);
                            List<GetHelperDataListBean.ItemsBean> itemsBeanList = helperDataListBean.getItems();
                            // Caps the grid at nine items, three full rows; 14 results show the
                            // first 9.
                            if (itemsBeanList.size() > 9) {
                                recommendAdapter.setNewData(itemsBeanList.subList(0, 9));
                            } else {
                                recommendAdapter.setNewData(itemsBeanList);
                            }
                        } else {
                            // Empty results hide both the header and the grid; the header is made
                            // visible only when items exist.
                            tvHelperList.setVisibility(View.GONE);
                            rvRecommend.setVisibility(View.GONE);

                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }
}
