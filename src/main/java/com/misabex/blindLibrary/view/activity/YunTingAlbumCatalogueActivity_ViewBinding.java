/*
 * ButterKnife binding for YunTingAlbumCatalogueActivity: it looks up the list, title, right icon
 * and toolbar by id and stores them in the activity's fields; unbind nulls the same four fields
 * and can run only once.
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

public class YunTingAlbumCatalogueActivity_ViewBinding implements Unbinder {
  private YunTingAlbumCatalogueActivity target;

  public YunTingAlbumCatalogueActivity_ViewBinding(YunTingAlbumCatalogueActivity target) {
    // With only the activity given, lookups start from the window's decor view, so setContentView
    // must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public YunTingAlbumCatalogueActivity_ViewBinding(YunTingAlbumCatalogueActivity target,
      View source) {
    this.target = target;

    // Throws IllegalStateException, naming the field, if the id is missing from the layout or the
    // view is not of the given type.
    target.rvAlbumCatalogue = Utils.findRequiredViewAsType(source, R.id.rv_album_catalogue, "field 'rvAlbumCatalogue'", RecyclerView.class);
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
  }

  @Override
  public void unbind() {
    YunTingAlbumCatalogueActivity target = this.target;
    // Bindings can be cleared once; a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAlbumCatalogue = null;
    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
  }
}
