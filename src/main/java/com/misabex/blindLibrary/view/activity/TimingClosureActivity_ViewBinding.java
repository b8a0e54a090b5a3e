/*
 * Holds the Butter Knife view binding for TimingClosureActivity, which ButterKnife.bind(this) in
 * that activity creates. The constructor looks up four views by id and writes them into the
 * activity's @BindView fields, and unbind sets those fields back to null.
 */
package com.misabex.blindLibrary.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

public class TimingClosureActivity_ViewBinding implements Unbinder {
  private TimingClosureActivity target;

  @UiThread
  public TimingClosureActivity_ViewBinding(TimingClosureActivity target) {
    // The one-argument form searches the window's decor view, the same root ButterKnife.bind uses
    // for an activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimingClosureActivity_ViewBinding(TimingClosureActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.rvTimingClosure = Utils.findRequiredViewAsType(source, R.id.rv_timing_closure, "field 'rvTimingClosure'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimingClosureActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.rvTimingClosure = null;
  }
}
