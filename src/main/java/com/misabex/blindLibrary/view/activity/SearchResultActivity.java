/*
 * Runs one search term against four sources (audio books, e-books, video courses and an online
 * album search) and shows up to three hits from each in its own list. onCreate builds the views
 * and starts getAudioData, and each request's success or error callback starts the next one, so
 * the calls run one at a time in the order audio, e-book, video, album. Every callback sets its
 * source's done flag and, where it applies, a no-data or network-error flag, then calls
 * displayNoDataOrNetwordError, which waits until all four sources have answered. The loading
 * dialog opened before the first request is closed only by the album callbacks, which end the
 * chain. Tapping a result requires a logged-in user, and tapping a list's footer opens that
 * source's full result list.
 */
package com.misabex.blindLibrary.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.AudioApiService;
import com.misabex.blindLibrary.api.BookApiService;
import com.misabex.blindLibrary.api.VideoApiService;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.GetAudioDataListBean;
import com.misabex.blindLibrary.model.GetEbookDataListBean;
import com.misabex.blindLibrary.model.GetVideoDataListBean;
import com.misabex.blindLibrary.model.adapter.AudioListAdapter;
import com.misabex.blindLibrary.model.adapter.BookListAdapter;
import com.misabex.blindLibrary.model.adapter.TingAlbumListAdapter;
import com.misabex.blindLibrary.model.adapter.VideoListAdapter;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;

import java.util.HashMap;
import java.util.Map;

