/*
 * Binds the category screen's list, title, right icon and toolbar to its fields and clears them
 * again. Lookup runs under a supplied root or the activity's decor view. Each id must exist with
 * the declared type, or construction throws. unbind clears the four fields once, and a second call
 * throws IllegalStateException.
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

public class KukeMusicCategoryActivity_ViewBinding implements Unbinder {
  private KukeMusicCategoryActivity target;

  public KukeMusicCategoryActivity_ViewBinding(KukeMusicCategoryActivity target) {
    // The layout must already be set, since the decor view is what gets searched.
    this(target, target.getWindow().getDecorView());
  }

  public KukeMusicCategoryActivity_ViewBinding(KukeMusicCategoryActivity target, View source) {
    this.target = target;

    // The quoted field name is only used in the message thrown when this id is missing.
    target.rvKukeCategory = Utils.findRequiredViewAsType(source, R.id.rv_kuke_music_category, "field 'rvKukeCategory'", RecyclerView.class);
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
  }

  @Override
  public void unbind() {
    KukeMusicCategoryActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling first lets the guard above catch repeated calls.
    this.target = null;

    target.rvKukeCategory = null;
    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
  }
}
