/*
 * Shows a paged grid of audio items for either one category code or a search word taken from the
 * launching intent, and lets a logged-in user collect the category by tapping the title. onCreate
 * binds the views, builds the list and its listeners in initView, asks for the collection state,
 * then loads page one through initData. Pull-to-refresh resets pageIndex to 1 and replaces the
 * items, while load-more increments pageIndex and appends them. Both paths share pageIndex,
 * isLoadMore and isLastPage with the network callback. Collection state comes back through the
 * ICollect callbacks, which set isCollection and redraw the title icon in displayCollection.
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
import com.misabex.blindLibrary.api.AudioApiService;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.CollectDataListBean;
import com.misabex.blindLibrary.model.GetAudioDataListBean;
import com.misabex.blindLibrary.model.SendCollectionBean;
import com.misabex.blindLibrary.model.SendSreachCollectBean;
import com.misabex.blindLibrary.model.adapter.AudioListAdapter;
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

public class AudioListActivity extends BaseActivity implements ICollect {
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.pull_to_refresh)
    QMUIPullRefreshLayout mPullRefreshLayout;
    @BindView(R.id.rv_audio_list)
    RecyclerView rvAudioList;
    /**
     * Page requested from the server, starting at 1. It is incremented before each load-more
     * request and decremented again if that request fails, so a retry asks for the same page.
     */
    private int pageIndex = 1;
    /**
     * Copied from each successful response; once true, load-more stops requesting and ends the
     * list footer instead.
     */
    private boolean isLastPage;
    /**
     * Decides in onSuccess whether items replace the list (false) or are appended (true).
     * Load-more sets it, and only pull-to-refresh clears it.
     */
    private boolean isLoadMore;
    String categoryCode;
    String searchContent;
    private AudioListAdapter adapter;
    private GridLayoutManager mGridLayoutManager;
    private View emptyView;
    /**
     * Whether the current category is already collected; while true, a title tap sends no add
     * request.
     */
    private boolean isCollection;
    private CommonCollect commonCollect;
    private String userName;
    private String categoryFullName;
    private String categoryName;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isTabletDevice()) {
            if (mGridLayoutManager != null) {
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    mGridLayoutManager.setSpanCount(2);
                } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    mGridLayoutManager.setSpanCount(1);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_list);
        ButterKnife.bind(this);
        // The title starts empty; initData later sets it to the category name or the search title.
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "");
        commonCollect = new CommonCollect(mContext, this);
        initView();
        // Runs after initView because both this query and displayCollection read categoryCode and
        // searchContent, which initView sets.
        getClassfiedCollection();
        initData();
    }

    private void initView() {
        categoryCode = getIntent().getStringExtra("CategoryCode");
        searchContent = getIntent().getStringExtra("searchContent");
        // The starting span matches onConfigurationChanged: two columns only for a tablet that is
        // already in landscape.
        mGridLayoutManager = new GridLayoutManager(this, isTabletDevice() && isLandscape() ? 2 : 1);
        rvAudioList.setLayoutManager(mGridLayoutManager);
        // The adapter starts with no data; the first successful response fills it through
        // setNewData.
        adapter = new AudioListAdapter(null);
        rvAudioList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null stored user name sends the tap to login instead of the detail screen.
                if (UserLocalManager.getUserName(mContext) == null) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    GetAudioDataListBean.ItemsBean item = (GetAudioDataListBean.ItemsBean) adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("CategoryCode", item.getCategoryCode());
                    bundle.putString("dbCode", item.getDbCode());
                    bundle.putString("sysId", item.getSysId());
                    bundle.putString("IMGURL", item.getImageUrl());
                    // In search mode the item title is appended to the passed CategoryFullName;
                    // otherwise the passed value is forwarded unchanged.
                    if (searchContent != null && !"".equals(searchContent)) {
                        bundle.putString("CategoryFullName", getIntent().getStringExtra("CategoryFullName") + item.getTitle());
                    } else {
                        bundle.putString("CategoryFullName", getIntent().getStringExtra("CategoryFullName"));
                    }
                    startIntnetActivity(AudioDetailActivity.class, bundle);
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After a one-second delay, the next page is requested unless the last response
                // reported isLastPage, in which case the footer is switched to its end state.
                rvAudioList.postDelayed(new Runnable() {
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
        }, rvAudioList);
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
                // After two seconds, the list restarts from page 1 with isLoadMore false, so
                // onSuccess replaces the list rather than appending.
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
        // Used as the adapter's empty view after a network error; tapping it re-runs initData with
        // the current pageIndex and isLoadMore.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_networkerror_view_list, null);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        // Kept for colletion(), which sends them together with the category code when adding this
        // category.
        categoryFullName = getIntent().getStringExtra("CategoryFullName");
        categoryName = getIntent().getStringExtra("CategoryName");
    }

    @Override
    protected void onResume() {
        super.onResume();
        setIsPlaying(ivCommonRight);
    }

    /**
     * Requests 21 items for pageIndex, filtered by categoryCode if present, otherwise by
     * searchContent matched against the Title field; with neither, no filter is sent. The toolbar
     * title is set here as well.
     */
    private void initData() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("RequestType", "GetAudioDataList");
        map.put("pageSize", "21");
        map.put("pageIndex", pageIndex + "");
        if (categoryCode != null) {
            map.put("CategoryCode", categoryCode);
            setCommonBackToolBar(toolbarCommon, tvTitleCommon, getIntent().getStringExtra("CategoryName"));
        } else if (searchContent != null) {
            map.put("searchWord", searchContent);
            map.put("searchField", "Title");
            setCommonBackToolBar(toolbarCommon, tvTitleCommon, "搜索结果");
        }
        // Both callbacks dismiss the loading dialog and stop the refresh indicator, so a finished
        // request never leaves either showing.
        RxHttpUtils.createApi(AudioApiService.class)
                .GetAudioDataList(map).compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<GetAudioDataListBean>() {
            @Override
            protected void onError(String errorMsg) {
                dimissDialog();
                adapter.setEmptyView(emptyView);
                if (mPullRefreshLayout != null) {
                    mPullRefreshLayout.finishRefresh();
                }
                // A failed load-more undoes its pageIndex increment, so the adapter's retry asks
                // for the same page again.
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
            protected void onSuccess(GetAudioDataListBean audioBean) {
                dimissDialog();
                // isLastPage is updated before the item checks, so even an empty page can stop
                // further loading.
                isLastPage = audioBean.isIsLastPage();
                if (mPullRefreshLayout != null) {
                    mPullRefreshLayout.finishRefresh();
                }
                // An empty page only closes a pending load-more; on a first load or a refresh the
                // old items stay as they were.
                if (audioBean.getItems() == null || audioBean.getItems().size() == 0) {
                    if (adapter.isLoading()) {
                        adapter.loadMoreComplete();
                    }
                } else if (!isLoadMore) {
                    // First page or refresh: all items are replaced, then load-more is turned off
                    // if the page does not fill the screen.
                    adapter.setNewData(audioBean.getItems());
                    adapter.disableLoadMoreIfNotFullPage();
                } else {
                    // Later pages are appended and the footer goes back to idle, ready for the
                    // next request.
                    adapter.addData(audioBean.getItems());
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void getCollectChapters(List<CollectDataListBean.ItemsBean> itemsBeanList) {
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
    public void isAddCollect(boolean isSuccess) {
        if (isSuccess) {
            showSuccessDialog("收藏成功");
            isCollection = true;
            displayCollection();
        }
    }

    /**
     * Without a user, the uncollected icon is shown at once. With a user, state is queried only
     * for a category and arrives later through isCollect. In search mode nothing is queried. The
     * userName field is set here, which runs once from onCreate, and again on each title tap.
     */
    private void getClassfiedCollection() {
        userName = UserLocalManager.getUserName(this);
        if (userName == null || "".equals(userName)) {
            displayCollection();
        } else {
            String userName = UserLocalManager.getUserName(mContext);
            SendSreachCollectBean sendSreachCollectBean = new SendSreachCollectBean();
            sendSreachCollectBean.setUserName(userName);
            sendSreachCollectBean.setCategoryCode(categoryCode);
            // The query JSON carries only the user name and the category code.
            String jsonObj = GsonUtils.toJson(sendSreachCollectBean);
            if (categoryCode != null) {
                commonCollect.selectCollect(jsonObj);
            }
        }
    }

    private void displayCollection() {
        // In search mode the title gets no collect icon or description.
        if (!TextUtils.isEmpty(searchContent)) {
            return;
        }
        if (isCollection) {
            // Collected state: checked icon and matching spoken description. The title is made
            // unclickable, so no second add request can be sent.
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_collection_chapter_check);
            // Bounds must be set by hand because setCompoundDrawables, unlike the intrinsic-bounds
            // variant, does not size the drawable itself.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTitleCommon.setCompoundDrawables(null, null, drawable, null);
            int drawablePadding = QMUIDisplayHelper.dp2px(mContext, 5);
            tvTitleCommon.setCompoundDrawablePadding(drawablePadding);
            // The spoken description is the category name followed by a collected-state phrase, so
            // a screen reader announces both the title and its state.
            tvTitleCommon.setContentDescription(getIntent().getStringExtra("CategoryName") + "，分类已收藏");
            tvTitleCommon.setClickable(false);
        } else {
            // Uncollected state: plain icon and a description inviting a tap; clickability is left
            // as it is.
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_collection_chapter);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTitleCommon.setCompoundDrawables(null, null, drawable, null);
            int drawablePadding = QMUIDisplayHelper.dp2px(mContext, 5);
            tvTitleCommon.setCompoundDrawablePadding(drawablePadding);
            tvTitleCommon.setContentDescription(getIntent().getStringExtra("CategoryName") + "，点击可收藏分类");
        }
    }

    @OnClick(R.id.tv_title_common)
    public void onViewClicked(View view) {
        if (!TextUtils.isEmpty(searchContent)) {
            return;
        }
        switch (view.getId()) {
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

    private void colletion() {
        //收藏分类
        SendCollectionBean sendCollectionBean = new SendCollectionBean();
        sendCollectionBean.setUserName(userName);
        sendCollectionBean.setCategoryCode(categoryCode);
        sendCollectionBean.setCategoryName(categoryName);
        sendCollectionBean.setCategoryFullName(categoryFullName);
        sendCollectionBean.setResType("1");
        String json = GsonUtils.toJson(sendCollectionBean);
        // The result comes back through isAddCollect.
        commonCollect.addCollect(json);
    }
}
