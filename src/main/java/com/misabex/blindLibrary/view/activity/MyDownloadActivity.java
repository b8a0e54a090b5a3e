/*
 * Shows download management as two tabs in a pager, with a downloaded fragment first and an
 * in-progress fragment second. onCreate binds the layout and toolbar, then initView builds the
 * fragments and links them to the tab strip. mTitles must stay in the same order as the fragments
 * added in initView, because index n labels page n.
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
import com.misabex.blindLibrary.view.fragment.DownloadedFragment;
import com.misabex.blindLibrary.view.fragment.DownloadingFragment;
import com.misabex.blindLibrary.view.widget.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyDownloadActivity extends BaseActivity {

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
	private String[] mTitles = {"已下载",
			"下载中"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mydownload);
		// Binding must come after setContentView, because the views are found in that layout.
		ButterKnife.bind(this);
		setCommonBackToolBar(toolbarCommon, tvTitleCommon, "下载管理");
		initView();
	}

	private void initView() {
		//适配平板，判断方式很粗糙
		if (DeviceUtil.isTabletDevice(MyDownloadActivity.this)) {
			// Larger tab text is used only when DeviceUtil reports a tablet.
			tablayout.setTextsize(22);
		}
		List<Fragment> fragmentList = new ArrayList<Fragment>();
		fragmentList.add(DownloadedFragment.newInstance());
		fragmentList.add(DownloadingFragment.newInstance());
		adapter = new ViewPager_TabLayoutAdapter(getSupportFragmentManager(), fragmentList, mTitles);
		viewpager.setAdapter(adapter);
		// Called after the pager's adapter is set, so the tabs map to existing pages.
		tablayout.setViewPager(viewpager, mTitles);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Updates the right toolbar icon each time the screen returns to the foreground.
		setIsPlaying(ivCommonRight);
	}
}
