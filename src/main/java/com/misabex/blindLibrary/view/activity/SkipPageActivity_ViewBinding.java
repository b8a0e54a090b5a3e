/*
 * Connects SkipPageActivity's annotated fields to its layout. Clicks on the submit button and on
 * the two page-stepping containers all go to the single onViewClicked(View) handler, which tells
 * them apart by id. Each clicked view is kept in a field so unbind can remove its listener. Unbind
 * clears the fields and listeners and may run only once.
 */
package com.misabex.blindLibrary.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

public class SkipPageActivity_ViewBinding implements Unbinder {
  private SkipPageActivity target;

  /**
   * These three views are held only so unbind can detach the listeners set in the constructor.
   */
  private View ibUpdatesubmitView;

  private View llSubtractPageView;

  private View llAddPageView;

  public SkipPageActivity_ViewBinding(SkipPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SkipPageActivity_ViewBinding(final SkipPageActivity target, View source) {
    this.target = target;

    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.etPage = Utils.findRequiredViewAsType(source, R.id.et_page, "field 'etPage'", EditText.class);
    target.tvPagesize = Utils.findRequiredViewAsType(source, R.id.tv_pagesize, "field 'tvPagesize'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_updatesubmit, "field 'ibUpdatesubmit' and method 'onViewClicked'");
    target.ibUpdatesubmit = Utils.castView(view, R.id.ib_updatesubmit, "field 'ibUpdatesubmit'", ImageButton.class);
    ibUpdatesubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the handler can switch on its id.
        target.onViewClicked(p0);
      }
    });
    // The stepping containers have no field in the activity and are looked up only to get a
    // listener; a missing id still fails the binding.
    view = Utils.findRequiredView(source, R.id.ll_subtract_page, "method 'onViewClicked'");
    llSubtractPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_page, "method 'onViewClicked'");
    llAddPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SkipPageActivity target = this.target;
    // target is nulled on the first call, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.etPage = null;
    target.tvPagesize = null;
    target.ibUpdatesubmit = null;

    // The stepping containers can be reached only through these saved references, since the
    // activity keeps no fields for them.
    ibUpdatesubmitView.setOnClickListener(null);
    ibUpdatesubmitView = null;
    llSubtractPageView.setOnClickListener(null);
    llSubtractPageView = null;
    llAddPageView.setOnClickListener(null);
    llAddPageView = null;
  }
}
