/*
 * Connects the set-new-password screen's layout to its activity. The constructor looks up the
 * title, toolbar, username text and both password inputs by id and stores them in the activity's
 * fields, then sends taps on the commit view to onViewClicked. unbind undoes all of this and may
 * run only once per binding.
 */
package com.misabex.blindLibrary.view.activity.AuthenActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

public class SetNewPasswordActivity_ViewBinding implements Unbinder {
    private SetNewPasswordActivity target;

    /**
     * Kept only so unbind can detach the click listener, since the commit view has no field on the
     * activity.
     */
    private View viewTvCommit;

    /**
     * The activity form binds against the window's decor view, so setContentView must already have
     * run or the required lookups throw.
     */
    public SetNewPasswordActivity_ViewBinding(SetNewPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetNewPasswordActivity_ViewBinding(final SetNewPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
        target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
        viewTvCommit = view;
        // The debouncing listener drops a repeat tap that arrives before it re-enables itself, so
        // a quick double tap commits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SetNewPasswordActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleCommon = null;
        target.toolbarCommon = null;
        target.tvUsername = null;
        target.etPassword = null;
        target.etPasswordAgain = null;

        // Clearing the listener releases the anonymous listener, which holds the activity, from
        // the commit view.
        viewTvCommit.setOnClickListener(null);
        viewTvCommit = null;
    }
}
