/*
 * Shows a paged list of magazines for the category named in the launching Intent and lets a
 * logged-in user collect that category by tapping the toolbar title. onCreate first creates
 * CommonCollect, then initView reads the category extras and wires the adapter, load-more and
 * pull-to-refresh. It then asks whether the category is already collected and requests page 1
 * through initData. The fields pageIndex, isLoadMore and isLastPage are shared by the load-more
 * callback, the refresh callback and initData's observer, which uses them to replace or append the
 * rows. CommonCollect reports back through the ICollect methods isCollect and isAddCollect, which
 * set isCollection and redraw the title through displayCollection.
 */
package com.misabex.blindLibrary.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.MagazineApiService;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.CollectDataListBean;
import com.misabex.blindLibrary.model.GetMagazineListBean;
import com.misabex.blindLibrary.model.SendCollectionBean;
import com.misabex.blindLibrary.model.SendSreachCollectBean;
import com.misabex.blindLibrary.model.adapter.MagazineListAdapter;
import com.misabex.blindLibrary.utils.GsonUtils;
import com.misabex.blindLibrary.utils.LogUtils;
import com.misabex.blindLibrary.utils.SignUtils;
import com.misabex.blindLibrary.utils.TimeUtils;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.misabex.blindLibrary.view.impl.CommonCollect;
import com.misabex.blindLibrary.view.impl.ICollect;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUICenterGravityRefreshOffsetCalculator;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MagazineListActivity extends BaseActivity implements ICollect {

    @BindView(R.id.rv_magazine_list)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.pull_to_refresh)
    QMUIPullRefreshLayout mPullRefreshLayout;


    /**
     * One-based page number sent as pageNum. Refresh resets it to 1, load-more adds 1, and a
     * failed load-more takes the 1 back.
     */
    private int pageIndex = 1;
    /**
     * Tells onSuccess whether the response is appended to the list (true) or replaces it (false).
     */
    private boolean isLoadMore;
    /**
     * Set to true when a response has no items, so the next load-more request ends paging instead
     * of calling the server.
     */
    private boolean isLastPage;

    private MagazineListAdapter adapter;
    private View emptyView;

    private CommonCollect commonCollect;   //收藏
    /**
     * Starts false and is set only by isCollect and isAddCollect. Once it is true, tapping the
     * title sends no further add request.
     */
    private boolean isCollection;  //分类是否收藏
    private String userName;
    private String categoryId;
    private String categoryFullName;
    private String categoryName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magazine_list);
        ButterKnife.bind(this);

        setCommonBackToolBar(toolbarCommon,tvTitleCommon,getIntent().getStringExtra("categoryName"));

        commonCollect = new CommonCollect(mContext,this);   //需要写在判断登录的前面
        initView();
        // Must run after initView, because the query uses categoryId, which initView reads from
        // the Intent.
        getClassfiedCollection();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so the right-hand toolbar icon is refreshed
        // each time the user comes back to this screen.
        setIsPlaying(ivCommonRight);
    }

    private void initView() {

        categoryId = getIntent().getStringExtra("categoryId");

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Starts with no data. The first page arrives through setNewData in initData's onSuccess.
        adapter = new MagazineListAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null stored user name counts as logged out and opens the login screen instead
                // of the detail screen.
                if (UserLocalManager.getUserName(mContext) == null) {
                    startActivity(new Intent(mContext, LoginActivity.class));

                } else {
                    // The keys below are what MagazineDetailActivity receives. bookName joins the
                    // two names with no separator, so resource "A" and issue "B" give "AB".
                    GetMagazineListBean.DataBean bean = (GetMagazineListBean.DataBean) adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("resourceId", bean.getResourceId() + "");
                    bundle.putString("issueId", bean.getIssueId());
                    bundle.putString("bookName", bean.getResourceName() + bean.getIssueName());
                    bundle.putString("imgUrl", bean.getOriginalCover());
                    bundle.putString("intro", bean.getText());
                    bundle.putString("CategoryFullName",getIntent().getStringExtra("CategoryFullName"));
                    // CategoryCode is the same categoryId extra this screen was opened with,
                    // forwarded under a different key.
                    bundle.putString("CategoryCode", getIntent().getStringExtra("categoryId"));
                    bundle.putString("issueName",bean.getIssueName());

                    startIntnetActivity(MagazineDetailActivity.class, bundle);
                }

            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Waits 1000 ms before deciding. On the last page it calls loadMoreEnd and stops
                // asking. Otherwise it advances pageIndex and sets isLoadMore so that onSuccess
                // appends the new rows.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isLastPage) {
                            pageIndex = pageIndex + 1;
                            isLoadMore = true;
                            initData();
                        } else {
                            adapter.loadMoreEnd();
                        }

                    }

                }, 1000);

            }
        }, recyclerView);

        //刷新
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
                // After a 2000 ms delay it goes back to page 1 and clears isLoadMore, so the
                // response replaces the list. isLastPage is recalculated from that response.
                mPullRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex=1;
                        isLoadMore = false;

                        initData();
                    }
                }, 2000);

            }
        });

        // Shown by initData's onError. Tapping it retries with the current pageIndex and
        // isLoadMore unchanged.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_networkerror_view_list, null);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });

        categoryFullName = getIntent().getStringExtra("CategoryFullName");
        categoryName =getIntent().getStringExtra("categoryName");   //是categoryName  不是CategoryName
    }

    private void initData() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();

        map.put("op", 20002);
        map.put("time", TimeUtils.getCurrTimestamp());
        map.put("instanceId", 13728);
        map.put("resourceType", 1);
        map.put("categoryIds", getIntent().getStringExtra("categoryId"));
        map.put("pageNum", pageIndex);
        // Page size. Every page asks for 21 items.
        map.put("limitNum", 21);
        map.put("sign", SignUtils.getSignStr(map));
        RxHttpUtils
                .createApi(MagazineApiService.class)
                .getPeriodicCategory(map)
                .compose(Transformer.<String>switchSchedulers())
                .subscribe(new CommonObserver<String>() {

                    @Override
                    protected void onError(String errorMsg) {
                        LogUtils.d(errorMsg);
                        dimissDialog();
                        // Any error puts the network-error view in place of an empty list and
                        // stops the refresh spinner.
                        adapter.setEmptyView(emptyView);

                        if (mPullRefreshLayout != null) {
                            mPullRefreshLayout.finishRefresh();
                        }
                        if (adapter.isLoading()){
                            // A failed load-more rolls the page back so a retry asks for the same
                            // page. For example, if page 3 fails, pageIndex returns to 2, and the
                            // next load-more raises it to 3 again.
                            if (isLoadMore && pageIndex > 1) {
                                pageIndex = pageIndex - 1;
                            }
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onSuccess(String result) {
                        Gson gson = new Gson();
                        GetMagazineListBean bean = gson.fromJson(result, GetMagazineListBean.class);
                        // Only an empty page marks the end. With 30 items, page 1 returns 21 and
                        // page 2 returns 9 (still not last). Page 3 returns 0 and sets isLastPage,
                        // so the following load-more calls loadMoreEnd.
                        if (bean.getData().size() > 0) {
                            isLastPage = false;
                        } else {
                            isLastPage = true;
                        }
                        if (mPullRefreshLayout != null) {
                            mPullRefreshLayout.finishRefresh();
                        }

                        if (!isLoadMore) {
                            adapter.setNewData(bean.getData());
                            // Turns load-more off when the first page does not fill the screen, so
                            // a short list does not request more at once.
                            adapter.disableLoadMoreIfNotFullPage();
                        } else {
                            adapter.addData(bean.getData());
                            adapter.loadMoreComplete();
                        }

                        dimissDialog();

                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }



    //分类收藏查询
    private void getClassfiedCollection() {
        // With a null or empty user name, only the not-collected icon is drawn and no query is
        // sent. When logged in, the answer arrives later through isCollect. If categoryId is null,
        // nothing is queried or drawn.
        this.userName = UserLocalManager.getUserName(this);
        if (userName == null || "".equals(userName)) {
            displayCollection();
            return;
        }
        String userName = UserLocalManager.getUserName(mContext);
        SendSreachCollectBean bean = new SendSreachCollectBean();
        bean.setUserName(userName);
        bean.setCategoryCode(categoryId);
        String json = GsonUtils.toJson(bean);

        if (categoryId != null) {
            commonCollect.selectCollect(json);
        }

    }

    /**
     * Draws the collect icon to the right of the title with 5 dp padding. setBounds is needed
     * because setCompoundDrawables uses the bounds already set on each drawable.
     */
    private void displayCollection() {

        if (isCollection) {
            Drawable drawableCollection = getResources().getDrawable(R.mipmap.icon_collection_chapter_check);
            drawableCollection.setBounds(0, 0, drawableCollection.getMinimumWidth(), drawableCollection.getMinimumHeight());
            tvTitleCommon.setCompoundDrawables(null, null, drawableCollection, null);
            int drawablePadding = QMUIDisplayHelper.dp2px(mContext, 5);
            tvTitleCommon.setCompoundDrawablePadding(drawablePadding);
            // Screen readers announce the content description, so the category name is followed by
            // its collect status. In the collected state, clickability is switched off.
            tvTitleCommon.setContentDescription(getIntent().getStringExtra("categoryName") + "，分类已收藏");
            tvTitleCommon.setClickable(false);
        } else {
            Drawable drawableCollection = getResources().getDrawable(R.mipmap.icon_collection_chapter);
            drawableCollection.setBounds(0, 0, drawableCollection.getMinimumWidth(), drawableCollection.getMinimumHeight());
            tvTitleCommon.setCompoundDrawables(null, null, drawableCollection, null);
            int drawablePadding = QMUIDisplayHelper.dp2px(mContext, 5);
            tvTitleCommon.setCompoundDrawablePadding(drawablePadding);
            tvTitleCommon.setContentDescription(getIntent().getStringExtra("categoryName") + "，点击可收藏分类");
        }
    }


    /**
     * Left empty because this screen uses no chapter list.
     */
    @Override
    public void getCollectChapters(List<CollectDataListBean.ItemsBean> itemsBeanList) {

    }

    @OnClick(R.id.tv_title_common)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_common:
                // The user name is re-read on every tap because the user may have logged in after
                // this screen was created. If the category is already collected, the tap does
                // nothing.
                userName = UserLocalManager.getUserName(mContext);
                if (userName != null && !"".equals(userName)) {
                    if (!isCollection) {
                        colletion();
                    }

                } else {
                    startActivity(new Intent(this, LoginActivity.class));

                }
                break;
        }
    }

    /**
     * Builds the add-collect JSON from the category fields that initView read. The result comes
     * back asynchronously through isAddCollect.
     */
    private void colletion() {
        SendCollectionBean bean = new SendCollectionBean();
        bean.setUserName(userName);
        bean.setCategoryCode(categoryId);
        bean.setCategoryName(categoryName);
        bean.setCategoryFullName(categoryFullName);
        bean.setResType("4");
        String json = GsonUtils.toJson(bean);
        commonCollect.addCollect(json);

    }


    @Override
    public void isCollect(boolean isCollect) {
        // Answer to the selectCollect query sent from getClassfiedCollection. Either result
        // redraws the title.
        if (isCollect) {
            isCollection = true;
            displayCollection();
        } else {
            isCollection = false;
            displayCollection();
        }

    }

    @Override
    public void isAddCollect(boolean isCollect) {
        // Only a successful add is handled. A false result changes no state and shows no message.
        if (isCollect) {
            showSuccessDialog("收藏成功");
            isCollection = true;
            displayCollection();
        }

    }


}
