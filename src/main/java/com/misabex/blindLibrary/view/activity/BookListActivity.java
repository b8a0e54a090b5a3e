/*
 * Shows a paged list of ebooks for a category code or a search word taken from the launching
 * intent, requesting 21 items per page. Further pages are appended as the user scrolls, and
 * pull-to-refresh restarts at page 1. pageIndex, isLoadMore and isLastPage are shared by the
 * load-more listener, the refresh listener and initData's response callbacks. For category
 * listings, CommonCollect reports whether the category is collected, and the title shows an icon
 * that can be tapped to collect it. Search listings skip that. Opening a book first requires a
 * stored user name.
 */
package com.misabex.blindLibrary.view.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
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
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.BookApiService;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.CollectDataListBean;
import com.misabex.blindLibrary.model.GetEbookDataListBean;
import com.misabex.blindLibrary.model.SendCollectionBean;
import com.misabex.blindLibrary.model.SendSreachCollectBean;
import com.misabex.blindLibrary.model.adapter.BookListAdapter;
import com.misabex.blindLibrary.utils.GsonUtils;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.misabex.blindLibrary.view.impl.CommonCollect;
import com.misabex.blindLibrary.view.impl.ICollect;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUICenterGravityRefreshOffsetCalculator;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookListActivity extends BaseActivity implements ICollect {

    @BindView(R.id.rv_booklist)
    RecyclerView rvBooklist;
    private BookListAdapter adapter;
    /**
     * Decides in onSuccess whether items replace or extend the list. Load-more sets it true and
     * refresh sets it false. The empty-view retry leaves it unchanged.
     */
    private boolean isLoadMore;
    /**
     * One-based page number sent to the server. The error handler decrements it again after a
     * failed load-more.
     */
    private int pageIndex = 1;
    /**
     * Taken from the latest response. While it is true, scrolling ends load-more instead of
     * requesting another page.
     */
    private boolean isLastPage;
    private GridLayoutManager mGridLayoutManager;
    /**
     * When set, initData uses it in preference to searchContent, even if both extras are present.
     */
    String categoryCode;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.pull_to_refresh)
    QMUIPullRefreshLayout mPullRefreshLayout;
    private View emptyView;
    String searchContent;
    private boolean isCollection;
    private CommonCollect commonCollect;
    private String userName;
    private String categoryFullName;
    private String categoryName;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets change column count. Phones keep the single column chosen in initView.
        if (isTabletDevice() && mGridLayoutManager != null) {
            // 横竖屏的时候，自动修改mGridLayoutManager的spanCount，实现平板上横屏两列、竖屏一列
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mGridLayoutManager.setSpanCount(2);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                mGridLayoutManager.setSpanCount(1);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_list);
        // Fields must be bound before the toolbar and list are touched below.
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "");
        // Created before getClassfiedCollection, which sends its query through this object.
        // Replies come back through the ICollect callbacks on this activity.
        commonCollect = new CommonCollect(mContext, this);
        initView();
        // Runs after initView because it reads categoryCode set there.
        this.getClassfiedCollection();
        initData();
    }

    private void initView() {
        categoryCode = getIntent().getStringExtra("CategoryCode");
        searchContent = getIntent().getStringExtra("searchContent");
        // Starts with two columns only on a tablet held in landscape, matching what
        // onConfigurationChanged later maintains.
        mGridLayoutManager = new GridLayoutManager(this, isTabletDevice() && isLandscape() ? 2 : 1);
        rvBooklist.setLayoutManager(mGridLayoutManager);
        // The adapter starts with no data. The first successful response fills it through
        // setNewData.
        adapter = new BookListAdapter(null);
        rvBooklist.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String userName = UserLocalManager.getUserName(mContext);
                // Only a null user name redirects to login here. The title tap also treats an
                // empty name as logged out.
                if (userName == null) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                GetEbookDataListBean.ItemsBean item = (GetEbookDataListBean.ItemsBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("dbCode", item.getDbCode());
                bundle.putString("Identifier", item.getIdentifier());
                bundle.putString("IMGURL", item.getImageUrl());
                // For search listings the book's title is appended to the passed CategoryFullName.
                // For example, "Novels/" and title "Dawn" become "Novels/Dawn". Category listings
                // pass the name through unchanged.
                if (searchContent != null && !"".equals(searchContent)) {
                    bundle.putString("CategoryFullName", getIntent().getStringExtra("CategoryFullName")+item.getTitle());
                } else {
                    bundle.putString("CategoryFullName", getIntent().getStringExtra("CategoryFullName"));
                }
                startIntnetActivity(BookDetailActivity.class, bundle);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After a one-second delay the next page is requested. If the last response was
                // the final page, the footer is closed instead.
                rvBooklist.postDelayed(new Runnable() {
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
        }, rvBooklist);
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
                // Two seconds after the pull, the list restarts at page 1 with isLoadMore false,
                // so the next success replaces all items.
                mPullRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex = 1;
                        isLoadMore = false;
                        initData();
                    }
                }, 2000);
            }
        });
        // Shown by the error handler. Tapping it repeats the last request with the current
        // pageIndex and isLoadMore.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_networkerror_view_list, null);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

        categoryFullName = getIntent().getStringExtra("CategoryFullName");
        categoryName = getIntent().getStringExtra("CategoryName");
    }

    @Override
    protected void onResume() {
        super.onResume();
        setIsPlaying(ivCommonRight);
    }

    /**
     * Builds the request map and fetches one page. On the first load it sends pageSize "21" and
     * pageIndex "1", plus either CategoryCode or the search word against the Title field.
     */
    private void initData() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("RequestType", "GetEbookDataList");
        map.put("pageSize", "21");
        map.put("pageIndex", pageIndex + "");
        // The toolbar title is set here from the category name or a fixed search-results label,
        // replacing the empty title set in onCreate.
        if (categoryCode != null) {
            map.put("CategoryCode", categoryCode);
            setCommonBackToolBar(toolbarCommon, tvTitleCommon, getIntent().getStringExtra("CategoryName"));
        } else if (searchContent != null) {
            map.put("searchWord", searchContent);
            map.put("searchField", "Title");
            setCommonBackToolBar(toolbarCommon, tvTitleCommon, "搜索结果");
        }
        RxHttpUtils.createApi(BookApiService.class)
                .GetEbookDataList(map)
                .compose(Transformer.<GetEbookDataListBean>switchSchedulers())
                .subscribe(new CommonObserver<GetEbookDataListBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // During a load-more, pageIndex is rolled back so the footer retry asks
                        // for the page that failed. loadMoreFail is called only while a load-more
                        // is running.
                        dimissDialog();
                        // Set on every failure. It appears only when the adapter holds no items.
                        adapter.setEmptyView(emptyView);
                        if (mPullRefreshLayout != null) {
                            mPullRefreshLayout.finishRefresh();
                        }
                        // Example: page 3 fails during a load-more, pageIndex goes back to 2, and
                        // the footer retry increments it to 3 again.
                        if (adapter.isLoading()) {
                            pageIndex--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onSuccess(GetEbookDataListBean getEbookDetailBean) {
                        dimissDialog();
                        isLastPage = getEbookDetailBean.isIsLastPage();
                        if (mPullRefreshLayout != null) {
                            mPullRefreshLayout.finishRefresh();
                        }
                        // A first load or refresh replaces the list. disableLoadMoreIfNotFullPage
                        // stops load-more when those items do not fill the screen. A load-more
                        // appends and closes the footer's loading state.
                        if (!isLoadMore) {
                            adapter.setNewData(getEbookDetailBean.getItems());
                            adapter.disableLoadMoreIfNotFullPage();
                        } else {
                            adapter.addData(getEbookDetailBean.getItems());
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        // Suppresses the observer's toast, since failures are shown through the
                        // empty view or load-more footer instead.
                        return true;
                    }
                });
    }

    @Override
    public void isCollect(boolean isCollect) {
        if (isCollect) {
            isCollection = true;
            displayCollection();
        } else {
            isCollection = false;
            displayCollection();
        }
    }

    @Override
    public void getCollectChapters(List<CollectDataListBean.ItemsBean> itemsBeanList) {

    }

    @Override
    public void isAddCollect(boolean isSuccess) {
        if (isSuccess) {
            showSuccessDialog("收藏成功");
            isCollection = true;
            displayCollection();
        }
    }

    /**
     * With no user, it just draws the uncollected icon. With a user and a category code, it asks
     * CommonCollect, and the answer arrives in isCollect. With a user but no category code, as in
     * search, nothing is sent.
     */
    private void getClassfiedCollection() {
        // onViewClicked reads this value again on each title tap.
        userName = UserLocalManager.getUserName(BookListActivity.this);
        if (userName == null || "".equals(userName)) {
            displayCollection();
        } else {
            String userName = UserLocalManager.getUserName(mContext);
            SendSreachCollectBean bean = new SendSreachCollectBean();
            bean.setUserName(userName);
            bean.setCategoryCode(categoryCode);
            String s = GsonUtils.toJson(bean);
            if (categoryCode != null) {
                commonCollect.selectCollect(s);
            }
        }
    }

    private void displayCollection() {
        // Search listings never show the collect icon, matching the early return in onViewClicked.
        if (!TextUtils.isEmpty(searchContent)) {
            return;
        }
        /**
         * @description:设置收藏按钮状态
         */
        if (isCollection) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_collection_chapter_check);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            //设置图片在文字的哪个方向
            tvTitleCommon.setCompoundDrawables(null, null, drawable, null);
            //设置图片和文字的间隔
            int dp = QMUIDisplayHelper.dp2px(mContext, 5);
            tvTitleCommon.setCompoundDrawablePadding(dp);
            // The content description carries the collected state for screen readers, and the
            // title stops being clickable once collected.
            tvTitleCommon.setContentDescription(getIntent().getStringExtra("CategoryName")+"，分类已收藏");
            tvTitleCommon.setClickable(false);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_collection_chapter);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            //设置图片在文字的哪个方向
            tvTitleCommon.setCompoundDrawables(null, null, drawable, null);
            //设置图片和文字的间隔
            int dp = QMUIDisplayHelper.dp2px(mContext, 5);
            tvTitleCommon.setCompoundDrawablePadding(dp);
            // The else branch does not call setClickable(true), so the title stays clickable only
            // from its earlier state.
            tvTitleCommon.setContentDescription(getIntent().getStringExtra("CategoryName")+"，点击可收藏分类");
        }
    }

    @OnClick(R.id.tv_title_common)
    public void onViewClicked(View view) {
        if (!TextUtils.isEmpty(searchContent)) {
            return;
        }
        switch (view.getId()) {
            /**
             * @description:点击收藏分类
             */
            case R.id.tv_title_common:
                userName = UserLocalManager.getUserName(mContext);
                if (userName == null || "".equals(userName)) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    if (!isCollection) {
                        colletion();
                    }
                }
                break;
        }
    }

    /**
     * Sends the category as a collection entry with resType "2", using the user name stored by the
     * last title tap. The outcome arrives in isAddCollect.
     */
    private void colletion() {

        SendCollectionBean bean = new SendCollectionBean();
        bean.setUserName(userName);
        bean.setCategoryCode(categoryCode);
        bean.setCategoryName(categoryName);
        bean.setCategoryFullName(categoryFullName);
        bean.setResType("2");
        String s = GsonUtils.toJson(bean);
        commonCollect.addCollect(s);
    }
}
