/*
 * Attaches the change-password screen's views to the activity's fields and routes clicks on the
 * confirm view to the activity's onViewClicked. The constructor looks up each view by id under a
 * root view, the window's decor view by default, and fails if any is missing. unbind nulls those
 * fields, detaches the click listener and can run only once.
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

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View ivSure;

  /**
   * The one-argument form searches the whole window, so it works only after the activity has set
   * its content view.
   */
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.etOldPass = Utils.findRequiredViewAsType(source, R.id.et_old_pass, "field 'etOldPass'", EditText.class);
    target.etNewPass = Utils.findRequiredViewAsType(source, R.id.et_new_pass, "field 'etNewPass'", EditText.class);
    target.etNewPassAgain = Utils.findRequiredViewAsType(source, R.id.et_new_pass_again, "field 'etNewPassAgain'", EditText.class);
    // Kept in a field so unbind can detach the listener later; the description string names the
    // target method for the missing-view error.
    ivSure = Utils.findRequiredView(source, R.id.iv_sure, "method 'onViewClicked'");
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so one quick double tap
    // does not call onViewClicked twice.
    ivSure.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // target is nulled just below, so a second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCommon = null;
    target.toolbarCommon = null;
    target.etOldPass = null;
    target.etNewPass = null;
    target.etNewPassAgain = null;

    ivSure.setOnClickListener(null);
    ivSure = null;

  }
}
