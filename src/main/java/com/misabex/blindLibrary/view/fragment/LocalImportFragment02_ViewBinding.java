/*
 * Connects the path label, the back button and the list of LocalImportFragment02 to its fields by
 * view id, failing when a view is missing or has another type, and unbind() sets those three
 * fields back to null.
 */
package com.misabex.blindLibrary.view.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

public class LocalImportFragment02_ViewBinding implements Unbinder {
  private LocalImportFragment02 target;

  public LocalImportFragment02_ViewBinding(LocalImportFragment02 target, View source) {
    this.target = target;

    target.categoryPath = Utils.findRequiredViewAsType(source, R.id.file_category_path, "field 'categoryPath'", AppCompatTextView.class);
    target.categoryBack = Utils.findRequiredViewAsType(source, R.id.file_category_back_last, "field 'categoryBack'", AppCompatTextView.class);
    target.categoryContent = Utils.findRequiredViewAsType(source, R.id.file_category_content, "field 'categoryContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LocalImportFragment02 target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryPath = null;
    target.categoryBack = null;
    target.categoryContent = null;
  }
}
