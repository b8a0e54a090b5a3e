/*
 * Lists brand activities in a paged grid with pull to refresh and load more. initData opens a
 * loading dialog and requests page pageIndex with 21 items; the API answers through one of the two
 * view callbacks. pageIndex, isLoadMore and isLastPage are shared by the refresh, load-more and
 * callback paths: refresh resets to page 1 and replaces the list, while load more advances the
 * page and appends. Tapping an item opens the detail screen, or the login screen when no user name
 * is stored.
 */
package com.misabex.blindLibrary.view.activity.NewFunction.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misabex.blindLibrary.NewFunction.httpApi.SpecialTopicActivityApi;
import com.misabex.blindLibrary.NewFunction.request.SpecialTopicActivityList;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;
import com.misabex.blindLibrary.view.activity.NewFunction.ViewBean.SpecialTopicActivityBean;
import com.misabex.blindLibrary.view.activity.NewFunction.adapter.SpecialTopicActivityListAdapter;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUICenterGravityRefreshOffsetCalculator;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SpecialTopicActivityListActivity extends BaseActivity implements SpecialTopicActivityApi.SpecialTopicActivityView {

    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.rv_special_topic_activity_list)
    RecyclerView rvSpecialTopicActivityList;
    private SpecialTopicActivityListAdapter adapter;
    private View emptyView;
    private boolean isLastPage;
    private boolean isLoadMore;
    @BindView(R.id.pull_to_refresh)
    QMUIPullRefreshLayout mPullRefreshLayout;
    /**
     * 1-based page number sent with the next request; it is incremented before a load-more request
     * and rolled back if that request fails.
     */
    private int pageIndex = 1;
    private GridLayoutManager mGridLayoutManager;
    /**
     * Item type values from the server: "1" opens the detail screen, "0" is accepted without any
     * navigation, and any other value shows a failure dialog.
     */
    private static final String TO_PAGE_TYPE_OF_RESOURCE = "1";
    private static final String TO_PAGE_TYPE_OF_H5 = "0";

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets switch columns, two in landscape and one in portrait; phones keep the
        // single column set in initView. The null check skips the change while no layout manager
        // exists.
        if (isTabletDevice() && mGridLayoutManager!=null) {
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
        setContentView(R.layout.activity_special_topic_activity_list);
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon,tvTitleCommon,"品牌活动");

        initView();

        initData();
    }

    private void initView() {
        // Starts with the same column rule that onConfigurationChanged applies later, so a tablet
        // opened in landscape shows two columns from the start.
        mGridLayoutManager = new GridLayoutManager(SpecialTopicActivityListActivity.this, isTabletDevice() && isLandscape() ? 2 : 1);
        rvSpecialTopicActivityList.setLayoutManager(mGridLayoutManager);
        // The adapter starts with no data; rows arrive through setNewData or addData in the
        // success callback.
        adapter = new SpecialTopicActivityListAdapter(null);
        rvSpecialTopicActivityList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null stored user name counts as signed out, so the tap opens login and the
                // item itself is not opened.
                if (UserLocalManager.getUserName(mContext) == null) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }

                SpecialTopicActivityBean item = (SpecialTopicActivityBean) adapter.getItem(position);
                String type= item.getType();
                if (TO_PAGE_TYPE_OF_RESOURCE.equals(type)){
                    // The item's sysId goes to the detail screen as the activitySysId extra, which
                    // that screen parses into its menu request.
                    Intent intent = new Intent(SpecialTopicActivityListActivity.this, SpecialTopicActivityDetailActivity.class);
                    intent.putExtra("activitySysId",item.getSysId());
                    startActivity(intent);
                }else if (!TO_PAGE_TYPE_OF_H5.equals(type)){
                    showFallDialog("活动数据非法，无法跳转");
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Waits one second before deciding. Once the last page has been reached,
                // loadMoreEnd closes the footer instead of sending a request; for example, after
                // page 3 is reported as last, scrolling to the end calls loadMoreEnd and pageIndex
                // stays 3.
                rvSpecialTopicActivityList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isLastPage) {
                            pageIndex += 1;
                            isLoadMore = true;
                            initData();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }, 1000);
            }
        }, rvSpecialTopicActivityList);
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
                // After a two-second delay the refresh starts again from page 1 with isLoadMore
                // false, so the success callback replaces the list rather than appending to it.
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

        // Inflated once and handed to the adapter by the error callback; tapping it repeats the
        // request for the current pageIndex.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_networkerror_view_list, null);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    private void initData() {
        showLoadingDialog();
        // 21 is the page size sent with the page number.
        new SpecialTopicActivityApi(this).getSpecialTopicActivityList(pageIndex, 21);
    }

    /**
     * Flattens the page's groups into one list of row beans, copying the title, date, image,
     * sysId, type and text of each entry. A group whose inner list is null adds nothing, so one
     * group of 3 entries plus one null group gives 3 beans. It expects getItems() to be non-null,
     * which the success callback checks before calling it.
     */
    private List<SpecialTopicActivityBean> changeNetwordDataToViewBean(SpecialTopicActivityList specialTopicActivityList) {
        List<SpecialTopicActivityBean> specialTopicActivityList1 = new ArrayList<>();
        List<SpecialTopicActivityList.ItemsBean> itemsBeans = specialTopicActivityList.getItems();
        for (int i = 0; i < itemsBeans.size(); i++) {
            List<SpecialTopicActivityList.ItemsBean.DataBean> items = itemsBeans.get(i).getItems();
            if (items != null) {
                for (int j = 0; j < items.size(); j++) {
                    SpecialTopicActivityBean specialTopicActivityBean = new SpecialTopicActivityBean();
                    specialTopicActivityBean.setTitle(items.get(j).getTITLE());
                    specialTopicActivityBean.setDateStr(items.get(j).getPubTime());
                    specialTopicActivityBean.setImageUrl(items.get(j).getFILENAME());
                    specialTopicActivityBean.setSysId(items.get(j).getSysId());
                    specialTopicActivityBean.setType(items.get(j).getType());
                    specialTopicActivityBean.setText(items.get(j).getText());
                    specialTopicActivityList1.add(specialTopicActivityBean);
                }
            }
        }
        return specialTopicActivityList1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        setIsPlaying(ivCommonRight);
    }

    @Override
    public void onSpecialTopicActivityError(String errorMsg) {
        dimissDialog();
        // Every failure sets the empty view and ends a running pull to refresh.
        adapter.setEmptyView(emptyView);
        if (mPullRefreshLayout != null) {
            mPullRefreshLayout.finishRefresh();
        }
        if (adapter.isLoading()) {
            // A failed load more rolls pageIndex back so the next attempt asks for the same page:
            // a failure while loading page 4 resets pageIndex to 3, and the retry increments it
            // back to 4.
            pageIndex -= 1;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onSpecialTopicActivitySuccess(SpecialTopicActivityList specialTopicActivityList) {
        dimissDialog();
        // isLastPage is recorded before the empty check, so later load-more attempts stop once the
        // server reports the last page, even when that page is empty.
        isLastPage = specialTopicActivityList.isLastPage();
        if (mPullRefreshLayout != null) {
            mPullRefreshLayout.finishRefresh();
        }
        // An empty or missing page leaves the shown list as it was and settles the load-more footer.
        if (specialTopicActivityList.getItems() == null || specialTopicActivityList.getItems().size() == 0) {
            if (adapter.isLoading()) {
                if (isLastPage) adapter.loadMoreEnd(); else adapter.loadMoreComplete();
            }
            return;
        }
        // isLoadMore tells the two request sources apart: false, from the first load or a refresh,
        // replaces the rows; true, from load more, appends them.
        if (!isLoadMore) {
            List<SpecialTopicActivityBean> specialTopicActivityBeanList = changeNetwordDataToViewBean(specialTopicActivityList);
            adapter.setNewData(specialTopicActivityBeanList);
            // After the rows are replaced, load more is switched off if they do not fill the
            // screen, so a short first page does not set off a load-more request by itself.
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            List<SpecialTopicActivityBean> specialTopicActivityBeanList = changeNetwordDataToViewBean(specialTopicActivityList);
            adapter.addData(specialTopicActivityBeanList);
            // loadMoreComplete resets the footer so the next scroll to the end can request again.
            adapter.loadMoreComplete();
        }
    }
}
