/*
 * Shows the goods list as three swipeable tabs. Each tab is a GoodsListFragment created with index
 * 0, 1 or 2, matching the titles for all, newest and popular goods. initView wires the fragments
 * and titles into a pager adapter and links the tab bar to the pager.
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
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.misabex.blindLibrary.view.fragment.GoodsListFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表界面
 *
 */
public class GoodsListActivity extends BaseActivity {
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Each title's position in this array matches the index given to its fragment in initView.
     */
    private final String[] mTitles = {"所有商品", "最新商品", "热门商品"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "商品列表");
        initView();
    }

    private void initView(){
        List<Fragment> list = new ArrayList<>();
        list.add(GoodsListFragment.newInstance(0));
        list.add(GoodsListFragment.newInstance(1));
        list.add(GoodsListFragment.newInstance(2));
        ViewPager_TabLayoutAdapter adapter = new ViewPager_TabLayoutAdapter(getSupportFragmentManager(), list, mTitles);
        viewPager.setAdapter(adapter);
        // A limit of 3 with three pages keeps all of them alive when tabs are switched, so their
        // fragments are not rebuilt.
        viewPager.setOffscreenPageLimit(mTitles.length);
        tabLayout.setViewPager(viewPager, mTitles);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 设置朗读
        setIsPlaying(ivCommonRight);
    }

}
