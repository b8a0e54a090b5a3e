/*
 * Shows the user's collections as two tabs in a pager: one for classified collections and one for
 * chapter collections. onCreate sets the layout, binds the views and sets up the back toolbar,
 * then initView builds the fragment list. That list goes to the adapter, and mTitles goes to both
 * the adapter and the tab strip. The order of mTitles must match the order in which fragments are
 * added, because one index selects both a tab label and its page.
 */
package com.misabex.blindLibrary.view.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.adapter.ViewPager_TabLayoutAdapter;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.misabex.blindLibrary.view.fragment.ChapterCollectionFragment;
import com.misabex.blindLibrary.view.fragment.ClassifiedCollectionFragment;
import com.misabex.blindLibrary.view.widget.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity {

    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    private ViewPager_TabLayoutAdapter adapter;
    private String[] mTitles = {"分类收藏",
                                "章节收藏"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycollection);
        // Must follow setContentView, because binding looks views up in the inflated layout.
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "我的收藏");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the right toolbar icon through the base class on every resume, not only on
        // create.
        setIsPlaying(ivCommonRight);
    }

    private void initView() {
        //适配平板，判断方式很粗糙
        if(DeviceUtil.isTabletDevice(MyCollectionActivity.this)){
            // Only devices that DeviceUtil reports as tablets get the larger tab text size of 22.
            // Other devices keep the default size.
            tablayout.setTextsize(22);
        }
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        fragmentList.add(ClassifiedCollectionFragment.newInstance());
        fragmentList.add(ChapterCollectionFragment.newInstance());
        adapter = new ViewPager_TabLayoutAdapter(getSupportFragmentManager(),fragmentList,mTitles);
        viewpager.setAdapter(adapter);
        // The tab strip is attached after the pager has its adapter, so each title maps to a page
        // that already exists.
        tablayout.setViewPager(viewpager,mTitles);
    }

}
