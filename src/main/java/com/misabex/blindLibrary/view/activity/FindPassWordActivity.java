/*
 * Hosts the password recovery screen as two tabs, one for each kind of ID number, each backed by
 * its own fragment. initView builds the fragment list, hands it and the tab titles to a pager
 * adapter, and links the sliding tab bar to the pager.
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
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.misabex.blindLibrary.view.fragment.FindPassDisabledFragment;
import com.misabex.blindLibrary.view.fragment.FindPassReaderFragment;
import com.misabex.blindLibrary.view.widget.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 找回密码界面
 *
 */
public class FindPassWordActivity extends BaseActivity {

    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;

    /**
     * Order must match the fragment list in initView: index 0 is the reader card page and index 1
     * is the disability certificate page.
     */
    private String[] mTitles = {
            "读者证件号",
            "二代残疾人证件号"
    };
    private ViewPager_TabLayoutAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pass_word);
        ButterKnife.bind(this);

        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "找回密码");

        initView();
    }

    private void initView() {
        List<Fragment> list = new ArrayList<>();
        list.add(FindPassReaderFragment.newInstance());
        list.add(FindPassDisabledFragment.newInstance());

        adapter = new ViewPager_TabLayoutAdapter(getSupportFragmentManager(), list, mTitles);
        viewpager.setAdapter(adapter);
        // Called after setAdapter so the tab bar can read the pager's pages; the titles passed
        // here label the tabs.
        tablayout.setViewPager(viewpager, mTitles);
    }
}
