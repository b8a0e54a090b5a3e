/*
 * Shows paged search results for a book-collection query. The search extras come from the
 * launching intent, and SearchBookApi is asked for pages of 10. Results come back through the
 * SearchBookView callbacks implemented here. Pull-to-refresh resets to page 1 and replaces the
 * list, while scrolling to the end advances pageIndex and appends. isLoadMore decides whether a
 * result replaces or appends, and isLastPage, recomputed from each response, stops further paging.
 * Opening a book's detail requires a stored user name; without one the login screen opens instead.
 */
package com.misabex.blindLibrary.view.activity.BookCollectionActivity;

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

import com.misabex.blindLibrary.BookCollection.httpApi.SearchBookApi;
import com.misabex.blindLibrary.BookCollection.request.BookListBean;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.adapter.BookCollectionListAdapter;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUICenterGravityRefreshOffsetCalculator;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

/**
 * 功能描述：列表
 */
public class BookCollectionListActivity extends BaseActivity implements SearchBookApi.SearchBookView {

    @BindView(R.id.rv_audio_list)
    RecyclerView rvAudioList;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;

    @BindView(R.id.pull_to_refresh)
    QMUIPullRefreshLayout mPullRefreshLayout;
    //加载更多
    private boolean isLoadMore;
    //当前页面
    private int pageIndex = 1;
    //是否是最后一页
    private boolean isLastPage;
    /**
     * Created with no data in initView; its items are set or appended only in onSearchBookSuccess.
     */
    private BookCollectionListAdapter adapter;
    //加载失败时的空视图
    private View emptyView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_collection_list);

        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "馆藏检索");

        initView();
        initData();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvAudioList.setLayoutManager(linearLayoutManager);
        adapter = new BookCollectionListAdapter(null);
        rvAudioList.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null stored user name counts as not logged in, so the login screen opens and
                // no detail screen is started.
                if(UserLocalManager.getUserName(mContext)==null){
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }

                BookListBean.BookBean itemData = (BookListBean.BookBean) adapter.getItem(position);
                Intent intent = new Intent(BookCollectionListActivity.this, BookCollectionBookDetailActivity.class);
                // Passing the bean as an extra requires BookBean to be Serializable or Parcelable.
                intent.putExtra("bookBean", itemData);
                startActivity(intent);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After a 1-second delay, the isLastPage value from the most recent successful
                // response decides whether paging ends or the next page is requested.
                rvAudioList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isLastPage) {
                            adapter.loadMoreEnd();
                        } else {
                            // The page number is advanced before the request is sent;
                            // onSearchBookError steps it back on failure, so a retry asks for the
                            // same page.
                            pageIndex++;
                            isLoadMore = true;
                            initData();
                        }
                    }
                }, 1000);
            }
        }, rvAudioList);


        // 配置PullToRefreshLayout
        mPullRefreshLayout.setRefreshOffsetCalculator(new QMUICenterGravityRefreshOffsetCalculator());
        // 监听下拉刷新
        mPullRefreshLayout.setOnPullListener(new QMUIPullRefreshLayout.OnPullListener() {
            @Override
            public void onMoveTarget(int offset) {

            }

            @Override
            public void onMoveRefreshView(int offset) {

            }

            @Override
            public void onRefresh() {
                mPullRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Restarting at page 1 with isLoadMore false makes the success handler
                        // replace the list instead of appending to it.
                        pageIndex = 1;
                        isLoadMore = false;
                        initData();
                    }
                }, 2000);
            }
        });

        // Set as the adapter's empty view by onSearchBookError; tapping it re-runs the request
        // with the current pageIndex and isLoadMore.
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
        setIsPlaying(ivCommonRight);
    }


    /**
     * Each call shows the loading dialog and re-reads the search extras from the launching intent,
     * so refresh, paging and retry all repeat the same query.
     */
    private void initData() {
        showLoadingDialog();
        String searchWords = getIntent().getStringExtra("SearchWords");
        String retrievalMode = getIntent().getStringExtra("RetrievalMode");
        String searchMode = getIntent().getStringExtra("SearchWap");
        new SearchBookApi(this).searchBook(searchWords, retrievalMode, searchMode, String.valueOf(pageIndex), "10");
    }


    @Override
    public void onSearchBookError() {
        dimissDialog();
        adapter.setEmptyView(emptyView);
        if (mPullRefreshLayout != null) {
            mPullRefreshLayout.finishRefresh();
        }
        // Only a failed load-more rolls back the page counter; a failed first load or refresh
        // leaves pageIndex unchanged.
        if (adapter.isLoading()) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onSearchBookSuccess(BookListBean bean) {
        dimissDialog();

        // The number of rows covered so far is page times rows. For example, page 3 with 10 rows
        // gives 30, so a totalCount of 25 or 30 marks the last page.
        int totalPicture = bean.getPage() * bean.getRows();
        isLastPage = totalPicture >= bean.getTotalCount();

        if (mPullRefreshLayout != null) {
            mPullRefreshLayout.finishRefresh();
        }
        // An empty list returns here, so the items already shown stay and the adapter's load-more
        // state is not updated.
        if (bean.getBookList() == null || bean.getBookList().size() == 0) return;
        if (!isLoadMore) {
            adapter.setNewData(bean.getBookList());
            // After a fresh load, load-more is turned off if the first page does not fill the
            // visible list.
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            adapter.addData(bean.getBookList());
            adapter.loadMoreComplete();
        }
    }

}
