/*
 * Displays one news article: its title and HTML body arrive as intent extras, and the body is
 * rendered in a WebView. initView configures the WebView, rewrites relative paths in the body,
 * then loads the HTML directly rather than from a URL.
 */
package com.misabex.blindLibrary.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;

public class NewsBulletinDetailActivity extends BaseActivity {

	@BindView(R.id.tv_title_common)
	TextView tvTitleCommon;
	@BindView(R.id.iv_common_right)
	ImageView ivCommonRight;
	@BindView(R.id.toolbar_common)
	Toolbar toolbarCommon;
	@BindView(R.id.wv_newsdetail)
	WebView wvNewsDetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_bulletin_detail);
		ButterKnife.bind(this);
		setCommonBackToolBar(toolbarCommon, tvTitleCommon, getIntent().getStringExtra("title"));
		initView();

	}

	@Override
	protected void onResume() {
		super.onResume();
		setIsPlaying(ivCommonRight);
	}

	private void initView() {
		wvNewsDetail.getSettings().setJavaScriptEnabled(true);
		wvNewsDetail.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		// File access is turned off for local files and for pages loaded from file URLs.
		wvNewsDetail.getSettings().setAllowFileAccess(false);
		wvNewsDetail.getSettings().setAllowFileAccessFromFileURLs(false);
		wvNewsDetail.getSettings().setAllowUniversalAccessFromFileURLs(false);
		// Single-column layout fits the content to the screen width.
		wvNewsDetail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		wvNewsDetail.getSettings().setLoadWithOverviewMode(true);
		String content = getIntent().getStringExtra("content");
		// When the content extra is absent, the WebView stays blank.
		if(content != null) {
			content = changeImagePath(content);
			// With no base URL, any relative path left in the HTML has nothing to resolve against,
			// which is why changeImagePath runs first.
			wvNewsDetail.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
		}
	}

	// Turns relative image paths in the article HTML into absolute site URLs
	private String changeImagePath(String content) {
		// Every "../" anywhere in the text is replaced, not only those in image tags. For example,
		// "../img/a.jpg" becomes the fixed site root followed by "img/a.jpg".
		String replace = content.replace("../", "http://www.library.example/");
		return replace;
	}
}
