/*
 * Shows album search results for the query in the "searchContent" extra as a paged vertical list
 * with pull-to-refresh and load-more. Every request goes through initData, which builds the query
 * from the shared paging fields pageIndex, isLastPage and isLoadMore and reads them again in its
 * callback. The load-more and refresh handlers must set those fields before calling initData,
 * since onSuccess uses isLoadMore to decide between appending and replacing the list. A failed
 * request installs a tappable retry view, and an item tap opens the album detail screen, or the
 * login screen when no user name is stored.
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

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.adapter.TingAlbumListAdapter;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUICenterGravityRefreshOffsetCalculator;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;

import java.util.HashMap;
import java.util.Map;

public class TingAlbumListFromSearchActivity extends BaseActivity {
    @BindView(R.id.rv_ting_album_list)
    RecyclerView rvTingAlbumList;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.pull_to_refresh)
    QMUIPullRefreshLayout mPullRefreshLayout;
    private TingAlbumListAdapter adapter;
    /**
     * One-based page number sent as "page": load-more raises it, pull-to-refresh resets it to 1,
     * and a failed load-more lowers it back.
     */
    private int pageIndex = 1;
    private View emptyView;
    /**
     * Set when the server's total page count equals the page just fetched; while true, load-more
     * ends without a request until a refresh clears it.
     */
    private boolean isLastPage;
    /**
     * Chooses append (true) or replace (false) in onSuccess; it stays true after the first
     * load-more until a pull-to-refresh clears it.
     */
    private boolean isLoadMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ting_album_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "搜索结果");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvTingAlbumList.setLayoutManager(manager);
        // Starts with no data; the first initData response fills it through setNewData.
        adapter = new TingAlbumListAdapter(null);
        rvTingAlbumList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null stored user name sends the user to the login screen instead of the album.
                if (UserLocalManager.getUserName(mContext) == null) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                Album data = (Album) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("albumId", data.getId() + "");
                // When the album has no announcer, its tag string is passed as the author instead
                // of a nickname.
                bundle.putString("author", data.getAnnouncer() == null ? data.getAlbumTags() : data.getAnnouncer().getNickname());
                startIntnetActivity(TingAlbumDetailActivity.class, bundle);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Waits one second, then fetches the next page, or marks the list finished if the
                // last page is already loaded.
                rvTingAlbumList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isLastPage) {
                            pageIndex++;
                            isLoadMore = true;
                            initData();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }, 1000);
            }
        }, rvTingAlbumList);
        mPullRefreshLayout.setRefreshOffsetCalculator(new QMUICenterGravityRefreshOffsetCalculator());
        mPullRefreshLayout.setOnPullListener(new QMUIPullRefreshLayout.OnPullListener() {
            @Override
            public void onMoveTarget(int offset) {

            }

            @Override
            public void onMoveRefreshView(int offset) {

            }

            @Override
            public void onRefresh() {
                // After two seconds the paging state goes back to the first page, so onSuccess
                // replaces the whole list rather than appending.
                mPullRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex = 1;
                        isLastPage = false;
                        isLoadMore = false;
                        initData();
                    }
                }, 2000);
            }
        });
        // Inflated with no parent and only shown by onError; tapping it reruns initData with
        // whatever paging state is current.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_networkerror_view_list, null);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the right toolbar icon through setIsPlaying on every resume, not only at
        // creation.
        setIsPlaying(ivCommonRight);
    }

    private void initData() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        // Each request asks for 21 albums of page pageIndex matching the search text from the
        // starting intent.
        map.put("calc_dimension", "3");
        map.put("count", String.valueOf(21));
        map.put("page", String.valueOf(pageIndex));
        map.put("q", getIntent().getStringExtra("searchContent"));
        CommonRequest.getSearchedAlbums(map, new IDataCallBack<SearchAlbumList>() {
            @Override
            public void onSuccess(SearchAlbumList list) {
                dimissDialog();
                // finishRefresh runs on every response, so a pull-to-refresh indicator stops
                // whether or not a pull started this request.
                if (mPullRefreshLayout != null) {
                    mPullRefreshLayout.finishRefresh();
                }
                // A null or empty result leaves the list as it was and ends a pending load-more.
                if (list != null && list.getAlbums() != null && list.getAlbums().size() > 0) {
                    // For example, with 3 total pages and pageIndex 3, isLastPage becomes true and
                    // the next load-more just calls loadMoreEnd.
                    if (list.getTotalPage() == pageIndex) {
                        isLastPage = true;
                    }
                    if (!isLoadMore) {
                        adapter.setNewData(list.getAlbums());
                        // If the first page does not fill the screen, the adapter turns load-more
                        // off instead of requesting more.
                        adapter.disableLoadMoreIfNotFullPage();
                    } else {
                        adapter.addData(list.getAlbums());
                        adapter.loadMoreComplete();
                    }
                } else if (adapter.isLoading()) {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(int i, String s) {
                dimissDialog();
                adapter.setEmptyView(emptyView);
                if (mPullRefreshLayout != null) {
                    mPullRefreshLayout.finishRefresh();
                }
                // Only a pending load-more rolls the page back: a failed page 3 returns pageIndex
                // to 2, so the next load-more requests page 3 again.
                if (adapter.isLoading()) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }
        });
    }
}
