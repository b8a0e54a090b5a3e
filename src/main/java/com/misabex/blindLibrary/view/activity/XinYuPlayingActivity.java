/*
 * Shows the XinYu listening page in a WebView. On create it sets up the WebView and then fetches
 * the page's HTML from the server once, loading it directly from that string. A failed request or
 * an empty reply shows a toast instead of a page. The back key steps through pages opened from
 * links before it leaves the screen, and the WebView is destroyed together with the activity.
 */
package com.misabex.blindLibrary.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.XinYuApiService;
import com.misabex.blindLibrary.model.XinYuBaseBean;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;

/**
 * 新语听书：取心语栏目（OtherAPIHandler.ashx 的 GetXinYu）的页面内容，在网页中浏览和收听。
 */
public class XinYuPlayingActivity extends BaseActivity {

    @BindView(R.id.xin_yu_playing)
    WebView mWebView;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xin_yu_playing);
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "新语听书");
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setIsPlaying(ivCommonRight);
    }

    private void initView() {
        // Scripts and DOM storage are enabled for the fetched page, and file URLs are refused.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setAllowFileAccess(false);
        // 页面里的标题链接在本界面打开
        mWebView.setWebViewClient(new WebViewClient());
    }

    private void initData() {
        showLoadingDialog();
        // apitype 2：心语渠道；force 2：服务器优先读取缓存内容
        RxHttpUtils.createApi(XinYuApiService.class)
                .GetXinYu("GetXinYu", 2, 2)
                .compose(Transformer.<XinYuBaseBean>switchSchedulers())
                .subscribe(new CommonObserver<XinYuBaseBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        // With isHideToast returning true the observer leaves errors to this
                        // toast, so each failure is reported once.
                        showFallDialog(errorMsg);
                    }

                    @Override
                    protected void onSuccess(XinYuBaseBean bean) {
                        dimissDialog();
                        // A null bean and an empty Data string both count as no content, and both
                        // end on 暂无资源 with the WebView left blank. The HTML is loaded with a null
                        // base URL, so relative links in it have no server address to resolve
                        // against; absolute links open inside this WebView.
                        if (bean == null || TextUtils.isEmpty(bean.getData())) {
                            showFallDialog("暂无资源");
                            return;
                        }
                        // Data 是页面的 HTML 内容
                        mWebView.loadDataWithBaseURL(null, bean.getData(), "text/html", "UTF-8", null);
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Pages reached through links go back one at a time; when there is no more history the
        // activity closes.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView as the screen ends; it must not be used after this point.
        mWebView.destroy();
        super.onDestroy();
    }
}
