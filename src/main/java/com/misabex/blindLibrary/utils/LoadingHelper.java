/*
 * Tracks one shared "loading" tip dialog and the context it was shown for. showLoading reuses a
 * dialog already showing for the same context and otherwise dismisses the old one before building
 * a new one. Dialogs must be handled on the main thread.
 */
package com.misabex.blindLibrary.utils;

import android.app.Activity;
import android.content.Context;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * 阅读页排版时的加载框：showLoading 后由 PageLoader 在排版、打开章节完成时 hideLoading
 */
public class LoadingHelper {

    private static final LoadingHelper INSTANCE = new LoadingHelper();

    private QMUITipDialog mDialog;
    private Context mContext;

    private LoadingHelper() {
    }

    public static LoadingHelper getInstance() {
        return INSTANCE;
    }

    public void showLoading(Context context) {
        // A finishing Activity gets no dialog, because attaching a new window to it can fail.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Repeated calls for the same screen keep the current dialog instead of flashing a new
        // one.
        if (mDialog != null && mContext == context && mDialog.isShowing()) {
            return;
        }
        hideLoading();
        mContext = context;
        mDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载")
                .create();
        mDialog.show();
    }

    public void hideLoading() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Clearing mContext stops the singleton from holding on to a closed Activity.
        mDialog = null;
        mContext = null;
    }
}
