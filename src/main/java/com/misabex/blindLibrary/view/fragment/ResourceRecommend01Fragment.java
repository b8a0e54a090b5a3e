/*
 * Shows one list of recommended resources, chosen by the load type passed to newInstance, in a
 * grid that has two columns only on a tablet in landscape. onCreateView binds the views and runs
 * init, which reads the type, builds the grid and adapter, and then fetches data. The type picks
 * the request name sent to ResourceRecommendApiService together with the stored user name. A
 * failed or empty reply shows an error view whose tap repeats the fetch. Tapping an item sends a
 * signed-out user to LoginActivity, or otherwise opens the detail screen that matches the item's
 * dbCode.
 */
package com.misabex.blindLibrary.view.fragment;

import android.content.Intent;
import android.content.res.Configuration;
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
import com.misabex.blindLibrary.api.ResourceRecommendApiService;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.ResourceRecommendList01Bean;
import com.misabex.blindLibrary.model.adapter.ResourceRecommend01Adapter;
import com.misabex.blindLibrary.view.activity.AudioDetailActivity;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;
import com.misabex.blindLibrary.view.activity.BookDetailActivity;
import com.misabex.blindLibrary.view.activity.VideoDetailActivity;
import com.misabex.blindLibrary.view.fragment.base.BaseFragment;

public class ResourceRecommend01Fragment extends BaseFragment {

    @BindView(R.id.recommend_01_content)
    RecyclerView mContentView;

    private int mLoadType;

    /**
     * Kept as a field so onConfigurationChanged can change the column count without rebuilding the
     * list.
     */
    private GridLayoutManager mGridLayoutManager;

    private ResourceRecommend01Adapter adapter;

    /**
     * Shown by the adapter on failure or on an empty result; tapping it calls loadData again.
     */
    private View emptyView;

    /**
     * loadType:0精品推荐,1有声推荐,2电子图书推荐,3视频推荐,其他为个人列表
     */
    public static ResourceRecommend01Fragment newInstance(int loadType) {
        ResourceRecommend01Fragment fragment = new ResourceRecommend01Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", loadType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets switch columns, to two in landscape and one in portrait; phones stay at one
        // column. The null check covers a configuration change that arrives before initView has
        // created the manager.
        if (isTabletDevice()) {
            if (null != mGridLayoutManager) {
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    //横屏
                    mGridLayoutManager.setSpanCount(2);
                } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    //竖屏
                    mGridLayoutManager.setSpanCount(1);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resource_recommend_01, container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // Order matters: loadData reads the mLoadType set by prepData and fills the adapter made
        // by initView.
        prepData();
        initView();
        loadData();
    }

    private void prepData() {
        // Arguments exist only when the fragment was built through newInstance; a missing TYPE key
        // falls back to 0.
        mLoadType = getArguments().getInt("TYPE", 0);
    }

    private void initView() {
        int span = 1;
        if (isTabletDevice() && isLandscape()) {
            span = 2;
        }
        mGridLayoutManager = new GridLayoutManager(getContext(), span);
        mContentView.setLayoutManager(mGridLayoutManager);
        // Starts with no data; rows arrive through setNewData when the request succeeds.
        adapter = new ResourceRecommend01Adapter(null);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            String username = UserLocalManager.getUserName(mContext);
            // A null stored user name counts as signed out, so the tap opens login instead of a
            // detail screen.
            if (username == null) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
                return;
            }
            startActivity((ResourceRecommendList01Bean.ItemsBean) adapter.getItem(position));
        });
        mContentView.setAdapter(adapter);

        // Inflated without a parent so the adapter can attach it later as its empty view.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_networkerror_view_list, null);
        emptyView.setOnClickListener((v) -> {
            loadData();
        });
    }

    private void startActivity(ResourceRecommendList01Bean.ItemsBean itemsBean) {
        if (itemsBean != null) {
            String dbCode = itemsBean.getDbCode();
            // The first matching substring wins, checked as SOUND, then EBOOK, then VIDEO; a
            // dbCode containing none of them does nothing. Each detail screen gets a different key
            // set: audio adds CategoryCode and sysId, ebook uses Identifier, and video adds sysId
            // and entranceType.
            if (dbCode.contains("SOUND")) {
                Bundle bundle = new Bundle();
                bundle.putString("CategoryCode", itemsBean.getCategoryCode());
                bundle.putString("dbCode", itemsBean.getDbCode());
                bundle.putString("sysId", itemsBean.getSysId());
                bundle.putString("IMGURL", itemsBean.getImageUrl());
                startIntnetActivity(AudioDetailActivity.class, bundle);
            } else if (dbCode.contains("EBOOK")) {
                Bundle bundle = new Bundle();
                bundle.putString("dbCode", itemsBean.getDbCode());
                bundle.putString("Identifier", itemsBean.getIdentifier());
                bundle.putString("IMGURL", itemsBean.getImageUrl());
                startIntnetActivity(BookDetailActivity.class, bundle);
            } else if (dbCode.contains("VIDEO")) {
                Bundle bundle = new Bundle();
                bundle.putString("dbCode", itemsBean.getDbCode());
                bundle.putString("sysId", itemsBean.getSysId());
                bundle.putString("IMGURL", itemsBean.getImageUrl());
                bundle.putString("entranceType", "entranceTypeChapter");
                startIntnetActivity(VideoDetailActivity.class, bundle);
            }
        }
    }

    private void loadData() {
        showLoadingDialog();
        // Types 0 to 3 map to fixed request names; any other value, for example 5, requests
        // GetPersonalList.
        String requestType = "";
        if (mLoadType == 0) {
            requestType = "GetBoutiqueData";
        } else if (mLoadType == 1) {
            requestType = "GetAudioRecommend";
        } else if (mLoadType == 2) {
            requestType = "GetEbookRecommend";
        } else if (mLoadType == 3) {
            requestType = "GetVideoRecommend";
        } else {
            requestType = "GetPersonalList";
        }
        RxHttpUtils
                .createApi(ResourceRecommendApiService.class)
                .GetResourceRecommend01(requestType, UserLocalManager.getUserName(mContext))
                .compose(Transformer.<ResourceRecommendList01Bean>switchSchedulers())
                .subscribe(new CommonObserver<ResourceRecommendList01Bean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        // Any request failure shows the retry view in place of the list.
                        if (adapter != null) {
                            adapter.setEmptyView(emptyView);
                        }
                    }

                    @Override
                    protected void onSuccess(ResourceRecommendList01Bean resourceRecommendList01Bean) {
                        dimissDialog();
                        // isAdded stops the reply from touching the fragment after it has left its
                        // activity. A null or empty item list shows the retry view; otherwise the
                        // items replace the adapter's data.
                        if (isAdded()) {
                            if (resourceRecommendList01Bean.getItems() != null && resourceRecommendList01Bean.getItems().size() > 0) {
                                adapter.setNewData(resourceRecommendList01Bean.getItems());
                            } else {
                                if (adapter != null) {
                                    adapter.setEmptyView(emptyView);
                                }
                            }
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView.
        unbinder.unbind();
    }
}
