/*
 * Shows the user's collected ebooks in a three-column grid, paged from the same collect search as
 * the audio shelf but with resource type 2. First visibility calls refreshData, and later
 * visibility changes and pull-to-refresh clear the list and request page 1. The load-more listener
 * advances pageIndex after a one-second delay unless the last response flagged the final page.
 * initData's callbacks use isLoadMore to replace or append and to choose the empty or
 * network-error view. Tapping opens the book detail screen, and a confirmed long press calls
 * deleteData, which removes the row once the server reports success.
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
import com.misabex.blindLibrary.view.activity.BookDetailActivity;
import com.misabex.blindLibrary.view.fragment.base.BaseFragment;
import com.misabex.blindLibrary.view.widget.dialog.DeleteDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUICenterGravityRefreshOffsetCalculator;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 书架电子书
 *
 */
public class BookrackEbookFragment extends BaseFragment  {



    /**
     * Resource type sent in every search so only ebook entries come back; the audio fragment sends
     * 1.
     */
    private final int SEARCH_RESTYPE_FOR_EBOOK = 2; //资源类型为电子书

    /**
     * Bound to the ebook list view even though the field name says audio.
     */
    @BindView(R.id.rv_bookrack_ebook)
    RecyclerView rvBookrackAudio;


    Unbinder unbinder;

    /**
     * 1-based page sent with each search. Load-more raises it, a failed load-more lowers it, and
     * refresh or visibility resets it to 1.
     */
    private int pageIndex = 1;

    /**
     * Taken from each successful response; while true, load-more ends the footer instead of
     * requesting.
     */
    private boolean isLastPage;

    /**
     * The audio shelf's adapter is reused here; it holds the same ItemsBean rows.
     */
    private BookrackAudioAdapter bookrackAudioAdapter;


    @BindView(R.id.pull_to_refresh)
    QMUIPullRefreshLayout mPullRefreshLayout;

