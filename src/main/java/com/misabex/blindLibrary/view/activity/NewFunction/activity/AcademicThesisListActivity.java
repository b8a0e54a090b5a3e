/*
 * Shows a paged, pull-to-refresh list of academic theses for the keywords and type passed in the
 * launching intent, and opens a chosen thesis as text in the reader. initData requests page
 * pageIndex with 21 items. The success callback then either replaces the rows (refresh) or appends
 * them (load more), and isLastPage from the response stops further paging. Tapping an item sends
 * its download URL for conversion to text and keeps the item in tmpAcademicThesisBean. The
 * conversion callback then caches the text as a one-chapter book and launches ReadActivity with
 * it.
 */
package com.misabex.blindLibrary.view.activity.NewFunction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misabex.blindLibrary.NewFunction.httpApi.AcademicThesisListFromTypeApi;
import com.misabex.blindLibrary.NewFunction.httpApi.AcademicThesisPdfChangeTxtApi;
import com.misabex.blindLibrary.NewFunction.request.AcademicThesisInfoFromTypeIdList;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.db.entity.BookChapterBean;
import com.misabex.blindLibrary.db.entity.CollBookBean;
import com.misabex.blindLibrary.db.helper.CollBookHelper;
import com.misabex.blindLibrary.utils.BookManager;
import com.misabex.blindLibrary.utils.BookSaveUtils;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;
import com.misabex.blindLibrary.view.activity.NewFunction.ViewBean.AcademicThesisBean;
import com.misabex.blindLibrary.view.activity.NewFunction.adapter.AcademicThesisAdapter;
import com.misabex.blindLibrary.view.activity.ReadActivity;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUICenterGravityRefreshOffsetCalculator;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives results from both the list API and the conversion API through their view callbacks.
 */
