/*
 * Maps TwoButtonDialog's confirm and cancel hooks to onPositive and onNegative of an
 * ActionListener. The listener is checked at each call, so it may be set late, and without it the
 * hooks do nothing. Touches outside do not cancel this dialog.
 */
package com.misabex.blindLibrary.view.widget.dialog;

import android.content.Context;

import com.misabex.blindLibrary.R;

/**
 * 提示弹框：一段说明和确定/取消按钮。按钮只回调监听，由调用方隐藏或关闭弹框。
 */
public class ConfirmDialog extends TwoButtonDialog {
    private ActionListener listener;

    public ConfirmDialog(Context context, String content) {
        super(context, R.layout.dialog_confirm_layout, content);
        setCanceledOnTouchOutside(false);
    }

    @Override
    void onConfirm() {
        if (listener != null) {
            listener.onPositive();
        }
    }

    @Override
    void onCancel() {
        if (listener != null) {
            listener.onNegative();
        }
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    public interface ActionListener {
        void onPositive();

        void onNegative();
    }
}
