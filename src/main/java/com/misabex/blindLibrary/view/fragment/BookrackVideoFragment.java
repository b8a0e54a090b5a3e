/*
 * Shows the user's saved video items in a three-column grid, fetched one page at a time from the
 * collect-search endpoint and opened in a video detail screen when tapped. The fields pageIndex,
 * isLoadMore and isLastPage are shared by every loading path: first visibility, each return to the
 * tab, pull-to-refresh, the load-more footer and the network-error retry all go through initData.
 * The response handler reads isLoadMore to decide whether the page replaces the list or is
 * appended to it. A long press asks for confirmation, then calls the delete endpoint and removes
 * the row only after the server reports success.
 */
package com.misabex.blindLibrary.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.CollectApiService;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.CollectDataListBean;
import com.misabex.blindLibrary.model.SendReadHistoryBean;
import com.misabex.blindLibrary.model.SendSreachCollectBean;
import com.misabex.blindLibrary.model.SubmitReturnBean;
import com.misabex.blindLibrary.model.adapter.BookrackAudioAdapter;
import com.misabex.blindLibrary.utils.GsonUtils;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.VideoDetailActivity;
import com.misabex.blindLibrary.view.fragment.base.BaseFragment;
import com.misabex.blindLibrary.view.widget.dialog.DeleteDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUICenterGravityRefreshOffsetCalculator;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import org.greenrobot.eventbus.EventBus;

public class BookrackVideoFragment extends BaseFragment {

    /**
     * Must be bound in onCreateView before initView runs, because initView configures it straight
     * away.
     */
    @BindView(R.id.rv_bookrack_video)
    RecyclerView rvBookrackAudio;
    @BindView(R.id.pull_to_refresh)
    QMUIPullRefreshLayout mPullRefreshLayout;

