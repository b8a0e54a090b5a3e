/*
 * Shows the magazines in the stored user's collection in a three-column grid, loaded page by page
 * from the collection search service, with pull-to-refresh and load-more. initData fetches the
 * page held in pageIndex. isLoadMore decides whether that page replaces the list or is appended,
 * and isLastPage, taken from the last response, decides whether load-more asks for another page.
 * Tapping an item fetches issue details and opens the detail screen. A long press asks for
 * confirmation, deletes the entry on the server and then removes it from the list. initView must
 * run before any request, because every callback uses the adapter and the two empty views it
 * creates.
 */
package com.misabex.blindLibrary.view.fragment;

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
import com.misabex.blindLibrary.api.MagazineApiService;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.CollectDataListBean;
import com.misabex.blindLibrary.model.GetMagazineListBean;
import com.misabex.blindLibrary.model.SendReadHistoryBean;
import com.misabex.blindLibrary.model.SendSreachCollectBean;
import com.misabex.blindLibrary.model.SubmitReturnBean;
import com.misabex.blindLibrary.model.adapter.BookrackAudioAdapter;
import com.misabex.blindLibrary.utils.GsonUtils;
import com.misabex.blindLibrary.utils.LogUtils;
import com.misabex.blindLibrary.utils.SignUtils;
import com.misabex.blindLibrary.utils.TimeUtils;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.MagazineDetailActivity;
import com.misabex.blindLibrary.view.fragment.base.BaseFragment;
import com.misabex.blindLibrary.view.widget.dialog.DeleteDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUICenterGravityRefreshOffsetCalculator;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 杂志
 */
