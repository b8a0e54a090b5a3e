/*
 * Fills three grids on the home discovery page (latest updates, boutique picks and video courses)
 * and sends taps to the detail, list, login or search screens. initView builds every grid,
 * adapter, footer and click listener once per view. initData then fetches the three lists one
 * after another: each request starts only from the previous one's success or error callback, so
 * the single loading dialog shown at the start is closed by the video request. Each section shows
 * at most four items, and an empty or failed response becomes two placeholder rows. Span counts
 * live in the three GridLayoutManager fields so onConfigurationChanged can resize the grids later.
 */
package com.misabex.blindLibrary.view.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.CommonApiService;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.GetPersonalListBean;
import com.misabex.blindLibrary.model.adapter.HomePersonListAdapter;
import com.misabex.blindLibrary.utils.LogUtils;
import com.misabex.blindLibrary.view.activity.AudioDetailActivity;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;
import com.misabex.blindLibrary.view.activity.BookDetailActivity;
import com.misabex.blindLibrary.view.activity.RecommendListActivity;
import com.misabex.blindLibrary.view.activity.SearchActivity;
import com.misabex.blindLibrary.view.activity.VideoDetailActivity;
import com.misabex.blindLibrary.view.fragment.base.BaseFragment;
import com.misabex.blindLibrary.view.widget.palyer.PUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * description 首页最新更新，精品专区，视频课程
 */