public class SearchResultActivity extends BaseActivity {

    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.rv_result_audio)
    RecyclerView rvResultAudio;
    @BindView(R.id.rv_result_ebook)
    RecyclerView rvResultEbook;
    @BindView(R.id.rv_result_video)
    RecyclerView rvResultVideo;
    @BindView(R.id.rv_result_ting)
    RecyclerView rvResultTing;
    /**
     * Read once from the "searchContent" intent extra and put, as is, into every request and every
     * screen opened from here.
     */
    private String searchContent;
    /**
     * Each list gets its own header and footer view, inflated separately, because a view can be
     * attached to only one parent at a time.
     */
    private View headAudioView;
    private View headBookView;
    private View headVideoView;
    private View headTingView;
    private TextView tvAudio;
    private TextView tvBook;
    private TextView tvVideo;
    private TextView tvTing;
    private AudioListAdapter audioListAdapter;
    private BookListAdapter bookListAdapter;
    private VideoListAdapter videoListAdapter;
    private TingAlbumListAdapter tingAlbumListAdapter;
    private View footAudioView;
    private View footBookView;
    private View footVideoView;
    private View footTingView;
    /**
     * Both of these are only ever installed as the empty view of the audio adapter, never of the
     * other three.
     */
    private View networkErrorView;
    private View noDataView;
    /**
     * Record which of the four requests have answered in the current round; nothing summary-wide
     * is decided until all four are true.
     */
    private boolean isAudioDone;
    private boolean isEbookDone;
    private boolean isVideoDone;
    private boolean isTingDone;
    /**
     * Set only by the error callbacks; the network-error view is used only when all four are set.
     */
    private boolean isAudioNetworkError;
    private boolean isEbookNetworkError;
    private boolean isVideoNetworkError;
    private boolean isTingNetworkError;
    /**
     * Set when a response arrives but holds no items. The empty view needs all four set, so a
     * round where some sources fail and the rest are empty shows neither view.
     */
    private boolean isAudioNoData;
    private boolean isEbookNoData;
    private boolean isVideoNoData;
    private boolean isTingNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "搜索结果");
        initView();
        // Only the first request is started here; the other three are chained from the callbacks
        // of the one before.
        getAudioData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume rather than once in onCreate, so it is applied again when the
        // user comes back from a screen opened here.
        setIsPlaying(ivCommonRight);
    }

    private void initView() {
        searchContent = getIntent().getStringExtra("searchContent");
        // Inflated with no parent, so the header is a free view that setHeaderView can attach
        // later.
        headAudioView = LayoutInflater.from(this).inflate(R.layout.layout_book_setting_headview, null);
        headBookView = LayoutInflater.from(this).inflate(R.layout.layout_book_setting_headview, null);
        headVideoView = LayoutInflater.from(this).inflate(R.layout.layout_book_setting_headview, null);
        headTingView = LayoutInflater.from(this).inflate(R.layout.layout_book_setting_headview, null);
        tvAudio = headAudioView.findViewById(R.id.tv_type);
        tvBook = headBookView.findViewById(R.id.tv_type);
        tvVideo = headVideoView.findViewById(R.id.tv_type);
        tvTing = headTingView.findViewById(R.id.tv_type);
        tvAudio.setText("有声读物");
        tvBook.setText("电子图书");
        tvVideo.setText("视频课程");
        tvTing.setText("网络听书");
        // The footer is attached only when a source returns more than three hits. Tapping it opens
        // that source's full list with the same search term and a category label ending in a dash,
        // the same prefix the item taps below extend with the item title.
        footAudioView = LayoutInflater.from(this).inflate(R.layout.layout_footview_lookmore, null);
        footAudioView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("searchContent", searchContent);
                bundle.putString("CategoryFullName", "有声读物-");
                startIntnetActivity(AudioListActivity.class, bundle);
            }
        });
        footBookView = LayoutInflater.from(this).inflate(R.layout.layout_footview_lookmore, null);
        footBookView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("searchContent", searchContent);
                bundle.putString("CategoryFullName", "电子图书-");
                startIntnetActivity(BookListActivity.class, bundle);
            }
        });
        footVideoView = LayoutInflater.from(this).inflate(R.layout.layout_footview_lookmore, null);
        footVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("searchContent", searchContent);
                bundle.putString("CategoryFullName", "视频课程-");
                startIntnetActivity(VideoListActivity.class, bundle);
            }
        });
        footTingView = LayoutInflater.from(this).inflate(R.layout.layout_footview_lookmore, null);
        footTingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("searchContent", searchContent);
                // Unlike the other three footers, this one passes no CategoryFullName.
                startIntnetActivity(TingAlbumListFromSearchActivity.class, bundle);
            }
        });
        // One layout manager per RecyclerView; a single LayoutManager instance cannot be attached
        // to more than one RecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this);
        rvResultAudio.setLayoutManager(linearLayoutManager);
        rvResultEbook.setLayoutManager(linearLayoutManager1);
        rvResultVideo.setLayoutManager(linearLayoutManager2);
        rvResultTing.setLayoutManager(linearLayoutManager3);
        // Adapters start without data and are filled only by the request callbacks.
        audioListAdapter = new AudioListAdapter(null);
        bookListAdapter = new BookListAdapter(null);
        videoListAdapter = new VideoListAdapter(null);
        tingAlbumListAdapter = new TingAlbumListAdapter(null);
        rvResultAudio.setAdapter(audioListAdapter);
        rvResultEbook.setAdapter(bookListAdapter);
        rvResultVideo.setAdapter(videoListAdapter);
        rvResultTing.setAdapter(tingAlbumListAdapter);
        audioListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null user name means nobody is logged in, so the login screen opens instead of
                // the detail screen and nothing about the item is passed.
                if (UserLocalManager.getUserName(mContext) == null) {
                    startActivity(new Intent(SearchResultActivity.this, LoginActivity.class));
                } else {
                    // The cast holds because this adapter is only ever filled with
                    // GetAudioDataListBean items in getAudioData.
                    GetAudioDataListBean.ItemsBean itemsBean = (GetAudioDataListBean.ItemsBean) adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("CategoryCode", itemsBean.getCategoryCode());
                    bundle.putString("dbCode", itemsBean.getDbCode());
                    bundle.putString("sysId", itemsBean.getSysId());
                    bundle.putString("IMGURL", itemsBean.getImageUrl());
                    bundle.putString("CategoryFullName", "有声读物-" + itemsBean.getTitle());
                    startIntnetActivity(AudioDetailActivity.class, bundle);
                }

            }
        });
        bookListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (UserLocalManager.getUserName(mContext) == null) {
                    startActivity(new Intent(SearchResultActivity.this, LoginActivity.class));
                } else {
                    GetEbookDataListBean.ItemsBean itemsBean = (GetEbookDataListBean.ItemsBean) adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("dbCode", itemsBean.getDbCode());
                    bundle.putString("Identifier", itemsBean.getIdentifier());
                    bundle.putString("IMGURL", itemsBean.getImageUrl());
                    bundle.putString("CategoryFullName", "电子图书-" + itemsBean.getTitle());
                    bundle.putString("CategoryCode", itemsBean.getCategoryCode());
                    startIntnetActivity(BookDetailActivity.class, bundle);
                }
            }
        });
        videoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (UserLocalManager.getUserName(mContext) == null) {
                    startActivity(new Intent(SearchResultActivity.this, LoginActivity.class));
                } else {
                    GetVideoDataListBean.ItemsBean itemsBean = (GetVideoDataListBean.ItemsBean) adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("CategoryCode", itemsBean.getCategoryCode());
                    bundle.putString("CategoryFullName", "视频课程-" + itemsBean.getTitle());
                    bundle.putString("dbCode", itemsBean.getDbCode());
                    bundle.putString("sysId", itemsBean.getSysId());
                    bundle.putString("IMGURL", itemsBean.getImageUrl());
                    // Only the video detail screen receives this entranceType extra.
                    bundle.putString("entranceType", "entranceTypeChapter");
                    startIntnetActivity(VideoDetailActivity.class, bundle);
                }
            }
        });
        tingAlbumListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (UserLocalManager.getUserName(mContext) == null) {
                    startActivity(new Intent(SearchResultActivity.this, LoginActivity.class));
                } else {
                    Album album = (Album) adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    // The album id is numeric and is sent as its decimal string form.
                    bundle.putString("albumId", String.valueOf(album.getId()));
                    startIntnetActivity(TingAlbumDetailActivity.class, bundle);
                }
            }
        });
        networkErrorView = LayoutInflater.from(this).inflate(R.layout.layout_networkerror_view_list, null);
        networkErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All twelve flags are cleared before restarting; with stale done flags,
                // displayNoDataOrNetwordError would decide after the first new response instead of
                // after all four.
                isAudioDone = isEbookDone = isVideoDone = isTingDone = false;
                isAudioNetworkError = isEbookNetworkError = isVideoNetworkError = isTingNetworkError = false;
                isAudioNoData = isEbookNoData = isVideoNoData = isTingNoData = false;
                getAudioData();
            }
        });
        noDataView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view_list, null);
    }

    /**
     * First link of the request chain. pageSize is 4 while at most 3 items are shown: a fourth hit
     * is how onSuccess knows there are more results and adds the footer.
     */
    private void getAudioData() {
        // Stays open across all four requests and is closed only in getTingAlbumData's callbacks.
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("RequestType", "GetAudioDataList");
        params.put("searchWord", searchContent);
        params.put("searchField", "Title");
        params.put("pageSize", "4");
        params.put("pageIndex", "1");
        RxHttpUtils.createApi(AudioApiService.class).GetAudioDataList(params)
                .compose(Transformer.<GetAudioDataListBean>switchSchedulers())
                .subscribe(new CommonObserver<GetAudioDataListBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // A failure still moves the chain on, so one unreachable source does not
                        // stop the remaining ones from loading.
                        isAudioDone = true;
                        isAudioNetworkError = true;
                        displayNoDataOrNetwordError();
                        getEbookData();
                    }

                    @Override
                    protected void onSuccess(GetAudioDataListBean getAudioDataListBean) {
                        isAudioDone = true;
                        // Null bean, null list or a reported item count of zero or less all count
                        // as no data; note the trim below checks the list size, not getItemCount.
                        if (getAudioDataListBean == null || getAudioDataListBean.getItems() == null || getAudioDataListBean.getItemCount() <= 0) {
                            isAudioNoData = true;
                        } else {
                            audioListAdapter.setHeaderView(headAudioView);
                            // Example: 4 items shows items 0 to 2 plus the footer; 2 items shows
                            // both with no footer and no "more" link.
                            if (getAudioDataListBean.getItems().size() > 3) {
                                audioListAdapter.setFooterView(footAudioView);
                                audioListAdapter.setNewData(getAudioDataListBean.getItems().subList(0, 3));
                            } else {
                                audioListAdapter.setNewData(getAudioDataListBean.getItems());
                            }
                        }
                        // The flags are set before the check, then the next source is requested
                        // whether or not this one had results.
                        displayNoDataOrNetwordError();
                        getEbookData();
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    /**
     * Second link, started only from getAudioData's callbacks; same parameters and same
     * show-three-of-four rule as the audio request.
     */
    private void getEbookData() {
        Map<String, String> params = new HashMap<>();
        params.put("RequestType", "GetEbookDataList");
        params.put("searchWord", searchContent);
        params.put("searchField", "Title");
        params.put("pageSize", "4");
        params.put("pageIndex", "1");
        RxHttpUtils.createApi(BookApiService.class).GetEbookDataList(params)
                .compose(Transformer.<GetEbookDataListBean>switchSchedulers())
                .subscribe(new CommonObserver<GetEbookDataListBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        isEbookDone = true;
                        isEbookNetworkError = true;
                        displayNoDataOrNetwordError();
                        getVideoData();
                    }

                    @Override
                    protected void onSuccess(GetEbookDataListBean getEbookDetailBean) {
                        isEbookDone = true;
                        // Same empty test as the audio response: null bean, null list, or an item
                        // count of zero or less.
                        if (getEbookDetailBean == null || getEbookDetailBean.getItems() == null || getEbookDetailBean.getItemCount() <= 0) {
                            isEbookNoData = true;
                        } else {
                            bookListAdapter.setHeaderView(headBookView);
                            // With more than three e-books, the first three are shown and the
                            // footer leads to the full list.
                            if (getEbookDetailBean.getItems().size() > 3) {
                                bookListAdapter.setFooterView(footBookView);
                                bookListAdapter.setNewData(getEbookDetailBean.getItems().subList(0, 3));
                            } else {
                                bookListAdapter.setNewData(getEbookDetailBean.getItems());
                            }
                        }
                        displayNoDataOrNetwordError();
                        getVideoData();
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    /**
     * Third link, started only from getEbookData's callbacks; it in turn starts the album search
     * from either callback.
     */
    private void getVideoData() {
        Map<String, String> params = new HashMap<>();
        params.put("RequestType", "GetVideoDataList");
        params.put("searchWord", searchContent);
        params.put("searchField", "Title");
        params.put("pageSize", "4");
        params.put("pageIndex", "1");
        RxHttpUtils.createApi(VideoApiService.class).GetVideoDataList(params)
                .compose(Transformer.<GetVideoDataListBean>switchSchedulers())
                .subscribe(new CommonObserver<GetVideoDataListBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        isVideoDone = true;
                        isVideoNetworkError = true;
                        displayNoDataOrNetwordError();
                        getTingAlbumData();
                    }

                    @Override
                    protected void onSuccess(GetVideoDataListBean getVideoDetailBean) {
                        isVideoDone = true;
                        if (getVideoDetailBean == null || getVideoDetailBean.getItems() == null || getVideoDetailBean.getItemCount() <= 0) {
                            isVideoNoData = true;
                        } else {
                            videoListAdapter.setHeaderView(headVideoView);
                            // Same rule as the other lists: a fourth hit adds the footer and only
                            // the first three are shown.
                            if (getVideoDetailBean.getItems().size() > 3) {
                                videoListAdapter.setFooterView(footVideoView);
                                videoListAdapter.setNewData(getVideoDetailBean.getItems().subList(0, 3));
                            } else {
                                videoListAdapter.setNewData(getVideoDetailBean.getItems());
                            }
                        }
                        displayNoDataOrNetwordError();
                        getTingAlbumData();
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    /**
     * Last link of the chain. The album search uses its own parameter names, and count 4 with page
     * 1 mirrors the page size of the other three requests, so the same more-than-three test
     * applies.
     */
    private void getTingAlbumData() {
        Map<String, String> map = new HashMap<>();
        map.put("q", searchContent);
        map.put("calc_dimension", "3");
        map.put("count", "4");
        map.put("page", "1");
        CommonRequest.getSearchedAlbums(map, new IDataCallBack<SearchAlbumList>() {
            @Override
            public void onSuccess(SearchAlbumList searchAlbumList) {
                // Closed here in both callbacks because this is the only place every round ends.
                dimissDialog();
                isTingDone = true;
                // The album response has no separate item count, so emptiness is judged by the
                // album list alone.
                if (searchAlbumList == null || searchAlbumList.getAlbums() == null || searchAlbumList.getAlbums().size() <= 0) {
                    isTingNoData = true;
                } else {
                    tingAlbumListAdapter.setHeaderView(headTingView);
                    if (searchAlbumList.getAlbums().size() > 3) {
                        tingAlbumListAdapter.setFooterView(footTingView);
                        tingAlbumListAdapter.setNewData(searchAlbumList.getAlbums().subList(0, 3));
                    } else {
                        tingAlbumListAdapter.setNewData(searchAlbumList.getAlbums());
                    }
                }
                displayNoDataOrNetwordError();
            }

            @Override
            public void onError(int i, String s) {
                dimissDialog();
                isTingDone = true;
                isTingNetworkError = true;
                displayNoDataOrNetwordError();
            }
        });
    }

    /**
     * Decides once per round whether the page shows a shared message. Example: audio fails and the
     * other three are empty, so neither all-error nor all-empty holds and no message view is set.
     */
    private void displayNoDataOrNetwordError() {
        if (!(isAudioDone && isEbookDone && isVideoDone && isTingDone)) {
            return;
        }
        if (isAudioNetworkError && isEbookNetworkError && isVideoNetworkError && isTingNetworkError) {
            // Every source failed, so the tappable error view, which restarts the whole chain, is
            // shown.
            audioListAdapter.setEmptyView(networkErrorView);
        } else {
            if (isAudioNoData && isEbookNoData && isVideoNoData && isTingNoData) {
                // Every source answered with no results.
                audioListAdapter.setEmptyView(noDataView);
            }

        }
    }
}
