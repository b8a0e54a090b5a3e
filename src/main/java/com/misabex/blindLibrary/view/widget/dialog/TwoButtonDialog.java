/*
 * Base for message dialogs with confirm and cancel buttons. A subclass passes a layout that
 * contains the content, confirm and cancel ids, and onCreate calls init to inflate it, set the
 * message and route taps to the abstract onConfirm and onCancel. Subclasses override init, call
 * super.init first, then fill their extra views.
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
 * 一段说明和确定/取消按钮的弹框（布局里的 content、confirm、cancel）。按钮只回调子类，由调用方关闭弹框。
 */
abstract class TwoButtonDialog extends Dialog {
    private final Context context;
    private final int layoutId;
    private final String content;

    TwoButtonDialog(Context context, int layoutId, String content) {
        super(context);
        this.context = context;
        this.layoutId = layoutId;
        this.content = content;
        // Has to come before setContentView in init.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        @SuppressLint("InflateParams") View contentView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(contentView);
        ((TextView) findViewById(R.id.content)).setText(content);
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
            }
        });
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Eighty percent of the screen width, overriding whatever width the layout root declares.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Called on every confirm tap, including repeated ones, because nothing here dismisses the
     * dialog or disables the buttons.
     */
    abstract void onConfirm();

    abstract void onCancel();
}
