/*
 * Looks up the four bound views of TingFmCategoryActivity by resource id, writes them into its
 * fields, and resets them to null on unbind.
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

public class TingFmCategoryActivity_ViewBinding implements Unbinder {
  private TingFmCategoryActivity target;

  public TingFmCategoryActivity_ViewBinding(TingFmCategoryActivity target) {
    // Defaults the root to the window's decor view, so binding must come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public TingFmCategoryActivity_ViewBinding(TingFmCategoryActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has an unexpected
    // type.
    target.rvTingFmCategory = Utils.findRequiredViewAsType(source, R.id.rv_ting_fm_category, "field 'rvTingFmCategory'", RecyclerView.class);
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
  }

  @Override
  public void unbind() {
    TingFmCategoryActivity target = this.target;
    // Guards against a repeated unbind: target is cleared first, so the next call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTingFmCategory = null;
    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
  }
}
