/*
 * Assigns the four views of TingAlbumCatalogueActivity by id and clears them on unbind. The
 * one-argument constructor searches the activity's window, so it must run after setContentView.
 * unbind works once, and a second call throws.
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

public class TingAlbumCatalogueActivity_ViewBinding implements Unbinder {
  private TingAlbumCatalogueActivity target;

  public TingAlbumCatalogueActivity_ViewBinding(TingAlbumCatalogueActivity target) {
    // The decor view is the window root, so the lookups cover the whole layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public TingAlbumCatalogueActivity_ViewBinding(TingAlbumCatalogueActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type, and the message
    // names the field.
    target.rvAlbumTracks = Utils.findRequiredViewAsType(source, R.id.rv_album_tracks, "field 'rvAlbumTracks'", RecyclerView.class);
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
  }

  @Override
  public void unbind() {
    TingAlbumCatalogueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAlbumTracks = null;
    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
  }
}
