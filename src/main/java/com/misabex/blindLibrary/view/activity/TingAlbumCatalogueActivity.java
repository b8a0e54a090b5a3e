/*
 * Shows an album's tracks page by page, 21 per page, fetched with CommonRequest.getTracks, and
 * returns the tapped track's id to the calling screen. onCreate binds the views, initView builds
 * the adapter and its listeners, and initData loads page 1 and replaces the rows. Each load-more
 * request waits one second, then loadMoreListData appends the next page. pageIndex and isLastPage
 * are shared by both request paths, and the track whose id came in the intent is marked as
 * selected wherever it appears.
 */
package com.misabex.blindLibrary.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.TingTrackCatalogueBean;
import com.misabex.blindLibrary.model.adapter.TingPlayerChapterAdapter;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TingAlbumCatalogueActivity extends BaseActivity {
    @BindView(R.id.rv_album_tracks)
    RecyclerView rvAlbumTracks;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;

    /**
     * Created with no rows in initView and filled by the request callbacks, so it must exist
     * before initData runs.
     */
    private TingPlayerChapterAdapter adapter;
    /**
     * Only loadMoreListData sets this, when totalPage equals the page just loaded. The first load
     * never sets it, so a one-page album is stopped by disableLoadMoreIfNotFullPage instead.
     */
    private boolean isLastPage;
    /**
     * Page numbers start at 1. The load-more runnable raises this before requesting, and a failed
     * load-more lowers it again.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ting_album_track_list);
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "目录");
        // initView must run before initData, so the adapter exists when the first callback
        // arrives.
        initView();
        initData();
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvAlbumTracks.setLayoutManager(manager);
        // A null list starts the adapter with no rows.
        adapter = new TingPlayerChapterAdapter(null);
        rvAlbumTracks.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns an untyped item, and every row here is a TingTrackCatalogueBean
                // built by changeTrackToCatalogue.
                TingTrackCatalogueBean bean = (TingTrackCatalogueBean) adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("trackId",bean.getTrackId());
                // Result code 2 with the trackId extra goes back to the activity that started this
                // screen for a result. finish() then returns to it.
                setResult(2,intent);
                finish();

            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Waits 1000 ms, then either requests the next page or shows the end footer once
                // isLastPage is set.
                rvAlbumTracks.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isLastPage) {
                            pageIndex++;
                            loadMoreListData();
                        } else {
                            adapter.loadMoreEnd();
                        }


                    }
                }, 1000);
            }
        }, rvAlbumTracks);

    }

    private void initData() {
        // Sent with pageIndex still 1, because no load-more can run before the first rows are
        // shown.
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        //专辑ID
        map.put("album_id", getIntent().getStringExtra("albumId"));
        //分页大小
        map.put("count", String.valueOf(21));
        //页码
        map.put("page", String.valueOf(pageIndex));

        CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {

            @Override
            public void onSuccess(TrackList trackList) {
                dimissDialog();
                // A null or empty response leaves the list empty and shows no message.
                if(trackList!=null&&trackList.getTracks()!=null&&trackList.getTracks().size()>0){
                    List<TingTrackCatalogueBean> albumList = changeTrackToCatalogue(trackList.getTracks());
                    adapter.setNewData(albumList);
                    // If 21 or fewer rows don't fill the screen, load-more is switched off so the
                    // footer isn't triggered at once.
                    adapter.disableLoadMoreIfNotFullPage();
                }
            }

            @Override
            public void onError(int i, String s) {
                dimissDialog();
                // A failed first load normally leaves the adapter not loading, so only the dialog
                // is dismissed.
                if (adapter.isLoading()) {
                    adapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * 数据转换
     */
    private List<TingTrackCatalogueBean> changeTrackToCatalogue(List<Track> tracks) {
        List<TingTrackCatalogueBean> catalogueList = new ArrayList<>();
        // Id of the track to highlight. When the extra is absent it defaults to 0, so nothing
        // matches unless a track's data id is 0.
        long trackId= getIntent().getLongExtra("trackId",0);
        for (int i = 0; i < tracks.size(); i++) {
            Track track = tracks.get(i);
            TingTrackCatalogueBean catalogueBean = new TingTrackCatalogueBean();
            catalogueBean.setName(track.getTrackTitle());
            catalogueBean.setTrackId(String.valueOf(track.getDataId()));
            // Compares the long extra with the track's numeric data id before that id is stored as
            // text, so a match gives exactly that row select = true.
            if(trackId==track.getDataId()){
                catalogueBean.setSelect(true);
            }
            catalogueList.add(catalogueBean);
        }
        return catalogueList;
    }

    private void loadMoreListData() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        //专辑ID
        map.put("album_id", getIntent().getStringExtra("albumId"));
        //分页大小
        map.put("count", String.valueOf(21));
        //页码
        map.put("page", String.valueOf(pageIndex));

        CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {

            @Override
            public void onSuccess(TrackList trackList) {
                dimissDialog();
                if(trackList!=null&&trackList.getTracks()!=null&&trackList.getTracks().size()>0){
                    // Example: with totalPage 3, the page 3 response sets isLastPage, and the next
                    // load-more request only calls loadMoreEnd.
                    if(trackList.getTotalPage()==pageIndex) {
                        isLastPage = true;
                    }
                    List<TingTrackCatalogueBean> albumList = changeTrackToCatalogue(trackList.getTracks());
                    adapter.addData(albumList);
                    adapter.loadMoreComplete();
                } else {
                    // An empty page also ends load-more, even if totalPage was never reached.
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(int i, String s) {
                dimissDialog();
                // Undoes the increment from the load-more runnable, so the adapter's retry asks
                // for the same page again.
                pageIndex--;
                if (adapter.isLoading()) {
                    adapter.loadMoreFail();
                }
            }
        });
    }


}
