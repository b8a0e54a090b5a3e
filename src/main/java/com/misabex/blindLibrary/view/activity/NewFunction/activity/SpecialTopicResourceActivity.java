/*
 * Shows a paged, pull-to-refresh list of special-topic resources fetched through
 * SpecialTopicResourceApi, with this activity serving as that API's view callback. initData
 * requests the current pageIndex, and the API answers through onSpecialTopicResourceSuccess or
 * onSpecialTopicResourceError. Those callbacks read isLoadMore to decide whether to replace or
 * append rows. Pull-to-refresh resets to page 1, and reaching the list end advances the page
 * unless isLastPage is set. Tapping an item, after a login check, opens either the category list
 * for its sysId or a detail page for its web URL.
 */
package com.misabex.blindLibrary.view.activity.NewFunction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misabex.blindLibrary.NewFunction.httpApi.SpecialTopicResourceApi;
import com.misabex.blindLibrary.NewFunction.request.SpecialTopicResourceList;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;
import com.misabex.blindLibrary.view.activity.NewFunction.ViewBean.SpecialTopicResourceBean;
import com.misabex.blindLibrary.view.activity.NewFunction.adapter.SpecialTopicResourceAdapter;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUICenterGravityRefreshOffsetCalculator;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SpecialTopicResourceActivity extends BaseActivity implements SpecialTopicResourceApi.SpecialTopicResourceView{
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;

    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;

    @BindView(R.id.rv_special_topic_resource)
    RecyclerView rvSpecialTopicResource;
    @BindView(R.id.pull_to_refresh)
    QMUIPullRefreshLayout mPullRefreshLayout;
    /**
     * Set on the adapter only after a failed request; tapping it repeats the request with the
     * current pageIndex and isLoadMore state.
     */
    private View emptyView;

    private SpecialTopicResourceAdapter adapter;

    /**
     * 1-based page requested next; it is incremented before a load-more request and rolled back if
     * that request fails.
     */
    private int pageIndex = 1;
    //加载更多标志
    private boolean isLoadMore;
    //是否最后一页
    private boolean isLastPage;

    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_topic_resource);
        ButterKnife.bind(this);

        setCommonBackToolBar(toolbarCommon,tvTitleCommon,"专题资源");
        initView();
        initData();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SpecialTopicResourceActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSpecialTopicResource.setLayoutManager(linearLayoutManager);
        // Starts with no data; rows arrive only through setNewData or addData in the success
        // callback.
        adapter = new SpecialTopicResourceAdapter(null);
        rvSpecialTopicResource.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //查看用户是否登录
                String userName = UserLocalManager.getUserName(mContext);
                // A null user name counts as not logged in: the user is sent to the login screen
                // and the tapped item is not opened.
                if (userName == null) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }else {
                    SpecialTopicResourceBean itemBean = (SpecialTopicResourceBean) adapter.getItem(position);
                    // Items with a sysId open their category list, whose activity reads this same
                    // "sysId" extra; items without one open the detail page with their H5 URL
                    // instead.
                    if(itemBean!=null&&!TextUtils.isEmpty(itemBean.getSysId())){
                        // 跳转
                        Intent intent = new Intent(SpecialTopicResourceActivity.this,SpecialTopicResourceCategoryActivity.class);
                        intent.putExtra("sysId",itemBean.getSysId());
                        startActivity(intent);
                    }else {
                        // 跳转
                        Bundle bundle = new Bundle();
                        bundle.putString("h5UrlPath",itemBean.getH5UrlPath());
                        startIntnetActivity(SpecialTopicResourceDetailActivity.class,bundle);
                    }

                }
            }
        });
        //上拉加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After one second, fetches the next page unless the last response was the last
                // page. For example, with page 2 loaded and isLastPage false, pageIndex becomes 3
                // and the success callback appends the new rows.
                rvSpecialTopicResource.postDelayed(new Runnable() {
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
        }, rvSpecialTopicResource);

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
                // After two seconds, restarts from page 1 with isLoadMore cleared, so the response
                // replaces the list instead of being appended to it.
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

        emptyView = LayoutInflater.from(SpecialTopicResourceActivity.this).inflate(R.layout.layout_networkerror_view_list, null);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }


    /**
     * 加载数据
     */
    private void initData() {
        // The dialog is dismissed by whichever callback the API invokes.
        showLoadingDialog();

        SpecialTopicResourceApi specialTopicResourceApi = new SpecialTopicResourceApi(SpecialTopicResourceActivity.this);
        // Requests pageIndex with a page size of 21.
        specialTopicResourceApi.getSpecialTopicResourceList(pageIndex, 21);
    }

    /**
     * 解析/设置视图数据
     */
    private List<SpecialTopicResourceBean> changeNetwordDataToViewBean(SpecialTopicResourceList dataBean) {
        List<SpecialTopicResourceBean> specialTopicResourceBeanList;
        specialTopicResourceBeanList = new ArrayList<>();
        List<SpecialTopicResourceList.ItemsBean> dataItemsBeanList = dataBean.getItems();
        for (int i = 0; i<dataItemsBeanList.size();i++){
            SpecialTopicResourceBean specialTopicResourceBean = new SpecialTopicResourceBean();
            specialTopicResourceBean.setSysId(dataItemsBeanList.get(i).getSysId());
            specialTopicResourceBean.setTitle(dataItemsBeanList.get(i).getTitle());
            specialTopicResourceBean.setIntro(dataItemsBeanList.get(i).getContent());
            specialTopicResourceBean.setH5UrlPath(dataItemsBeanList.get(i).getUrl());

            specialTopicResourceBean.setSourceList(changeSearchfieldsToSourceTypeList(dataItemsBeanList.get(i).getSearchFields()));

            specialTopicResourceBeanList.add(specialTopicResourceBean);
        }
        return specialTopicResourceBeanList;
    }

    /**
     * 字符串转集合
     */
    private List<SpecialTopicResourceBean.SourceType> changeSearchfieldsToSourceTypeList(String paramSearchfields) {
        List<SpecialTopicResourceBean.SourceType> sourceTypeList = new ArrayList<>();
        // Null or empty input yields an empty list, never null.
        if (paramSearchfields == null || "".equals(paramSearchfields)) {
            return sourceTypeList;
        }
        if (paramSearchfields.contains("|")) {
            String[] array = paramSearchfields.split("\\|");
            int resType = 1;
            int index = 0;
            for (String str:array){
                index++;
                SpecialTopicResourceBean.SourceType sourceType1 = new SpecialTopicResourceBean.SourceType();
                sourceType1.setCategoryCode(str);
                if (str.contains("YP")){
                    resType = 1;
                    sourceType1.setResType(resType);
                    sourceType1.setCategoryName("音频分类"+index);
                    sourceTypeList.add(sourceType1);
                }else if (str.contains("SPZY")){
                    resType = 3;
                    sourceType1.setResType(resType);
                    sourceType1.setCategoryName("视频分类"+index);
                    sourceTypeList.add(sourceType1);
                }
            }
        } else {
            // A single code with no separator follows the same rules and is always numbered 1.
            SpecialTopicResourceBean.SourceType sourceType = new SpecialTopicResourceBean.SourceType();
            sourceType.setCategoryCode(paramSearchfields);
            if (paramSearchfields.contains("YP")){
                sourceType.setResType(1);
                sourceType.setCategoryName("音频分类1");
                sourceTypeList.add(sourceType);
            }else if (paramSearchfields.contains("SPZY")){
                sourceType.setResType(3);
                sourceType.setCategoryName("视频分类1");
                sourceTypeList.add(sourceType);
            }
        }
        return sourceTypeList;
    }

    @Override
    protected void onResume() {
        super.onResume();
        setIsPlaying(ivCommonRight);
    }

    @Override
    public void onSpecialTopicResourceError(String msg) {
        dimissDialog();
        adapter.setEmptyView(emptyView);
        if (mPullRefreshLayout != null) {
            mPullRefreshLayout.finishRefresh();
        }
        // Only a failed load-more rolls pageIndex back, so the next load-more retries the same
        // page; a failed refresh leaves pageIndex at 1.
        if (adapter.isLoading()) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onSpecialTopicResourceSuccess(SpecialTopicResourceList dataBean) {
        dimissDialog();
        //是否最后一页数据
        isLastPage = dataBean.isLastPage();

        if (mPullRefreshLayout != null) {
            mPullRefreshLayout.finishRefresh();
        }
        if (dataBean.getItems()!=null&&dataBean.getItems().size()!=0) {
            // A first load or refresh replaces the list, and disableLoadMoreIfNotFullPage then
            // turns off load-more when the rows don't fill the screen. A load-more appends the
            // rows and marks loading complete.
            if (!isLoadMore) {
                List<SpecialTopicResourceBean> specialTopicResourceBeanList = changeNetwordDataToViewBean(dataBean);
                adapter.setNewData(specialTopicResourceBeanList);
                adapter.disableLoadMoreIfNotFullPage();
            } else {
                List<SpecialTopicResourceBean> specialTopicResourceBeanList = changeNetwordDataToViewBean(dataBean);
                adapter.addData(specialTopicResourceBeanList);
                adapter.loadMoreComplete();
            }
        } else if (isLoadMore) {
            adapter.loadMoreEnd();
        }
    }
}
