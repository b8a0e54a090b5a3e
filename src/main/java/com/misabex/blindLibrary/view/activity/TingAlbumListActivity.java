/*
 * Lists the albums of the category named in the intent, 21 per page, using
 * CommonRequest.getAlbumList. The first load, load-more, pull-to-refresh and the error view's
 * retry all go through initData. Those callers set pageIndex, isLastPage and isLoadMore first, and
 * isLoadMore decides whether a response replaces or appends rows. Tapping an album opens
 * TingAlbumDetailActivity with the album id and an author string, or opens the login screen when
 * no user name is stored.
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
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;

import java.util.HashMap;
import java.util.Map;

public class TingAlbumListActivity extends BaseActivity {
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
    private int pageIndex = 1;
    /**
     * Set when a response's totalPage equals the requested page, and cleared only by
     * pull-to-refresh.
     */
    private boolean isLastPage;
    /**
     * Set by load-more and cleared only by pull-to-refresh. While it is true, every success
     * appends rows instead of replacing them.
     */
    private boolean isLoadMore;
    private View emptyView;
    private String authorName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ting_album_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // The toolbar title comes from the "CategoryName" extra, while the request uses the
        // separate "categoryId" extra.
        setCommonBackToolBar(toolbarCommon,tvTitleCommon,getIntent().getStringExtra("CategoryName"));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvTingAlbumList.setLayoutManager(manager);
        adapter = new TingAlbumListAdapter(null);
        rvTingAlbumList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no stored user name, the login screen opens and return skips the detail
                // screen entirely.
                if(UserLocalManager.getUserName(mContext)==null){
                    startActivity(new Intent(mContext,LoginActivity.class));
                    return;
                }
                Album album= (Album) adapter.getItem(position);
                Bundle bundle =new Bundle();
                // Appending "" turns the numeric album id into its decimal text, which the detail
                // screen receives as "albumId".
                bundle.putString("albumId",album.getId()+"");
                // When there is no announcer, the album's tags string is sent as "author" in place
                // of a nickname.
                if(album.getAnnouncer()==null){
                    bundle.putString("author",album.getAlbumTags());
                }else{
                    bundle.putString("author",album.getAnnouncer().getNickname());
                }
                startIntnetActivity(TingAlbumDetailActivity.class,bundle);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                rvTingAlbumList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: with totalPage 4, after page 4 loads, this branch shows the end
                        // footer and sends no fifth request.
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
                // After 2000 ms it resets all three flags, so the response replaces the rows and
                // load-more can run again from page 1.
                mPullRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex = 1;
                        isLoadMore=false;
                        isLastPage = false;
                        initData();
                    }
                }, 2000);
            }
        });

        // Inflated once without a parent and reused as the empty view after every error. A tap
        // retries with whatever pageIndex and flags are current.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_networkerror_view_list, null);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only after creation, so ivCommonRight is passed to
        // setIsPlaying again after returning from another screen.
        setIsPlaying(ivCommonRight);
    }

    private void initData() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        //分类ID
        map.put("category_id",getIntent().getStringExtra("categoryId"));
        map.put("calc_dimension", String.valueOf(3));
        //分页大小
        map.put("count", String.valueOf(21));
        //页码
        map.put("page", String.valueOf(pageIndex));
        // One callback serves every caller. The flags set before the call decide what onSuccess
        // does with the rows.
        CommonRequest.getAlbumList(map, new IDataCallBack<AlbumList>() {
            @Override
            public void onSuccess(AlbumList albumList) {
                dimissDialog();
                // finishRefresh runs on every response, whether or not a pull started the request.
                if (mPullRefreshLayout != null) {
                    mPullRefreshLayout.finishRefresh();
                }
                if (albumList != null && albumList.getAlbums() != null && albumList.getAlbums().size() > 0) {
                    // Example: with totalPage 3 and pageIndex 3, the flag is set and the next
                    // load-more attempt shows the end footer.
                    if (albumList.getTotalPage() == pageIndex) {
                        isLastPage = true;
                    }
                    // The first load, a refresh and any retry made before a load-more replace the
                    // rows. Only then is load-more disabled when one page doesn't fill the screen.
                    if (!isLoadMore) {
                        adapter.setNewData(albumList.getAlbums());
                        adapter.disableLoadMoreIfNotFullPage();
                    } else {
                        adapter.addData(albumList.getAlbums());
                        adapter.loadMoreComplete();
                    }
                } else if (adapter.isLoading()) {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                dimissDialog();
                // With BaseQuickAdapter, the empty view is shown only while the adapter has no
                // rows, so an error after data has loaded keeps the list visible.
                adapter.setEmptyView(emptyView);
                if (mPullRefreshLayout != null) {
                    mPullRefreshLayout.finishRefresh();
                }
                if (adapter.isLoading()) {
                    // Only a load-more request leaves the adapter loading. A failed first load or
                    // refresh doesn't touch the footer. The retry asks for the same page again.
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }
        });
    }
}
