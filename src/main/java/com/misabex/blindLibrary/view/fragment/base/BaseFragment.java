/*
 * Base fragment that gives subclasses shared UI helpers: short tip dialogs, a reusable loading
 * dialog, toasts, activity navigation, play-button setup and orientation and tablet checks. The
 * dialog and toast helpers build on mContext, which is set in onCreate, so they must be called
 * after that. Text tips are tracked so that only the newest one stays on screen. The loading
 * dialog is created once and then reused, and dimissDialog hides it.
 */
package com.misabex.blindLibrary.view.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.Toast;

import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseFragment extends LazyLoadFragment implements NowPlaying.Host {

    /**
     * 全局的Context
     */
    public Context myApplication;
    public Context mContext; // 上下文->Activity
    /**
     * Created on first use by either showLoadingDialog overload and reused after that, so its tip
     * word stays the text of whichever call created it.
     */
    QMUITipDialog tipDialogNetwork;//全局的
    private QMUITipDialog lastTipDialogText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 上下文
        myApplication = App.getInstance();
        // Holds the hosting activity, or null before attachment; every dialog, toast and intent
        // here is built with it.
        mContext = getActivity();

    }

    //******************************************toastshow fragment以及对话框************************
    public void showTextToast(String toastMessage) {

        final QMUITipDialog tipDialogText = new QMUITipDialog.Builder(mContext)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                .setTipWord(toastMessage)
                .create();

        // Closes the previous tip so that rapid calls replace each other instead of stacking.
        if (lastTipDialogText != null && lastTipDialogText.isShowing()) {
            lastTipDialogText.dismiss();
        }
        lastTipDialogText = tipDialogText;
        tipDialogText.show();
        // A Handler built without a Looper uses the calling thread's looper, so this must run on a
        // thread that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // Dismisses this particular dialog, so a newer tip that replaced it is not cut
                // short.
                tipDialogText.dismiss();
            }
        }, 1500);
    }

    /**
     * 点击时加载效果
     */

    public void showLoadingDialog(String reply) {
        if (tipDialogNetwork == null) {
            tipDialogNetwork = new QMUITipDialog.Builder(mContext)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(reply)
                    .create();
        }
        tipDialogNetwork.show();
    }

    public void showLoadingDialog() {
        if (tipDialogNetwork == null) { // 重载
            tipDialogNetwork = new QMUITipDialog.Builder(mContext)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("正在加载")
                    .create();
        }
        // Shows the dialog only while the fragment is attached to an activity.
        if (this.isAdded()) {
            tipDialogNetwork.show();
        }
    }

    public void showSuccessDialog(String reply) {
        Toast.makeText(mContext, reply, Toast.LENGTH_LONG).show();
    }

    public void showFallDialog(String reply) {
        Toast.makeText(mContext, reply, Toast.LENGTH_LONG).show();
    }

    public void dimissDialog() {
        // Dismisses only a dialog that is showing, and only while its activity's window is alive.
        if (tipDialogNetwork != null && tipDialogNetwork.isShowing()) {
            if (!(mContext instanceof Activity) || !((Activity) mContext).isDestroyed()) {
                tipDialogNetwork.dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Closes a text tip whose 1500 ms auto-dismiss has not yet run, so it does not outlive the
        // fragment.
        if (lastTipDialogText != null && lastTipDialogText.isShowing()) {
            lastTipDialogText.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 页面跳转
     */

    public void startIntnetActivity(Class<?> className, Bundle bundle) {
        Intent intent = new Intent(mContext, className);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * 设置播放按钮状态，点击前往播放页
     *
     * @param ivPlay
     */
    public void setIsPlaying(ImageView ivPlay) {
        // Builds a new NowPlaying on each call, with this fragment as its Host.
        new NowPlaying(this, mContext).setIsPlaying(ivPlay);
    }


    /**
     * 是否横屏
     *
     * @return
     */
    public boolean isLandscape() {
        return getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }


    /**
     * 是否平板设备
     *
     * @return
     */
    public boolean isTabletDevice() {
        // Returns false instead of querying when the fragment is not attached.
        if (getContext() == null) return false;
        return DeviceUtil.isTabletDevice(getContext());
    }
}
