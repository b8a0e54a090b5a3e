/*
 * Shows one module's album catalogue in pages of 21, using a two-column grid on tablets and a
 * vertical list elsewhere. onCreate binds views, then initView reads the intent extras and sets up
 * the adapter, load-more, pull-to-refresh and the error view, and initData fetches one page. The
 * shared fields pageIndex, isLoadMore and isLastPage carry paging state between the listeners and
 * the request callbacks: load-more advances the page and appends, and refresh returns to page 1
 * and replaces the list. Tapping an album opens the detail screen, or the login screen when no
 * user name is stored.
 */
package com.misabex.blindLibrary.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.KukeApiService;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.KukeCatalogueListBean;
import com.misabex.blindLibrary.model.adapter.KukeListAdapter;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUICenterGravityRefreshOffsetCalculator;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

/**
 * 曲客有声 专辑列表
 */
public class KukeMusicListActivity extends BaseActivity {
    @BindView(R.id.rv_kuke_music_list)
    RecyclerView rvKukeList;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.pull_to_refresh)
    QMUIPullRefreshLayout mPullRefreshLayout;
    private String moduleId;
    private KukeListAdapter adapter;
    private View emptyView;
    /**
     * Page number sent to the server, starting at 1; load-more increments it, refresh resets it,
     * and a failed load-more steps it back.
     */
    private int pageIndex = 1;
    /**
     * Decides in onSuccess whether the result replaces the list (false) or is appended (true).
     */
    private boolean isLoadMore;
    /**
     * Set from each successful response and read by the load-more listener to stop asking for
     * further pages.
     */
    private boolean isLastPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuke_music_list);
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "");
        initView();
        initData();
    }

    private void initView() {
        // moduleId must be read before initData runs, because every request sends it.
        moduleId = getIntent().getStringExtra("moduleId");
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, getIntent().getStringExtra("CategoryName"));
        if (DeviceUtil.isTabletDevice(this)) {
            GridLayoutManager gridLayoutManager=new GridLayoutManager(this,2);
            rvKukeList.setLayoutManager(gridLayoutManager);
        } else {
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvKukeList.setLayoutManager(linearLayoutManager);
        }
        // Starts empty; data arrives only through setNewData or addData in onSuccess.
        adapter = new KukeListAdapter(null);
        rvKukeList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // A null stored user name means no login, so the tap goes to LoginActivity and the
            // detail screen is not opened.
            if (UserLocalManager.getUserName(mContext)==null){
                //进入登录页面
                startActivity(new Intent(mContext, LoginActivity.class));
                return;
            }
            KukeCatalogueListBean.KukeCatalogueBean bean = (KukeCatalogueListBean.KukeCatalogueBean) adapter1.getItem(position);
            Bundle bundle=new Bundle();
            bundle.putString("coverUrl",bean.getCoverUrl());
            bundle.putString("sysId",bean.getSysID());
            startIntnetActivity(KukeMusicDetailActivity.class,bundle);
        });
        adapter.setOnLoadMoreListener(() -> {
            // After a one-second delay, either requests the next page in append mode or, when the
            // last page is already shown, ends load-more so the footer stops triggering.
            rvKukeList.postDelayed(() -> {
                if (!isLastPage) {
                    pageIndex++;
                    isLoadMore = true;
                    initData();
                } else {
                    adapter.loadMoreEnd();
                }
            }, 1000);
        }, rvKukeList);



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
                // After two seconds, resets to page 1 in replace mode so onSuccess swaps in fresh
                // data rather than appending to the old list.
                mPullRefreshLayout.postDelayed(() -> {
                    pageIndex = 1;
                    isLoadMore = false;
                    initData();
                }, 2000);
            }
        });


        // Network error view shown through the adapter on failure; tapping it re-runs initData
        // with the current paging state.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_networkerror_view_list, null);
        emptyView.setOnClickListener(view -> initData());
    }
     @Override
    protected void onResume() {
        super.onResume();
        setIsPlaying(ivCommonRight);
    }
    private void initData() {
        showLoadingDialog();
        RxHttpUtils.createApi(KukeApiService.class)
                .GetCatalogueList("GetCatalogueList", moduleId, 1, pageIndex,21)
                .compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<KukeCatalogueListBean>() {
            @Override
            protected void onError(String errorMsg) {
                dimissDialog();
                adapter.setEmptyView(emptyView);
                if (mPullRefreshLayout != null) {
                    mPullRefreshLayout.finishRefresh();
                }
                if (adapter.isLoading()){
                    // Step back so the retry footer requests the same page again.
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            protected void onSuccess(KukeCatalogueListBean returnBean) {
                dimissDialog();
                List<KukeCatalogueListBean.KukeCatalogueBean> dataBeans = returnBean.getData();
                // 计算页数  不能整除则 + 1
                int page = returnBean.getTotalRows() + 21 - 1;
                page = page / 21;
                isLastPage = page == returnBean.getPageNo();
                if (mPullRefreshLayout != null) {
                    mPullRefreshLayout.finishRefresh();
                }
                // A first page or refresh replaces the data and turns load-more off when the page
                // cannot fill the list, while a load-more result is appended and the footer reset
                // for the next trigger.
                if (!isLoadMore) {
                    adapter.setNewData(dataBeans);
                    adapter.disableLoadMoreIfNotFullPage();
                } else {
                    adapter.addData(dataBeans);
                    adapter.loadMoreComplete();
                }
            }

            @Override
            protected boolean isHideToast() {
                // Answering true opts out of the observer's own error toast, so failures show only
                // through the empty view and the load-more footer.
                return true;
            }
        });
    }
}
