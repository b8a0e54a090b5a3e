/*
 * Binds the views of a FindPassDisabledFragment into its fields and connects the find-password
 * image to the fragment's onViewClicked. The constructor does every lookup against the given root
 * view. unbind must then be called exactly once to clear the fragment's view fields and the click
 * listener, so the fragment no longer holds views that have been destroyed.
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

public class FindPassDisabledFragment_ViewBinding implements Unbinder {
    private FindPassDisabledFragment target;

    /**
     * Holds the clickable image view so that unbind can still detach its listener after the
     * fragment's own field has been set to null.
     */
    private View view7f09013e;

    public FindPassDisabledFragment_ViewBinding(final FindPassDisabledFragment target, View source) {
        this.target = target;

        View view;
        target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
        target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        // Looked up as a plain View first because the same instance is cast into the field and
        // also receives the click listener.
        view = Utils.findRequiredView(source, R.id.iv_find_password, "field 'ivFindPassword' and method 'onViewClicked'");
        target.ivFindPassword = Utils.castView(view, R.id.iv_find_password, "field 'ivFindPassword'", ImageView.class);
        view7f09013e = view;
        // The debouncing listener merges rapid repeated taps, so findPassword is not started twice
        // by one double tap.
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
        FindPassDisabledFragment target = this.target;
        // A second call finds target already null and throws, so each binding can be released only
        // once.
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
