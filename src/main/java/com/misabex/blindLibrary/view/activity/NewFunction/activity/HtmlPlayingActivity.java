/*
 * Shows a block of HTML passed in by the launching intent inside a WebView, under a back toolbar
 * whose title comes from another extra. onCreate sets the layout, binds the views and sets up the
 * toolbar, then configures and fills the WebView. onResume hands the toolbar's right icon to the
 * base class's setIsPlaying on every return to the screen.
 */
package com.misabex.blindLibrary.view.activity.NewFunction.activity;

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

public class HtmlPlayingActivity extends BaseActivity {
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.wv_html_content)
    WebView wvHtmlContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html_detail_playing);
        ButterKnife.bind(this);

        String title = getIntent().getStringExtra("title");
        setCommonBackToolBar(toolbarCommon,tvTitleCommon,title);

        initView();
    }

    private void initView() {
        //启用支持javascript
        wvHtmlContent.getSettings().setJavaScriptEnabled(true);
        //提高渲染的优先级
        wvHtmlContent.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // File access and both file-URL cross-access switches are turned off, so script in the
        // loaded markup, which is enabled above, gets no file-scheme access.
        wvHtmlContent.getSettings().setAllowFileAccess(false);
        wvHtmlContent.getSettings().setAllowFileAccessFromFileURLs(false);
        wvHtmlContent.getSettings().setAllowUniversalAccessFromFileURLs(false);
        wvHtmlContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvHtmlContent.getSettings().setLoadWithOverviewMode(true);
        String content = getIntent().getStringExtra("content");
        if (content !=null) {
            // With a null base URL, relative links in the markup have nothing to resolve against;
            // a missing content extra leaves the WebView blank.
            wvHtmlContent.loadDataWithBaseURL(null,content,"text/html","UTF-8",null);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setIsPlaying(ivCommonRight);
    }
}
