/*
 * Shows the locally stored user's reading history as a paged list, using a three-column grid on
 * tablets and a vertical list elsewhere, and opens a detail screen for a tapped entry based on its
 * resType. initView sets up the adapter and the listeners for tap, load-more, long-press delete
 * and pull-to-refresh, and most of them end in a network call. initData fetches a page, deleteData
 * removes one entry, and toMagazineDetail looks up issue data before it navigates. The fields
 * pageIndex, isLoadMore and isLastPage are shared between the listeners and initData's callbacks,
 * and they decide whether a response replaces the list or extends it.
 */
package com.misabex.blindLibrary.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.MagazineApiService;
import com.misabex.blindLibrary.api.ReadHistoryApiService;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.GetMagazineListBean;
import com.misabex.blindLibrary.model.ReadingHistoryDataListBean;
import com.misabex.blindLibrary.model.SendReadHistoryBean;
import com.misabex.blindLibrary.model.SubmitReturnBean;
import com.misabex.blindLibrary.model.adapter.ReadingHistoryListAdapter;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.utils.GsonUtils;
import com.misabex.blindLibrary.utils.LogUtils;
import com.misabex.blindLibrary.utils.SignUtils;
import com.misabex.blindLibrary.utils.TimeUtils;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.misabex.blindLibrary.view.widget.dialog.DeleteDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUICenterGravityRefreshOffsetCalculator;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 阅读历史
 */
