/*
 * Shows the user's collected categories in a paged, pull-to-refresh list loaded from the
 * collection API. Tapping a row opens the matching list screen, and a confirmed long press deletes
 * the entry. initView wires the adapter, load-more, long-press and refresh listeners, and the
 * first initData call runs when the fragment first becomes visible. pageIndex and isLoadMore are
 * shared state: refresh resets them to page 1 and replace mode, while load-more advances the page
 * and switches to append mode. initData's callbacks read them to decide whether to replace or
 * append rows, and isLastPage, copied from each response, stops further paging.
 */
package com.misabex.blindLibrary.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.misabex.blindLibrary.model.SendCollectionBean;
import com.misabex.blindLibrary.model.SendSreachCollectBean;
import com.misabex.blindLibrary.model.SubmitReturnBean;
import com.misabex.blindLibrary.model.adapter.ClassifiedCollectionAdapter;
import com.misabex.blindLibrary.utils.GsonUtils;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.AudioListActivity;
import com.misabex.blindLibrary.view.activity.BookListActivity;
import com.misabex.blindLibrary.view.activity.MagazineListActivity;
import com.misabex.blindLibrary.view.activity.VideoListActivity;
import com.misabex.blindLibrary.view.fragment.base.BaseFragment;
import com.misabex.blindLibrary.view.widget.dialog.DeleteDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUICenterGravityRefreshOffsetCalculator;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

