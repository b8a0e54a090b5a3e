/*
 * Shows a paged, pull-to-refresh list of bulletin items for one of eight categories, chosen by a
 * row of image buttons, and opens a detail screen when an item is tapped. The selected category
 * code, pageIndex, isLastPage and isLoadMore are shared state that every request path reads. Tab
 * clicks, pull-to-refresh, the load-more footer and the error view set that state and then call
 * initData. initData's observer either replaces the adapter's rows or appends to them, depending
 * on isLoadMore. To highlight a tab, all buttons are first reset to their plain images, then the
 * chosen one gets its checked image.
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.InformationApiService;
import com.misabex.blindLibrary.model.NewsDataListBean;
import com.misabex.blindLibrary.model.adapter.NewsBulletinAdapter;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUICenterGravityRefreshOffsetCalculator;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

/**
 * Holds one list screen whose eight tabs share a single adapter; switching tabs reloads the same
 * RecyclerView rather than swapping views.
 */
public class NewsBulletinListActivity extends BaseActivity {
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;

    @BindView(R.id.pull_to_refresh)
    QMUIPullRefreshLayout mPullRefreshLayout;
    @BindView(R.id.rv_newslist)
    RecyclerView rvNewslist;
    @BindView(R.id.ib_news)
    ImageView ibNews;
    @BindView(R.id.ib_notice)
    ImageView ibNotice;
    @BindView(R.id.ib_activity)
    ImageView ibActivity;
    @BindView(R.id.ib_residualunion)
    ImageView ibResidualunion;
    @BindView(R.id.ib_service)
    ImageView ibService;
    @BindView(R.id.ib_build)
    ImageView ibBuild;
    @BindView(R.id.ib_international)
    ImageView ibInternational;
    @BindView(R.id.ib_branch)
    ImageView ibBranch;

    private NewsBulletinAdapter newsBulletinAdapter;
    /**
     * Sent unchanged with every request as the sort field; ORDER_DIRECTION below is sent alongside
     * it.
     */
    private final String ORDER_FIELD = "pubTime";
    private final String ORDER_DIRECTION = "desc";

