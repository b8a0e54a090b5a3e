package com.misabex.blindLibrary.view.activity.AuthenActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

/**
 * Connects BindAccountActivity to its layout. It looks up five views by id into the activity's
 * fields and wires the register and bind views to onViewClicked through debouncing click
 * listeners. unbind undoes this by clearing the fields and removing the listeners, and it can
 * succeed only once.
 */
public class BindAccountActivity_ViewBinding implements Unbinder {
  private BindAccountActivity target;

  private View tvRegisterView;
  private View ivBindingView;

  public BindAccountActivity_ViewBinding(BindAccountActivity target) {
    // The one-argument form searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BindAccountActivity_ViewBinding(final BindAccountActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    target.qmuiRlBottom = Utils.findRequiredViewAsType(source, R.id.qmuiRl_bottom, "field 'qmuiRlBottom'", QMUIRelativeLayout.class);
    // The two clickable views are kept in fields so unbind can detach their listeners later.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    tvRegisterView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_binding, "method 'onViewClicked'");
    ivBindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindAccountActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCommon = null;
    target.toolbarCommon = null;
    target.etUsername = null;
    target.etPass = null;
    target.qmuiRlBottom = null;

    // Listeners are removed so the views no longer hold references to the activity.
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    ivBindingView.setOnClickListener(null);
    ivBindingView = null;
  }
}
