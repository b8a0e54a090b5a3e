/*
 * Shows the track list of one album, fetched page by page from the YunTing API using the "albumId"
 * intent extra. onCreate binds views, then initView sets up the list, its click and load-more
 * handlers. initData loads page 1 into the adapter. Each load-more request moves pageIndex forward
 * and fetches the next page with loadMoreListData, which appends it or sets isLastPage. Tapping a
 * track returns its list position to the caller with result code 2 and closes the screen.
 */
package com.misabex.blindLibrary.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.YunTingApiService;
import com.misabex.blindLibrary.model.YunTingAlbumInfoRootBean;
import com.misabex.blindLibrary.model.YunTingTrackBean;
import com.misabex.blindLibrary.model.adapter.YunTingAlbumCatalogueAdapter;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 云听专辑目录界面
 */
public class YunTingAlbumCatalogueActivity extends BaseActivity {

    @BindView(R.id.rv_album_catalogue)
    RecyclerView rvAlbumCatalogue;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;

    private YunTingAlbumCatalogueAdapter adapter;
    /**
     * One-based page number sent to the API; it is raised before each load-more request and
     * lowered again if that request fails.
     */
    private int pageIndex = 1;
    /**
     * Once true, later load-more requests end the list instead of fetching.
     */
    private boolean isLastPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yun_ting_album_catalogue);
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "目录");
        initView();
        initData();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAlbumCatalogue.setLayoutManager(manager);
        // The list starts empty; initData fills it. The index to highlight comes from the
        // "singleIndex" extra, defaulting to 0.
        adapter = new YunTingAlbumCatalogueAdapter(null);
        adapter.setSelectSingleIndex(getIntent().getIntExtra("singleIndex", 0));
        rvAlbumCatalogue.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                YunTingTrackBean bean = (YunTingTrackBean) adapter.getItem(position);
                if (bean != null) {
                    Intent intent = new Intent();
                    // Only the position goes back to the caller, not the track bean, so the caller
                    // must hold the same list order.
                    intent.putExtra("position", position);
                    setResult(2, intent);
                    finish();
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The decision is delayed by 1000 ms, so the next page is requested one second
                // after the adapter asks for more.
                rvAlbumCatalogue.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isLastPage) {
                            pageIndex++;
                            loadMoreListData();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }, 1000);
            }
        }, rvAlbumCatalogue);

    }

    /**
     * 初始请求数据
     */
    private void initData() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        // Same parameters as loadMoreListData; only the page number differs between the two
        // requests.
        map.put("singleId", "0");
        map.put("sortType", "1");
        map.put("requestType", "GetAlbumDetails");
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("albumId", getIntent().getStringExtra("albumId"));
        RxHttpUtils.createApi(YunTingApiService.class).GetAlbumInfo(map).compose(Transformer.<YunTingAlbumInfoRootBean>switchSchedulers())
                .subscribe(new CommonObserver<YunTingAlbumInfoRootBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        // Calls loadMoreFail only if a load-more is in progress; a failed first
                        // load just closes the dialog and leaves the list empty.
                        if (adapter.isLoading()) {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onSuccess(YunTingAlbumInfoRootBean infoRootBean) {
                        dimissDialog();
                        if (infoRootBean != null && infoRootBean.getData() != null) {
                            if (infoRootBean.getData().getSingleList() != null && infoRootBean.getData().getSingleList().size() > 0) {
                                if (infoRootBean.getData().getSingleList() != null && infoRootBean.getData().getSingleList().size() > 0) {
                                    // Replaces the list with page 1. If that page does not fill
                                    // the screen, load-more is turned off.
                                    adapter.setNewData(infoRootBean.getData().getSingleList());
                                    adapter.disableLoadMoreIfNotFullPage();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 加载更多数据
     */
    private void loadMoreListData() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("singleId", "0");
        map.put("sortType", "1");
        map.put("requestType", "GetAlbumDetails");
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("albumId", getIntent().getStringExtra("albumId"));
        RxHttpUtils.createApi(YunTingApiService.class).GetAlbumInfo(map).compose(Transformer.<YunTingAlbumInfoRootBean>switchSchedulers())
                .subscribe(new CommonObserver<YunTingAlbumInfoRootBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        // Rolls the page back so a retry asks for the same page instead of
                        // skipping it.
                        pageIndex--;
                        if (adapter.isLoading()) {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onSuccess(YunTingAlbumInfoRootBean infoRootBean) {
                        dimissDialog();
                        if (infoRootBean != null && infoRootBean.getData() != null) {
                            if (infoRootBean.getData().getSingleList() != null && infoRootBean.getData().getSingleList().size() > 0) {
                                // Total pages is singleCount divided by a page size of 20, rounded
                                // up: 45 tracks gives (45 + 19) / 20 = 3, so fetching page 3 marks
                                // the last page.
                                if ((infoRootBean.getData().getSingleCount() + 20 - 1)/20 == pageIndex) {
                                    isLastPage = true;
                                }
                                adapter.addData(infoRootBean.getData().getSingleList());
                                // loadMoreComplete lets the adapter ask again; because isLastPage
                                // is set, that request ends the list with loadMoreEnd.
                                adapter.loadMoreComplete();
                            } else {
                                // An empty page means there is nothing more to load.
                                isLastPage = true;
                                adapter.loadMoreComplete();
                            }
                        } else {
                            isLastPage = true;
                            adapter.loadMoreComplete();
                        }
                    }
                });
    }
}
