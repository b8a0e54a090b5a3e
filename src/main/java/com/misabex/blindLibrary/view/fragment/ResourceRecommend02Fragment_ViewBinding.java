/*
 * Sets the fragment's RecyclerView field from the view with id recommend_02_content when bound,
 * and clears it on unbind.
 */
package com.misabex.blindLibrary.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

public class ResourceRecommend02Fragment_ViewBinding implements Unbinder {
  private ResourceRecommend02Fragment target;

  @UiThread
  public ResourceRecommend02Fragment_ViewBinding(ResourceRecommend02Fragment target, View source) {
    this.target = target;

    target.mContentView = Utils.findRequiredViewAsType(source, R.id.recommend_02_content, "field 'mContentView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceRecommend02Fragment target = this.target;
    // A second unbind throws, because the first call sets the target reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
  }
}
