/*
 * Connects FeedbackActivity's annotated fields to the views in its layout and routes taps on the
 * submit button to onViewClicked. The one-argument constructor looks the views up under the
 * activity's window decor view. Each lookup fails if the id is missing or the view has another
 * type. unbind clears every field and the click listener, and it can run only once.
 */
package com.misabex.blindLibrary.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

/**
 * 意见反馈界面
 *
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    /**
     * Holds the submit button so unbind can detach its listener.
     */
    private View view7f090113;

    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
        target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
        target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
        target.llFeedback = Utils.findRequiredViewAsType(source, R.id.ll_feedback, "field 'llFeedback'", QMUILinearLayout.class);
        target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", EditText.class);
        view7f090113 = Utils.findRequiredView(source, R.id.ib_submit, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores taps that arrive in quick succession, which limits
        // repeated submits from a fast double tap.
        view7f090113.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        // A second unbind throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleCommon = null;
        target.ivCommonRight = null;
        target.toolbarCommon = null;
        target.llFeedback = null;
        target.tvFeedback = null;

        view7f090113.setOnClickListener(null);
        view7f090113 = null;
    }
}
