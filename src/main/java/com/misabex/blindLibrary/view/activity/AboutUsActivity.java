/*
 * Shows the about screen. After binding views, it sets a back-button toolbar titled 关于我们 and fills
 * in the app name and the build's version name. On every resume it refreshes the toolbar's
 * right-hand icon through the base class's setIsPlaying.
 */
package com.misabex.blindLibrary.view.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misabex.blindLibrary.BuildConfig;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;

/**
 * 关于我们：应用名称和版本号。
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Must follow setContentView so that the bound views exist in the inflated layout.
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "关于我们");
        tvAppName.setText(R.string.app_name);
        // VERSION_NAME comes from the build configuration, so the label follows whatever version
        // is set there.
        tvAppVersion.setText("版本号：" + BuildConfig.VERSION_NAME);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Placed in onResume so the icon is refreshed each time this screen returns to the
        // foreground, not only when it is created.
        setIsPlaying(ivCommonRight);
    }
}