public class ClassifiedCollectionFragment extends BaseFragment {
    @BindView(R.id.rv_collectionlist)
    RecyclerView rvCollectionList;
    Unbinder unbinder;
    @BindView(R.id.pull_to_refresh)
    QMUIPullRefreshLayout mPullRefreshLayout;
    /**
     * Set as the adapter's empty view after a failed request; tapping it runs initData again.
     */
    private View networkErrorView;
    /**
     * The 1-based page sent with each search. It is raised before a load-more request and lowered
     * again if that request fails, so the next attempt asks for the same page.
     */
    private int pageIndex = 1;
    /**
     * Copied from the last successful response. Once true, the load-more callback ends the footer
     * instead of sending another request.
     */
    private boolean isLastPage;
    /**
     * Decides what happens when a page arrives: false (set by refresh, and the default for the
     * first load) replaces the rows, true (set by load-more) appends to them.
     */
    private boolean isLoadMore;
    private ClassifiedCollectionAdapter adapter;
    /**
     * Set as the empty view when the first page comes back with no items.
     */
    private View noDataView;

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classified_collection_list, container, false);
        // Binding must happen before initView, which uses rvCollectionList and mPullRefreshLayout;
        // the unbinder is kept so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    //初始化视图
    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCollectionList.setLayoutManager(manager);
        // The adapter starts with no rows; all rows come from initData's success callback.
        adapter = new ClassifiedCollectionAdapter(null);
        rvCollectionList.setAdapter(adapter);
        // Picks the target screen by the row's resource type: 1 audio, 2 book, 3 video, 4
        // magazine. Any other type does nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CollectDataListBean.ItemsBean item = (CollectDataListBean.ItemsBean) adapter.getItem(position);
                int resType = item.getResType();
                if (resType == 1) {
                    Intent intent = new Intent(getActivity(), AudioListActivity.class);
                    intent.putExtra("CategoryCode", item.getCategoryCode());
                    intent.putExtra("CategoryName", item.getCategoryName());
                    intent.putExtra("CategoryFullName", item.getCategoryFullName());
                    startActivity(intent);
                } else if (resType == 2) {
                    Intent intent = new Intent(getActivity(), BookListActivity.class);
                    intent.putExtra("CategoryCode", item.getCategoryCode());
                    intent.putExtra("CategoryName", item.getCategoryName());
                    intent.putExtra("CategoryFullName", item.getCategoryFullName());
                    startActivity(intent);
                } else if (resType == 3) {
                    Intent intent = new Intent(getActivity(), VideoListActivity.class);
                    intent.putExtra("CategoryCode", item.getCategoryCode());
                    intent.putExtra("CategoryName", item.getCategoryName());
                    intent.putExtra("CategoryFullName", item.getCategoryFullName());
                    startActivity(intent);
                } else if (resType == 4) {
                    Intent intent = new Intent(getActivity(), MagazineListActivity.class);
                    // The magazine intent uses the keys categoryId and categoryName instead of
                    // CategoryCode and CategoryName; the full-name key is the same for all four
                    // screens.
                    intent.putExtra("categoryId", item.getCategoryCode());
                    intent.putExtra("categoryName", item.getCategoryName());
                    intent.putExtra("CategoryFullName", item.getCategoryFullName());
                    startActivity(intent);
                }
            }
        });
        // After a one-second delay, either requests the next page in append mode or, if the last
        // response marked the last page, ends the load-more footer. Example: from page 1 this
        // requests page 2, and if that fails onError sets pageIndex back to 1.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                rvCollectionList.postDelayed(new Runnable() {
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
        }, rvCollectionList);

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                CollectDataListBean.ItemsBean bean = (CollectDataListBean.ItemsBean) adapter.getItem(position);
                // The entry is only deleted if the user confirms in the dialog; cancelling just
                // closes it.
                DeleteDialog deleteDialog = new DeleteDialog(getActivity(), "确定要删除该信息吗?");
                deleteDialog.show();
                deleteDialog.setClicklistener(new DeleteDialog.ClickListenerInterface() {
                    @Override
                    public void doDelete() {
                        // The row is removed from the adapter only after the server reports
                        // success.
                        deleteData(bean.getCategoryCode(), bean);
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

        // Positions the refresh indicator using the centre-gravity offset calculator.
        mPullRefreshLayout.setRefreshOffsetCalculator(new QMUICenterGravityRefreshOffsetCalculator());
        mPullRefreshLayout.setOnPullListener(new QMUIPullRefreshLayout.OnPullListener() {
            @Override
            public void onMoveTarget(int offset) {

            }

            @Override
            public void onMoveRefreshView(int offset) {

            }

            // After a two-second delay, resets to page 1 in replace mode and reloads, so the list
            // is rebuilt from the first page.
            @Override
            public void onRefresh() {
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
        // Inflated without a parent because the adapter attaches it as its empty view.
        networkErrorView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_networkerror_view_list, null);
        networkErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries with the current pageIndex and isLoadMore instead of restarting.
                initData();
            }
        });
        noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view_list, null);
    }

    //加载数据
    private void initData() {
        // Sends the stored user name as JSON, together with the method name, a fixed "21" argument
        // and the current pageIndex. The callbacks then use isLoadMore to choose between replacing
        // and appending rows.
        showLoadingDialog();
        String userName = UserLocalManager.getUserName(mContext);
        SendSreachCollectBean bean = new SendSreachCollectBean();
        bean.setUserName(userName);
        String s = GsonUtils.toJson(bean);
        RxHttpUtils.createApi(CollectApiService.class).SearchCategory("SearchCategory", s, String.valueOf("21"),pageIndex+"")
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<CollectDataListBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                        // The adapter shows this view only while it has no rows, so a failed
                        // load-more keeps the rows already listed.
                        adapter.setEmptyView(networkErrorView);
                        // The null check covers a response that arrives after onDestroyView has
                        // unbound the views.
                        if (mPullRefreshLayout != null) {
                            mPullRefreshLayout.finishRefresh();
                        }
                        // Only a failed load-more rolls pageIndex back (for example 3 to 2) and
                        // marks the footer as failed. The next load-more then requests page 3
                        // again.
                        if (adapter.isLoading()) {
                            pageIndex--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }

                    @Override
                    protected void onSuccess(CollectDataListBean bean) {
                        dimissDialog();
                        if (bean != null) {
                            // Updated before the rows change so the next load-more request sees
                            // whether more pages exist.
                            isLastPage = bean.isIsLastPage();
                            if (mPullRefreshLayout != null) {
                                mPullRefreshLayout.finishRefresh();
                            }
                            if (bean.isHasSubItem()) {
                                if (!isLoadMore) {
                                    adapter.setNewData(bean.getItems());
                                    // A first page too short to fill the screen turns load-more
                                    // off, so the footer does not fire on a short list.
                                    adapter.disableLoadMoreIfNotFullPage();
                                } else {
                                    adapter.addData(bean.getItems());
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                // An empty first page clears the list; an empty load-more page
                                // leaves the rows already shown in place and ends the footer.
                                if (!isLoadMore) {
                                    adapter.setNewData(null);
                                    adapter.setEmptyView(noDataView);
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        }
                    }
                });
    }

    //删除单个收藏信息
    private void deleteData(String categoryCode, CollectDataListBean.ItemsBean item) {
        showLoadingDialog();
        String userName = UserLocalManager.getUserName(mContext);
        SendCollectionBean bean = new SendCollectionBean();
        bean.setUserName(userName);
        bean.setCategoryCode(categoryCode);
        String s = GsonUtils.toJson(bean);
        RxHttpUtils.createApi(CollectApiService.class).DeleteCategory("DeleteCategory", s)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<SubmitReturnBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(SubmitReturnBean bean) {
                        dimissDialog();
                        if (bean != null && bean.isSuccess()) {
                            ToastUtilsShow.show(bean.getMessage());
                            int position = adapter.getData().indexOf(item);
                            if (position >= 0) {
                                adapter.remove(position);
                            }
                        }else {
                            ToastUtilsShow.show(bean.getMessage());
                        }
                    }
                });
    }


    @Override
    protected void onFragmentFirstVisible() {
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static ClassifiedCollectionFragment newInstance() {
        Bundle bundle = new Bundle();
        ClassifiedCollectionFragment classifiedCollectionFragment = new ClassifiedCollectionFragment();
        classifiedCollectionFragment.setArguments(bundle);
        return classifiedCollectionFragment;
    }

}