    private BookrackAudioAdapter bookrackAudioAdapter;
    /**
     * Read in onSuccess: false replaces the adapter data with the response, true appends it.
     */
    private boolean isLoadMore;                             //默认初始化为false
    /**
     * Sent as the resType of the search request so the endpoint returns only video items.
     */
    private final int SEARCH_RESTYPE_FOR_VIDEO = 3;
    /**
     * One-based page number sent as a string. Load-more raises it, a refresh or tab return resets
     * it to 1, and a failed load-more lowers it again.
     */
    private int pageIndex = 1;
    Unbinder unbinder;
    /**
     * Copied from the most recent successful response and checked by the load-more listener before
     * it asks for another page.
     */
    private boolean isLastPage;
    /**
     * Inflated once in initView and handed to the adapter as its empty view when a request fails.
     */
    private View networkErrorView;
    private View noDataView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookrack_video, container, false);
        // Binding must happen before initView, which uses the bound views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public void refreshData(){
        initData();
    }

    @Override
    protected void onFragmentFirstVisible() {
        refreshData();
    }

    @Override
    protected void reuseView(boolean isReuse) {
        // Always passes false to the base class, whatever isReuse is.
        super.reuseView(false);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Each time the tab becomes visible, the list is cleared and page 1 is requested again in
        // replace mode, so a list that had reached page 3 starts over at page 1.
        if (isVisible){
            bookrackAudioAdapter.setNewData(null);
            pageIndex = 1;
            isLoadMore = false;
            refreshData();
        }

    }

    private void initView() {
        // Three columns per row.
        GridLayoutManager layout = new GridLayoutManager(getActivity(), 3);
        rvBookrackAudio.setLayoutManager(layout);
        bookrackAudioAdapter = new BookrackAudioAdapter(null);
        rvBookrackAudio.setAdapter(bookrackAudioAdapter);
        bookrackAudioAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds CollectDataListBean.ItemsBean rows, so the cast matches the
                // data set in onSuccess.
                CollectDataListBean.ItemsBean item = (CollectDataListBean.ItemsBean)adapter.getItem(position);
                Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
                intent.putExtra("dbCode",item.getDbCode());//跳转传参。
                intent.putExtra("sysId",item.getSysId());//跳转传参。
                intent.putExtra("IMGURL",item.getCoverUrl());//跳转传参。
                // A fixed marker for the detail screen; the other extras come from the tapped
                // item.
                intent.putExtra("entranceType","entranceTypeChapter");//跳转传参。
                intent.putExtra("CategoryFullName",item.getCategoryFullName());
                intent.putExtra("CategoryCode",item.getCategoryCode());
                getActivity().startActivity(intent);
            }
        });

        bookrackAudioAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                /**
                 * 在操作界面提供删除书籍的功能
                 */
                final CollectDataListBean.ItemsBean bean = (CollectDataListBean.ItemsBean) adapter.getItem(position);
                // The listener is attached right after show, before the user can press either
                // button.
                final DeleteDialog deleteDialog = new DeleteDialog(getActivity(),"是否删除选中的书籍?");
                deleteDialog.show();

                deleteDialog.setClicklistener(new DeleteDialog.ClickListenerInterface() {
                    @Override
                    public void doDelete() {
                        // The whole bean is passed so deleteData can find the row again by value
                        // once the server answers, even if rows have moved.
                        deleteData(bean.getDbCode(),bean.getSysId(),bean);
                        deleteDialog.dismiss();
                    }

                    @Override
                    public void doCancel() {
                        deleteDialog.dismiss();
                    }
                });

                // Returning true marks the long press as handled.
                return true;
            }
        });

        /**
         * 设置加载更多
         */
        bookrackAudioAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Waits one second before deciding whether to fetch the next page.
                rvBookrackAudio.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // For example, with page 2 shown and isLastPage false, pageIndex becomes 3
                        // and that page is requested in append mode.
                        if (!isLastPage) {
                            pageIndex++;
                            // Setting this before the request makes the response get appended to
                            // the list instead of replacing it; a pull refresh or a return to
                            // this tab sets it back to false.
                            isLoadMore = true;
                            initData();
                        } else {
                            // The last page has already arrived, so the footer switches to its end
                            // state instead of sending a request.
                            bookrackAudioAdapter.loadMoreEnd();
                        }
                    }
                }, 1000);
            }
        }, rvBookrackAudio);

        /**
         * 设置刷新
         * 下拉刷新数据事件
         *
         */
        mPullRefreshLayout.setRefreshOffsetCalculator(new QMUICenterGravityRefreshOffsetCalculator());
        // Only onRefresh does work; the two move callbacks are left empty.
        mPullRefreshLayout.setOnPullListener(new QMUIPullRefreshLayout.OnPullListener() {
            @Override
            public void onMoveTarget(int offset) {

            }

            @Override
            public void onMoveRefreshView(int offset) {

            }

            @Override
            public void onRefresh() {
                //2秒后从第一页重新加载数据
                mPullRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After a two-second delay, loading restarts at page 1 in replace mode,
                        // dropping any pages appended earlier.
                        pageIndex = 1;
                        isLoadMore = false;
                        initData();
                    }
                }, 2000);
            }
        });

        //无网络页面
        networkErrorView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_networkerror_view_list, null);
        networkErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the current pageIndex and isLoadMore, so the same request that
                // failed is sent again.
                initData();
            }
        });

        //空页面
        noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view_list, null);
    }


    /**
     * 访问接口，初始化数据
     */
    private void initData() {
        // Every callback below calls dimissDialog first to close this loading dialog.
        showLoadingDialog();
        String userName = UserLocalManager.getUserName(mContext);
        SendSreachCollectBean sendSreachCollectBean = new SendSreachCollectBean();
        sendSreachCollectBean.setUserName(userName);
        sendSreachCollectBean.setResType(SEARCH_RESTYPE_FOR_VIDEO);
        // The user name and resType travel as JSON in one parameter, next to a fixed "21" and the
        // page number as a string.
        String jsonData = GsonUtils.toJson(sendSreachCollectBean);

        RxHttpUtils.createApi(CollectApiService.class)
                .SearchCollect("SearchCollect",
                        jsonData,"21", pageIndex + "")
                .compose(Transformer.<CollectDataListBean>switchSchedulers())
                .subscribe(new CommonObserver<CollectDataListBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                        // Set as the empty view, so it appears only when the adapter has no rows;
                        // rows already loaded stay visible.
                        bookrackAudioAdapter.setEmptyView(networkErrorView);
                        //用于下拉刷新的组件消息取消
                        if (mPullRefreshLayout != null) {
                            mPullRefreshLayout.finishRefresh();
                        }
                        //判断是否正在加载更多
                        if (bookrackAudioAdapter.isLoading()) {
                            // Undoes the increment from the load-more listener so the next attempt
                            // asks for the same page. For example, a failed request for page 3
                            // sets pageIndex back to 2, and the next load-more raises it to 3
                            // again.
                            pageIndex--;
                            bookrackAudioAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        // Returning true hides the observer's own error toast; onError shows the
                        // message itself.
                        return true;
                    }

                    @Override
                    protected void onSuccess(CollectDataListBean recommendBookListBean) {
                        dimissDialog();

                        if (recommendBookListBean != null) {
                            // Stored before branching, so the next load-more request already knows
                            // whether another page exists.
                            isLastPage = recommendBookListBean.isIsLastPage();
                            //用于下拉刷新的组件消息取消
                            if (mPullRefreshLayout != null) {
                                mPullRefreshLayout.finishRefresh();
                            }

                            if (recommendBookListBean.isHasSubItem()) {
                                if (!isLoadMore) {
                                    // A first-page load or a refresh replaces the whole list with
                                    // this page.
                                    bookrackAudioAdapter.setNewData(recommendBookListBean.getItems());
                                    //当Item的数量不够时，不自动进行加载更多
                                    bookrackAudioAdapter.disableLoadMoreIfNotFullPage();
                                } else {
                                    // In load-more mode the page is appended, and loadMoreComplete
                                    // lets the footer trigger the next request.
                                    bookrackAudioAdapter.addData(recommendBookListBean.getItems());
                                    bookrackAudioAdapter.loadMoreComplete();
                                }
                            } else {
                                // An empty result shows the empty view only for a first-page load.
                                // An empty load-more page ends the load-more footer.
                                if (!isLoadMore) {
                                    bookrackAudioAdapter.setNewData(null);
                                    bookrackAudioAdapter.setEmptyView(noDataView);
                                } else {
                                    bookrackAudioAdapter.loadMoreEnd();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Creates the fragment with an empty argument bundle; everything it shows is loaded later by
     * initData.
     */
    public static BookrackVideoFragment newInstance() {
        Bundle args = new Bundle();
        BookrackVideoFragment fragment = new BookrackVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 删除数据
     *
     */
    private void deleteData(String DBCode,String sysID,final CollectDataListBean.ItemsBean item) {
        // The same loading dialog as in initData, closed again in both callbacks.
        showLoadingDialog();
        String userName = UserLocalManager.getUserName(mContext);
        SendReadHistoryBean sendSearchBean = new SendReadHistoryBean();
        sendSearchBean.setUserName(userName);
        sendSearchBean.setDbCode(DBCode);
        sendSearchBean.setSysId(sysID);
        // The request carries the user name together with the item's dbCode and sysId, taken from
        // the long-pressed row.
        String jsonData = GsonUtils.toJson(sendSearchBean);

        RxHttpUtils.createApi(CollectApiService.class).DeleteCollect("DeleteCollect",jsonData)
                .compose(Transformer.<SubmitReturnBean>switchSchedulers())
                .subscribe(new CommonObserver<SubmitReturnBean>() {

                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                    }
                    @Override
                    protected void onSuccess(SubmitReturnBean submitReturnBean) {
                        dimissDialog();
                        if (submitReturnBean != null && submitReturnBean.isSuccess() ) {
                            ToastUtilsShow.show(submitReturnBean.getMessage());
                            // The row is removed only after the server reports success, at the
                            // position it has then.
                            int position = bookrackAudioAdapter.getData().indexOf(item);
                            // indexOf returns -1 when the row is no longer in the list, for
                            // example after a refresh replaced the data, and nothing is removed
                            // then.
                            if (position >= 0) {
                                bookrackAudioAdapter.remove(position);
                            }
                        } else{
                            // Shows the message from a response that did not report success; the
                            // row stays in the list.
                            ToastUtilsShow.show(submitReturnBean.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView once the view is gone.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
