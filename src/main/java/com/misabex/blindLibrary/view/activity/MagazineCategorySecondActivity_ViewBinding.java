/*
 * Connects MagazineCategorySecondActivity's four annotated fields to views found by id, and
 * releases them in unbind. The one-argument constructor looks inside the window's decor view,
 * while the other takes any root view. A second unbind throws.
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

public class MagazineCategorySecondActivity_ViewBinding implements Unbinder {
  private MagazineCategorySecondActivity target;

  @UiThread
  public MagazineCategorySecondActivity_ViewBinding(MagazineCategorySecondActivity target) {
    // Valid only after the activity has called setContentView, since the lookups below search this
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MagazineCategorySecondActivity_ViewBinding(MagazineCategorySecondActivity target,
      View source) {
    this.target = target;

    // Both category screens use activity_magazine_category, so the same four ids are looked up
    // here as for the first-level screen; a missing or wrongly typed view throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_magazine_category, "field 'recyclerView'", RecyclerView.class);
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MagazineCategorySecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind fail the null check instead of clearing the
    // fields twice.
    this.target = null;

    target.recyclerView = null;
    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
  }
}
