/*
 * Shows a paged list of videos for one category or for a search word, and lets a signed-in user
 * add that category to their collection. initData asks GetVideoDataList for pages of 21 items.
 * pageIndex, isLoadMore and isLastPage are shared by the load-more and pull-to-refresh callbacks
 * and decide which page is fetched and whether its items replace or extend the adapter's list. The
 * collection state arrives later through the ICollect callbacks from CommonCollect, which set
 * isCollection and redraw the title icon.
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
import com.misabex.blindLibrary.api.VideoApiService;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.CollectDataListBean;
import com.misabex.blindLibrary.model.GetVideoDataListBean;
import com.misabex.blindLibrary.model.SendCollectionBean;
import com.misabex.blindLibrary.model.SendSreachCollectBean;
import com.misabex.blindLibrary.model.adapter.VideoListAdapter;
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

/**
 * <p>视频列表页面</>
 */
public class VideoListActivity extends BaseActivity implements ICollect {
  /**
   * Both come from the launching intent in initView; when a page is requested, a non-null category
   * code takes precedence over the search text.
   */
  String categoryCode;
  String searchContent;
  @BindView(R.id.rv_videolist)
  RecyclerView rvVideolist;
  private View emptyView;
  private VideoListAdapter adapter;
  /**
   * Set by a load-more and cleared only by a pull-to-refresh; onSuccess appends items while it is
   * true and replaces them otherwise.
   */
  private boolean isLoadMore;
  /**
   * Taken from the last reply that had sub-items; when true, the next load-more ends the list
   * instead of fetching.
   */
  private boolean isLastPage;
  /**
   * One-based page number sent to the server. A failed load-more steps it back, so if page 3 fails
   * it returns to 2 and the next attempt asks for 3 again.
   */
  private int pageIndex = 1;
  @BindView(R.id.tv_title_common)
  TextView tvTitleCommon;
  @BindView(R.id.iv_common_right)
  ImageView ivCommonRight;
  @BindView(R.id.toolbar_common)
  Toolbar toolbarCommon;
  @BindView(R.id.pull_to_refresh)
  QMUIPullRefreshLayout mPullRefreshLayout;
  private GridLayoutManager mGridLayoutManager;
  private CommonCollect commonCollect;
  private String userName;
  private boolean isCollection;//是否为收藏状态
  private String categoryFullName;
  private String categoryName;

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Only tablets switch between one and two columns, and only once initView has created the
    // layout manager.
    if (isTabletDevice() && mGridLayoutManager != null) {
      if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        //横屏，设置列表为两列
        mGridLayoutManager.setSpanCount(2);
      } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
        //竖屏显示
        mGridLayoutManager.setSpanCount(1);
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_video_list);
    // Views must be bound before the toolbar and initView use them, and initView must run before
    // getClassfiedCollection, which reads the categoryCode field that initView fills.
    ButterKnife.bind(this);
    setCommonBackToolBar(toolbarCommon, tvTitleCommon, "");
    commonCollect = new CommonCollect(mContext, this);
    initView();
    getClassfiedCollection();
    initData();
  }

  private void initView() {
    categoryCode = getIntent().getStringExtra("CategoryCode");
    searchContent = getIntent().getStringExtra("searchContent");
    // Starts with two columns on a tablet in landscape and one otherwise, the same rule
    // onConfigurationChanged applies later.
    mGridLayoutManager = new GridLayoutManager(this, isTabletDevice() && isLandscape() ? 2 : 1);
    rvVideolist.setLayoutManager(mGridLayoutManager);
    adapter = new VideoListAdapter(null);
    rvVideolist.setAdapter(adapter);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String username = UserLocalManager.getUserName(mContext);
        // Only a null user name leads to login here; an empty name still opens the detail page.
        if (username == null) {
          startActivity(new Intent(mContext, LoginActivity.class));
        }else{
          GetVideoDataListBean.ItemsBean itemsBean = (GetVideoDataListBean.ItemsBean) adapter.getItem(position);
          Bundle bundle = new Bundle();
          bundle.putString("dbCode", itemsBean.getDbCode());
          bundle.putString("sysId", itemsBean.getSysId());
          bundle.putString("CategoryCode", VideoListActivity.this.categoryCode);
          bundle.putString("IMGURL", itemsBean.getImageUrl());
          bundle.putString("entranceType", "entranceTypeChapter");
          // For search results the item title is appended to the passed full name; category lists
          // pass the name unchanged.
          if (searchContent != null && !"".equals(searchContent)) {
            bundle.putString("CategoryFullName", getIntent().getStringExtra("CategoryFullName") + itemsBean.getTitle());
          } else {
            bundle.putString("CategoryFullName", getIntent().getStringExtra("CategoryFullName"));
          }
          startIntnetActivity(VideoDetailActivity.class, bundle);
        }
      }
    });
    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        // Waits one second; on the last page it only marks the list as ended, otherwise it
        // advances pageIndex and requests the next page for appending.
        rvVideolist.postDelayed(new Runnable() {
          @Override
          public void run() {
            if (isLastPage) {
              adapter.loadMoreEnd();
            } else {
              pageIndex++;
              isLoadMore = true;
              initData();
            }
          }
        }, 1000);
      }
    }, rvVideolist);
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
        // After two seconds the refresh restarts at page 1 with isLoadMore cleared, so the reply
        // replaces the whole list.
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
    // Inflated without a parent because the adapter places it; tapping it repeats the request with
    // the current pageIndex.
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

  //根据categoryCode请求视频章节列表
  private void initData() {
    showLoadingDialog();
    String categoryCode = getIntent().getStringExtra("CategoryCode");
    Map<String, String> params = new HashMap<>();
    params.put("RequestType", "GetVideoDataList");
    params.put("pageSize", "21");
    params.put("pageIndex", pageIndex + "");
    // A category request wins over a search; with neither, the request carries only the paging
    // fields and the title stays as it was.
    if (categoryCode != null) {
      params.put("CategoryCode", categoryCode);
      setCommonBackToolBar(toolbarCommon, tvTitleCommon, getIntent().getStringExtra("CategoryName"));
    } else if (searchContent != null) {
      params.put("searchWord", searchContent);
      params.put("searchField", "Title");
      setCommonBackToolBar(toolbarCommon, tvTitleCommon, "搜索结果");
    }
    RxHttpUtils
      .createApi(VideoApiService.class)
      .GetVideoDataList(params)
      .compose(Transformer.switchSchedulers())
      .subscribe(new CommonObserver<GetVideoDataListBean>() {
        @Override
        protected void onError(String errorMsg) {
          dimissDialog();
          if (mPullRefreshLayout != null) {
            mPullRefreshLayout.finishRefresh();
          }
          adapter.setEmptyView(emptyView);
          if (adapter.isLoading()) {
            pageIndex--;
            adapter.loadMoreFail();
          }
        }

        @Override
        protected void onSuccess(GetVideoDataListBean bean) {
          dimissDialog();
          // A null reply, or one without sub-items, only ends the refresh indicator and a pending
          // load-more. The list stays as it was.
          if (bean != null && bean.isHasSubItem()) {
            // isLastPage changes only here, so a reply without sub-items leaves the previous value
            // in force.
            isLastPage = bean.isIsLastPage();
            if (mPullRefreshLayout != null) {
              mPullRefreshLayout.finishRefresh();
            }
            // A first page or refresh replaces the list and turns load-more off when the page does
            // not fill the screen; a load-more appends and ends the loading footer.
            if (!isLoadMore) {
              adapter.setNewData(bean.getItems());
              adapter.disableLoadMoreIfNotFullPage();
            } else {
              adapter.addData(bean.getItems());
              adapter.loadMoreComplete();
            }
          } else {
            if (mPullRefreshLayout != null) {
              mPullRefreshLayout.finishRefresh();
            }
            if (adapter.isLoading()) {
              adapter.loadMoreEnd();
            }
          }
        }

        @Override
        protected boolean isHideToast() {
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
  public void isAddCollect(boolean isAdd) {
    // Only a successful add changes state; a failed add leaves the flag and icon untouched.
    if (isAdd) {
      showSuccessDialog("收藏成功");
      isCollection = true;
      displayCollection();
    }
  }

  @Override
  public void getCollectChapters(List<CollectDataListBean.ItemsBean> dataList) {

  }

  //获取分类收藏的状态(未收藏,已收藏)
  private void getClassfiedCollection() {
    // Without a stored user name the uncollected icon is drawn at once; with one, the status is
    // queried only for a category, and the reply comes back through isCollect.
    userName = UserLocalManager.getUserName(this);
    if (userName == null || "".equals(userName)) {
      displayCollection();
    } else {
      String username = UserLocalManager.getUserName(mContext);
      SendSreachCollectBean sendSreachCollectBean = new SendSreachCollectBean();
      sendSreachCollectBean.setUserName(username);
      sendSreachCollectBean.setCategoryCode(categoryCode);
      String jsonData = GsonUtils.toJson(sendSreachCollectBean);
      if (categoryCode != null) {
        commonCollect.selectCollect(jsonData);
      }
    }
  }

  //设置页面的收藏图标控件
  private void displayCollection() {
    // Search results have no category to collect, so the title gets no icon or collection
    // description.
    if (!TextUtils.isEmpty(searchContent)) {
      return;
    }
    if (isCollection) {
      // The collected state shows the checked icon, makes the title unclickable and gives screen
      // readers a description saying the category is already collected.
      Drawable drawable = getResources().getDrawable(R.mipmap.icon_collection_chapter_check);
      /// 这一步必须要做,否则不会显示.
      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
      tvTitleCommon.setCompoundDrawables(null, null, drawable, null);
      int dp2px = QMUIDisplayHelper.dp2px(mContext, 5);
      tvTitleCommon.setCompoundDrawablePadding(dp2px);
      tvTitleCommon.setContentDescription(getIntent().getStringExtra("CategoryName") + "，分类已收藏");
      tvTitleCommon.setClickable(false);
    } else {
      // The uncollected state shows the plain icon with a description inviting a tap to collect.
      Drawable drawable = getResources().getDrawable(R.mipmap.icon_collection_chapter);
      /// 这一步必须要做,否则不会显示.
      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
      tvTitleCommon.setCompoundDrawables(null, null, drawable, null);
      int dp2px = QMUIDisplayHelper.dp2px(mContext, 5);
      tvTitleCommon.setCompoundDrawablePadding(dp2px);
      tvTitleCommon.setContentDescription(getIntent().getStringExtra("CategoryName") + "，点击可收藏分类");
    }
  }

  @OnClick(R.id.tv_title_common)
  public void onViewClicked(View view) {
    // Title taps do nothing on search results; otherwise a missing or empty user name opens login,
    // and an uncollected category is added. A tap on a collected category does nothing.
    if (!TextUtils.isEmpty(searchContent)) {
      return;
    }
    switch (view.getId()) {
      case R.id.tv_title_common: {
        userName = UserLocalManager.getUserName(mContext);
        if (userName == null || "".equals(userName)) {
          startActivity(new Intent(this, LoginActivity.class));
        } else {
          if (!isCollection) {//未收藏时
            colletion();
          }
        }
        break;
      }
    }
  }

  private void colletion() {
    // Sends the signed-in user and this category's code, name and full name with resource type 3;
    // the result comes back through isAddCollect.
    SendCollectionBean sendCollectionBean = new SendCollectionBean();
    sendCollectionBean.setUserName(userName);
    sendCollectionBean.setCategoryCode(categoryCode);
    sendCollectionBean.setCategoryName(categoryName);
    sendCollectionBean.setCategoryFullName(categoryFullName);
    sendCollectionBean.setResType("3");
    String jsonData = GsonUtils.toJson(sendCollectionBean);
    commonCollect.addCollect(jsonData);
  }
}
