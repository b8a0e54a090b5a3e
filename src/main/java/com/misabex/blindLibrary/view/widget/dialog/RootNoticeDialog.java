/*
 * Shows a modal notice with a title, a message and two text buttons at 80% of the screen width.
 * The constructor stores the texts and drops the window title bar, then onCreate inflates the
 * layout and fills in the texts through init. Both buttons share one click handler that reports
 * the tapped button to the optional listener and then closes the dialog.
 */
package com.misabex.blindLibrary.view.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.misabex.blindLibrary.R;

/**
 * 安全/操作提示弹框：标题、说明和两个按钮（取消在左，确认在右）
 */
public class RootNoticeDialog extends Dialog {
    private final Context context;
    private final String title;
    private final String content;
    private final String cancelText;
    private final String confirmText;
    private ClickActionListener mClickActionListener;

    /**
     * Buttons read "退出" and "继续".
     */
    public RootNoticeDialog(Context context, String title, String content) {
        this(context, title, content, context.getString(R.string.root_notice_cancel),
                context.getString(R.string.root_notice_confirm));
    }

    public RootNoticeDialog(Context context, String title, String content, String cancelText, String confirmText) {
        super(context);
        this.context = context;
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        // Window features must be requested before any content is set, so this runs here rather
        // than in init, which calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        // Inflated without a parent, so the root's layout width is ignored; the window width is
        // set explicitly below.
        @SuppressLint("InflateParams") View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_root_notice_layout, null);
        setContentView(contentView);
        ((TextView) findViewById(R.id.title)).setText(title);
        ((TextView) findViewById(R.id.content)).setText(content);
        TextView cancel = findViewById(R.id.cancel);
        TextView confirm = findViewById(R.id.confirm);
        cancel.setText(cancelText);
        confirm.setText(confirmText);
        cancel.setOnClickListener(new clickListener());
        confirm.setOnClickListener(new clickListener());
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Eighty percent of the screen width, e.g. 1080 px gives 864 px.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
        // Only taps outside are blocked; the back key can still cancel the dialog, and then
        // neither callback runs.
        setCanceledOnTouchOutside(false);
    }

    /**
     * May stay null; buttons then only dismiss the dialog.
     */
    public void setClickActionListener(ClickActionListener clickActionListener) {
        mClickActionListener = clickActionListener;
    }

    public interface ClickActionListener {
        void onCancel();

        void onConfirm();
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Each button gets its own handler instance; the view id tells cancel from confirm.
            int id = v.getId();
            if (mClickActionListener != null) {
                if (id == R.id.cancel) {
                    mClickActionListener.onCancel();
                } else if (id == R.id.confirm) {
                    mClickActionListener.onConfirm();
                }
            }
            // Runs after the callback, also when no listener is set, so every tap on either button
            // closes the dialog.
            dismiss();
        }
    }
}