public class BookrackMagazineFragment extends BaseFragment {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.pull_to_refresh)
    QMUIPullRefreshLayout mPullRefreshLayout;
    @BindView(R.id.rv_bookrack_magazine)
    RecyclerView rvBookrackAudio;
    private BookrackAudioAdapter bookrackAudioAdapter;
    /**
     * Sent as resType in every collection search built by initData.
     */
    private final int SEARCH_RESTYPE_FOR_MAGAZINE = 4;//期刊
    /**
     * One-based page number sent with each search. Visibility and pull-to-refresh reset it to 1,
     * load-more increments it, and a failed load-more decrements it again.
     */
    private int pageIndex = 1;
    //是否是最后一页，true是，false否
    private boolean isLastPage;
    //是否是加载更多，true是，false否
    private boolean isLoadMore;
    /**
     * Becomes the adapter's empty view after any failed search. Tapping it repeats the search for
     * the current page.
     */
    private View networkErrorView;//网络错误布局
    /**
     * Becomes the adapter's empty view when a first-page search returns no items.
     */
    private View noDataView;//无数据布局

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookrack_magazine, container, false);
        // Binding has to come before initView, which uses the bound RecyclerView and refresh
        // layout.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Reloads using the current pageIndex and isLoadMore as they stand. Callers that want a fresh
     * first page reset both beforehand, as onFragmentVisibleChange does.
     */
    public void refreshData() {
        initData();
    }

    @Override
    protected void onFragmentFirstVisible() {
        refreshData();
    }

    @Override
    protected void reuseView(boolean isReuse) {
        super.reuseView(false);
    }

    /**
     * 设置UI是否可见
     *
     * @param isVisible
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Each time the fragment becomes visible, the list is cleared and page 1 is requested in
        // replace mode, so items from an earlier visit are not kept.
        if (isVisible) {
            bookrackAudioAdapter.setNewData(null);
            pageIndex = 1;
            isLoadMore = false;
            refreshData();
        }
    }

    private void initView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        rvBookrackAudio.setLayoutManager(layoutManager);
        // Starts with no data. initData fills it later through setNewData or addData.
        bookrackAudioAdapter = new BookrackAudioAdapter(null);
        rvBookrackAudio.setAdapter(bookrackAudioAdapter);
        bookrackAudioAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items come from CollectDataListBean responses, so the cast matches what
                // setNewData and addData put in.
                CollectDataListBean.ItemsBean itemsBean = (CollectDataListBean.ItemsBean) adapter.getItem(position);
                toMagazineDetail(itemsBean);
            }
        });
        bookrackAudioAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The item captured here is used later, when the dialog's delete button is
                // pressed.
                CollectDataListBean.ItemsBean bean = (CollectDataListBean.ItemsBean) adapter.getItem(position);
                DeleteDialog dialog = new DeleteDialog(getActivity(), "是否删除选中的书籍?");
                dialog.show();
                dialog.setClicklistener(new DeleteDialog.ClickListenerInterface() {
                    @Override
                    public void doDelete() {
                        // The entry is removed from the adapter only after the server reports
                        // success, at the position it has at that time.
                        deleteData(bean.getDbCode(), bean.getSysId(), bean);
                        dialog.dismiss();
                    }

                    @Override
                    public void doCancel() {
                        dialog.dismiss();
                    }
                });
                // Returning true marks the long press as handled.
                return true;
            }
        });
        //加载更多
        bookrackAudioAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After a one-second delay, isLastPage from the most recent response decides the
                // outcome. For example, if page 2 came back with isLastPage true, the next
                // load-more calls loadMoreEnd and sends no request.
                rvBookrackAudio.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isLastPage) {
                            pageIndex++;
                            isLoadMore = true;
                            initData();
                        } else {
                            bookrackAudioAdapter.loadMoreEnd();
                        }
                    }
                }, 1000);
            }
        }, rvBookrackAudio);
        //设置下拉刷新下拉高度计算器
        mPullRefreshLayout.setRefreshOffsetCalculator(new QMUICenterGravityRefreshOffsetCalculator());
        //监听下拉刷新
        mPullRefreshLayout.setOnPullListener(new QMUIPullRefreshLayout.OnPullListener() {
            @Override
            public void onMoveTarget(int offset) {
            }

            @Override
            public void onMoveRefreshView(int offset) {
            }

            @Override
            public void onRefresh() {
                //2秒后重新加载第一页
                mPullRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resets to a replace-mode load of page 1. Both onSuccess and onError call
                        // finishRefresh, which stops the pull indicator.
                        pageIndex = 1;
                        isLoadMore = false;
                        initData();
                    }
                }, 2000);
            }
        });
        // Inflated without a parent, because it is only ever handed to the adapter as an empty
        // view.
        networkErrorView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_networkerror_view_list, null);
        networkErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry uses pageIndex and isLoadMore as they are. After a failed load-more of
                // page 3, pageIndex is already back to 2 and isLoadMore is still true, so a
                // successful retry appends page 2 again.
                initData();
            }
        });
        noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view_list, null);
    }

    private void initData() {
        // The dialog is dismissed in whichever of the observer callbacks below runs.
        showLoadingDialog();
        String userName = UserLocalManager.getUserName(mContext);
        SendSreachCollectBean bean = new SendSreachCollectBean();
        bean.setUserName(userName);
        bean.setResType(SEARCH_RESTYPE_FOR_MAGAZINE);
        String json = GsonUtils.toJson(bean);
        // The page number is sent as a string, so pageIndex 3 goes out as "3".
        RxHttpUtils
                .createApi(CollectApiService.class)
                .SearchCollect("SearchCollect", json, "21", pageIndex + "")
                .compose(Transformer.<CollectDataListBean>switchSchedulers())
                .subscribe(new CommonObserver<CollectDataListBean>() {
                    @Override
                    protected boolean isHideToast() {
                        dimissDialog();
                        return true;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                        bookrackAudioAdapter.setEmptyView(networkErrorView);
                        if (mPullRefreshLayout != null) {
                            mPullRefreshLayout.finishRefresh();
                        }
                        // Only a load-more in progress is rolled back. If page 3 fails, pageIndex
                        // returns to 2, and the next load-more asks for page 3 again.
                        if (bookrackAudioAdapter.isLoading()) {
                            pageIndex--;
                            bookrackAudioAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onSuccess(CollectDataListBean bean) {
                        dimissDialog();
                        // When the body is null, only the dialog is dismissed. The refresh
                        // indicator and load-more state are left as they were.
                        if (bean != null) {
                            // Stored before the branches below, so the next onLoadMoreRequested
                            // sees whether this page was the last.
                            isLastPage = bean.isIsLastPage();
                            if (mPullRefreshLayout != null) {
                                mPullRefreshLayout.finishRefresh();
                            }
                            // hasSubItem chooses between showing the returned items and treating
                            // the page as empty.
                            if (bean.isHasSubItem()) {
                                if (!isLoadMore) {
                                    bookrackAudioAdapter.setNewData(bean.getItems());
                                    // Called after replacing the data, so a first page too short
                                    // to fill the screen does not trigger load-more at once.
                                    bookrackAudioAdapter.disableLoadMoreIfNotFullPage();
                                } else {
                                    bookrackAudioAdapter.addData(bean.getItems());
                                    bookrackAudioAdapter.loadMoreComplete();
                                }
                            } else {
                                // An empty first page clears the list and shows noDataView. An
                                // empty later page only ends load-more, so items already shown
                                // stay.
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
     * Creates the fragment with an empty arguments bundle. The fragment reads no arguments itself.
     */
    public static BookrackMagazineFragment newInstance() {
        Bundle b = new Bundle();
        BookrackMagazineFragment f = new BookrackMagazineFragment();
        f.setArguments(b);
        return f;
    }

    /**
     * Sends the item's dbCode and sysId to the DeleteCollect call for the stored user name. The
     * list is only changed after the server reports success.
     */
    private void deleteData(String dbCode, String SysId, CollectDataListBean.ItemsBean item) {
        showLoadingDialog();
        String userName = UserLocalManager.getUserName(mContext);
        SendReadHistoryBean bean = new SendReadHistoryBean();
        bean.setUserName(userName);
        bean.setDbCode(dbCode);
        bean.setSysId(SysId);
        String json = GsonUtils.toJson(bean);

        RxHttpUtils
                .createApi(CollectApiService.class)
                .DeleteCollect("DeleteCollect", json)
                .compose(Transformer.<SubmitReturnBean>switchSchedulers())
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
                            // The position is looked up when the response arrives, because a
                            // refresh or load-more may have changed the list while the request was
                            // in flight. If the item is no longer found, nothing is removed.
                            int position = bookrackAudioAdapter.getData().indexOf(item);
                            if (position >= 0) {
                                bookrackAudioAdapter.remove(position);
                            }

                        } else {
                            // This runs both when isSuccess is false and when bean is null, and it
                            // shows the server's message.
                            ToastUtilsShow.show(bean.getMessage());
                        }
                    }
                });
    }

    private void toMagazineDetail(CollectDataListBean.ItemsBean bean) {
        showLoadingDialog();
        // The first part of the split id is sent to the detail screen as resourceId. The second
        // part is used both as issueIds in this request and as issueId on the detail screen.
        String SysId=bean.getSysId();
        // SysId 形如 "resourceId&issueId"
        String[] SysIdArr = SysId.split("&");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("op", 20010);
        map.put("time", TimeUtils.getCurrTimestamp());
        map.put("instanceId", 13728);
        map.put("resourceType", 1);
        map.put("issueIds", SysIdArr[1]);
        // The signature is computed over the map before "sign" is added, so it covers only the
        // five entries above. Adding any entry after this point leaves it out of the signature.
        String sign = SignUtils.getSignStr(map);
        map.put("sign", sign);

        RxHttpUtils
                .createApi(MagazineApiService.class)
                .getPeriodicCategory(map)
                .compose(Transformer.<String>switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // A failed request is logged, and the user gets a fixed message instead of
                        // the error text.
                        LogUtils.d(errorMsg);
                        dimissDialog();
                        ToastUtilsShow.show("获取数据出错，无法跳转！");
                    }

                    @Override
                    protected void onSuccess(String json) {
                        dimissDialog();
                        // The response arrives as a raw string and is parsed here. It counts as
                        // usable only when status is 0 and data has at least one element, and the
                        // first element is the one used.
                        GetMagazineListBean periodicListBean = GsonUtils.parseJsonToBean(json, GetMagazineListBean.class);
                        if (periodicListBean != null && periodicListBean.getStatus() == 0
                                && periodicListBean.getData() != null && periodicListBean.getData().size() > 0) {
                            GetMagazineListBean.DataBean dataBean=periodicListBean.getData().get(0);
                            String intro = dataBean.getText();
                            // Title, cover and category come from the collection item. intro and
                            // issueName come from the detail response.
                            Bundle b = new Bundle();
                            b.putString("resourceId", SysIdArr[0]);
                            b.putString("issueId", SysIdArr[1]);
                            b.putString("imgUrl", bean.getCoverUrl());
                            b.putString("bookName", bean.getTitle());
                            b.putString("CategoryFullName", bean.getCategoryFullName());
                            b.putString("CategoryCode", bean.getCategoryCode());
                            b.putString("intro", intro);
                            b.putString("issueName", dataBean.getIssueName());
                            startIntnetActivity(MagazineDetailActivity.class, b);
                        } else {
                            if (periodicListBean != null) {
                                // On a non-zero status or empty data, the error code is logged
                                // when the body was parsed, and the user sees the same fixed
                                // message as onError.
                                LogUtils.e(periodicListBean.getErrorCode());
                            }
                            ToastUtilsShow.show("获取数据出错，无法跳转！");
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        // Unlike initData's observer, this one does not dismiss the dialog here.
                        // onError and onSuccess both do that themselves.
                        return true;
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView. Callbacks that arrive later still reach
        // mPullRefreshLayout, which is why it is null-checked before use.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Fragment的事件总线，要在销毁的时候注销
        EventBus.getDefault().unregister(this);
    }
}