    /**
     * Index i holds the code for the i-th tab handled in onViewClicked (0 for ib_news through 7
     * for ib_branch); codes are passed to the request as-is.
     */
    private String[] dbCodeArray = {"BENGUANNEWS", "TongZhiGongGao", "LIBMESSAGE", "CANLIANNEWS", "SERVICEINFO", "DANGTUANJIANSHE", "INTERNATION", "FENZHIGUANNEWS"};
    /**
     * Starts at the first code, matching the ib_news highlight that initView sets before the first
     * request.
     */
    private String dbCode = dbCodeArray[0];
    /**
     * 1-based number of the page to request. Load-more increments it, refresh and tab clicks reset
     * it to 1, and a failed load-more steps it back.
     */
    private int pageIndex = 1;
    /**
     * Copied from the last non-null response; while true, the load-more listener ends the footer
     * instead of requesting another page.
     */
    private boolean isLastPage;
    /**
     * Tells initData's callbacks whether to replace the list (false) or append a page (true); once
     * set by load-more it stays true until a refresh or tab click clears it.
     */
    private boolean isLoadMore;
    /**
     * Inflated once in initView; used as the adapter's empty view when a full-list request fails.
     */
    private View networkErrorView;
    /**
     * Used as the adapter's empty view when a first-page response has no items.
     */
    private View noDataView;

    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_bulletin_list);
        // Binding must come before setCommonBackToolBar and initView, which both use the bound
        // fields.
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "新闻公告");
        initView();
        // Runs after initView so the adapter and the empty views already exist when the response
        // arrives.
        initData(dbCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setIsPlaying(ivCommonRight);
    }

    private void initView() {
        initViewForImageButton();
        // Highlights the first tab to match dbCode's initial value; isTabletDevice selects the
        // _pad image variant.
        ibNews.setBackgroundResource(isTabletDevice() ? R.mipmap.newsbulletin_news_check_pad : R.mipmap.newsbulletin_news_check);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvNewslist.setLayoutManager(linearLayoutManager);
        // Starts with no data; rows arrive later through setNewData or addData in initData.
        newsBulletinAdapter = new NewsBulletinAdapter(null);
        rvNewslist.setAdapter(newsBulletinAdapter);

        newsBulletinAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast relies on the adapter holding only the ItemsBean lists that initData
                // passes in from getItems.
                NewsDataListBean.ItemsBean itemsBean = (NewsDataListBean.ItemsBean) adapter.getItem(position);
                Intent intent = new Intent(NewsBulletinListActivity.this, NewsBulletinDetailActivity.class);
                // Only the title and content are sent to the detail screen, as string extras.
                intent.putExtra("title", itemsBean.getTitle());
                intent.putExtra("content", itemsBean.getContent());
                startActivity(intent);
            }
        });

        newsBulletinAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Waits 1000 ms before acting. If the last response reported the last page, the
                // footer is ended and no request is sent.
                rvNewslist.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isLastPage) {
                            // Moves to the next page and switches to append mode before the
                            // request, so onSuccess uses addData; after page 1 with isLastPage
                            // false, this requests page 2.
                            pageIndex++;
                            isLoadMore = true;
                            initData(dbCode);
                        } else {
                            newsBulletinAdapter.loadMoreEnd();
                        }
                    }
                }, 1000);
            }
        }, rvNewslist);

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
                // After 2000 ms, reloads page 1 of the current category in replace mode; both
                // onSuccess and onError call finishRefresh to stop the spinner.
                mPullRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex = 1;
                        isLoadMore = false;
                        initData(dbCode);
                    }
                }, 2000);
            }
        });

        networkErrorView = LayoutInflater.from(this).inflate(R.layout.layout_networkerror_view_list, null);
        // A tap on the error view repeats the request for the current category with pageIndex and
        // isLoadMore unchanged.
        networkErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData(dbCode);
            }
        });
        noDataView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view_list, null);
    }

    /**
     * Requests page pageIndex of category dbCodeType, sorted by ORDER_FIELD and ORDER_DIRECTION.
     * The loading dialog shown here is dismissed first in both callbacks.
     */
    private void initData(String dbCodeType) {
        showLoadingDialog();
        RxHttpUtils
                .createApi(InformationApiService.class)
                .GetDataList("GetDataList", pageIndex + "", "21", dbCodeType, ORDER_FIELD, ORDER_DIRECTION)
                .compose(Transformer.<NewsDataListBean>switchSchedulers())
                .subscribe(new CommonObserver<NewsDataListBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                        // Only a full-list request clears the rows and shows the network error
                        // view; a failed append keeps the rows already on screen.
                        if (!isLoadMore) {
                            newsBulletinAdapter.setNewData(null);
                            newsBulletinAdapter.setEmptyView(networkErrorView);
                        }
                        if (mPullRefreshLayout != null) {
                            mPullRefreshLayout.finishRefresh();
                        }
                        // isLoading is true only while the footer's load-more request is pending,
                        // so a failed refresh or tab load leaves pageIndex alone.
                        if (newsBulletinAdapter.isLoading()) {
                            // The retry footer asks for the same page again, so the number steps
                            // back.
                            pageIndex--;
                            newsBulletinAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onSuccess(NewsDataListBean newsDataListBean) {
                        dimissDialog();
                        // A null body only dismisses the dialog; the refresh spinner, the list and
                        // isLastPage stay as they were.
                        if (newsDataListBean != null) {
                            // Stored before branching so that the next load-more request can
                            // decide whether to fetch or end.
                            isLastPage = newsDataListBean.isIsLastPage();
                            if (mPullRefreshLayout != null) {
                                mPullRefreshLayout.finishRefresh();
                            }
                            // With items in replace mode, the list is swapped and the footer is
                            // disabled if the first page does not fill the screen. In append mode
                            // the page is added and the footer is re-armed.
                            if (newsDataListBean.isHasSubItem()) {
                                if (!isLoadMore) {
                                    newsBulletinAdapter.setNewData(newsDataListBean.getItems());
                                    newsBulletinAdapter.disableLoadMoreIfNotFullPage();
                                } else {
                                    newsBulletinAdapter.addData(newsDataListBean.getItems());
                                    newsBulletinAdapter.loadMoreComplete();
                                }
                            } else {
                                // With no items, a first page shows noDataView, while an append
                                // simply ends the footer.
                                if (!isLoadMore) {
                                    newsBulletinAdapter.setNewData(null);
                                    newsBulletinAdapter.setEmptyView(noDataView);
                                } else {
                                    newsBulletinAdapter.loadMoreEnd();
                                }
                            }
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    /**
     * Every case follows the same steps: reset all highlights, highlight the tapped button, go
     * back to page 1 in replace mode, set dbCode to that tab's entry in dbCodeArray, and reload.
     * For example, tapping ib_service selects dbCodeArray[4]. isLastPage keeps its old value until
     * the new response arrives.
     */
    @OnClick({R.id.ib_news, R.id.ib_notice, R.id.ib_activity, R.id.ib_residualunion, R.id.ib_service, R.id.ib_build, R.id.ib_international, R.id.ib_branch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_news:
                initViewForImageButton();
                ibNews.setBackgroundResource(isTabletDevice() ? R.mipmap.newsbulletin_news_check_pad : R.mipmap.newsbulletin_news_check);
                pageIndex = 1;
                isLoadMore = false;
                dbCode = dbCodeArray[0];
                initData(dbCode);
                break;
            case R.id.ib_notice:
                initViewForImageButton();
                ibNotice.setBackgroundResource(isTabletDevice() ? R.mipmap.newsbulletin_notice_check_pad : R.mipmap.newsbulletin_notice_check);
                pageIndex = 1;
                isLoadMore = false;
                dbCode = dbCodeArray[1];
                initData(dbCode);
                break;
            case R.id.ib_activity:
                initViewForImageButton();
                ibActivity.setBackgroundResource(isTabletDevice() ? R.mipmap.newsbulletin_activity_check_pad : R.mipmap.newsbulletin_activity_check);
                pageIndex = 1;
                isLoadMore = false;
                dbCode = dbCodeArray[2];
                initData(dbCode);
                break;
            case R.id.ib_residualunion:
                initViewForImageButton();
                ibResidualunion.setBackgroundResource(isTabletDevice() ? R.mipmap.newsbulletin_residualunion_check_pad : R.mipmap.newsbulletin_residualunion_check);
                pageIndex = 1;
                isLoadMore = false;
                dbCode = dbCodeArray[3];
                initData(dbCode);
                break;
            case R.id.ib_service:
                initViewForImageButton();
                ibService.setBackgroundResource(isTabletDevice() ? R.mipmap.newsbulletin_service_check_pad : R.mipmap.newsbulletin_service_check);
                pageIndex = 1;
                isLoadMore = false;
                dbCode = dbCodeArray[4];
                initData(dbCode);
                break;
            case R.id.ib_build:
                initViewForImageButton();
                ibBuild.setBackgroundResource(isTabletDevice() ? R.mipmap.newsbulletin_build_check_pad : R.mipmap.newsbulletin_build_check);
                pageIndex = 1;
                isLoadMore = false;
                dbCode = dbCodeArray[5];
                initData(dbCode);
                break;
            case R.id.ib_international:
                initViewForImageButton();
                ibInternational.setBackgroundResource(isTabletDevice() ? R.mipmap.newsbulletin_international_check_pad : R.mipmap.newsbulletin_international_check);
                pageIndex = 1;
                isLoadMore = false;
                dbCode = dbCodeArray[6];
                initData(dbCode);
                break;
            case R.id.ib_branch:
                initViewForImageButton();
                ibBranch.setBackgroundResource(isTabletDevice() ? R.mipmap.newsbulletin_branch_check_pad : R.mipmap.newsbulletin_branch_check);
                pageIndex = 1;
                isLoadMore = false;
                dbCode = dbCodeArray[7];
                initData(dbCode);
                break;
        }
    }

    /**
     * Puts every tab back to its plain image (the _pad variant on tablets), so that after the
     * caller sets one checked image, exactly one tab appears selected.
     */
    private void initViewForImageButton() {
        ibNews.setBackgroundResource(isTabletDevice() ? R.mipmap.newsbulletin_news_pad : R.mipmap.newsbulletin_news);
        ibNotice.setBackgroundResource(isTabletDevice() ? R.mipmap.newsbulletin_notice_pad : R.mipmap.newsbulletin_notice);
        ibActivity.setBackgroundResource(isTabletDevice() ? R.mipmap.newsbulletin_activity_pad : R.mipmap.newsbulletin_activity);
        ibResidualunion.setBackgroundResource(isTabletDevice() ? R.mipmap.newsbulletin_residualunion_pad : R.mipmap.newsbulletin_residualunion);
        ibService.setBackgroundResource(isTabletDevice() ? R.mipmap.newsbulletin_service_pad : R.mipmap.newsbulletin_service);
        ibBuild.setBackgroundResource(isTabletDevice() ? R.mipmap.newsbulletin_build_pad : R.mipmap.newsbulletin_build);
        ibInternational.setBackgroundResource(isTabletDevice() ? R.mipmap.newsbulletin_international_pad : R.mipmap.newsbulletin_international);
        ibBranch.setBackgroundResource(isTabletDevice() ? R.mipmap.newsbulletin_branch_pad : R.mipmap.newsbulletin_branch);
    }

}