public class FindFragment extends BaseFragment {
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rv_latest)
    RecyclerView rvLatest;
    @BindView(R.id.rv_boutique)
    RecyclerView rvBoutique;
    @BindView(R.id.rv_video)
    RecyclerView rvVideo;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_latest)
    TextView tvLatest;
    @BindView(R.id.tv_boutique)
    TextView tvBoutique;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields are only usable
     * between those two calls.
     */
    Unbinder unbinder;
    /**
     * One adapter per section; each starts with no data and is filled by setNewData from the
     * matching request callback or placeholder method.
     */
    private HomePersonListAdapter personAdapterLastest;
    private HomePersonListAdapter personAdapterBoutique;
    private HomePersonListAdapter personAdapterVideo;
    /**
     * Footer rows appended under each grid; tapping one opens the full list for that section.
     */
    private View footViewLastest;
    private View footViewBoutique;
    private View footViewVideo;
    /**
     * Kept as fields rather than locals because onConfigurationChanged changes their span count
     * after the grids are built.
     */
    private GridLayoutManager mGridLayoutManagerLastest;
    private GridLayoutManager mGridLayoutManagerBoutique;
    private GridLayoutManager mGridLayoutManagerVideo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        // Binding must come before initView, which dereferences the bound RecyclerViews and
        // TextViews.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the play icon view to the inherited setIsPlaying overload that takes a view, not
        // to the boolean variant defined below.
        setIsPlaying(ivPlay);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //横竖屏切换的时候改变单列的数量
        if (isTabletDevice() && mGridLayoutManagerLastest != null && mGridLayoutManagerBoutique != null && mGridLayoutManagerVideo != null) {
            // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE and 1 is ORIENTATION_PORTRAIT,
            // so tablets get four columns in landscape and two in portrait. Phones keep the two
            // columns set in initView, and any other orientation value leaves the counts
            // unchanged. The null checks skip this step if initView has not yet run.
            if (newConfig.orientation == 2) {
                mGridLayoutManagerLastest.setSpanCount(4);
                mGridLayoutManagerBoutique.setSpanCount(4);
                mGridLayoutManagerVideo.setSpanCount(4);
            } else if (newConfig.orientation == 1) {
                mGridLayoutManagerLastest.setSpanCount(2);
                mGridLayoutManagerBoutique.setSpanCount(2);
                mGridLayoutManagerVideo.setSpanCount(2);
            }
        }
    }

    /**
     * Builds the three sections with the same steps: a grid manager, an empty adapter whose click
     * handler casts the tapped item to ItemsBean and calls toDetailActivity, and a "see more"
     * footer. This must run after ButterKnife.bind and before any data arrives, because the
     * request callbacks call setNewData on these adapters.
     */
    private void initView() {
        //最新更新
        if (isTabletDevice()) {
            tvLatest.setTextSize(23f);
            tvBoutique.setTextSize(23f);
            tvVideo.setTextSize(23f);
            tvTitle.setTextSize(24f);
            // Tablets start with four columns in landscape and two in portrait, matching what
            // onConfigurationChanged sets on rotation; phones always use two.
            mGridLayoutManagerLastest = new GridLayoutManager(getActivity(), isLandscape() ? 4 : 2);
        } else {
            mGridLayoutManagerLastest = new GridLayoutManager(getActivity(), 2);
        }
        rvLatest.setLayoutManager(mGridLayoutManagerLastest);
        personAdapterLastest = new HomePersonListAdapter(null);
        rvLatest.setAdapter(personAdapterLastest);
        personAdapterLastest.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Placeholder rows are cast the same way; the setNoDataShow methods set no sysId
                // on them, and toDetailActivity checks sysId before opening anything.
                GetPersonalListBean.ItemsBean itemsBean = (GetPersonalListBean.ItemsBean) adapter.getItem(position);
                toDetailActivity(itemsBean);
            }
        });
        // 设置footview
        footViewLastest = LayoutInflater.from(getActivity()).inflate(R.layout.layout_footview_lookmore, null);
        personAdapterLastest.setFooterView(footViewLastest);
        ((TextView) footViewLastest.findViewById(R.id.tv_foot)).setText("查看更多最新更新");
        // On tablets the footer label grows to 20 and its arrow icon is sized to
        // PUtil.dip2px(context, 16f) in both width and height; the same block repeats for the
        // other two footers.
        if (isTabletDevice()) {
            ((TextView) footViewLastest.findViewById(R.id.tv_foot)).setTextSize(20f);
            ImageView imageView = footViewLastest.findViewById(R.id.iv_foot);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = PUtil.dip2px(imageView.getContext(), 16f);
            params.height = PUtil.dip2px(imageView.getContext(), 16f);
            imageView.setLayoutParams(params);
        }
        footViewLastest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RecommendListActivity.class);
                // The three footers pass recommendType 2, 3 and 4 for latest, boutique and video
                // respectively, each with the matching Chinese section name as CategoryName.
                intent.putExtra("recommendType", 2);
                intent.putExtra("CategoryName", "最新更新");
                startActivity(intent);
            }
        });

        //精品专区
        if (isTabletDevice()) {
            // Same span rule as the latest-updates grid.
            mGridLayoutManagerBoutique = new GridLayoutManager(getActivity(), isLandscape() ? 4 : 2);
        } else {
            mGridLayoutManagerBoutique = new GridLayoutManager(getActivity(), 2);
        }
        rvBoutique.setLayoutManager(mGridLayoutManagerBoutique);
        personAdapterBoutique = new HomePersonListAdapter(null);
        rvBoutique.setAdapter(personAdapterBoutique);
        personAdapterBoutique.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GetPersonalListBean.ItemsBean itemsBean = (GetPersonalListBean.ItemsBean) adapter.getItem(position);
                toDetailActivity(itemsBean);
            }
        });
        // 设置footview
        footViewBoutique = LayoutInflater.from(getActivity()).inflate(R.layout.layout_footview_lookmore, null);
        personAdapterBoutique.setFooterView(footViewBoutique);
        ((TextView) footViewBoutique.findViewById(R.id.tv_foot)).setText("查看更多精品专区");
        if (isTabletDevice()) {
            ((TextView) footViewBoutique.findViewById(R.id.tv_foot)).setTextSize(20f);
            ImageView imageView = footViewBoutique.findViewById(R.id.iv_foot);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = PUtil.dip2px(imageView.getContext(), 16f);
            params.height = PUtil.dip2px(imageView.getContext(), 16f);
            imageView.setLayoutParams(params);
        }
        footViewBoutique.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RecommendListActivity.class);
                intent.putExtra("recommendType", 3);
                intent.putExtra("CategoryName", "精品专区");
                startActivity(intent);
            }
        });

        //视频课程
        if (isTabletDevice()) {
            mGridLayoutManagerVideo = new GridLayoutManager(getActivity(), isLandscape() ? 4 : 2);
        } else {
            mGridLayoutManagerVideo = new GridLayoutManager(getActivity(), 2);
        }
        rvVideo.setLayoutManager(mGridLayoutManagerVideo);
        personAdapterVideo = new HomePersonListAdapter(null);
        rvVideo.setAdapter(personAdapterVideo);
        personAdapterVideo.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GetPersonalListBean.ItemsBean itemsBean = (GetPersonalListBean.ItemsBean) adapter.getItem(position);
                toDetailActivity(itemsBean);
            }
        });
        // 设置footview
        footViewVideo = LayoutInflater.from(getActivity()).inflate(R.layout.layout_footview_lookmore, null);
        personAdapterVideo.setFooterView(footViewVideo);
        ((TextView) footViewVideo.findViewById(R.id.tv_foot)).setText("查看更多视频课程");
        if (isTabletDevice()) {
            ((TextView) footViewVideo.findViewById(R.id.tv_foot)).setTextSize(20f);
            ImageView imageView = footViewVideo.findViewById(R.id.iv_foot);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = PUtil.dip2px(imageView.getContext(), 16f);
            params.height = PUtil.dip2px(imageView.getContext(), 16f);
            imageView.setLayoutParams(params);
        }
        footViewVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RecommendListActivity.class);
                intent.putExtra("recommendType", 4);
                intent.putExtra("CategoryName", "视频课程");
                startActivity(intent);
            }
        });
    }

    /**
     * 根据dbCode,"sound"-有声，"ebook"-电子图书,"video"-视频课程
     */
    private void toDetailActivity(GetPersonalListBean.ItemsBean itemsBean) {
        // Requires a non-null, non-empty sysId; any other item, such as a placeholder row, is
        // ignored without feedback.
        if (itemsBean.getSysId() != null && !"".equals(itemsBean.getSysId())) {
            // A null stored user name is treated as not logged in, so the user goes to
            // LoginActivity instead of the detail screen. The tapped item is not kept for after
            // login.
            if (UserLocalManager.getUserName(mContext) == null) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {
                String dbCode = itemsBean.getDbCode();
                // dbCode is matched by substring, ignoring case, and tested in the order sound,
                // ebook, video, so the first match wins. For example, "EBOOK_01" opens
                // BookDetailActivity. A null code, or one containing none of the three words,
                // opens nothing.
                if (dbCode != null && dbCode.toLowerCase().contains("sound")) {  //聽書
                    Intent intent = new Intent(getActivity(), AudioDetailActivity.class);
                    intent.putExtra("dbCode", dbCode);
                    intent.putExtra("sysId", itemsBean.getSysId());
                    intent.putExtra("IMGURL", itemsBean.getImageUrl());
                    // CategoryFullName joins a fixed section prefix to the item title, so an audio
                    // item titled "A" gives "有声读物-A".
                    intent.putExtra("CategoryFullName", "有声读物-" + itemsBean.getTitle());
                    intent.putExtra("CategoryCode", itemsBean.getCategoryCode());
                    getActivity().startActivity(intent);
                } else if (dbCode != null && dbCode.toLowerCase().contains("ebook")) { //電子書
                    Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                    intent.putExtra("dbCode", dbCode);
                    // BookDetailActivity receives the sysId under the key "Identifier", while the
                    // audio and video screens get it as "sysId".
                    intent.putExtra("Identifier", itemsBean.getSysId());
                    intent.putExtra("IMGURL", itemsBean.getImageUrl());
                    intent.putExtra("CategoryFullName", "电子图书-" + itemsBean.getTitle());
                    intent.putExtra("CategoryCode", itemsBean.getCategoryCode());
                    getActivity().startActivity(intent);
                } else if (dbCode != null && dbCode.toLowerCase().contains("video")) { //视频课程
                    Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
                    intent.putExtra("dbCode", dbCode);
                    intent.putExtra("sysId", itemsBean.getSysId());
                    intent.putExtra("IMGURL", itemsBean.getImageUrl());
                    intent.putExtra("CategoryFullName", "视频课程-" + itemsBean.getTitle());
                    intent.putExtra("CategoryCode", itemsBean.getCategoryCode());
                    // Only the video screen gets entranceType, always set to
                    // "entranceTypeChapter".
                    intent.putExtra("entranceType", "entranceTypeChapter");
                    getActivity().startActivity(intent);
                }
            }
        }
    }

    /**
     * Starts the three-request chain. It runs again on every call, from refreshData and from each
     * visibility callback, and each run replaces the adapters' data through setNewData.
     */
    private void initData() {
        showLoadingDialog(); //最新更新数据全部显示完之后，再隐藏加载框
        // 推荐列表
        RxHttpUtils.createApi(CommonApiService.class)
                .GetAudioRecommend("GetAudioRecommend")
                .compose(Transformer.<GetPersonalListBean>switchSchedulers())
                .subscribe(new CommonObserver<GetPersonalListBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        LogUtils.d(errorMsg);
                        // A failed request still goes on to the boutique request, so the chain is
                        // not cut short and the dialog is still closed at its end.
                        setNoDataShowForLastest();
                        getEbookData();
                    }

                    @Override
                    protected void onSuccess(GetPersonalListBean getPersonalListBean) {
                        // A null body, a null item list and an empty list all fall through to the
                        // placeholder rows.
                        if (null != getPersonalListBean && getPersonalListBean.getItems() != null && getPersonalListBean.getItems().size() > 0) {
                            // Caps the section at four rows: a response with 7 items shows items 0
                            // to 3 through subList(0, 4), while one with 3 items shows all three.
                            if (getPersonalListBean.getItems().size() > 4) {
                                personAdapterLastest.setNewData(getPersonalListBean.getItems().subList(0, 4));
                            } else {
                                personAdapterLastest.setNewData(getPersonalListBean.getItems());
                            }
                        } else {
                            setNoDataShowForLastest();
                        }
                        getEbookData();
                    }

                    @Override
                    protected boolean isHideToast() {
                        // Overridden to true for this request only; the boutique and video
                        // observers below keep CommonObserver's default.
                        return true;
                    }
                });

    }

    /**
     * Second link of the chain, called only from initData's callbacks. It fills the boutique grid
     * with the same four-item cap and placeholder rule, then hands on to getVideoData from either
     * callback.
     */
    private void getEbookData() {
        // 精品专区列表
        RxHttpUtils.createApi(CommonApiService.class)
                .GetBoutiqueData("GetBoutiqueData")
                .compose(Transformer.<GetPersonalListBean>switchSchedulers())
                .subscribe(new CommonObserver<GetPersonalListBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        LogUtils.d(errorMsg);
                        setNoDataShowForBoutique();
                        // Continues to the video request after an error, just as onSuccess does.
                        getVideoData();
                    }

                    @Override
                    protected void onSuccess(GetPersonalListBean getPersonalListBean) {
                        if (null != getPersonalListBean && getPersonalListBean.getItems() != null && getPersonalListBean.getItems().size() > 0) {
                            if (getPersonalListBean.getItems().size() > 4) {
                                personAdapterBoutique.setNewData(getPersonalListBean.getItems().subList(0, 4));
                            } else {
                                personAdapterBoutique.setNewData(getPersonalListBean.getItems());
                            }
                        } else {
                            setNoDataShowForBoutique();
                        }
                        getVideoData();
                    }

                });
    }

    /**
     * Last link of the chain; both of its callbacks close the loading dialog opened in initData.
     * The dialog therefore stays up until all three sections have been filled or given
     * placeholders.
     */
    private void getVideoData() {
        // 视频课程列表
        RxHttpUtils.createApi(CommonApiService.class)
                .GetVideoRecommend("GetVideoRecommend")
                .compose(Transformer.<GetPersonalListBean>switchSchedulers())
                .subscribe(new CommonObserver<GetPersonalListBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        LogUtils.d(errorMsg);
                        setNoDataShowForVideo();
                        dimissDialog();
                    }

                    @Override
                    protected void onSuccess(GetPersonalListBean getPersonalListBean) {
                        // The dialog is closed here before the list is filled, whereas onError
                        // closes it after setting placeholders; either way it closes when the
                        // chain ends.
                        dimissDialog();
                        if (null != getPersonalListBean && getPersonalListBean.getItems() != null && getPersonalListBean.getItems().size() > 0) {
                            if (getPersonalListBean.getItems().size() > 4) {
                                personAdapterVideo.setNewData(getPersonalListBean.getItems().subList(0, 4));
                            } else {
                                personAdapterVideo.setNewData(getPersonalListBean.getItems());
                            }
                        } else {
                            setNoDataShowForVideo();
                        }
                    }

                });
    }

    /**
     * 最新更新列表暂无数据，显示暂无，并点击进去没数据
     */
    private void setNoDataShowForLastest() {
        // Two rows titled and authored "暂无" with an empty image URL replace whatever the section
        // held. No sysId is set on them, so toDetailActivity ignores taps on these rows.
        List<GetPersonalListBean.ItemsBean> list = new ArrayList<>();
        GetPersonalListBean.ItemsBean bean1 = new GetPersonalListBean.ItemsBean();
        bean1.setTitle("暂无");
        bean1.setAuthor("暂无");
        bean1.setImageUrl("");
        list.add(bean1);
        GetPersonalListBean.ItemsBean bean2 = new GetPersonalListBean.ItemsBean();
        bean2.setTitle("暂无");
        bean2.setAuthor("暂无");
        bean2.setImageUrl("");
        list.add(bean2);
        personAdapterLastest.setNewData(list);
    }

    /**
     * 精品专区列表暂无数据，显示暂无，并点击进去没数据
     */
    private void setNoDataShowForBoutique() {
        // Same two placeholder rows as setNoDataShowForLastest, used here for the boutique grid.
        List<GetPersonalListBean.ItemsBean> list2 = new ArrayList<>();
        GetPersonalListBean.ItemsBean bean11 = new GetPersonalListBean.ItemsBean();
        bean11.setTitle("暂无");
        bean11.setAuthor("暂无");
        bean11.setImageUrl("");
        list2.add(bean11);
        GetPersonalListBean.ItemsBean bean22 = new GetPersonalListBean.ItemsBean();
        bean22.setTitle("暂无");
        bean22.setAuthor("暂无");
        bean22.setImageUrl("");
        list2.add(bean22);
        personAdapterBoutique.setNewData(list2);
    }

    /**
     * 视频课程列表暂无数据，显示暂无，并点击进去没数据
     */
    private void setNoDataShowForVideo() {
        // Same two placeholder rows again, used here for the video grid.
        List<GetPersonalListBean.ItemsBean> list3 = new ArrayList<>();
        GetPersonalListBean.ItemsBean bean11 = new GetPersonalListBean.ItemsBean();
        bean11.setTitle("暂无");
        bean11.setAuthor("暂无");
        bean11.setImageUrl("");
        list3.add(bean11);
        GetPersonalListBean.ItemsBean bean22 = new GetPersonalListBean.ItemsBean();
        bean22.setTitle("暂无");
        bean22.setAuthor("暂无");
        bean22.setImageUrl("");
        list3.add(bean22);
        personAdapterVideo.setNewData(list3);
    }


    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads arguments.
     */
    public static FindFragment newInstance() {
        Bundle bundle = new Bundle();
        FindFragment fragment = new FindFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView; a new view gets fresh bindings in the
        // next onCreateView.
        unbinder.unbind();
    }


    /**
     * Public entry point for callers outside the fragment to rerun the full three-request load.
     */
    public void refreshData() {
        initData();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Reloads every time the fragment becomes visible; becoming hidden triggers nothing.
        if (isVisible) {
            initData();
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Loads the data the first time the fragment becomes visible, independently of
        // onFragmentVisibleChange.
        initData();
    }

    @OnClick(R.id.iv_search)
    public void onViewClicked(View view) {
        // Only the search icon is bound to this handler, so this id check always matches.
        if (view.getId() == R.id.iv_search) {
            startActivity(new Intent(getActivity(), SearchActivity.class));
        }
    }

    /**
     * true swaps in the playimage_anmi drawable and starts it looping; false clears the image and
     * shows the static icon_playing background instead.
     */
    public void setIsPlaying(boolean isPlaying) {
        if (isPlaying) {
            ivPlay.setImageResource(R.drawable.playimage_anmi);
            // The cast needs playimage_anmi to be an animation-list drawable. setOneShot(false)
            // makes it repeat, and the isRunning check avoids restarting an animation that is
            // already playing.
            AnimationDrawable animationDrawable = (AnimationDrawable) ivPlay.getDrawable();
            if (animationDrawable != null && !animationDrawable.isRunning()) {
                animationDrawable.setOneShot(false);
                animationDrawable.start();
            }
        } else {
            ivPlay.setImageDrawable(null);
            ivPlay.setBackgroundResource(R.mipmap.icon_playing);
        }
    }
}
