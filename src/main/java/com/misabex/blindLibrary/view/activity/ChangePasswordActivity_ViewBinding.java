/*
 * Connects a ChangePasswordActivity to its layout. The constructor finds each required view by id,
 * stores it in the activity's fields, and attaches click listeners that forward to onViewClicked.
 * unbind reverses all of this. The one-argument constructor searches the activity's window decor
 * view, so the content view must already be set.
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

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Views that carry click listeners are kept here so unbind can detach those listeners later.
   */
  private View qmuiRlBottomView;

  private View ivSureView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.etOldPass = Utils.findRequiredViewAsType(source, R.id.et_old_pass, "field 'etOldPass'", EditText.class);
    target.etNewPass = Utils.findRequiredViewAsType(source, R.id.et_new_pass, "field 'etNewPass'", EditText.class);
    target.etNewPassAgain = Utils.findRequiredViewAsType(source, R.id.et_new_pass_again, "field 'etNewPassAgain'", EditText.class);
    // The confirm image is looked up once and used both for its field and as a click source. The
    // description text names both uses so a lookup failure reports each one.
    View view = Utils.findRequiredView(source, R.id.iv_sure, "field 'ivSure' and method 'onViewClicked'");
    target.ivSure = Utils.castView(view, R.id.iv_sure, "field 'ivSure'", ImageView.class);
    ivSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bottom layout gets only a click listener and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.qmuiRl_bottom, "method 'onViewClicked'");
    qmuiRlBottomView = view;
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
    ChangePasswordActivity target = this.target;
    // unbind works only once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCommon = null;
    target.tvCommonRight = null;
    target.toolbarCommon = null;
    target.etOldPass = null;
    target.etNewPass = null;
    target.etNewPassAgain = null;
    target.ivSure = null;

    // Clearing the listeners drops the anonymous callbacks, which hold the activity, so the views
    // stop referencing it.
    ivSureView.setOnClickListener(null);
    ivSureView = null;
    qmuiRlBottomView.setOnClickListener(null);
    qmuiRlBottomView = null;
  }
}
