/*
 * Fills the four view fields of TingCategoryActivity from a view tree by resource id and clears
 * them again on unbind.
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

public class TingCategoryActivity_ViewBinding implements Unbinder {
  private TingCategoryActivity target;

  public TingCategoryActivity_ViewBinding(TingCategoryActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public TingCategoryActivity_ViewBinding(TingCategoryActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field if the id is absent or the view has
    // a different type.
    target.rvTingCagetory = Utils.findRequiredViewAsType(source, R.id.rv_ting_cagetory, "field 'rvTingCagetory'", RecyclerView.class);
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
  }

  @Override
  public void unbind() {
    TingCategoryActivity target = this.target;
    // A second unbind is rejected because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTingCagetory = null;
    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
  }
}
