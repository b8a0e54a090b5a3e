/*
 * Shows a web page instead of native content. onCreate inflates the layout, binds the views and
 * sets the back toolbar, then initView configures the WebView and loads the address from the
 * "h5UrlPath" extra. The back key steps back through the page history before it closes the screen,
 * and onDestroy releases the WebView.
 */
package com.misabex.blindLibrary.view.activity.NewFunction.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;

/**
 * 专题资源详情：没有 sysId 的专题（以及广告、开屏类型 4）是一个网页，地址在 "h5UrlPath" 附加数据中。
 */
public class SpecialTopicResourceDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.wv_special_topic_resource)
    WebView wvSpecialTopicResource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_topic_resource_detail);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and initView needs the bound WebView.
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "专题资源");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen, so the right toolbar icon is refreshed each
        // time, not only when the screen is created.
        setIsPlaying(ivCommonRight);
    }

    private void initView() {
        wvSpecialTopicResource.getSettings().setJavaScriptEnabled(true);
        wvSpecialTopicResource.getSettings().setDomStorageEnabled(true);
        wvSpecialTopicResource.getSettings().setAllowFileAccess(false);
        // A plain WebViewClient keeps the links the page follows inside this WebView instead of
        // passing them to another app.
        wvSpecialTopicResource.setWebViewClient(new WebViewClient());
        String h5UrlPath = getIntent().getStringExtra("h5UrlPath");
        // 调用方把空地址转成了 ""，这时页面留空
        if (h5UrlPath != null && !h5UrlPath.isEmpty()) {
            wvSpecialTopicResource.loadUrl(h5UrlPath);
        }
    }

    @Override
    public void onBackPressed() {
        if (wvSpecialTopicResource.canGoBack()) {
            wvSpecialTopicResource.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        wvSpecialTopicResource.destroy();
        super.onDestroy();
    }
}
