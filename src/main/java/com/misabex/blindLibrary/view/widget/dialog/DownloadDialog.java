/*
 * Maps TwoButtonDialog's confirm hook to doDownload and its cancel hook to doCancel. The listener
 * is null-checked on every call, so without one both hooks do nothing, and closing the dialog is
 * left entirely to the caller.
 */
package com.misabex.blindLibrary.view.widget.dialog;

import android.content.Context;

import com.misabex.blindLibrary.R;

/**
 * 下载确认弹框（流量下载、重新下载）。按钮只回调监听，由调用方关闭弹框；监听可在 show() 之后再设置。
 */
public class DownloadDialog extends TwoButtonDialog {
    private ClickListenerInterface listener;

    public DownloadDialog(Context context, String content) {
        super(context, R.layout.dialog_download_layout, content);
    }

    @Override
    void onConfirm() {
        if (listener != null) {
            listener.doDownload();
        }
    }

    @Override
    void onCancel() {
        if (listener != null) {
            listener.doCancel();
        }
    }

    public void setClicklistener(ClickListenerInterface listener) {
        this.listener = listener;
    }

    public interface ClickListenerInterface {
        void doDownload();

        void doCancel();
    }
}
