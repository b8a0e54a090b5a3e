/*
 * Keeps two tip dialogs for each screen: a loading dialog built once and reused, and the most
 * recent short text tip. Both are dismissed in onDestroy. The dialog, toast and intent helpers all
 * build from mContext, so they only work once super.onCreate has run. The toolbar play button is
 * handed to NowPlaying with this activity as host, which is why getContext is overridden.
 */
package com.misabex.blindLibrary.view.activity.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.utils.TTSUtils;
import com.misabex.blindLibrary.view.fragment.base.NowPlaying;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Base of every screen: the same helpers as BaseFragment (loading dialog, toasts, page jumps, the
 * toolbar play button) plus the common back toolbar. Subclasses call setContentView and
 * ButterKnife.bind themselves after super.onCreate, which sets mContext.
 */
public class BaseActivity extends AppCompatActivity implements NowPlaying.Host {

    public Context myApplication; // 全局的Context
    public Context mContext; // 上下文->Activity
    private QMUITipDialog tipDialogNetwork;
    private QMUITipDialog lastTipDialogText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myApplication = App.getInstance();
        mContext = this;
    }

    /**
     * 通用的返回标题栏：标题文字，左侧返回键
     */
    public void setCommonBackToolBar(Toolbar toolbar, TextView tvTitle, String title) {
        tvTitle.setText(title);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationContentDescription(R.string.base_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation arrow behaves exactly like the system back key, so subclasses
                // that override onBackPressed, such as the web screens that step back through
                // pages, get the same behaviour from the toolbar.
                onBackPressed();
            }
        });
    }

    public void showTextToast(String toastMessage) {
        // Each call builds a new dialog; a tip still showing from an earlier call is closed first,
        // so tips never stack.
        final QMUITipDialog tipDialogText = new QMUITipDialog.Builder(mContext)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                .setTipWord(toastMessage)
                .create();
        if (lastTipDialogText != null && lastTipDialogText.isShowing()) {
            lastTipDialogText.dismiss();
        }
        lastTipDialogText = tipDialogText;
        tipDialogText.show();
        // Each tip closes itself 1500 ms later; a tip already closed by a newer one is just
        // dismissed again. The handler is created on the calling thread's looper, so this must be
        // called on the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                tipDialogText.dismiss();
            }
        }, 1500);
    }

    /**
     * 加载对话框，建一次后复用，文字以第一次为准
     */
    public void showLoadingDialog(String reply) {
        if (tipDialogNetwork == null) {
            tipDialogNetwork = new QMUITipDialog.Builder(mContext)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(reply)
                    .create();
        }
        // The dialog is created even while the activity is finishing, but it is only shown while
        // the activity is not finishing.
        if (!isFinishing()) {
            tipDialogNetwork.show();
        }
    }

    public void showLoadingDialog() {
        showLoadingDialog("正在加载");
    }

    /**
     * Despite the name, this shows a long toast and no dialog; showFallDialog does the same for
     * failures.
     */
    public void showSuccessDialog(String reply) {
        Toast.makeText(mContext, reply, Toast.LENGTH_LONG).show();
    }

    public void showFallDialog(String reply) {
        Toast.makeText(mContext, reply, Toast.LENGTH_LONG).show();
    }

    public void dimissDialog() {
        // Does nothing when the loading dialog was never created or is already hidden, so
        // callbacks can call it unconditionally.
        if (tipDialogNetwork != null && tipDialogNetwork.isShowing()) {
            tipDialogNetwork.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing would leak the window of this activity.
        dimissDialog();
        if (lastTipDialogText != null && lastTipDialogText.isShowing()) {
            lastTipDialogText.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 页面跳转
     */
    public void startIntnetActivity(Class<?> className, Bundle bundle) {
        // Opens className from this activity with bundle added as the intent's extras.
        Intent intent = new Intent(mContext, className);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 关闭本地TTS朗读
     */
    public void closeLocalTTS() {
        TTSUtils.getInstance().closeTTS();
    }

    public boolean isLandscape() {
        // Reads the current configuration, so the answer follows the latest rotation.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean isTabletDevice() {
        return DeviceUtil.isTabletDevice(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 设置播放按钮状态，点击前往播放页；没有在播放时打开最近一条播放记录
     */
    public void setIsPlaying(ImageView ivPlay) {
        // A new NowPlaying is created on every call, which the screens above make in each
        // onResume, so nothing is kept between calls here.
        new NowPlaying(this, mContext).setIsPlaying(ivPlay);
    }
}
