/*
 * Shows a paged list of albums fetched through YunTingApiService, with pull-to-refresh and
 * scroll-to-load-more. pageIndex, isLoadMore and isLastPage are shared by the refresh listener,
 * the load-more listener and the response handlers in loadData. Callers set pageIndex and
 * isLoadMore first and then call loadData. Its success handler either replaces or appends the
 * adapter's data and recomputes isLastPage. Tapping an album opens YunTingAlbumDetailActivity with
 * that album's id, or opens LoginActivity when no user name is stored.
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
import com.misabex.blindLibrary.api.YunTingApiService;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.YunTingAlbumBean;
import com.misabex.blindLibrary.model.YunTingAlbumListBean;
import com.misabex.blindLibrary.model.adapter.YunTingAlbumListAdapter;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUICenterGravityRefreshOffsetCalculator;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YunTingAlbumListActivity extends BaseActivity {
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.rv_ting_album_list)
    RecyclerView yunTingAlbumList;
    @BindView(R.id.pull_to_refresh)
    QMUIPullRefreshLayout mPullRefreshLayout;
    /**
     * Starts with null data. The first loadData response fills it.
     */
    private YunTingAlbumListAdapter adapter;
    /**
     * One-based page number sent to the server. It is raised before a load-more request and
     * stepped back in onError if that request fails.
     */
    private int pageIndex = 1;
    /**
     * Computed from the response total. Once true, the load-more listener ends loading instead of
     * requesting another page.
     */
    private boolean isLastPage;
    /**
     * Decides whether the next successful response replaces (false) or appends (true). Refresh
     * sets it false and load-more sets it true. The error-view retry reuses whatever the last
     * request set.
     */
    private boolean isLoadMore;
    /**
     * Error view put into the adapter when a request fails. Tapping it repeats loadData with the
     * current page state.
     */
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ting_album_list);
        // Binding must come before init, because initView uses the bound fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initView();
        loadData();
    }

    private void initView() {
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "云听专辑列表");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        yunTingAlbumList.setLayoutManager(linearLayoutManager);

        adapter = new YunTingAlbumListAdapter(null);
        yunTingAlbumList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Opening an album requires a stored user name. Without one, the tap only opens
            // LoginActivity.
            if (UserLocalManager.getUserName(mContext) == null) {
                startActivity(new Intent(mContext, LoginActivity.class));
                return;
            }
            YunTingAlbumBean albumBean = (YunTingAlbumBean) adapter.getItem(position);
            if (albumBean != null) {
                Bundle bs = new Bundle();
                // The album id goes to the detail screen as a string under the key "albumId".
                bs.putString("albumId", String.valueOf(albumBean.getAlbumId()));
                startIntnetActivity(YunTingAlbumDetailActivity.class, bs);
            }
        });

        // Load-more waits one second before acting. It advances the page only while isLastPage is
        // false; otherwise it tells the adapter there is nothing more to load.
        adapter.setOnLoadMoreListener(() -> yunTingAlbumList.postDelayed(() -> {
            if (!isLastPage) {
                pageIndex++;
                isLoadMore = true;
                loadData();
            } else {
                adapter.loadMoreEnd();
            }
        }, 1000L), yunTingAlbumList);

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
                // Refresh waits two seconds, then restarts from page 1 in replace mode.
                mPullRefreshLayout.postDelayed(() -> {
                    pageIndex = 1;
                    isLoadMore = false;
                    loadData();
                }, 2000L);
            }
        });

        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_networkerror_view_list, null);
        // The retry reuses pageIndex and isLoadMore exactly as the failed request left them.
        emptyView.setOnClickListener(v -> loadData());
    }

    @Override
    protected void onResume() {
        super.onResume();
        setIsPlaying(ivCommonRight);
    }

    /**
     * 加载云听专辑列表
     */
    private void loadData() {
        // The loading dialog is dismissed in both onError and onSuccess.
        showLoadingDialog();
        // Only pageIndex varies between calls; tagId, requestType and sortRule are always the
        // same.
        Map<String, Object> map = new HashMap<>();
        //第几页
        map.put("pageIndex", pageIndex);
        //分类Id
        map.put("tagId", 0);
        //接口类型
        map.put("requestType", "GetAlbumList");
        //排序规则
        map.put("sortRule", 2);
        RxHttpUtils.createApi(YunTingApiService.class)
                .GetAlbumList(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<YunTingAlbumListBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // On failure the error view becomes the list's empty view. The null check
                        // on the refresh layout covers a response that arrives after the views
                        // were cleared.
                        dimissDialog();
                        adapter.setEmptyView(emptyView);
                        if (mPullRefreshLayout != null) {
                            mPullRefreshLayout.finishRefresh();
                        }
                        // isLoading is true only for a load-more in progress. Stepping pageIndex
                        // back means the next attempt asks for the same page again.
                        if (adapter.isLoading()) {
                            pageIndex--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onSuccess(YunTingAlbumListBean data) {
                        dimissDialog();
                        if (mPullRefreshLayout != null) {
                            mPullRefreshLayout.finishRefresh();
                        }
                        // Example: a total of 45 gives (45 + 19) / 20 = 3 pages, so isLastPage
                        // becomes true only when the page just loaded is page 3.
                        if (data != null && data.getRows() != null && data.getRows().size() > 0) {
                            // 每页20条，按总数算出总页数
                            isLastPage = (data.getTotal() + 20 - 1) / 20 == pageIndex;
                            // Filtering on pubState can leave fewer than 20 albums, or none at
                            // all, from a page the server filled.
                            List<YunTingAlbumBean> albums = new ArrayList<>();
                            for (YunTingAlbumBean album : data.getRows()) {
                                // Only albums whose pubState is 1 are kept, on every page.
                                if (1 == album.getPubState()) {
                                    albums.add(album);
                                }
                            }
                            if (!isLoadMore) {
                                adapter.setNewData(albums);
                                // disableLoadMoreIfNotFullPage turns load-more off when the first
                                // page does not fill the screen. Otherwise the listener would fire
                                // without any scrolling.
                                adapter.disableLoadMoreIfNotFullPage();
                            } else {
                                adapter.addData(albums);
                                // loadMoreComplete re-arms load-more so the next scroll to the
                                // bottom can trigger it.
                                adapter.loadMoreComplete();
                            }
                        } else {
                            // An empty or missing page marks the end. After a refresh the previous
                            // list stays as it was, and after a load-more pageIndex is not stepped
                            // back.
                            isLastPage = true;
                            if (adapter.isLoading()) {
                                adapter.loadMoreEnd();
                            }
                        }

                    }
                });


    }
}
