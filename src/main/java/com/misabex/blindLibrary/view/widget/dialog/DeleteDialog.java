/*
 * Maps TwoButtonDialog's confirm hook to doDelete and its cancel hook to doCancel. The listener is
 * null-checked on every call, so without one both hooks do nothing, and the dialog stays open
 * until the caller closes it.
 */
package com.misabex.blindLibrary.view.widget.dialog;

import android.content.Context;

import com.misabex.blindLibrary.R;

/**
 * 删除确认弹框。按钮只回调监听，由调用方关闭弹框；监听可在 show() 之后再设置。
 */
public class DeleteDialog extends TwoButtonDialog {
    private ClickListenerInterface listener;

    public DeleteDialog(Context context, String content) {
        super(context, R.layout.dialog_delete_layout, content);
    }

    @Override
    void onConfirm() {
        if (listener != null) {
            listener.doDelete();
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
        void doDelete();

        void doCancel();
    }
}
