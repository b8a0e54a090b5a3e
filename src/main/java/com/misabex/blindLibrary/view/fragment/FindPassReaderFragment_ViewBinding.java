/*
 * Attaches the views of a FindPassReaderFragment to its annotated fields and routes taps on the
 * find-password image to onViewClicked. Every lookup in the constructor is required, so a layout
 * without one of these ids fails at bind time. unbind reverses the work: it nulls the fields,
 * removes the listener and drops the target.
 */
package com.misabex.blindLibrary.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

public class FindPassReaderFragment_ViewBinding implements Unbinder {
    private FindPassReaderFragment target;

    /**
     * Kept so that unbind can remove the click listener from the same image view after the
     * fragment's field is gone.
     */
    private View view7f09013e;

    public FindPassReaderFragment_ViewBinding(final FindPassReaderFragment target, View source) {
        this.target = target;

        View view;
        target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
        target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        // Fetched as a View because it both fills ivFindPassword and carries the click listener.
        view = Utils.findRequiredView(source, R.id.iv_find_password, "field 'ivFindPassword' and method 'onViewClicked'");
        target.ivFindPassword = Utils.castView(view, R.id.iv_find_password, "field 'ivFindPassword'", ImageView.class);
        view7f09013e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.qmuiRlBottom = Utils.findRequiredViewAsType(source, R.id.qmuiRl_bottom, "field 'qmuiRlBottom'", QMUIRelativeLayout.class);
    }

    @Override
    public void unbind() {
        FindPassReaderFragment target = this.target;
        // Releasing twice is an error: the first call nulls target, and a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCard = null;
        target.etCard = null;
        target.etName = null;
        target.ivFindPassword = null;
        target.qmuiRlBottom = null;

        view7f09013e.setOnClickListener(null);
        view7f09013e = null;
    }
}
