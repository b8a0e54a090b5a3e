/*
 * Binds and clears the one view field of ResourceRecommend01Fragment. The constructor finds the
 * RecyclerView by id in the given root view, and unbind nulls that field and drops the fragment,
 * so a second unbind throws IllegalStateException.
 */
package com.misabex.blindLibrary.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

public class ResourceRecommend01Fragment_ViewBinding implements Unbinder {
  private ResourceRecommend01Fragment target;

  public ResourceRecommend01Fragment_ViewBinding(ResourceRecommend01Fragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the root or is not a RecyclerView.
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.recommend_01_content, "field 'mContentView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ResourceRecommend01Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
  }
}
