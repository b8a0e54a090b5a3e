/*
 * Assigns four views of ZxsyCategoryActivity, found by id under a root view, to the activity's
 * fields, and sets them back to null on unbind. No click listeners are attached, so unbind only
 * clears fields, and a second unbind throws IllegalStateException.
 */
package com.misabex.blindLibrary.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

public class ZxsyCategoryActivity_ViewBinding implements Unbinder {
  private ZxsyCategoryActivity target;

  /**
   * Uses the activity window's decor view as the root to search.
   */
  public ZxsyCategoryActivity_ViewBinding(ZxsyCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZxsyCategoryActivity_ViewBinding(ZxsyCategoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent or the view has a different
    // type.
    target.rvZxsyCategory = Utils.findRequiredViewAsType(source, R.id.rv_zxsy_category, "field 'rvZxsyCategory'", RecyclerView.class);
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ZxsyCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvZxsyCategory = null;
    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
  }
}
