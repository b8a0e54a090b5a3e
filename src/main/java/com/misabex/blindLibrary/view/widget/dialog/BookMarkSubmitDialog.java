/*
 * A title-less dialog with an edit box prefilled with the given name and two buttons that only
 * forward to the listener. Cancel calls doCancel, and confirm passes the current text, untrimmed,
 * to doSubmit. init must run before showing, because it inflates the content and sets the width.
 * Neither button dismisses the dialog on its own.
 */
package com.misabex.blindLibrary.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.misabex.blindLibrary.R;

/**
 * 书签标题输入框：以当前页首行为默认标题，确定时把输入的标题交给 doSubmit
 */
public class BookMarkSubmitDialog extends Dialog {

    private final Context context;
    private final String markName;
    private ClickListenerInterface clickListenerInterface;
    private EditText etTitle;

    public interface ClickListenerInterface {
        void doSubmit(String bookMarkTitle);

        void doCancel();
    }

    public BookMarkSubmitDialog(Context context, String markName) {
        super(context);
        this.context = context;
        this.markName = markName;
        // Window features must be requested before any content is set, so this runs in the
        // constructor, ahead of init.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void init() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_bookmark_submit, null);
        setContentView(contentView);
        etTitle = contentView.findViewById(R.id.et_bookmark_title);
        etTitle.setText(markName);
        // The cursor goes to the end so typing continues after the default title.
        etTitle.setSelection(etTitle.length());
        contentView.findViewById(R.id.tv_bookmark_cancel).setOnClickListener(v -> {
            if (clickListenerInterface != null) {
                clickListenerInterface.doCancel();
            }
        });
        // The text is read at click time. Without a listener, both buttons do nothing.
        contentView.findViewById(R.id.tv_bookmark_submit).setOnClickListener(v -> {
            if (clickListenerInterface != null) {
                clickListenerInterface.doSubmit(etTitle.getText().toString());
            }
        });
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 80 percent of the screen, for example 1080 px gives 864; the height is left as
        // the window sets it.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
