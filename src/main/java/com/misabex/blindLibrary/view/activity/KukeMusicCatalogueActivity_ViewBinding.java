/*
 * Binds the catalogue activity's list, title and toolbar views to its fields by id and clears them
 * on unbind. The one-argument constructor searches the activity's decor view. A lookup throws on a
 * missing or wrongly typed view, and a second unbind throws as well.
 */
package com.misabex.blindLibrary.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

public class KukeMusicCatalogueActivity_ViewBinding implements Unbinder {
  private KukeMusicCatalogueActivity target;

  public KukeMusicCatalogueActivity_ViewBinding(KukeMusicCatalogueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KukeMusicCatalogueActivity_ViewBinding(KukeMusicCatalogueActivity target, View source) {
    this.target = target;

    // Each lookup is independent, so the order of these three lines has no effect.
    target.rvKukeMusicCatalogue = Utils.findRequiredViewAsType(source, R.id.rv_kuke_music_catalogue, "field 'rvKukeMusicCatalogue'", RecyclerView.class);
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
  }

  @Override
  public void unbind() {
    KukeMusicCatalogueActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Null the stored target before clearing the fields, so repeated unbind calls fail at the
    // guard.
    this.target = null;

    target.rvKukeMusicCatalogue = null;
    target.tvTitleCommon = null;
    target.toolbarCommon = null;
  }
}
