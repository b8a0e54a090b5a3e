/*
 * Binds the reader-card registration form. The card label, eight inputs and the bottom layout are
 * assigned to the fragment. The bottom layout is itself the tap target for onViewClicked, and the
 * privacy view calls onViewClicked_Privacy.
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

public class RegisterRearderCardFragment_ViewBinding implements Unbinder {
    private RegisterRearderCardFragment target;

    /**
     * The bottom layout is kept both here and as the fragment's field, because unbind nulls the
     * fragment's field before it clears the listener.
     */
    private View viewQmuiRlBottom;
    private View viewTvPrivacy;

    public RegisterRearderCardFragment_ViewBinding(final RegisterRearderCardFragment target, View source) {
        this.target = target;

        View view;
        target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
        target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        // findRequiredView followed by castView, rather than one typed lookup, lets the same View
        // object serve as both the field and the click target. castView throws if the view is not
        // a QMUIRelativeLayout.
        view = Utils.findRequiredView(source, R.id.qmuiRl_bottom, "field 'qmuiRlBottom' and method 'onViewClicked'");
        target.qmuiRlBottom = Utils.castView(view, R.id.qmuiRl_bottom, "field 'qmuiRlBottom'", QMUIRelativeLayout.class);
        viewQmuiRlBottom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // The privacy view is a tap target only and has no fragment field.
        view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked_Privacy'");
        viewTvPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked_Privacy();
            }
        });
    }

    @Override
    public void unbind() {
        RegisterRearderCardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCard = null;
        target.etCard = null;
        target.etPassword = null;
        target.etPasswordAgain = null;
        target.etName = null;
        target.etUsername = null;
        target.etPhone = null;
        target.etEmail = null;
        target.etAddress = null;
        target.qmuiRlBottom = null;

        // Uses the binding's own reference, because target.qmuiRlBottom was already nulled above.
        viewQmuiRlBottom.setOnClickListener(null);
        viewQmuiRlBottom = null;
        viewTvPrivacy.setOnClickListener(null);
        viewTvPrivacy = null;
    }
}
