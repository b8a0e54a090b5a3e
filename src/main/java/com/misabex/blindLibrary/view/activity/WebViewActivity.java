/*
 * Shows a web page whose address and title come from the intent extras "url" and "bannerTitle".
 * The WebView is set up once in initView, and the back key walks back through the page history
 * before it closes the screen. The WebView is destroyed together with the activity.
 */
package com.misabex.blindLibrary.view.activity;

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
 * 通用网页界面：加载 "url" 附加数据的网页，标题取 "bannerTitle"（隐私政策、无障碍影视登录页）。
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.wv_common)
    WebView wvCommon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, getIntent().getStringExtra("bannerTitle"));
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setIsPlaying(ivCommonRight);
    }

    private void initView() {
        // 登录页等需要脚本和本地存储
        wvCommon.getSettings().setJavaScriptEnabled(true);
        wvCommon.getSettings().setDomStorageEnabled(true);
        wvCommon.getSettings().setAllowFileAccess(false);
        // 页面内的跳转留在本界面
        wvCommon.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without a url extra nothing is loaded and the page stays blank.
        if (url != null) {
            wvCommon.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // 返回键先退回网页的上一页
        if (wvCommon.canGoBack()) {
            wvCommon.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class closes its dialogs; it must not be used
        // after this point.
        wvCommon.destroy();
        super.onDestroy();
    }
}
