/*
 * Shows the user's borrowing records as three swipe pages with tabs: pre-borrowed books, books on
 * loan and borrowing history. onCreate sets the toolbar title and builds the pager; onResume
 * updates the right toolbar icon each time the screen comes back to the foreground.
 */
package com.misabex.blindLibrary.view.activity.BookCollectionActivity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.adapter.ViewPager_TabLayoutAdapter;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.misabex.blindLibrary.view.fragment.MyBookCollectHistoryFragment;
import com.misabex.blindLibrary.view.fragment.MyBookCollectingFragment;
import com.misabex.blindLibrary.view.fragment.MyCurrentPrelendBookFragment;
import com.misabex.blindLibrary.view.widget.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的借阅
 */
public class MyBookCollectionActivity extends BaseActivity {

    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;

    private ViewPager_TabLayoutAdapter adapter;
    /**
     * Tab labels in the same order as the fragments added in initView; the two must stay aligned.
     */
    private String[] mTitles = {"预借","借阅中","历史借阅"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycollection);
        // 注册 ButterKnife
        ButterKnife.bind(this);

        setCommonBackToolBar(toolbarCommon,tvTitleCommon,"我的借阅");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume instead of once in onCreate, so the icon is refreshed whenever the
        // user returns to this screen.
        setIsPlaying(ivCommonRight);
    }

    private void initView() {
        List<Fragment> list = new ArrayList<>();
        list.add(MyCurrentPrelendBookFragment.newInstance());
        list.add(MyBookCollectingFragment.newInstance());
        list.add(MyBookCollectHistoryFragment.newInstance());
        // The adapter pairs fragment i with title i, so the list and mTitles must be the same
        // length.
        adapter = new ViewPager_TabLayoutAdapter(getSupportFragmentManager(), list, mTitles);
        viewpager.setAdapter(adapter);
        // Binding the tab layout after the pager has its adapter makes the tabs follow the three
        // pages.
        tablayout.setViewPager(viewpager, mTitles);
    }

}
