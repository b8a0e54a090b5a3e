/*
 * Builds the home screen: a banner carousel, a grid of feature shortcuts, and two previews
 * (personal recommendations and newest resources) that each show at most four items and add a "see
 * more" footer only when the server returned more. Views are bound in onCreateView, but initView
 * creates the adapters, layout managers, footers and banner reference that initData uses, so
 * initView must run before any load. Taps go to detail or list activities, chosen by a dbCode
 * substring or by the banner's type and resource codes, and most detail paths first require a
 * stored user name, otherwise opening the login screen. The accessible-video entry chains two
 * signed requests, getUserInfo and then enterYouku, before opening a web page that carries the
 * returned token.
 */
package com.misabex.blindLibrary.view.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.misabex.blindLibrary.api.UserApiService;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.db.entity.IconBean;
import com.misabex.blindLibrary.model.GetBannerBean;
import com.misabex.blindLibrary.model.GetNewDataListBean;
import com.misabex.blindLibrary.model.GetPersonalListBean;
import com.misabex.blindLibrary.model.GetYouKuTokenBean;
import com.misabex.blindLibrary.model.UserInfoBean;
import com.misabex.blindLibrary.model.adapter.HomeFragmentFirstIconAdapter;
import com.misabex.blindLibrary.model.adapter.HomeNewDataListAdapter;
import com.misabex.blindLibrary.model.adapter.HomePersonListAdapter;
import com.misabex.blindLibrary.utils.GlideImageLoader;
import com.misabex.blindLibrary.utils.LogUtils;
import com.misabex.blindLibrary.utils.MD5Utils;
import com.misabex.blindLibrary.utils.StringUtils;
import com.misabex.blindLibrary.utils.TimeUtils;
import com.misabex.blindLibrary.view.activity.AudioCategoryFirstActivity;
import com.misabex.blindLibrary.view.activity.AudioDetailActivity;
import com.misabex.blindLibrary.view.activity.AudioListActivity;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;
import com.misabex.blindLibrary.view.activity.BookCategoryActivity;
import com.misabex.blindLibrary.view.activity.BookDetailActivity;
import com.misabex.blindLibrary.view.activity.BookListActivity;
import com.misabex.blindLibrary.view.activity.KukeMusicCategoryActivity;
import com.misabex.blindLibrary.view.activity.NewDataListActivity;
import com.misabex.blindLibrary.view.activity.NewFunction.activity.AcademicThesisSearchActivity;
import com.misabex.blindLibrary.view.activity.NewFunction.activity.DownloadCenterActivity;
import com.misabex.blindLibrary.view.activity.NewFunction.activity.SpecialTopicActivityDetailActivity;
import com.misabex.blindLibrary.view.activity.NewFunction.activity.SpecialTopicActivityListActivity;
import com.misabex.blindLibrary.view.activity.NewFunction.activity.SpecialTopicResourceActivity;
import com.misabex.blindLibrary.view.activity.NewFunction.activity.SpecialTopicResourceDetailActivity;
import com.misabex.blindLibrary.view.activity.NewsBulletinDetailActivity;
import com.misabex.blindLibrary.view.activity.NewsBulletinListActivity;
import com.misabex.blindLibrary.view.activity.RecommendListActivity;
import com.misabex.blindLibrary.view.activity.ResourceRecommendActivity;
import com.misabex.blindLibrary.view.activity.SearchActivity;
import com.misabex.blindLibrary.view.activity.TingFmCategoryActivity;
import com.misabex.blindLibrary.view.activity.VideoCategoryActivity;
import com.misabex.blindLibrary.view.activity.VideoDetailActivity;
import com.misabex.blindLibrary.view.activity.VideoListActivity;
import com.misabex.blindLibrary.view.activity.WebViewActivity;
import com.misabex.blindLibrary.view.activity.XinYuPlayingActivity;
import com.misabex.blindLibrary.view.fragment.base.BaseFragment;
import com.misabex.blindLibrary.view.widget.palyer.PUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页：轮播图、功能入口、个性推荐与最新更新。
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    /**
     * Bound to the rv_recommend list, which shows the personal recommendations through
     * personAdapter.
     */
    @BindView(R.id.rv_recommend)
    RecyclerView rvPersona;
    /**
     * Play indicator icon, updated on each resume and by setIsPlaying.
     */
    @BindView(R.id.iv_play)
    ImageView ivPlay;

    @BindView(R.id.tv_recommend_news_data)
    TextView tvRecommendNewsData;
    @BindView(R.id.rv_recommend_news_data)
    RecyclerView rvNewsData;
    /**
     * Root view kept so initView can look up the banner and the icon grid, which are not bound by
     * ButterKnife.
     */
    View view;
    /**
     * Released in onDestroyView to drop the ButterKnife bindings made in onCreateView.
     */
    Unbinder unbinder;
    /**
     * Shortcut entries in display order; initView appends them, and the grid adapter receives this
     * same list.
     */
    private List<IconBean> listIcons = new ArrayList<>();
    private HomeFragmentFirstIconAdapter iconAdapter;
    private HomePersonListAdapter personAdapter;

    private HomeNewDataListAdapter updateDataAdapter;

    /**
     * Looked up in initView, so it stays null until the fragment is first visible; onStart and
     * onStop check for that.
     */
    Banner banner;

    RecyclerView rvIconFirst;
    /**
     * Latest banner response, with the accessible-video entry appended. The click listener indexes
     * into it by carousel position, so its order must match the image list given to the banner.
     */
    private GetBannerBean bannerBean;
    /**
     * Footers for the two previews, created in initView and attached or removed by the load
     * callbacks depending on how many items arrived.
     */
    private View footView;
    private View footViewForNewData;
    private View lineFoot;
    private View lineFootForNewData;
    /**
     * Column managers for the recommendation and newest lists; onConfigurationChanged changes
     * their span count on tablets.
     */
    private GridLayoutManager mGridLayoutManager1;
    private GridLayoutManager mGridLayoutManager2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        LogUtils.d("生命周期HomeFragment==》","onCreateView");
        return view;
    }

    /**
     * Passes the play icon view to an inherited setIsPlaying overload, because the boolean version
     * below cannot take a view, so the indicator is brought up to date each time the fragment
     * resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        setIsPlaying(ivPlay);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        initView();
        LogUtils.d("生命周期HomeFragment==》","onFragmentFirstVisible");
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        LogUtils.d("生命周期HomeFragment==》","onFragmentVisibleChange");
        if (isVisible) {
            initData();
        }
    }

    /**
     * Public hook that lets the hosting screen reload the same three requests without waiting for
     * a visibility change.
     */
    public void refreshData() {
        initData();
    }

    private void initData() {
        // One loading dialog covers the two list requests, and whichever of them finishes first,
        // by success or error, dismisses it. The banner request never touches the dialog.
        showLoadingDialog();
        //个性推荐
        RxHttpUtils
                .createApi(CommonApiService.class)
                .GetPersonalList("GetPersonalList", UserLocalManager.getUserName(mContext) == null ? "" : UserLocalManager.getUserName(mContext))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<GetPersonalListBean>() {
                    // A failed request leaves placeholder cells in place of the list, so the
                    // section keeps its height.
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        LogUtils.d(errorMsg);
                        setNoDataShow();
                    }

                    @Override
                    protected void onSuccess(GetPersonalListBean getPersonalListBean) {
                        dimissDialog();

                        // Example: 7 items show the first 4 plus the footer, 3 items show all 3
                        // with no footer, and a null body or empty list shows the placeholders.
                        if (getPersonalListBean != null && getPersonalListBean.getItems() != null && getPersonalListBean.getItems().size() > 0) {
                            if (getPersonalListBean.getItems().size() > 4) {
                                // subList(0, 4) keeps the first four items in the order the server
                                // returned them.
                                personAdapter.setNewData(getPersonalListBean.getItems().subList(0, 4));
                                personAdapter.setFooterView(footView);
                            } else {
                                personAdapter.setNewData(getPersonalListBean.getItems());
                                personAdapter.removeFooterView(footView);
                            }

                        } else {
                            setNoDataShow();
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });

        //最新更新
        RxHttpUtils
                .createApi(CommonApiService.class)
                .GetNewResource("GetNewResource")
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<GetNewDataListBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        LogUtils.d(errorMsg);
                        setNoDataShowForNewsData();
                    }

                    @Override
                    protected void onSuccess(GetNewDataListBean getNewDataListBean) {
                        dimissDialog();

                        // Same rule as the recommendations: more than four items are trimmed to
                        // four with a footer, one to four are shown whole, and none fall back to
                        // placeholders.
                        if (getNewDataListBean != null && getNewDataListBean.getItems() != null && getNewDataListBean.getItems().size() > 0) {
                            if (getNewDataListBean.getItems().size() > 4) {
                                updateDataAdapter.setNewData(getNewDataListBean.getItems().subList(0, 4));
                                updateDataAdapter.setFooterView(footViewForNewData);
                            } else {
                                updateDataAdapter.setNewData(getNewDataListBean.getItems());
                                updateDataAdapter.removeFooterView(footViewForNewData);
                            }
                        } else {
                            setNoDataShowForNewsData();
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });

        initBanner();

    }

    /**
     * 展示暂无数据
     */
    private void setNoDataShow() {
        // Four identical cells fill one row on a four-column grid or two rows on a two-column
        // grid. Each has only a title, an author and an image URL set; no sysId is assigned.
        List<GetPersonalListBean.ItemsBean> listTemp = new ArrayList<>();
        GetPersonalListBean.ItemsBean bean1 = new GetPersonalListBean.ItemsBean();
        bean1.setTitle("暂无");
        bean1.setAuthor("暂无");
        bean1.setImageUrl("");
        listTemp.add(bean1);

        GetPersonalListBean.ItemsBean bean2 = new GetPersonalListBean.ItemsBean();
        bean2.setTitle("暂无");
        bean2.setAuthor("暂无");
        bean2.setImageUrl("");
        listTemp.add(bean2);

        GetPersonalListBean.ItemsBean bean3 = new GetPersonalListBean.ItemsBean();
        bean3.setTitle("暂无");
        bean3.setAuthor("暂无");
        bean3.setImageUrl("");
        listTemp.add(bean3);

        GetPersonalListBean.ItemsBean bean4 = new GetPersonalListBean.ItemsBean();
        bean4.setTitle("暂无");
        bean4.setAuthor("暂无");
        bean4.setImageUrl("");
        listTemp.add(bean4);

        personAdapter.setNewData(listTemp);
        // The footer is taken off because the placeholders have nothing more to show.
        personAdapter.removeFooterView(footView);
    }

    /**
     * 最新更新展示暂无数据
     */
    private void setNoDataShowForNewsData() {
        // Same four-cell placeholder set as setNoDataShow, built from the newest-list item type
        // and applied to the newest-list adapter.
        List<GetNewDataListBean.ItemsBean> listTemp = new ArrayList<>();
        GetNewDataListBean.ItemsBean bean1 = new GetNewDataListBean.ItemsBean();
        bean1.setTitle("暂无");
        bean1.setAuthor("暂无");
        bean1.setImageUrl("");
        listTemp.add(bean1);

        GetNewDataListBean.ItemsBean bean2 = new GetNewDataListBean.ItemsBean();
        bean2.setTitle("暂无");
        bean2.setAuthor("暂无");
        bean2.setImageUrl("");
        listTemp.add(bean2);

        GetNewDataListBean.ItemsBean bean3 = new GetNewDataListBean.ItemsBean();
        bean3.setTitle("暂无");
        bean3.setAuthor("暂无");
        bean3.setImageUrl("");
        listTemp.add(bean3);

        GetNewDataListBean.ItemsBean bean4 = new GetNewDataListBean.ItemsBean();
        bean4.setTitle("暂无");
        bean4.setAuthor("暂无");
        bean4.setImageUrl("");
        listTemp.add(bean4);

        updateDataAdapter.setNewData(listTemp);
        updateDataAdapter.removeFooterView(footViewForNewData);
    }


    /**
     * Only tablets react, and only after initView has created both managers. Landscape gives 4
     * columns and portrait gives 2, matching the starting count chosen in initView; any other
     * orientation value changes nothing.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!isTabletDevice()||mGridLayoutManager1==null||mGridLayoutManager2==null)
            return;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The banner ratio is recomputed along with the column count, so the carousel and the
            // lists switch layout together.
            setBannerHeight();
            mGridLayoutManager1.setSpanCount(4);
            mGridLayoutManager2.setSpanCount(4);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {  //竖屏
            setBannerHeight();
            mGridLayoutManager1.setSpanCount(2);
            mGridLayoutManager2.setSpanCount(2);
        }
    }

    /**
     * Sets the ConstraintLayout ratio on the existing params object. Example: a banner 960 px wide
     * is 290 px tall in tablet landscape (960 × 580 / 1920) and 350 px tall otherwise (960 × 700 /
     * 1920).
     */
    private void setBannerHeight(){
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) banner.getLayoutParams();
        if (isTabletDevice()&&isLandscape()) { // 判断大小屏幕
            layoutParams.dimensionRatio = "1920:580";
        } else {
            layoutParams.dimensionRatio = "1920:700";
        }
    }


    /**
     * 初始化
     */
    private void initView() {
        // Tablets get larger titles; phones keep the sizes from the layout.
        if (isTabletDevice()){
            tvTitle.setTextSize(24);
            tvRecommend.setTextSize(23);
            tvRecommendNewsData.setTextSize(23);
        }

        // Looked up directly from the root view, not through ButterKnife; setBannerHeight below
        // needs banner to be assigned first.
        banner = view.findViewById(R.id.banner);
        rvIconFirst = view.findViewById(R.id.rv_icon_first);
        setBannerHeight();

        // The order of these entries sets the grid order. A tap opens each entry's goal class,
        // except the accessible-video entry, which is handled separately in the click listener.
        listIcons.add(new IconBean(R.mipmap.icon_audio, "有声读物", AudioCategoryFirstActivity.class));
        listIcons.add(new IconBean(R.mipmap.icon_ebook, "电子图书", BookCategoryActivity.class));
        listIcons.add(new IconBean(R.mipmap.icon_ebook, "中信书院", com.misabex.blindLibrary.view.activity.ZxsyCategoryActivity.class));
        listIcons.add(new IconBean(R.mipmap.icon_ting, "新语听书", XinYuPlayingActivity.class));
        listIcons.add(new IconBean(R.mipmap.icon_ting, "网络听书", com.misabex.blindLibrary.view.activity.TingCategoryActivity.class));
        listIcons.add(new IconBean(R.mipmap.icon_ting, "库客音乐", KukeMusicCategoryActivity.class));
        listIcons.add(new IconBean(R.mipmap.icon_ting, "听听FM", TingFmCategoryActivity.class));
        listIcons.add(new IconBean(R.mipmap.icon_ting, "云听", com.misabex.blindLibrary.view.activity.YunTingAlbumListActivity.class));
        listIcons.add(new IconBean(R.mipmap.icon_video, "视频课程", VideoCategoryActivity.class));
        listIcons.add(new IconBean(R.mipmap.icon_video, "无障碍影视", WebViewActivity.class));
        listIcons.add(new IconBean(R.mipmap.icon_news, "新闻公告", NewsBulletinListActivity.class));
        listIcons.add(new IconBean(R.mipmap.icon_magazine, "期刊杂志", com.misabex.blindLibrary.view.activity.MagazineCategoryFirstActivity.class));
        listIcons.add(new IconBean(R.mipmap.icon_special_topic_resource, "专题资源", SpecialTopicResourceActivity.class));
        listIcons.add(new IconBean(R.mipmap.icon_special_topic_activity, "品牌活动", SpecialTopicActivityListActivity.class));
        listIcons.add(new IconBean(R.mipmap.icon_academic_thesis, "学术研究", AcademicThesisSearchActivity.class));
        listIcons.add(new IconBean(R.mipmap.icon_magazine, "资源推荐", ResourceRecommendActivity.class));
        listIcons.add(new IconBean(R.mipmap.icon_download_center, "下载中心", DownloadCenterActivity.class));

        // With 17 icons, 7 columns give rows of 7, 7 and 3 on tablets, and 4 columns give rows of
        // 4, 4, 4, 4 and 1 on phones.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), isTabletDevice()?7:4);
        rvIconFirst.setLayoutManager(mGridLayoutManager);
        // The adapter starts with no data and receives listIcons through setNewData right after it
        // is attached.
        iconAdapter = new HomeFragmentFirstIconAdapter(null);
        rvIconFirst.setAdapter(iconAdapter);

        iconAdapter.setNewData(listIcons);
        iconAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IconBean bean = (IconBean) adapter.getItem(position);
                // Every entry added above has a goal class; this check only skips an entry that
                // has none.
                if (bean.getGoal()==null ){
                    return;
                }
                // The accessible-video entry never launches this intent. It requires a login and
                // then runs getUserInfo, whose success chain opens WebViewActivity with a url
                // extra instead.
                Intent intent = new Intent(getActivity(), bean.getGoal());
                if ("无障碍影视".equals(bean.getTitle())) {
                    if (UserLocalManager.getUserName(mContext) == null) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        getUserInfo();
                    }
                } else {
                    startActivity(intent);
                }
            }
        });

        // Four columns in tablet landscape, two otherwise; onConfigurationChanged applies the same
        // rule when the device rotates.
        mGridLayoutManager1 = new GridLayoutManager(getActivity(), (isTabletDevice()&&isLandscape())?4:2);
        rvPersona.setLayoutManager(mGridLayoutManager1);
        personAdapter = new HomePersonListAdapter(null);
        rvPersona.setAdapter(personAdapter);
        // A tap needs a stored user name, else the login screen opens. Items with a blank sysId do
        // nothing. The rest are routed by a case-insensitive substring of dbCode, checked in the
        // order sound, ebook, video. A dbCode matching none of these opens nothing.
        personAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (UserLocalManager.getUserName(mContext) == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    GetPersonalListBean.ItemsBean bean = (GetPersonalListBean.ItemsBean) adapter.getItem(position);
                    if (bean.getSysId() == null || "".equals(bean.getSysId()))
                        return;
                    String mDbCode = bean.getDbCode();
                    // Because the checks run in order, a dbCode containing both "sound" and
                    // "video" opens the audio detail page.
                    if (mDbCode != null && mDbCode.toLowerCase().contains("sound")) {
                        Intent intent = new Intent(getActivity(), AudioDetailActivity.class);
                        intent.putExtra("dbCode", mDbCode);
                        intent.putExtra("sysId", bean.getSysId());
                        intent.putExtra("IMGURL", bean.getImageUrl());
                        intent.putExtra("CategoryFullName", "有声读物" + "-" + bean.getTitle());
                        intent.putExtra("CategoryCode", bean.getCategoryCode());
                        getActivity().startActivity(intent);
                    } else if (mDbCode != null && mDbCode.toLowerCase().contains("ebook")) {
                        // The ebook detail page gets the item's Identifier rather than its sysId,
                        // although sysId still has to be non-blank to reach here.
                        Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                        intent.putExtra("dbCode", mDbCode);
                        intent.putExtra("Identifier", bean.getIdentifier());
                        intent.putExtra("IMGURL", bean.getImageUrl());
                        intent.putExtra("CategoryFullName", "电子图书" + "-" + bean.getTitle());
                        intent.putExtra("CategoryCode", bean.getCategoryCode());
                        getActivity().startActivity(intent);
                    } else if (mDbCode != null && mDbCode.toLowerCase().contains("video")) {
                        // Video detail also receives an entranceType marking the tab-bar entrance;
                        // the other two detail pages do not.
                        Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
                        intent.putExtra("dbCode", mDbCode);
                        intent.putExtra("sysId", bean.getSysId());
                        intent.putExtra("IMGURL", bean.getImageUrl());
                        intent.putExtra("CategoryFullName", "视频课程" + "-" + bean.getTitle());
                        intent.putExtra("CategoryCode", bean.getCategoryCode());
                        intent.putExtra("entranceType", "entranceTypeTabBar");
                        getActivity().startActivity(intent);
                    }
                }
            }
        });


        mGridLayoutManager2 = new GridLayoutManager(getActivity(),( isTabletDevice() && isLandscape())?4:2);
        rvNewsData.setLayoutManager(mGridLayoutManager2);
        updateDataAdapter = new HomeNewDataListAdapter(null);
        rvNewsData.setAdapter(updateDataAdapter);
        // Same login check and dbCode routing as the recommendation list, using this bean type's
        // getSysID getter.
        updateDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (UserLocalManager.getUserName(mContext) == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    GetNewDataListBean.ItemsBean bean = (GetNewDataListBean.ItemsBean) adapter.getItem(position);
                    if (bean.getSysID() == null || "".equals(bean.getSysID()))
                        return;
                    String mDbCode = bean.getDbCode();
                    if (mDbCode != null && mDbCode.toLowerCase().contains("sound")) {
                        Intent intent = new Intent(getActivity(), AudioDetailActivity.class);
                        intent.putExtra("dbCode", mDbCode);
                        intent.putExtra("sysId", bean.getSysID());
                        intent.putExtra("IMGURL", bean.getImageUrl());
                        intent.putExtra("CategoryFullName", "有声读物" + "-" + bean.getTitle());
                        intent.putExtra("CategoryCode", bean.getCategoryCode());
                        getActivity().startActivity(intent);
                    } else if (mDbCode != null && mDbCode.toLowerCase().contains("ebook")) {
                        Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                        intent.putExtra("dbCode", mDbCode);
                        intent.putExtra("Identifier", bean.getIdentifier());
                        intent.putExtra("IMGURL", bean.getImageUrl());
                        intent.putExtra("CategoryFullName", "电子图书" + "-" + bean.getTitle());
                        intent.putExtra("CategoryCode", bean.getCategoryCode());
                        getActivity().startActivity(intent);
                    } else if (mDbCode != null && mDbCode.toLowerCase().contains("video")) {
                        Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
                        intent.putExtra("dbCode", mDbCode);
                        intent.putExtra("sysId", bean.getSysID());
                        intent.putExtra("IMGURL", bean.getImageUrl());
                        intent.putExtra("CategoryFullName", "视频课程" + "-" + bean.getTitle());
                        intent.putExtra("CategoryCode", bean.getCategoryCode());
                        intent.putExtra("entranceType", "entranceTypeTabBar");
                        getActivity().startActivity(intent);
                    }
                }
            }
        });

        // Inflated without a parent so the adapter can attach it as a footer. It is created here
        // so that the load callbacks can add it or remove it later.
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_footview_lookmore, null);
        lineFoot = footView.findViewById(R.id.v_line);
        // The footer layout's divider line is hidden in this section.
        lineFoot.setVisibility(View.GONE);
        TextView text = footView.findViewById(R.id.tv_foot);
        text.setText("查看更多个性推荐");
        if (isTabletDevice()){
            TextView text2 = footView.findViewById(R.id.tv_foot);
            text2.setTextSize(20);
            ImageView ivFoot = footView.findViewById(R.id.iv_foot);
            ViewGroup.LayoutParams layoutParams = ivFoot.getLayoutParams();
            // On tablets the footer arrow is resized to 16 dp, converted to pixels for the screen
            // density, and the footer text is enlarged.
            layoutParams.width = PUtil.dip2px(ivFoot.getContext(),16);
            layoutParams.height = PUtil.dip2px(ivFoot.getContext(),16);
            ivFoot.setLayoutParams(layoutParams);
        }
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full recommendation list, passing recommendType 1 and the section
                // title as extras.
                Intent intent = new Intent(getActivity(), RecommendListActivity.class);
                intent.putExtra("recommendType", 1);
                intent.putExtra("CategoryName", "个性推荐");
                startActivity(intent);
            }
        });

        // Second footer built the same way for the newest list; its click opens
        // NewDataListActivity with the section title as an extra.
        footViewForNewData = LayoutInflater.from(getActivity()).inflate(R.layout.layout_footview_lookmore, null);
        lineFootForNewData = footViewForNewData.findViewById(R.id.v_line);
        lineFootForNewData.setVisibility(View.GONE);
        TextView text2 = footViewForNewData.findViewById(R.id.tv_foot);
        text2.setText("查看更多最新更新");
        if (isTabletDevice()){
            TextView text3 = footViewForNewData.findViewById(R.id.tv_foot);
            text3.setTextSize(20);
            ImageView ivFoot = footViewForNewData.findViewById(R.id.iv_foot);
            ViewGroup.LayoutParams layoutParams = ivFoot.getLayoutParams();
            layoutParams.width = PUtil.dip2px(ivFoot.getContext(),16);
            layoutParams.height = PUtil.dip2px(ivFoot.getContext(),16);
            ivFoot.setLayoutParams(layoutParams);
        }
        footViewForNewData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), NewDataListActivity.class);
                intent.putExtra("CategoryName", "最新更新");
                startActivity(intent);
            }
        });

    }


    //用户信息
    private void getUserInfo() {
        // Both callers run this only after checking that a user name is stored, so userId is not
        // null here.
        String nowTime = TimeUtils.getCurr$Timestamp();
        String userId = UserLocalManager.getUserName(mContext);
        // The authentication key is the MD5 of the timestamp followed by the same two constants
        // that are sent as parameters, so its value changes with each request's timestamp.
        String authenticationkey = MD5Utils.encrypt(nowTime + "YOUR_AUTH_KEYYOUR_APP_ID");
        RxHttpUtils
                .createApi(UserApiService.class)
                .GetUserInfo("GetUserInfo", nowTime, "YOUR_AUTH_KEY", "YOUR_APP_ID", userId, authenticationkey)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<UserInfoBean>() {
                    // Failures are shown as a toast, since the library's own toast is hidden.
                    @Override
                    protected void onError(String errorMsg) {
                        showTextToast(errorMsg);
                    }

                    @Override
                    protected void onSuccess(UserInfoBean bean) {
                        // Only checkState 1 continues; any other value ends the flow with no
                        // message. A missing disability card number only shows a warning and does
                        // not stop the flow.
                        if (bean.getCheckState() == 1) {
                            if (TextUtils.isEmpty(bean.getResultObject().getDisableCardNo())) {
                                showTextToast("请完善残疾人证件号");

                            }
                            if (TextUtils.isEmpty(bean.getResultObject().getSysID())) {
                                showTextToast("SysId为空");

                            } else {
                                // The sysId is stored before enterYouku runs, because enterYouku
                                // reads it back from UserLocalManager rather than taking it as a
                                // parameter.
                                UserLocalManager.setSysId(requireContext(), bean.getResultObject().getSysID());
                                enterYouku();
                            }
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    /**
     * Signs a token request with the current epoch milliseconds. The stored sysId must parse as an
     * int, because its parity decides the concatenation order.
     */
    private void enterYouku() {
        LogUtils.e("sysId:" + UserLocalManager.getSysId(getActivity()));
        long timeMillis = System.currentTimeMillis();
        String sysID = UserLocalManager.getSysId(getActivity());
        String userName = UserLocalManager.getUserName(getActivity());
        String verifyString;
        // 签名拼接顺序取决于 sysId 的奇偶
        if (Integer.parseInt(sysID) % 2 != 0) {
            // Example: sysId "7" is odd, so the input is millis + "7" + user name + key; sysId "8"
            // is even, so it becomes millis + user name + "8" + key.
            verifyString = MD5Utils.MD532(timeMillis + sysID + userName + "YOUR_YOUKU_APP_KEY");
        } else {
            verifyString = MD5Utils.MD532(timeMillis + userName + sysID + "YOUR_YOUKU_APP_KEY");
        }
        // The server receives the same millisecond value, sysId, user name and app key that went
        // into the signature, along with the signature itself.
        RxHttpUtils
                .createApi(UserApiService.class)
                .getYoukuToken("GetYKToken", timeMillis, sysID, userName, "YOUR_YOUKU_APP_KEY", verifyString)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<GetYouKuTokenBean>() {

                    @Override
                    protected void onError(String errorMsg) {
                        showTextToast(errorMsg);
                    }

                    @Override
                    protected void onSuccess(GetYouKuTokenBean bean) {

                        // The page opens only when state is "1" and a token is present; otherwise
                        // the server's message is shown as a toast.
                        if ("1".equals(bean.getState()) && !TextUtils.isEmpty(bean.getToken())) {
                            String token = bean.getToken();
                            final String url;
                            try {
                                // The token is appended to the query as it is, while the return
                                // address is percent-encoded as UTF-8 so that it stays a single
                                // query value.
                                url = "https://cnpassport.youku.com/mini_login.htm?appName=youku&appEntrance=mangtu_oauth&authCode=" + token + "&returnUrl="
                                        + URLEncoder.encode("https://t.youku.com/yep/page/s/pspAccountAsync", "UTF-8");
                                Bundle bundle = new Bundle();
                                bundle.putString("url", url);
                                bundle.putString("bannerTitle", "无障碍影视");
                                startIntnetActivity(WebViewActivity.class, bundle);
                            } catch (UnsupportedEncodingException e) {
                                // Java always supports UTF-8, so this only wraps the checked
                                // exception that URLEncoder.encode declares.
                                throw new RuntimeException(e);
                            }
                        } else {
                            showTextToast(bean.getMessage());
                        }

                    }
                });
    }


    /**
     * 初始化数据-----轮播图
     */
    private void initBanner(){
        // Declared as Object because the image list mixes remote image address strings with the
        // Integer resource id of the local accessible-video banner.
        List<Object> bannerImgs = new ArrayList<>();
        List<String> bannerTitles = new ArrayList<>();
        // 圆点指示器带标题，指示器居右
        banner.setBannerStyle(4);
        banner.setIndicatorGravity(7);
        banner.isAutoPlay(false);
        // The listener is set before any images arrive; it reads bannerBean, which is assigned
        // only when the banner request succeeds.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes bannerBean's list, whose last entry is the appended
                // accessible-video item, so tapping the last page takes the "20" branch below.
                GetBannerBean.ImagesInfoBean bean = bannerBean.getImagesInfo().get(position);
                String resType = bean.getResType();
                String bannerType = StringUtils.convertNullObjectToString(bannerBean.getImagesInfo().get(position).getBannerType());
                //1 有声读物（resType：1）、电子图书（resType：2）、视频课程（resType：3）
                if (bannerType.equals("1")) {
                    //需要登录
                    if (UserLocalManager.getUserName(mContext) == null) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        // Detail pages by resType: 1 opens audio, 2 opens ebook, 3 opens video
                        // with the chapter entrance type. Any other resType opens nothing.
                        Bundle bundle = new Bundle();
                        switch (resType) {
                            case "1":
                                bundle.putString("dbCode", bean.getDbCode());
                                bundle.putString("sysId", bean.getSysId());
                                startIntnetActivity(AudioDetailActivity.class, bundle);
                                break;
                            case "2":
                                bundle.putString("dbCode", bean.getDbCode());
                                // The ebook detail page receives the banner's sysId under the
                                // Identifier key, the key that BookDetailActivity is given
                                // elsewhere in this class.
                                bundle.putString("Identifier", bean.getSysId());
                                startIntnetActivity(BookDetailActivity.class, bundle);
                                break;
                            case "3":
                                bundle.putString("dbCode", bean.getDbCode());
                                bundle.putString("sysId", bean.getSysId());
                                bundle.putString("entranceType", "entranceTypeChapter");
                                startIntnetActivity(VideoDetailActivity.class, bundle);
                                break;
                        }
                    }
                } else if (bannerType.equals("2")) {
                    //不需要登录 跳转目录
                    Bundle bundle = new Bundle();
                    // Category lists need no login. The full name adds a section prefix, so
                    // category "X" with resType 2 becomes "电子图书-X".
                    switch (resType) {
                        case "1":
                            bundle.putString("CategoryCode", bean.getCategoryCode());
                            bundle.putString("CategoryName", bean.getCategoryName());
                            bundle.putString("CategoryFullName", "有声读物" + "-" + bean.getCategoryName());
                            startIntnetActivity(AudioListActivity.class, bundle);
                            break;
                        case "2":
                            bundle.putString("CategoryCode", bean.getCategoryCode());
                            bundle.putString("CategoryName", bean.getCategoryName());
                            bundle.putString("CategoryFullName", "电子图书" + "-" + bean.getCategoryName());
                            startIntnetActivity(BookListActivity.class, bundle);
                            break;
                        case "3":
                            bundle.putString("CategoryCode", bean.getCategoryCode());
                            bundle.putString("CategoryName", bean.getCategoryName());
                            bundle.putString("CategoryFullName", "视频课程" + "-" + bean.getCategoryName());
                            startIntnetActivity(VideoListActivity.class, bundle);
                            break;
                    }
                } else if (bannerType.equals("3")) {//新闻公告
                    // Null fields are converted before being put in the bundle, so the news page
                    // always receives string extras.
                    String content = StringUtils.convertNullObjectToString(bean.getNewsContent());
                    String title = StringUtils.convertNullObjectToString(bean.getTitle());
                    Bundle bundle = new Bundle();
                    bundle.putString("content", content);
                    bundle.putString("title", title);
                    startIntnetActivity(NewsBulletinDetailActivity.class, bundle);
                } else if (bannerType.equals("4")) {//资源详情

                    // The special-topic content field is passed to the resource detail page as its
                    // h5UrlPath extra.
                    String h5UrlPath = StringUtils.convertNullObjectToString(bean.getSpecialTopicResourceContent());
                    Bundle bundle = new Bundle();
                    bundle.putString("h5UrlPath", h5UrlPath);
                    startIntnetActivity(SpecialTopicResourceDetailActivity.class, bundle);
                } else if (bannerType.equals("5")) {//活动详情
                    // The activity id is passed as activitySysId to the activity detail page.
                    String activityId = StringUtils.convertNullObjectToString(bean.getActivityId());
                    Bundle bundle = new Bundle();
                    bundle.putString("activitySysId", activityId);
                    startIntnetActivity(SpecialTopicActivityDetailActivity.class, bundle);
                } else if (bannerType.equals("20")) {//无障碍影视
                    // Type 20 exists only on the entry appended after loading, and it follows the
                    // same login-then-getUserInfo path as the shortcut grid.
                    if (UserLocalManager.getUserName(mContext) == null) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        getUserInfo();
                    }
                }
            }
        });
        //广告
        RxHttpUtils
                .createApi(CommonApiService.class)
                .GetBanner()
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<GetBannerBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // On failure the banner is started with no images, and bannerBean keeps
                        // its previous value.
                        LogUtils.d(errorMsg);
                        banner.start();
                    }

                    @Override
                    protected void onSuccess(GetBannerBean getBannerBean) {
                        // The loop copies each entry's title and image by index, so carousel
                        // positions line up with bannerBean's list.
                        bannerBean = getBannerBean;
                        HashMap<Object, String> map = new HashMap<>();
                        for (int i = 0; i < getBannerBean.getImagesInfo().size(); i++) {
                            String title = getBannerBean.getImagesInfo().get(i).getTitle();
                            String image = getBannerBean.getImagesInfo().get(i).getImageAddr();
                            bannerTitles.add(title);
                            bannerImgs.add(image);

                            // The map links each image to its title for the loader. Two entries
                            // with the same image address share one key, and the later title
                            // replaces the earlier one.
                            map.put(image, title);
                        }
                        // The fixed entry is appended to the response list as well, so a click on
                        // the last page finds it at the same index. Its image address holds the
                        // resource id as text, while the image list and the map key use the
                        // Integer id.
                        GetBannerBean.ImagesInfoBean bean = new GetBannerBean.ImagesInfoBean();
                        bean.setBannerType("20");
                        bean.setTitle("无障碍影视");
                        bean.setImageAddr(String.valueOf(R.mipmap.bg_youku_banner));
                        bannerBean.getImagesInfo().add(bean);
                        bannerTitles.add(bean.getTitle());
                        bannerImgs.add(R.mipmap.bg_youku_banner);
                        map.put(R.mipmap.bg_youku_banner, "无障碍影视");
                        // The loader, images and titles must all be set before start, which builds
                        // the pages from them.
                        banner.setImageLoader(new GlideImageLoader(map));
                        banner.setImages(bannerImgs);
                        banner.setBannerTitles(bannerTitles);
                        banner.start();
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });

    }


    /**
     * Arguments are attached but empty; the fragment reads nothing from them.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // banner stays null until initView runs, so starting before first visibility skips auto
        // play.
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the ButterKnife bindings created in onCreateView.
        unbinder.unbind();
    }


    @OnClick(R.id.iv_search)
    public void onViewClicked(View view) {
        // Only the search icon is wired to this handler, so only that branch can run.
        switch (view.getId()) {
            case R.id.iv_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;

        }
    }

    /**
     * true swaps in the animated drawable and starts it looping if it is not already running;
     * false stops any running animation, clears the image and shows the static playing icon as the
     * background.
     */
    public void setIsPlaying(boolean isPlaying) {
        if (isPlaying) {
            //播放的时候
            ivPlay.setImageResource(R.drawable.playimage_anmi);
            // The cast expects playimage_anmi to inflate as an AnimationDrawable.
            AnimationDrawable animationDrawable = (AnimationDrawable) ivPlay.getDrawable();
            if (animationDrawable != null && !animationDrawable.isRunning()) {
                // setOneShot(false) makes the frames repeat until stop is called in the
                // not-playing branch.
                animationDrawable.setOneShot(false);
                animationDrawable.start();
            }
        } else {
            //未播放的时候
            if (ivPlay.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) ivPlay.getDrawable()).stop();
            }
            ivPlay.setImageDrawable(null);
            ivPlay.setBackgroundResource(R.mipmap.icon_playing);
        }
    }
}
