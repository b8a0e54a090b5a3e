/*
 * Connects a CommentActivity to its layout. The constructor finds each required view by id, stores
 * it in the activity's fields, and makes the submit button forward clicks to onViewClicked. unbind
 * clears the fields and detaches the listener, and it may run only once.
 */
package com.misabex.blindLibrary.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class CommentActivity_ViewBinding implements Unbinder {
    private CommentActivity target;

    /**
     * The submit view is kept only so unbind can remove its listener.
     */
    private View ibSubmitView;

    @UiThread
    public CommentActivity_ViewBinding(CommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentActivity_ViewBinding(final CommentActivity target, View source) {
        this.target = target;

        target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
        target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
        target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
        target.llFeedback = Utils.findRequiredViewAsType(source, R.id.ll_feedback, "field 'llFeedback'", QMUILinearLayout.class);
        target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", EditText.class);
        // The submit button gets a listener but no field in the activity.
        View view = Utils.findRequiredView(source, R.id.ib_submit, "method 'onViewClicked'");
        ibSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentActivity target = this.target;
        // A second call to unbind finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleCommon = null;
        target.ivCommonRight = null;
        target.toolbarCommon = null;
        target.llFeedback = null;
        target.tvFeedback = null;

        // Removing the listener releases the anonymous callback, which holds the activity.
        ibSubmitView.setOnClickListener(null);
        ibSubmitView = null;
    }
}