public class ReadingHistoryActivity extends BaseActivity {
    @BindView(R.id.rv_resourceslist)
    RecyclerView rvResourceslist;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.pull_to_refresh)
    QMUIPullRefreshLayout mPullRefreshLayout;
    /**
     * Created empty in initView. Every request callback writes to it, so initView must run before
     * initData.
     */
    private ReadingHistoryListAdapter adapter;
    /**
     * Both views are inflated with no parent. noDataView becomes the empty view when the first
     * page has no items, and networkErrorView when any fetch fails; tapping networkErrorView calls
     * initData again with the current pageIndex and isLoadMore.
     */
    private View noDataView;
    private View networkErrorView;
    // 页码(当前加载的数据是第几页)
    private int pageIndex = 1;
    //是否已经是最后一条数据
    private boolean isLastPage;
    //判断是否是上拉加载更多
    private boolean isLoadMore;

    /**
     * ButterKnife.bind must come before setCommonBackToolBar and initView, because both use the
     * bound view fields. initView must come before initData, because initData's callbacks use the
     * adapter it creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading_history);
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "阅读历史");

        initView();
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only when the activity is first created.
        setIsPlaying(ivCommonRight);
    }

    private void initView() {

        // Tablets get three columns per row. Phones get a single vertical column.
        if (DeviceUtil.isTabletDevice(this)) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            rvResourceslist.setLayoutManager(gridLayoutManager);

        } else {
            // 设置RecyclerView 的样式
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            // 设置布局管理器
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvResourceslist.setLayoutManager(layoutManager);
        }
        //创建适配器
        adapter = new ReadingHistoryListAdapter(null);
        //设置适配器
        rvResourceslist.setAdapter(adapter);
        //单击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter is only ever filled with lists of ItemsBean, so this cast matches
                // what getItem returns.
                ReadingHistoryDataListBean.ItemsBean itemBean = ((ReadingHistoryDataListBean.ItemsBean) adapter.getItem(position));
                int resType = itemBean.getResType();
                // Each known resType opens its own screen with the keys that screen reads. Any
                // other value, such as 5 or 7, does nothing on tap.
                if (resType == 1) {
                    //有声读物
                    Bundle bundle = new Bundle();
                    bundle.putString("dbCode", itemBean.getDbCode());
                    bundle.putString("sysId", itemBean.getSysId());
                    bundle.putString("IMGURL", itemBean.getCoverUrl());
                    bundle.putString("CategoryFullName", itemBean.getCategoryFullName());
                    bundle.putString("CategoryCode", itemBean.getCategoryCode());
                    // entranceType differs by branch: "entranceTypeReader" for types 1 and 9,
                    // "entranceTypeChapter" for 3, and "entranceTypeListen" for 11 and 12.
                    bundle.putString("entranceType", "entranceTypeReader");
                    startIntnetActivity(AudioDetailActivity.class, bundle);

                } else if (resType == 2) {
                    //图书详情
                    Bundle bundle = new Bundle();
                    bundle.putString("dbCode", itemBean.getDbCode());
                    // The book branches (2 and 10) pass sysId under the key "Identifier" instead
                    // of "sysId".
                    bundle.putString("Identifier", itemBean.getSysId());
                    bundle.putString("IMGURL", itemBean.getCoverUrl());
                    bundle.putString("CategoryFullName", itemBean.getCategoryFullName());
                    bundle.putString("CategoryCode", itemBean.getCategoryCode());
                    startIntnetActivity(BookDetailActivity.class, bundle);
                } else if (resType == 3) {
                    //视频详情
                    Bundle bundle = new Bundle();
                    bundle.putString("dbCode", itemBean.getDbCode());
                    bundle.putString("sysId", itemBean.getSysId());
                    bundle.putString("IMGURL", itemBean.getCoverUrl());
                    bundle.putString("CategoryFullName", itemBean.getCategoryFullName());
                    bundle.putString("CategoryCode", itemBean.getCategoryCode());
                    bundle.putString("entranceType", "entranceTypeChapter");
                    startIntnetActivity(VideoDetailActivity.class, bundle);
                } else if (resType == 4) {
                    //盲刊详情
                    toMagazineDetail(itemBean);
                } else if (resType == 6) {
                    //听书专辑详情（列表）
                    Bundle bundle = new Bundle();
                    // The album branches (6 and 8) pass only the sysId, as "albumId". Type 4
                    // instead goes through toMagazineDetail, which makes a request before
                    // navigating.
                    bundle.putString("albumId", itemBean.getSysId());
                    startIntnetActivity(TingAlbumDetailActivity.class, bundle);
                } else if (resType == 8) {
                    //云听
                    Bundle bundle = new Bundle();
                    bundle.putString("albumId", itemBean.getSysId());
                    startIntnetActivity(YunTingAlbumDetailActivity.class, bundle);
                } else if (resType == 9) {
                    /**
                     * 中信书院(专辑解析)
                     */
                    Bundle mBundle = new Bundle();
                    mBundle.putString("dbCode", itemBean.getDbCode());
                    mBundle.putString("sysId", itemBean.getSysId());
                    mBundle.putString("IMGURL", itemBean.getCoverUrl());
                    mBundle.putString("CategoryFullName", itemBean.getCategoryFullName());
                    mBundle.putString("CategoryCode", itemBean.getCategoryCode());
                    mBundle.putString("entranceType", "entranceTypeReader");
                    startIntnetActivity(ZxsyAudioDetailActivity.class, mBundle);
                } else if (resType == 10) {
                    //中信书院（图书解析）
                    Bundle bundle = new Bundle();
                    bundle.putString("dbCode", itemBean.getDbCode());
                    bundle.putString("Identifier", itemBean.getSysId());
                    bundle.putString("IMGURL", itemBean.getCoverUrl());
                    bundle.putString("CategoryFullName", itemBean.getCategoryFullName());
                    bundle.putString("CategoryCode", itemBean.getCategoryCode());
                    startIntnetActivity(ZxsyBookDetailActivity.class, bundle);
                } else if (resType == 11) {
                    //酷客音乐详情
                    Bundle bundle = new Bundle();
                    bundle.putString("dbCode", itemBean.getDbCode());
                    bundle.putString("sysId", itemBean.getSysId());
                    bundle.putString("IMGURL", itemBean.getCoverUrl());
                    bundle.putString("CategoryFullName", itemBean.getCategoryFullName());
                    bundle.putString("CategoryCode", itemBean.getCategoryCode());
                    bundle.putString("entranceType", "entranceTypeListen");
                    startIntnetActivity(KukeMusicDetailActivity.class, bundle);
                } else if (resType == 12) {
                    //听fm详情
                    Bundle bundle = new Bundle();
                    bundle.putString("dbCode", itemBean.getDbCode());
                    bundle.putString("sysId", itemBean.getSysId());
                    bundle.putString("IMGURL", itemBean.getCoverUrl());
                    bundle.putString("CategoryFullName", itemBean.getCategoryFullName());
                    bundle.putString("CategoryCode", itemBean.getCategoryCode());
                    bundle.putString("entranceType", "entranceTypeListen");
                    startIntnetActivity(TingFmDetailActivity.class, bundle);
                }
            }
        });
        //上拉加载
        adapter.setOnLoadMoreListener(() -> rvResourceslist.postDelayed(() -> {
            if (!isLastPage) {
                //下一页
                pageIndex++;
                //判断是否是上拉加载
                isLoadMore = true;
                //请求数据
                initData();

            } else {
                // isLastPage comes from the most recent response, so reaching the end stops
                // further load-more calls.
                adapter.loadMoreEnd();
            }
        }, 1000), rvResourceslist);
        // A long press asks for confirmation, then deletes that entry on the server and, on
        // success, from the list.
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            ReadingHistoryDataListBean.ItemsBean itemBean = ((ReadingHistoryDataListBean.ItemsBean) adapter.getItem(position));
            final DeleteDialog deleteDialog = new DeleteDialog(ReadingHistoryActivity.this, "确定要删除该信息吗?");
            deleteDialog.show();
            deleteDialog.setClicklistener(new DeleteDialog.ClickListenerInterface() {
                @Override
                public void doDelete() {
                    //删除
                    deleteData(itemBean.getDbCode(), itemBean.getSysId(), position);
                    // The dialog closes as soon as the request starts. The result arrives later in
                    // deleteData's observer.
                    deleteDialog.dismiss();
                }

                @Override
                public void doCancel() {
                    deleteDialog.dismiss();
                }
            });
            // Returning true reports the long press as handled.
            return true;
        });
        //设置刷新策略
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
                // After two seconds, resets to page 1 with isLoadMore false, so onSuccess replaces
                // the list instead of appending to it.
                mPullRefreshLayout.postDelayed(() -> {
                    //刷新数据
                    //这里使用来模拟网络请求的时间
                    //请求数据
                    pageIndex = 1;
                    //判断是否是上拉加载
                    isLoadMore = false;
                    //刷新
                    initData();
                }, 2000);
            }
        });

        //网络请求失败无数据显示
        networkErrorView = LayoutInflater.from(this).inflate(R.layout.layout_networkerror_view_list, null);
        //点击重新请求
        networkErrorView.setOnClickListener(v -> initData());
        //空数据
        noDataView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view_list, null);

    }


    /**
     * Requests page pageIndex of the history and shows a loading dialog until a response arrives.
     * The response replaces or extends the list depending on isLoadMore. It is called from
     * onCreate, load-more, pull-to-refresh and the error view.
     */
    private void initData() {
        //显示加载页
        showLoadingDialog();
        String userName = UserLocalManager.getUserName(mContext);
        // Backslashes are doubled before quotes are escaped, so the backslash added in front of a
        // quote is not doubled again. For example, a'b becomes a\'b.
        if (userName != null) {
            //转义引号，防止破坏拼接的参数
            userName = userName.replace("\\", "\\\\").replace("'", "\\'");
        }
        // If userName is null, string concatenation yields {'UserName':'null'}.
        String jsonParams = "{'UserName':'" + userName + "'}";
        ReadHistoryApiService apiService = RxHttpUtils.createApi(ReadHistoryApiService.class);
        String method = "SearchHistory";
        // pageIndex is sent as text, so page 3 goes out as "3".
        apiService.SearchHistory(method, jsonParams, "21", pageIndex + "")
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ReadingHistoryDataListBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                        if (mPullRefreshLayout != null) {
                            //下拉刷新控件隐藏
                            mPullRefreshLayout.finishRefresh();
                        }
                        // isLoading is true only during a load-more request. Stepping pageIndex
                        // back makes the next scroll ask for the same page again: a failing page 3
                        // leaves pageIndex at 2, and the next load-more requests 3 again.
                        if (adapter.isLoading()) {
                            //防止网络问题导致不能加载更多
                            pageIndex--;
                            adapter.loadMoreFail();
                        }
                        // networkErrorView is set as the adapter's empty view whatever the request
                        // was.
                        adapter.setEmptyView(networkErrorView);
                    }

                    @Override
                    protected void onSuccess(ReadingHistoryDataListBean readingHistoryDataListBean) {
                        dimissDialog();
                        if (readingHistoryDataListBean != null) {
                            // Updated on every non-null response. The load-more listener reads it
                            // before it requests another page.
                            isLastPage = readingHistoryDataListBean.isIsLastPage();
                            if (mPullRefreshLayout != null) {
                                //下拉刷新控件隐藏
                                mPullRefreshLayout.finishRefresh();
                            }
                            // isHasSubItem decides whether the response has rows to show.
                            if (readingHistoryDataListBean.isHasSubItem()) {
                                if (!isLoadMore) {
                                    adapter.setNewData(readingHistoryDataListBean.getItems());
                                    // Turns off load-more when the first page does not fill the
                                    // screen.
                                    adapter.disableLoadMoreIfNotFullPage();
                                } else {
                                    adapter.addData(readingHistoryDataListBean.getItems());
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                if (!isLoadMore) {
                                    //只在第一次列表为空的时候显示
                                    adapter.setNewData(null);
                                    adapter.setEmptyView(noDataView);
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        // Returns true so that onError decides which messages the user sees.
                        return true;
                    }
                });
    }

    /**
     * Deletes the entry identified by dbCode and sysId for the current user. Only when the server
     * reports success does it remove the row at position from the list.
     */
    private void deleteData(String dbCode, String sysId, int position) {
        //显示加载页
        showLoadingDialog();
        String userName = UserLocalManager.getUserName(mContext);
        SendReadHistoryBean jsonParams = new SendReadHistoryBean();
        jsonParams.setUserName(userName);
        jsonParams.setDbCode(dbCode);
        jsonParams.setSysId(sysId);
        // The body is built by Gson from a bean, not by string concatenation, so the JSON quoting
        // of the field values is left to the serializer.
        String requestBodyByData = GsonUtils.toJson(jsonParams);

        ReadHistoryApiService apiService = RxHttpUtils.createApi(ReadHistoryApiService.class);
        String method = "DeleteHistory";
        apiService.DeleteHistory(method, requestBodyByData)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<SubmitReturnBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(SubmitReturnBean submitReturnBean) {
                        dimissDialog();
                        // The server's message is shown whether the deletion succeeded or not. A
                        // null response shows nothing and changes nothing.
                        if (submitReturnBean != null && submitReturnBean.isSuccess()) {
                            ToastUtilsShow.show(submitReturnBean.getMessage());
                            // position is the row index captured when the long press happened.
                            adapter.remove(position);
                        } else if (submitReturnBean != null) {
                            ToastUtilsShow.show(submitReturnBean.getMessage());
                        }
                    }

                });
    }

    /**
     * Fetches the magazine issue's data first, because MagazineDetailActivity needs its intro text
     * and issue name. It navigates only after a valid response.
     */
    private void toMagazineDetail(ReadingHistoryDataListBean.ItemsBean bean) {
        showLoadingDialog();
        // sysId 格式: resourceId&issueId
        String[] ids = bean.getSysId().split("&");
        // For a sysId of "123&456", ids[0] is "123" and ids[1] is "456". A sysId without "&" gives
        // a one-element array, and ids[1] throws ArrayIndexOutOfBoundsException.
        Map<String, Object> map = new HashMap<>();
        map.put("op", 20010);
        map.put("time", TimeUtils.getCurrTimestamp());
        map.put("instanceId", 13728);
        map.put("resourceType", 1);
        map.put("issueIds", ids[1]);
        // The sign is added last, so it is computed over the other five entries and not over
        // itself.
        map.put("sign", SignUtils.getSignStr(map));

        RxHttpUtils
                .createApi(MagazineApiService.class)
                .getPeriodicCategory(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                        LogUtils.d(errorMsg);
                        dimissDialog();
                        ToastUtilsShow.show("获取数据出错，无法跳转！");
                    }

                    @Override
                    protected void onSuccess(String jsonData) {
                        dimissDialog();
                        // The response arrives as a raw string and is parsed here. Navigation
                        // needs status 0 and at least one data entry.
                        GetMagazineListBean result = GsonUtils.parseJsonToBean(jsonData, GetMagazineListBean.class);
                        if (result != null && result.getStatus() == 0 && result.getData() != null && result.getData().size() > 0) {
                            // Only the first entry is used. Its text becomes the intro, and its
                            // issue name is passed on.
                            GetMagazineListBean.DataBean dataBean = (GetMagazineListBean.DataBean) result.getData().get(0);
                            String intro = dataBean.getText();

                            Bundle bundle = new Bundle();
                            // The two halves of sysId travel on as resourceId and issueId.
                            bundle.putString("resourceId", ids[0]);
                            bundle.putString("issueId", ids[1]);
                            bundle.putString("imgUrl", bean.getCoverUrl());
                            bundle.putString("bookName", bean.getTitle());
                            bundle.putString("CategoryFullName", bean.getCategoryFullName());
                            bundle.putString("CategoryCode", bean.getCategoryCode());
                            bundle.putString("intro", intro);
                            bundle.putString("issueName", dataBean.getIssueName());
                            startIntnetActivity(MagazineDetailActivity.class, bundle);

                        } else {
                            if (result != null) {
                                // The error code is logged only when the JSON could be parsed. The
                                // toast is shown in either failure case.
                                LogUtils.e(result.getErrorCode());
                            }
                            ToastUtilsShow.show("获取数据出错，无法跳转！");
                        }

                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }
}