    /**
     * true appends a successful page, false replaces the list; only load-more sets it to true.
     */
    private boolean isLoadMore; //是否加载更多
    /**
     * Attached as the adapter's empty view after a failed request; tapping it reruns initData.
     */
    private View networkErrorView;
    private View noDataView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookrack_ebook, container, false);
        // Binding has to happen before initView, which uses the bound list and refresh layout.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }




    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Loads with the current pageIndex and isLoadMore, page 1 in replace mode unless they were
        // changed before.
        refreshData();
    }

    @Override
    protected void reuseView(boolean isReuse) {
        // Always passes false to the base class, whatever isReuse is.
        super.reuseView(false);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // On each visible change the list is cleared and page 1 is requested, replacing earlier
        // pages.
        if (isVisible){

            bookrackAudioAdapter.setNewData(null);
            pageIndex = 1;
            isLoadMore = false;
            initData();
        }
    }

    public static BookrackEbookFragment newInstance() {
        Bundle args = new Bundle();
        BookrackEbookFragment fragment = new BookrackEbookFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private void initView() {


        // Three items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        rvBookrackAudio.setLayoutManager(layoutManager);
        bookrackAudioAdapter = new BookrackAudioAdapter(null);
        rvBookrackAudio.setAdapter(bookrackAudioAdapter);
        bookrackAudioAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast matches the ItemsBean rows that setNewData and addData put in.
                CollectDataListBean.ItemsBean bean = (CollectDataListBean.ItemsBean)adapter.getItem(position);
                Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                intent.putExtra("dbCode", bean.getDbCode());
                // The book detail screen takes the item id under "Identifier", not "sysId".
                intent.putExtra("Identifier", bean.getSysId());
                intent.putExtra("IMGURL", bean.getCoverUrl());
                intent.putExtra("CategoryFullName", bean.getCategoryFullName());
                intent.putExtra("CategoryCode", bean.getCategoryCode());
                getActivity().startActivity(intent);
            }
        });
        bookrackAudioAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                final CollectDataListBean.ItemsBean bean = (CollectDataListBean.ItemsBean)adapter.getItem(position);
                // The item is removed only after the server confirms the delete.
                final DeleteDialog deleteDialog = new DeleteDialog(getActivity(), "是否删除选中的书籍?");
                deleteDialog.show();
                deleteDialog.setClicklistener(new DeleteDialog.ClickListenerInterface() {
                    @Override
                    public void doDelete() {
                        deleteData(bean.getDbCode(), bean.getSysId(), bean);
                        deleteDialog.dismiss();
                    }

                    @Override
                    public void doCancel() {
                        deleteDialog.dismiss();

                    }
                });
                // Returning true consumes the long press so it does not also count as a click.
                return true;
            }
        });

        bookrackAudioAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The isLastPage check runs after the one-second delay, using the latest response.
                rvBookrackAudio.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isLastPage) {
                            // Advanced before the request; onError lowers it again if the
                            // load-more fails, so a retry asks for the same page.
                            pageIndex++;
                            isLoadMore = true;
                            initData();
                        } else {
                            // No request; the footer shows its end state.
                            bookrackAudioAdapter.loadMoreEnd();
                        }
                    }
                }, 1000);
            }
        }, rvBookrackAudio);

        //下拉刷新的加载动画样式
        mPullRefreshLayout.setRefreshOffsetCalculator(new QMUICenterGravityRefreshOffsetCalculator());
        //下拉监听
        mPullRefreshLayout.setOnPullListener(new QMUIPullRefreshLayout.OnPullListener() {
            @Override
            public void onMoveTarget(int offset) {

            }

            @Override
            public void onMoveRefreshView(int offset) {

            }

            @Override
            public void onRefresh() {
                // After two seconds, restarts at page 1 in replace mode; initData's callbacks stop
                // the spinner.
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
            public void onClick(View v) {
                // Retries with the current paging state rather than a reset.
                initData();
            }
        });

        // Shown when the first page comes back with no items.
        noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view_list, null);


    }


    /**
     * 获取用户收藏的电子书
     */
    private void initData() {
        // Dismissed first in both callbacks below.
        showLoadingDialog();
        String userName = UserLocalManager.getUserName(mContext);
        SendSreachCollectBean sendBean = new SendSreachCollectBean();
        sendBean.setUserName(userName);
        sendBean.setResType(SEARCH_RESTYPE_FOR_EBOOK);
        String json = GsonUtils.toJson(sendBean);
        // Posts the JSON query with the current page as a string; the reply is parsed into
        // CollectDataListBean.
        RxHttpUtils
                .createApi(CollectApiService.class)
                .SearchCollect("SearchCollect", json, "21", pageIndex + "")
                .compose(Transformer.<CollectDataListBean>switchSchedulers())
                .subscribe(new CommonObserver<CollectDataListBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);

                        bookrackAudioAdapter.setEmptyView(networkErrorView);
                        if (mPullRefreshLayout != null)
                            mPullRefreshLayout.finishRefresh();
                        // Only a failed load-more leaves the adapter loading. Example: pageIndex
                        // went from 2 to 3 for the load-more; it returns to 2, so the next attempt
                        // asks for 3 again.
                        if(bookrackAudioAdapter.isLoading()) {
                            pageIndex--;
                            bookrackAudioAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onSuccess(CollectDataListBean bean) {
                        dimissDialog();
                        if (bean!=null) {

                            // Stored before the branches so an empty page still updates it.
                            isLastPage = bean.isIsLastPage();
                            if (mPullRefreshLayout != null)
                                mPullRefreshLayout.finishRefresh();

                            if (bean.isHasSubItem()) {
                                if (!isLoadMore){
                                    bookrackAudioAdapter.setNewData(bean.getItems());
                                    // Turns load-more off when the first page does not fill the
                                    // screen.
                                    bookrackAudioAdapter.disableLoadMoreIfNotFullPage();
                                }else {
                                    bookrackAudioAdapter.addData(bean.getItems());
                                    // Clears the footer's loading state so another load-more can
                                    // fire.
                                    bookrackAudioAdapter.loadMoreComplete();
                                }
                            }else {
                                // An empty first page clears the list and shows the no-data view;
                                // an empty load-more page ends the footer.
                                if (!isLoadMore) {
                                    bookrackAudioAdapter.setNewData(null);
                                    bookrackAudioAdapter.setEmptyView(noDataView);
                                } else
                                    bookrackAudioAdapter.loadMoreEnd();
                            }

                        }

                    }

                    @Override
                    protected boolean isHideToast() {
                        // Returns true for this observer; onError shows errorMsg itself.
                        return true;
                    }
                });
    }

    //重新加载数据
    public void refreshData(){

        // Reloads with pageIndex and isLoadMore as they stand, without resetting them.
        initData();
    }

    /**
     * 删除收藏
     * @param dbCode
     * @param sysId
     */
    private void deleteData(String dbCode, String sysId, final CollectDataListBean.ItemsBean item) {
        // Sends the user name with the item's dbCode and sysId; item is kept so the row can be
        // found when the reply arrives.
        showLoadingDialog();
        String userName = UserLocalManager.getUserName(mContext);
        SendReadHistoryBean sendBean = new SendReadHistoryBean();
        sendBean.setUserName(userName);
        sendBean.setDbCode(dbCode);
        sendBean.setSysId(sysId);
        String json = GsonUtils.toJson(sendBean);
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
                        if (bean!=null && bean.isSuccess()) {
                            ToastUtilsShow.show(bean.getMessage());
                            // Removes the row where it is now; on failure or error the list is
                            // left unchanged.
                            int pos = bookrackAudioAdapter.getData().indexOf(item);
                            if (pos >= 0)
                                bookrackAudioAdapter.remove(pos);
                        }else if (bean != null) {
                            // Rejected by the server: only its message is shown.
                            ToastUtilsShow.show(bean.getMessage());
                        }
                    }

                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this fragment from the default EventBus when it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
