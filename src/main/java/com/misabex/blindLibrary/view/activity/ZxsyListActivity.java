/*
 * Shows a paged list of items for one category; the category code and display name come from the
 * intent. initData asks ZxsyApiService for page pageIndex with 21 items. The refresh, load-more
 * and retry handlers each call it after adjusting pageIndex and isLoadMore, and its callbacks
 * either replace or append the adapter data. Tapping an item opens the login screen if no username
 * is stored; otherwise it opens an e-book or audio detail screen. On tablets the grid shows two
 * columns in landscape and one in portrait.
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

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.ZxsyApiService;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.GetZxsyDataListBean;
import com.misabex.blindLibrary.model.adapter.ZxsyListAdapter;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUICenterGravityRefreshOffsetCalculator;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

public class ZxsyListActivity extends BaseActivity {
    @BindView(R.id.rv_zxsy_list)
    RecyclerView rvZxsyList;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;

    private ZxsyListAdapter adapter;
    /**
     * True while the current request fetches a next page; initData's callbacks use it to choose
     * appending over replacing and to roll back pageIndex on error.
     */
    private boolean isLoadMore;
    /**
     * Copied from the last successful response; once true, load-more stops asking for pages and
     * shows the end state.
     */
    private boolean isLastPage;
    private View emptyView;
    /**
     * Page number sent to the server, starting at 1; refresh resets it to 1.
     */
    private int pageIndex = 1;
    private String categoryCode;
    private GridLayoutManager mGridLayoutManager;
    @BindView(R.id.pull_to_refresh)
    QMUIPullRefreshLayout mPullRefreshLayout;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 判断当前旋转状态，设置显示列数
        if (isTabletDevice() && mGridLayoutManager != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 切换到横屏
                mGridLayoutManager.setSpanCount(2);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                mGridLayoutManager.setSpanCount(1);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zxsy_list);
        ButterKnife.bind(this);
        // A blank title goes in first; initView replaces it with the category name from the
        // intent.
        setCommonBackToolBar(toolbarCommon,tvTitleCommon,"");
        initView();
        initData();
    }

    private void initView() {
        categoryCode = getIntent().getStringExtra("CategoryCode");
        setCommonBackToolBar(toolbarCommon,tvTitleCommon,getIntent().getStringExtra("CategoryName"));
        //判断是否是平板或横屏处理
        mGridLayoutManager = new GridLayoutManager(this, (isTabletDevice() && isLandscape()) ? 2 : 1);
        rvZxsyList.setLayoutManager(mGridLayoutManager);
        // The adapter starts empty; the first initData fills it through setNewData.
        adapter = new ZxsyListAdapter(null);
        rvZxsyList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            //是否登录
            if (UserLocalManager.getUserName(mContext) == null) {
                startActivity(new Intent(mContext, LoginActivity.class));
                return;
            }
            GetZxsyDataListBean.ItemsBean item = (GetZxsyDataListBean.ItemsBean) adapter1.getItem(position);
            // Items whose url ends with the e-book label open the e-book detail screen; all
            // others, including items with an empty url, go to the audio detail screen.
            if (item != null && !TextUtils.isEmpty(item.getUrl()) && item.getUrl().endsWith("电子书")) {
                //电子图书
                Intent intent = new Intent(this, ZxsyBookDetailActivity.class);
                intent.putExtra("dbCode", item.getDbCode());
                intent.putExtra("Identifier", item.getSysId());
                intent.putExtra("IMGURL", item.getImageUrl());
                intent.putExtra("CategoryFullName", "电子图书-" + item.getTitle());
                intent.putExtra("CategoryCode", item.getCategoryCode());
                startActivity(intent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("sysId", item.getSysId());
                bundle.putString("dbCode", item.getDbCode());
                // The category path is the incoming CategoryFullName with the item title appended
                // directly, with no separator.
                bundle.putString("CategoryFullName", getIntent().getStringExtra("CategoryFullName") + item.getTitle());
                startIntnetActivity(ZxsyAudioDetailActivity.class, bundle);
            }
        });
        // Load-more waits 1 s before acting. Example: on page 3 with isLastPage false, pageIndex
        // becomes 4 and that page is fetched for appending; if the last response marked the final
        // page, loadMoreEnd is shown instead.
        adapter.setOnLoadMoreListener(() -> rvZxsyList.postDelayed(() -> {
            if (!isLastPage) {
                pageIndex++;
                isLoadMore = true;
                initData();
            } else {
                adapter.loadMoreEnd();
            }
        }, 1000), rvZxsyList);

        //设置刷新效果
        mPullRefreshLayout.setRefreshOffsetCalculator(new QMUICenterGravityRefreshOffsetCalculator());
        mPullRefreshLayout.setOnPullListener(new QMUIPullRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh() {
                // Refresh waits 2 s, then reloads page 1 in replace mode; finishRefresh is called
                // from whichever initData callback runs.
                mPullRefreshLayout.postDelayed(() -> {
                            pageIndex = 1;
                            isLoadMore = false;
                            initData();
                        }
                        , 2000);
            }

            @Override
            public void onMoveTarget(int offset) {
            }

            @Override
            public void onMoveRefreshView(int offset) {
            }
        });
        // 加载空页面
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_networkerror_view_list, null);
        // Tapping the error view retries with the current pageIndex and isLoadMore left unchanged.
        emptyView.setOnClickListener(view -> initData());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the right toolbar icon is passed to setIsPlaying again after
        // returning from a detail screen.
        setIsPlaying(ivCommonRight);
    }

    private void initData() {
        showLoadingDialog();
        // Each call first shows the loading dialog, which both callbacks dismiss.
        RxHttpUtils.createApi(ZxsyApiService.class)
                .GetZxsyDataList("GetGoodsListByType", categoryCode, pageIndex, 21)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<GetZxsyDataListBean>() {
                    @Override
                    protected boolean isHideToast() {
                        // Returning true turns off the observer's own error toast; failures show
                        // through the empty view instead.
                        return true;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        // The network-error layout becomes the adapter's empty view, which appears
                        // only while the list holds no items.
                        adapter.setEmptyView(emptyView);
                        if (mPullRefreshLayout != null) {
                            mPullRefreshLayout.finishRefresh();
                        }
                        // A failed load-more steps pageIndex back so the retry asks for the same
                        // page. Example: failing on page 4 returns it to 3, and the next load-more
                        // increments it to 4 again.
                        if (adapter.isLoading()) {
                            if (isLoadMore) {
                                pageIndex--;
                            }
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onSuccess(GetZxsyDataListBean getZxsyDetailBean) {
                        dimissDialog();
                        isLastPage = getZxsyDetailBean.isLastPage();
                        if (mPullRefreshLayout != null) {
                            mPullRefreshLayout.finishRefresh();
                        }
                        // A first-page load replaces the list and turns off load-more if that page
                        // does not fill the screen; later pages are appended and the load-more
                        // footer is reset.
                        if (!isLoadMore) {
                            adapter.setNewData(getZxsyDetailBean.getItems());
                            adapter.disableLoadMoreIfNotFullPage();
                        } else {
                            adapter.addData(getZxsyDetailBean.getItems());
                            adapter.loadMoreComplete();
                        }
                    }
                });
    }

}