public class AcademicThesisListActivity extends BaseActivity
    implements AcademicThesisListFromTypeApi.AcademicThesisListFromTypeView,
    AcademicThesisPdfChangeTxtApi.AcademicThesisPdfChangeTxtView{

  @BindView(R.id.iv_common_right) ImageView ivCommonRight;
  @BindView(R.id.tv_title_common) TextView tvTitleCommon;
  @BindView(R.id.toolbar_common) Toolbar toolbarCommon;
  @BindView(R.id.rv_academic_thesis_list) RecyclerView rvAcademicThesisList;
  @BindView(R.id.pull_to_refresh) QMUIPullRefreshLayout mPullRefreshLayout;

  private AcademicThesisAdapter adapter;
  /**
   * 1-based page number. It is incremented before a load-more request, decremented when that
   * request fails, and reset to 1 on pull refresh.
   */
  private int pageIndex = 1;
  /**
   * Decides in the success callback whether rows are replaced (false) or appended (true). Only
   * load more sets it true and only pull refresh sets it false, so the empty-view retry keeps the
   * last mode used.
   */
  private boolean isLoadMore;
  /**
   * Taken from each successful response; once true, a load-more request ends paging instead of
   * fetching.
   */
  private boolean isLastPage;
  /**
   * Set as the adapter's empty view after a failed fetch; tapping it repeats the request with the
   * current page and mode.
   */
  private View emptyView;

  /**
   * Created on the first tap by a logged-in user, then reused for later conversions.
   */
  private AcademicThesisPdfChangeTxtApi academicThesisPdfChangeTxtApi;
  /**
   * Holds the last tapped item; both conversion callbacks and the book built for the reader read
   * from it.
   */
  private AcademicThesisBean tmpAcademicThesisBean;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_academic_thesis_list);
    ButterKnife.bind(this);
    // initView runs before initData so the adapter and refresh layout exist when the list
    // callbacks arrive.
    String title = getIntent().getStringExtra("title");
    setCommonBackToolBar(toolbarCommon,tvTitleCommon,title);
    initView();
    initData();
  }

  private void initView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    rvAcademicThesisList.setLayoutManager(layoutManager);
    // Starts with no rows; they arrive through setNewData or addData in the success callback.
    adapter = new AcademicThesisAdapter(null);
    rvAcademicThesisList.setAdapter(adapter);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null user name counts as logged out and opens the login screen instead of starting a
        // conversion.
        if (UserLocalManager.getUserName(mContext) == null) {
          startActivity(new Intent(mContext, LoginActivity.class));
        }else{
          if (academicThesisPdfChangeTxtApi==null){
            academicThesisPdfChangeTxtApi = new AcademicThesisPdfChangeTxtApi(AcademicThesisListActivity.this);
          }
          tmpAcademicThesisBean = (AcademicThesisBean) adapter.getItem(position);
          String downloadUrl = tmpAcademicThesisBean.getDownloadUrl();
          // A null or empty URL shows an error dialog and sends no request, so no loading dialog
          // is opened.
          if (downloadUrl==null || "".equals(downloadUrl)){
            showFallDialog("所选资料无有效信息");
          }else{
            showLoadingDialog();
            academicThesisPdfChangeTxtApi.academicThesisPdfChangeTxt(downloadUrl);
          }
        }
      }
    });
    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override public void onLoadMoreRequested() {
        // After one second, fetches the next page or, if the last response was the last page, ends
        // loading. For example, after page 1 with isLastPage false, reaching the end requests page
        // 2 with isLoadMore true.
        rvAcademicThesisList.postDelayed(new Runnable() {
          @Override public void run() {
            if (!isLastPage){
              pageIndex++;
              isLoadMore = true;
              initData();
            }else{
              adapter.loadMoreEnd();
            }
          }
        },1000);
      }
    }, rvAcademicThesisList);
    mPullRefreshLayout.setRefreshOffsetCalculator(new QMUICenterGravityRefreshOffsetCalculator());
    mPullRefreshLayout.setOnPullListener(new QMUIPullRefreshLayout.OnPullListener() {
      @Override public void onMoveTarget(int offset) {

      }

      @Override public void onMoveRefreshView(int offset) {

      }

      // Waits two seconds, then restarts from page 1 in replace mode; either list callback ends
      // the refresh animation.
      @Override public void onRefresh() {
        mPullRefreshLayout.postDelayed(new Runnable() {
          @Override public void run() {
            pageIndex = 1;
            isLoadMore = false;
            initData();
          }
        },2000);
      }
    });
    emptyView = LayoutInflater.from(this).inflate(R.layout.layout_networkerror_view_list, null);
    emptyView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        initData();
      }
    });
  }

  private void initData() {
    showLoadingDialog();
    // Both filters are read from the intent on every call, and the extra named typeName is sent as
    // the type id. Page size is fixed at 21.
    String keywords = getIntent().getStringExtra("searchKeywords");
    String typeId = getIntent().getStringExtra("typeName");
    AcademicThesisListFromTypeApi api = new AcademicThesisListFromTypeApi(this);
    api.getAcademicThesisListFromType(keywords,typeId,pageIndex,21);
  }

  /**
   * Copies id, title, author, keywords and download URL of each item, in order, into a view bean.
   * The list must not be null, which the success callback checks before calling.
   */
  private List<AcademicThesisBean> changeNetwordDataToViewBean(List<AcademicThesisInfoFromTypeIdList.ItemsBean> itemBeanList) {
    List<AcademicThesisBean> academicThesisBeanList = new ArrayList<>();
    for (int i = 0; i < itemBeanList.size();i++){
      AcademicThesisInfoFromTypeIdList.ItemsBean itemsBean = itemBeanList.get(i);
      AcademicThesisBean academicThesisBean = new AcademicThesisBean();
      academicThesisBean.setSysId(itemsBean.getSysId());
      academicThesisBean.setTitle(itemsBean.getTitle());
      academicThesisBean.setAuthor(itemsBean.getAuthor());
      academicThesisBean.setKeywords(itemsBean.getKeyWords());
      academicThesisBean.setDownloadUrl(itemsBean.getDownloadUrl());
      academicThesisBeanList.add(academicThesisBean);
    }
    return academicThesisBeanList;
  }

  @Override protected void onResume() {
    super.onResume();
    setIsPlaying(ivCommonRight);
  }

  @Override public void onAcademicThesisListFromTypeError(String msg) {
      dimissDialog();
      // The error view only replaces the list while the adapter has no rows, so a failed load more
      // keeps the rows already shown.
      adapter.setEmptyView(emptyView);
      if (mPullRefreshLayout != null) {
          mPullRefreshLayout.finishRefresh();
      }
      // Undoes the page increment for a failed load more. For example, if page 3 fails, pageIndex
      // returns to 2 and the next load more asks for 3 again.
      if (adapter.isLoading()) {
          pageIndex--;
          adapter.loadMoreFail();
      }
  }

  @Override public void onAcademicThesisListFromTypeSuccess(AcademicThesisInfoFromTypeIdList data) {
    dimissDialog();
    // Updated before the empty check, so an empty final page still stops paging.
    isLastPage = data.isLastPage();
    if (mPullRefreshLayout != null) {
      mPullRefreshLayout.finishRefresh();
    }
    // A null or empty page changes no rows. In load-more mode it only ends the loading footer; on
    // refresh the previous rows stay.
    if (data.getItems()==null || data.getItems().size()==0){
      if (isLoadMore) {
        adapter.loadMoreComplete();
      }
      return;
    }
    List<AcademicThesisBean> academicThesisBeans = changeNetwordDataToViewBean(data.getItems());
    if (!isLoadMore) { // 刷新
      adapter.setNewData(academicThesisBeans);
      // After a refresh, load more is turned off when the first page does not fill the screen.
      adapter.disableLoadMoreIfNotFullPage();
    } else {
      adapter.addData(academicThesisBeans);
      adapter.loadMoreComplete();
    }

  }

  @Override public void onAcademicThesisPdfChangeTxtError() {
    dimissDialog();
    showFallDialog("所选文件无法转换！");
  }

  @Override public void onAcademicThesisPdfChangeTxtSuccess(String txtContent) {
    dimissDialog();
    Log.d("AcademicThesis","pdf change txt ="+txtContent);
    getOpenFile(txtContent);
  }

  private void getOpenFile(String txtContent) {
    // The title is passed as both book key and chapter key. The text is saved only when that pair
    // is not already cached.
    if (!BookManager.isChapterCached(tmpAcademicThesisBean.getTitle(), tmpAcademicThesisBean.getTitle())) {
      BookSaveUtils.getInstance().saveChapterInfo(tmpAcademicThesisBean.getTitle(), tmpAcademicThesisBean.getTitle(), txtContent);
    }
    intentReadActivity();
  }

  private void intentReadActivity() {
    // Builds a one-chapter book whose id and chapter book id are the thesis sysId and whose titles
    // are the thesis title. These match the keys used to save the text.
    CollBookBean bookBean = new CollBookBean();
    bookBean.set_id(tmpAcademicThesisBean.getSysId());
    bookBean.setTitle(tmpAcademicThesisBean.getTitle());
    List<BookChapterBean> chapterBeanList = new ArrayList<>();
    BookChapterBean chapterBean = new BookChapterBean();
    chapterBean.setBookId(tmpAcademicThesisBean.getSysId());
    chapterBean.setTitle(tmpAcademicThesisBean.getTitle());
    chapterBeanList.add(chapterBean);
    bookBean.setBookChapters(chapterBeanList);
    CollBookHelper.getsInstance().saveBookWithAsync(bookBean);

    // The book also travels in the bundle under extra_coll_book, so ReadActivity receives it
    // directly as well as through the saved copy.
    Bundle data = new Bundle();
    data.putSerializable("extra_coll_book", bookBean);
    // detailType 2, an empty dbCode and entranceTypeSubTitle are the same for every thesis opened
    // here.
    data.putInt("detailType", 2);
    data.putString("sysId", tmpAcademicThesisBean.getSysId());
    data.putString("dbCode", "");
    data.putString("entranceType", "entranceTypeSubTitle");
    startIntnetActivity(ReadActivity.class, data);
  }
}
