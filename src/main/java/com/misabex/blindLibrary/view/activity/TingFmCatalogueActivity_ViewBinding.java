/*
 * Assigns the three view fields of TingFmCatalogueActivity by resource id from a view tree and
 * sets them to null on unbind.
 */
package com.misabex.blindLibrary.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

public class TingFmCatalogueActivity_ViewBinding implements Unbinder {
  private TingFmCatalogueActivity target;

  public TingFmCatalogueActivity_ViewBinding(TingFmCatalogueActivity target) {
    // Binds against the window's decor view, which holds the layout only after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public TingFmCatalogueActivity_ViewBinding(TingFmCatalogueActivity target, View source) {
    this.target = target;

    // A missing id or a view of a different type raises an exception that names the field.
    target.rvTingFmCatalogue = Utils.findRequiredViewAsType(source, R.id.rv_ting_fm_catalogue, "field 'rvTingFmCatalogue'", RecyclerView.class);
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
  }

  @Override
  public void unbind() {
    TingFmCatalogueActivity target = this.target;
    // Only the first unbind succeeds; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTingFmCatalogue = null;
    target.tvTitleCommon = null;
    target.toolbarCommon = null;
  }
}
