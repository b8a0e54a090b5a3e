/*
 * Shows the menu tabs of one brand activity, with one fragment page per tab. onCreate binds the
 * views and calls initData, which opens a loading dialog and asks the API for the menu of the
 * sysId passed in the intent. The API reports back through one of the two view callbacks. On
 * success the item types become tab titles and initView builds a fragment per item, so initView
 * must not run before itemsBeanList and mTitles are filled. On error only a toast is shown and no
 * tabs are built.
 */
package com.misabex.blindLibrary.view.activity.NewFunction.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misabex.blindLibrary.NewFunction.httpApi.SpecialTopicActivityMenuInfoFromSysIdApi;
import com.misabex.blindLibrary.NewFunction.request.SpecialTopicActivityMenuInfo;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.adapter.ViewPager_TabLayoutAdapter;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.utils.StringUtils;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.NewFunction.fragment.SpecialTopicActivityDetailFragment;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.misabex.blindLibrary.view.widget.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class SpecialTopicActivityDetailActivity extends BaseActivity implements SpecialTopicActivityMenuInfoFromSysIdApi.SpecialTopicActivityMenuInfoView {

    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    private String[] mTitles;
    private ViewPager_TabLayoutAdapter adapter;
    /**
     * Holds the API result; item i matches tab title i and fragment i.
     */
    private List<SpecialTopicActivityMenuInfo.ItemsBean> itemsBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_topic_activity_detail);
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon,tvTitleCommon,"品牌活动介绍");
        initData();
    }

    private void initView() {
        // Tablets get larger tab text; phones keep the size from the layout.
        if (DeviceUtil.isTabletDevice(this)){
            tablayout.setTextsize(22);
        }
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            SpecialTopicActivityDetailFragment fragment = SpecialTopicActivityDetailFragment.newInstance();
            // Each page is handed the sysId of the item at the same index as its title.
            fragment.setHttpContent(itemsBeanList.get(i).getSysId());
            fragmentList.add(fragment);
        }
        adapter = new ViewPager_TabLayoutAdapter(getSupportFragmentManager(), fragmentList, mTitles);
        viewpager.setAdapter(adapter);
        // The off-screen limit equals the tab count, so with five tabs the limit is five and no
        // page is torn down as the user moves between tabs.
        viewpager.setOffscreenPageLimit(mTitles.length);
        tablayout.setViewPager(viewpager,mTitles);
    }

    private void initData() {
        showLoadingDialog();
        String activitySysId = getIntent().getStringExtra("activitySysId");
        // The id arrives in the intent as a string, goes through StringUtils with "0" as the
        // fallback, and is then parsed as an int for the request; the result comes back later in
        // one of the callbacks below.
        new SpecialTopicActivityMenuInfoFromSysIdApi(SpecialTopicActivityDetailActivity.this).getSpecialTopicActivityMenuInfo(Integer.parseInt(StringUtils.convertNullObjectToString(activitySysId,"0")));

    }

    @Override
    protected void onResume() {
        super.onResume();
        setIsPlaying(ivCommonRight);
    }

    @Override
    public void onSpecialTopicActivityMenuInfoError(String errorMsg) {
        // The dialog opened in initData is closed on both outcomes.
        dimissDialog();
        ToastUtilsShow.show(errorMsg);
    }

    @Override
    public void onSpecialTopicActivityMenuInfoSuccess(List<SpecialTopicActivityMenuInfo.ItemsBean> itemsBeans) {
        dimissDialog();
        itemsBeanList= itemsBeans;
        // Titles come from each item's type, so two items give two tabs titled by the types of
        // item 0 and item 1.
        mTitles = new String[itemsBeanList.size()];
        for (int i = 0; i < itemsBeanList.size(); i++) {
            mTitles[i]= itemsBeanList.get(i).getType();
        }
        if (mTitles != null){
            initView();
        }

    }
}
