/*
 * Binds the rv_collectionlist RecyclerView of MyBookCollectHistoryFragment to its field, failing
 * if the view is missing or is not a RecyclerView, and unbind() sets the field back to null.
 */
package com.misabex.blindLibrary.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

public class MyBookCollectHistoryFragment_ViewBinding implements Unbinder {
  private MyBookCollectHistoryFragment target;

  public MyBookCollectHistoryFragment_ViewBinding(MyBookCollectHistoryFragment target,
      View source) {
    this.target = target;

    target.rvCollectionList = Utils.findRequiredViewAsType(source, R.id.rv_collectionlist, "field 'rvCollectionList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyBookCollectHistoryFragment target = this.target;
    // The first unbind clears target, so any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCollectionList = null;
  }
}
