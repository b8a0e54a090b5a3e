/*
 * Shows a "more" list of recommended items in a RecyclerView grid, titled by the "CategoryName"
 * extra and filled from one of four server calls chosen by the "recommendType" extra. onCreate
 * binds the views, then initView builds the grid, the adapter and the retry view, and only then
 * does initData send the request, because the request callbacks write into that adapter and retry
 * view. A failed request makes the retry view the list's empty view, and tapping that view repeats
 * initData. Tapping an item sends a visitor with no stored user name to login; otherwise it opens
 * the audio, e-book or video detail screen picked from the item's dbCode.
 */
package com.misabex.blindLibrary.view.activity;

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

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.CommonApiService;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.GetPersonalListBean;
import com.misabex.blindLibrary.model.adapter.RecommendListAdapter;
import com.misabex.blindLibrary.utils.LogUtils;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 个性推荐  更多
 * 音频精选更多、精彩视频更多、自定义更多
 */

public class RecommendListActivity extends BaseActivity {

    /**
     * These bound views are filled by ButterKnife.bind in onCreate and stay null before that call.
     */
    @BindView(R.id.rv_recommend_list)
    RecyclerView rvRecommendList;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;

    /**
     * Created once in initView and then used by every request callback; its data stays empty until
     * a successful response carries at least one item.
     */
    private RecommendListAdapter adapter;

    /**
     * Kept so onConfigurationChanged can change the column count in place; it is null until
     * initView runs, which is why that method checks it.
     */
    private GridLayoutManager mGridLayoutManager;

    // 平板横竖屏切换时调整列数
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Android calls this only when the activity handles the configuration change itself
        // instead of being recreated; a recreated activity gets its column count from initView
        // instead.
        super.onConfigurationChanged(newConfig);
        // Phones keep one column in both orientations, so only tablets react, and an orientation
        // other than landscape or portrait leaves the count unchanged.
        if(isTabletDevice()){
            if (mGridLayoutManager != null) {
                if(newConfig.orientation== Configuration.ORIENTATION_LANDSCAPE){ //横屏
                    mGridLayoutManager.setSpanCount(2);
                }else if (newConfig.orientation==Configuration.ORIENTATION_PORTRAIT){  //竖屏
                    mGridLayoutManager.setSpanCount(1);
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_list);
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, getIntent().getStringExtra("CategoryName"));
        // initView must finish before initData, so that the adapter and networkErrorView exist
        // when a response or an error arrives.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, not just on creation, so the right-hand toolbar
        // icon is passed to setIsPlaying each time.
        setIsPlaying(ivCommonRight);
    }

