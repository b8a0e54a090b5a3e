/*
 * Binds the disabled-card registration form. One text view, ten inputs and the bottom layout are
 * assigned to the fragment, and two tap targets are wired: the tip view calls
 * onViewClicked_Privacy and the register view calls onViewClicked. A missing id or a wrong view
 * type throws during binding, so the layout and these fields must change together.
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

public class RegisterDisabledCardFragment_ViewBinding implements Unbinder {
    private RegisterDisabledCardFragment target;

    /**
     * Both tap targets are bound for their clicks only, so they are kept here for unbind.
     */
    private View viewTvGiveTip;
    private View viewTvRegister;

    public RegisterDisabledCardFragment_ViewBinding(final RegisterDisabledCardFragment target, View source) {
        this.target = target;

        View view;
        // Lookups run in this order. If one throws, the fields after it are never assigned.
        target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
        target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.etZipcode = Utils.findRequiredViewAsType(source, R.id.et_zipcode, "field 'etZipcode'", EditText.class);
        target.qmuiRlBottom = Utils.findRequiredViewAsType(source, R.id.qmuiRl_bottom, "field 'qmuiRlBottom'", QMUIRelativeLayout.class);
        // The local view is reused for each tap target. It is copied into its own field before
        // being reassigned, so unbind can still reach each one.
        view = Utils.findRequiredView(source, R.id.tv_give_tip, "method 'onViewClicked_Privacy'");
        viewTvGiveTip = view;
        // Each listener drops a repeat tap that arrives before it re-enables itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked_Privacy();
            }
        });
        // The register view goes to a different handler than the tip view, so the two actions stay
        // separate on the fragment.
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
        viewTvRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        RegisterDisabledCardFragment target = this.target;
        // Throws on a second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCard = null;
        target.etCard = null;
        target.etName = null;
        target.etUsername = null;
        target.etPassword = null;
        target.etPasswordAgain = null;
        target.etPhone = null;
        target.etEmail = null;
        target.etCompany = null;
        target.etAddress = null;
        target.etZipcode = null;
        target.qmuiRlBottom = null;

        // Each tap target's listener is cleared before its reference is dropped. A listener left
        // in place would keep the fragment alive through the captured target.
        viewTvGiveTip.setOnClickListener(null);
        viewTvGiveTip = null;
        viewTvRegister.setOnClickListener(null);
        viewTvRegister = null;
    }
}
