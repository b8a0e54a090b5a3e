/*
 * Update prompt built on TwoButtonDialog: it adds the update notes to the shared
 * message-and-buttons layout and turns the two taps into doUpdate and doCancel on a listener that
 * can be set at any time.
 */
package com.misabex.blindLibrary.view.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import com.misabex.blindLibrary.R;

/**
 * 版本更新弹框：提示语和新版本的更新说明。按钮只回调监听，由调用方关闭弹框；监听可在 show() 之后再设置。
 */
public class UpdateVersionDialog extends TwoButtonDialog {
    private final String updateInfo;
    private ClickListenerInterface clickListenerInterface;

    public UpdateVersionDialog(Context context, String content, String updateInfo) {
        super(context, R.layout.dialog_update_version_layout, content);
        this.updateInfo = updateInfo;
    }

    @Override
    public void init() {
        // Must come first, because the parent sets the content view; before that, findViewById
        // finds no update_info view.
        super.init();
        ((TextView) findViewById(R.id.update_info)).setText(updateInfo);
    }

    @Override
    void onConfirm() {
        // A tap with no listener set does nothing, and it does not close the dialog either.
        if (clickListenerInterface != null) {
            clickListenerInterface.doUpdate();
        }
    }

    @Override
    void onCancel() {
        if (clickListenerInterface != null) {
            clickListenerInterface.doCancel();
        }
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public interface ClickListenerInterface {
        void doUpdate();

        void doCancel();
    }
}
