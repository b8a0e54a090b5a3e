/*
 * Shows the resource recommendation screen as seven swipeable tabs. Each tab's position is passed
 * to its fragment as the int argument; positions 4 and 5 use ResourceRecommend02Fragment and the
 * rest use ResourceRecommend01Fragment.
 */
package com.misabex.blindLibrary.view.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.adapter.ViewPager_TabLayoutAdapter;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.misabex.blindLibrary.view.fragment.ResourceRecommend01Fragment;
import com.misabex.blindLibrary.view.fragment.ResourceRecommend02Fragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源推荐
 */

public class ResourceRecommendActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;

    /**
     * Titles are matched to fragments by index in initView, and the array's length also sets how
     * many pages stay loaded.
     */
    private final String[] mTitles = {"精品专区", "有声读物", "电子书", "视频", "最新连载资源", "热门排行", "个性推荐"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_recommend);
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "资源推荐");
        initView();
    }

    private void initView() {
        if (DeviceUtil.isTabletDevice(this)) {
            // Only tablets get a tab text size of 22; other devices keep whatever size the tab
            // layout already had.
            tabLayout.setTextsize(22);
        }
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(ResourceRecommend01Fragment.newInstance(0));
        mFragments.add(ResourceRecommend01Fragment.newInstance(1));
        mFragments.add(ResourceRecommend01Fragment.newInstance(2));
        mFragments.add(ResourceRecommend01Fragment.newInstance(3));
        mFragments.add(ResourceRecommend02Fragment.newInstance(4));
        mFragments.add(ResourceRecommend02Fragment.newInstance(5));
        mFragments.add(ResourceRecommend01Fragment.newInstance(6));
        ViewPager_TabLayoutAdapter adapter = new ViewPager_TabLayoutAdapter(getSupportFragmentManager(),
                mFragments, mTitles);
        viewPager.setAdapter(adapter);
        // With 7 pages and a limit of 7 on each side of the current page, every page is kept once
        // created, so switching tabs does not rebuild any fragment.
        viewPager.setOffscreenPageLimit(mTitles.length);
        tabLayout.setViewPager(viewPager, mTitles);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the right-hand toolbar icon through setIsPlaying on every resume.
        setIsPlaying(ivCommonRight);
    }
}
