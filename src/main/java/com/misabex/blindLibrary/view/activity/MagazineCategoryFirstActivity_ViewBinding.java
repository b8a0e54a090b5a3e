/*
 * Connects MagazineCategoryFirstActivity's four annotated fields to views found by id, and clears
 * them again. The one-argument constructor searches the window's decor view, and the two-argument
 * one searches any given root. unbind nulls every field and rejects a second call.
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

public class MagazineCategoryFirstActivity_ViewBinding implements Unbinder {
  private MagazineCategoryFirstActivity target;

  @UiThread
  public MagazineCategoryFirstActivity_ViewBinding(MagazineCategoryFirstActivity target) {
    // The decor view holds the layout only after setContentView, which is why the activity binds
    // after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MagazineCategoryFirstActivity_ViewBinding(MagazineCategoryFirstActivity target,
      View source) {
    this.target = target;

    // Throws if a view is missing or has another type; the quoted field name goes into that
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_magazine_category, "field 'recyclerView'", RecyclerView.class);
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MagazineCategoryFirstActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind reaches the check above and throws.
    this.target = null;

    target.recyclerView = null;
    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
  }
}