    /**
     * Builds the grid with the same rule onConfigurationChanged applies later (two columns for a
     * tablet in landscape, one otherwise), attaches an adapter that starts with no data, wires
     * item clicks and inflates the retry view.
     */
    private void initView() {
        //平板横屏两列，否则一列
        mGridLayoutManager = new GridLayoutManager(this,isTabletDevice() && isLandscape() ? 2 : 1);

        rvRecommendList.setLayoutManager(mGridLayoutManager);
        adapter = new RecommendListAdapter(null);
        rvRecommendList.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null user name counts as not logged in, so the tap opens LoginActivity instead
                // of any detail screen.
                if (UserLocalManager.getUserName(mContext) == null) {
                    startActivity(new Intent(RecommendListActivity.this, LoginActivity.class));
                } else {
                    // The parameter named adapter here is the clicked adapter, not the field; the
                    // cast holds because every request fills the list with
                    // GetPersonalListBean.ItemsBean items.
                    GetPersonalListBean.ItemsBean itemsBean = (GetPersonalListBean.ItemsBean) adapter.getItem(position);
                    String dbCode = itemsBean.getDbCode();
                    // dbCode is matched by substring and without regard to case, in the order
                    // sound, ebook, video, and the first match wins; for example "SoundVideo"
                    // becomes "soundvideo" and opens the audio screen. A null dbCode, or one with
                    // none of the three words, does nothing.
                    if (dbCode != null && dbCode.toLowerCase().contains("sound")) {
                        Intent intent = new Intent(RecommendListActivity.this, AudioDetailActivity.class);
                        intent.putExtra("dbCode", dbCode);
                        intent.putExtra("sysId", itemsBean.getSysId());
                        intent.putExtra("IMGURL", itemsBean.getImageUrl());
                        intent.putExtra("CategoryFullName", "有声读物-" + itemsBean.getTitle());
                        intent.putExtra("CategoryCode", itemsBean.getCategoryCode());
                        startActivity(intent);
                    } else if (dbCode != null && dbCode.toLowerCase().contains("ebook")) {
                        Intent intent = new Intent(RecommendListActivity.this, BookDetailActivity.class);
                        intent.putExtra("dbCode", dbCode);
                        // The e-book screen receives the item's sysId under the key "Identifier",
                        // while the audio and video screens get it as "sysId".
                        intent.putExtra("Identifier", itemsBean.getSysId());
                        intent.putExtra("IMGURL", itemsBean.getImageUrl());
                        intent.putExtra("CategoryFullName", "电子图书-" + itemsBean.getTitle());
                        intent.putExtra("CategoryCode", itemsBean.getCategoryCode());
                        startActivity(intent);
                    } else if (dbCode != null && dbCode.toLowerCase().contains("video")) {
                        Intent intent = new Intent(RecommendListActivity.this, VideoDetailActivity.class);
                        intent.putExtra("dbCode", dbCode);
                        intent.putExtra("sysId", itemsBean.getSysId());
                        intent.putExtra("IMGURL", itemsBean.getImageUrl());
                        intent.putExtra("CategoryFullName", "视频课程-" + itemsBean.getTitle());
                        intent.putExtra("CategoryCode", itemsBean.getCategoryCode());
                        // Only the video screen gets the entranceType extra.
                        intent.putExtra("entranceType", "entranceTypeChapter");
                        startActivity(intent);
                    }
                }
            }
        });
        // Inflated with no parent so that it can be handed to the adapter as its empty view when a
        // request fails.
        networkErrorView = LayoutInflater.from(this)
                .inflate(R.layout.layout_networkerror_view_list, null);
        // Tapping the error view reruns initData, which reads the same extras and repeats the same
        // request.
        networkErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    private View networkErrorView;

    /**
     * Runs once from onCreate and again on each retry tap; each call subscribes a new observer,
     * and a successful response replaces the list through setNewData.
     */
    private void initData() {

        //1：个性推荐“更多”；2：音频精选“更多”；3：自定义“更多”；4：精彩视频“更多”。
        int recommendType = getIntent().getIntExtra("recommendType", 1);
        // Only the personal-list request uses the user name, and an absent name is sent as an
        // empty string rather than null.
        String GUID = UserLocalManager.getUserName(mContext) == null ? "" : UserLocalManager.getUserName(mContext);
        // A missing recommendType extra defaults to 1; a value outside 1 to 4 matches no branch,
        // so no request is made and the list stays empty with no error view.
        if (recommendType == 1) {
            RxHttpUtils.createApi(CommonApiService.class)
                    .GetPersonalList("GetPersonalList", GUID)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<GetPersonalListBean>() {
                        @Override
                        protected void onError(String errorMsg) {
                            // On failure the retry view becomes the adapter's empty view; unlike
                            // the other three branches, this one does not log errorMsg.
                            adapter.setEmptyView(networkErrorView);
                        }

                        @Override
                        protected void onSuccess(GetPersonalListBean bean) {
                            // A missing or empty item list leaves the adapter unchanged, so a
                            // successful but empty response shows no error view.
                            if (bean != null && bean.getItems() != null && bean.getItems().size() > 0) {
                                adapter.setNewData(bean.getItems());
                            }
                        }

                        @Override
                        protected boolean isHideToast() {
                            return true;
                        }
                    });
        } else if (recommendType == 2) {
            // Types 2, 3 and 4 send only the method name and no user identifier; all four
            // responses parse into GetPersonalListBean, so one adapter and one click handler serve
            // every type.
            RxHttpUtils.createApi(CommonApiService.class)
                    .GetAudioRecommend("GetAudioRecommend")
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<GetPersonalListBean>() {
                        @Override
                        protected void onError(String errorMsg) {
                            adapter.setEmptyView(networkErrorView);
                            LogUtils.d(errorMsg);
                        }

                        @Override
                        protected void onSuccess(GetPersonalListBean bean) {
                            if (bean != null && bean.getItems() != null && bean.getItems().size() > 0) {
                                adapter.setNewData(bean.getItems());
                            }
                        }

                        @Override
                        protected boolean isHideToast() {
                            return true;
                        }
                    });
        } else if (recommendType == 3) {
            RxHttpUtils.createApi(CommonApiService.class)
                    .GetBoutiqueData("GetBoutiqueData")
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<GetPersonalListBean>() {
                        @Override
                        protected void onError(String errorMsg) {
                            adapter.setEmptyView(networkErrorView);
                            LogUtils.d(errorMsg);
                        }

                        @Override
                        protected void onSuccess(GetPersonalListBean bean) {
                            if (bean != null && bean.getItems() != null && bean.getItems().size() > 0) {
                                adapter.setNewData(bean.getItems());
                            }
                        }

                        @Override
                        protected boolean isHideToast() {
                            return true;
                        }
                    });
        } else if (recommendType == 4) {
            // These items pass through the same dbCode dispatch on click, so one opens the video
            // screen only if its dbCode contains "video" and neither "sound" nor "ebook".
            RxHttpUtils.createApi(CommonApiService.class)
                    .GetVideoRecommend("GetVideoRecommend")
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<GetPersonalListBean>() {
                        @Override
                        protected void onError(String errorMsg) {
                            adapter.setEmptyView(networkErrorView);
                            LogUtils.d(errorMsg);
                        }

                        @Override
                        protected void onSuccess(GetPersonalListBean bean) {
                            if (bean != null && bean.getItems() != null && bean.getItems().size() > 0) {
                                adapter.setNewData(bean.getItems());
                            }
                        }

                        @Override
                        protected boolean isHideToast() {
                            return true;
                        }
                    });
        }
    }
}
