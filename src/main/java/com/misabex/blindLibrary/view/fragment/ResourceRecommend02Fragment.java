/*
 * Shows one list of recommended resources and opens a matching detail screen when an item is
 * tapped. The list comes from one of two server endpoints, chosen by an integer passed in the
 * fragment arguments. The factory stores that integer, then onCreateView binds the views and runs
 * init. init reads the type, builds the grid and adapter, and starts the request, in that order,
 * so the response finds an adapter ready. The shared grid layout manager is resized on rotation
 * for tablets. Taps first pass a login check, then a dispatch on the item's database code.
 */
package com.misabex.blindLibrary.view.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.misabex.blindLibrary.model.ResourceRecommendList02Bean;
import com.misabex.blindLibrary.model.adapter.ResourceRecommend02Adapter;
import com.misabex.blindLibrary.view.activity.AudioDetailActivity;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;
import com.misabex.blindLibrary.view.activity.BookDetailActivity;
import com.misabex.blindLibrary.view.activity.VideoDetailActivity;
import com.misabex.blindLibrary.view.fragment.base.BaseFragment;

public class ResourceRecommend02Fragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.recommend_02_content)
    RecyclerView mContentView;

    /**
     * Kept as a field so onConfigurationChanged can change the column count of the manager the
     * list already uses. It is null until initView runs, which is why that method checks for null.
     */
    private GridLayoutManager mGridLayoutManager;

    private ResourceRecommend02Adapter adapter;
    private View emptyView;

    private int mLoadType; // 4: 最新推荐, 其他: 热点推荐

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets switch columns, using two in landscape and one in portrait. Other
        // orientation values leave the count unchanged, and phones keep the single column set in
        // initView.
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

    /**
     * Stores index under the TYPE key, which prepData reads back. A value of 4 selects the
     * newest-resource endpoint, and 0 or any other value selects the hot-resource endpoint.
     */
    public static ResourceRecommend02Fragment newInstance(int index) {
        ResourceRecommend02Fragment fragment = new ResourceRecommend02Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resource_recommend_02, container, false);
        unbinder = ButterKnife.bind(this, view);

        init();
        return view;
    }

    /**
     * Order matters here. prepData must set mLoadType before loadData picks the endpoint, and
     * initView must create the adapter and the empty view before the response callbacks use them.
     */
    private void init() {
        prepData();
        initView();
        loadData();
    }

    private void prepData() {
        mLoadType = getArguments().getInt("TYPE", 0);
    }

    private void initView() {
        // The starting column count follows the current device and orientation: 2 only for a
        // tablet in landscape, otherwise 1.
        mGridLayoutManager = new GridLayoutManager(getContext(), isTabletDevice() && isLandscape() ? 2 : 1);
        mContentView.setLayoutManager(mGridLayoutManager);

        // Starts with no data; rows arrive later through setNewData in the success callback.
        adapter = new ResourceRecommend02Adapter(null);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {

            // 未登录时先跳转登录页
            if (UserLocalManager.getUserName(mContext) == null) {
                startActivity(new Intent(mContext, LoginActivity.class));
                return;
            }

            // Resolves to the private overload below, which picks the detail screen for the tapped
            // item.
            startActivity(adapter.getItem(position));

        });
        mContentView.setAdapter(adapter);

        // Inflated without a parent and reused for both failed and empty results. Tapping it
        // reruns loadData, which shows the loading dialog again and repeats the same request.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_networkerror_view_list, null);
        emptyView.setOnClickListener(v -> loadData());
    }

    private void loadData() {
        showLoadingDialog();

        // For example, mLoadType 4 requests GetNewResource, while 0, 1 or 7 request
        // GetHotResource.
        String url = mLoadType == 4 ? "GetNewResource" : "GetHotResource";
        RxHttpUtils.createApi(ResourceRecommendApiService.class)
                .GetResourceRecommend02(url)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ResourceRecommendList02Bean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        if (adapter != null) {
                            adapter.setEmptyView(emptyView);
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }

                    @Override
                    protected void onSuccess(ResourceRecommendList02Bean resourceRecommendList02Bean) {
                        // The dialog is dismissed before the isAdded check, so it does not stay up
                        // if the fragment was detached while the request was running.
                        dimissDialog();

                        if (!isAdded()) {
                            return;
                        }

                        // A null or empty item list is handled like a failure and shows the retry
                        // view instead of an empty grid.
                        if (resourceRecommendList02Bean.getItems() != null && resourceRecommendList02Bean.getItems().size() > 0) {
                            adapter.setNewData(resourceRecommendList02Bean.getItems());
                        } else {
                            if (adapter != null) {
                                adapter.setEmptyView(emptyView);
                            }
                        }
                    }
                });
    }

    /**
     * Picks the detail screen by substring of the database code, checked in the order SOUND,
     * EBOOK, VIDEO, and the first match wins. For example, a code containing both SOUND and VIDEO
     * opens the audio screen. A code matching none, or a null bean, opens nothing. Each screen
     * gets its own keys: audio also takes the category code, books take the identifier instead of
     * the system ID, and video adds a fixed entrance type.
     */
    private void startActivity(ResourceRecommendList02Bean.ItemsBean bean) {

        if (bean != null) {
            String dbCode = bean.getDbCode();

            if (dbCode.contains("SOUND")) {

                Bundle bundle = new Bundle();
                bundle.putString("CategoryCode", bean.getCategoryCode());
                bundle.putString("dbCode", bean.getDbCode());
                bundle.putString("sysId", bean.getSysID());
                bundle.putString("IMGURL", bean.getImageUrl());

                startIntnetActivity(AudioDetailActivity.class, bundle);

            } else if (dbCode.contains("EBOOK")) {
                Bundle bundle = new Bundle();
                bundle.putString("dbCode", bean.getDbCode());
                bundle.putString("Identifier", bean.getIdentifier());
                bundle.putString("IMGURL", bean.getImageUrl());
                startIntnetActivity(BookDetailActivity.class, bundle);
            } else if (dbCode.contains("VIDEO")) {
                Bundle bundle = new Bundle();
                bundle.putString("dbCode", bean.getDbCode());
                bundle.putString("sysId", bean.getSysID());
                bundle.putString("IMGURL", bean.getImageUrl());
                bundle.putString("entranceType", "entranceTypeChapter");
                startIntnetActivity(VideoDetailActivity.class, bundle);
            }

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView, which sets mContentView to null.
        unbinder.unbind();
    }
}
