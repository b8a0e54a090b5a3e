/*
 * Binds the reader-card password-recovery fragment with the same ids as the disabled-card binding.
 * Its layout must therefore also carry tv_card, et_card, et_name, qmuiRl_bottom and tv_next, or
 * binding throws. The next view routes to onViewClicked.
 */
package com.misabex.blindLibrary.view.activity.AuthenFragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

public class FindPassReaderFragment_ViewBinding implements Unbinder {
    private FindPassReaderFragment target;

    /**
     * The next view is not a fragment field, so this is the only reference unbind can use to clear
     * its listener.
     */
    private View viewTvNext;

    public FindPassReaderFragment_ViewBinding(final FindPassReaderFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws on a missing id or a wrong type. If an early one fails, the later
        // fields stay unassigned.
        target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
        target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.qmuiRlBottom = Utils.findRequiredViewAsType(source, R.id.qmuiRl_bottom, "field 'qmuiRlBottom'", QMUIRelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
        viewTvNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FindPassReaderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCard = null;
        target.etCard = null;
        target.etName = null;
        target.qmuiRlBottom = null;

        // Runs after the fragment's fields are nulled. Dropping the listener stops the next view
        // from keeping the fragment reachable.
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
    }
}
