/*
 * Shows a paged list of audio albums for the module id passed in the intent, fetched with
 * GetTTFMAlbum and displayed through TingFmListAdapter. The pull-to-refresh handler, the load-more
 * handler and the response callbacks share pageIndex, isLoadMore and isLastPage. Refresh resets to
 * page 1 and replaces the list, load more advances the page and appends, and a failed load more
 * steps the page back. Tapping an album opens the detail screen with its album id, or the login
 * screen when no user name is stored.
 */
package com.misabex.blindLibrary.view.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.TingFmApiService;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.TingFmBaseBean;
import com.misabex.blindLibrary.model.TingFmCatalogueListBean;
import com.misabex.blindLibrary.model.adapter.TingFmListAdapter;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUICenterGravityRefreshOffsetCalculator;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

public class TingFmListActivity extends BaseActivity {


    @BindView(R.id.rv_ting_fm_list)
    RecyclerView rvKukeList;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.pull_to_refresh)
    QMUIPullRefreshLayout mPullRefreshLayout;
    /**
     * Kept so the column count can change on rotation without rebuilding the list.
     */
    private GridLayoutManager mGridLayoutManager;
    private TingFmListAdapter adapter;
    private String moduleId;
    private View emptyView;
    /**
     * True when the next response should be appended; load more sets it, refresh clears it, and
     * the first load runs with false.
     */
    private boolean isLoadMore;
    private boolean isLastPage;
    /**
     * One-based page sent with each request; it is raised before a load more and lowered again
     * when that load fails, so a retry asks for the same page.
     */
    private int pageIndex = 1;

    /**
     * Android calls this only for changes the activity declares it handles itself; otherwise the
     * activity is recreated and initView picks the column count.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isTabletDevice()) {
            // 如果是平板设置成两列展示
            if (mGridLayoutManager != null) {
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    mGridLayoutManager.setSpanCount(2);
                } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    mGridLayoutManager.setSpanCount(1);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ting_fm_list);
        // Binding must follow setContentView so the views exist; initView then replaces the empty
        // toolbar title and sets moduleId and the adapter, which initData relies on.
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "");
        initView();
        initData();
    }

    private void initView() {
        moduleId = getIntent().getStringExtra("moduleId");
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, getIntent().getStringExtra("CategoryName"));
        //设置网格布局
        mGridLayoutManager = new GridLayoutManager(this, (isTabletDevice() && isLandscape()) ? 2 : 1);
        rvKukeList.setLayoutManager(mGridLayoutManager);
        adapter = new TingFmListAdapter(null);
        rvKukeList.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            // A null stored user name sends the user to login instead of opening the album.
            if (UserLocalManager.getUserName(mContext) == null) {
                startActivity(new Intent(mContext, LoginActivity.class));
            } else {
                TingFmCatalogueListBean.TingFmCatalogueBean item = (TingFmCatalogueListBean.TingFmCatalogueBean) quickAdapter.getItem(position);
                if (item != null) {
                    Bundle bundle = new Bundle();
                    // The detail screen receives the album id under the key sysId.
                    bundle.putString("sysId", item.getAlbum_id());
                    startIntnetActivity(TingFmDetailActivity.class, bundle);
                }
            }
        });
        // Load more waits one second, then either requests the next page or, if the last response
        // was the final page, marks the list as fully loaded. Example: after page 2 of 3,
        // pageIndex becomes 3 and that response is appended.
        adapter.setOnLoadMoreListener(() -> rvKukeList.postDelayed(() -> {
            //上拉加载更多
            if (!isLastPage) {
                pageIndex++;
                isLoadMore = true;
                initData();
            } else {
                adapter.loadMoreEnd();
            }
        }, 1000), rvKukeList);

        mPullRefreshLayout.setRefreshOffsetCalculator(new QMUICenterGravityRefreshOffsetCalculator());
        mPullRefreshLayout.setOnPullListener(new QMUIPullRefreshLayout.OnPullListener() {
            @Override
            public void onMoveTarget(int i) {

            }

            @Override
            public void onMoveRefreshView(int i) {

            }

            @Override
            public void onRefresh() {
                // After a two-second delay the list restarts at page 1 with isLoadMore false, so
                // the response replaces the items instead of appending to them.
                mPullRefreshLayout.postDelayed(() -> {
                    //下拉刷新
                    pageIndex = 1;
                    isLoadMore = false;
                    initData();
                }, 2000);
            }
        });
        // Inflated without a parent and reused for every error; tapping it retries with the
        // current page and flags.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_networkerror_view_list, null);
        emptyView.setOnClickListener(view -> initData());
    }

    @Override
    protected void onResume() {
        super.onResume();
        //显示音频播放状态
        setIsPlaying(ivCommonRight);
    }

    /**
     * Each call shows the loading dialog and requests one page for moduleId; both callbacks below
     * dismiss the dialog again.
     */
    private void initData() {
        showLoadingDialog();
        RxHttpUtils.createApi(TingFmApiService.class)
                .GetTTFMAlbum("GetTTFMAlbum", moduleId, 3, pageIndex)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<TingFmBaseBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        adapter.setEmptyView(emptyView);
                        if (mPullRefreshLayout != null)
                            mPullRefreshLayout.finishRefresh();
                        // Only an active load more is rolled back: the page goes back one step so
                        // the next load more requests the same page. For example, a failed page 3
                        // leaves pageIndex at 2.
                        if (adapter.isLoading()) {
                            pageIndex--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onSuccess(TingFmBaseBean tingFmBaseBean) {
                        dimissDialog();
                        // A response counts only if it is present, has state 200 and carries a
                        // non-empty data string, which holds JSON parsed into the catalogue bean.
                        if (tingFmBaseBean != null && tingFmBaseBean.getState() == 200 && !TextUtils.isEmpty(tingFmBaseBean.getData())) {
                            TingFmCatalogueListBean tingFmCatalogueListBean = JSON.parseObject(tingFmBaseBean.getData(), TingFmCatalogueListBean.class);
                            // Example: page 3 with a total of 3 marks the last page, so the next
                            // load more ends instead of requesting page 4.
                            isLastPage = tingFmCatalogueListBean.getPage() == tingFmCatalogueListBean.getTotal();
                            if (mPullRefreshLayout != null)
                                mPullRefreshLayout.finishRefresh();
                            if (!isLoadMore) {
                                adapter.setNewData(tingFmCatalogueListBean.getList());
                                // Turns load more off when the first page does not fill the list,
                                // so a short list does not trigger a further request.
                                adapter.disableLoadMoreIfNotFullPage();
                            } else {
                                adapter.addData(tingFmCatalogueListBean.getList());
                                adapter.loadMoreComplete();
                            }
                        } else {
                            // A missing, non-200 or empty response changes the screen on page 1.
                            // On later pages the load more is marked failed and the page restored.
                            if (pageIndex == 1) {
                                adapter.setEmptyView(emptyView);
                                if (mPullRefreshLayout != null)
                                    mPullRefreshLayout.finishRefresh();
                                // On page 1 the index stays at 1, so a retry from the empty view
                                // still asks for the first page.
                                if (adapter.isLoading()) {
                                    adapter.loadMoreFail();
                                }
                            } else if (adapter.isLoading()) {
                                pageIndex--;
                                adapter.loadMoreFail();
                            }
                        }
                    }

                    // Returning true keeps the observer from showing its own toast, so failures
                    // show only through the empty view and the load-more footer.
                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

}
