/*
 * Binds the RecyclerView field of BookCatalogueFragment to its layout view and clears that field
 * again when unbind is called.
 */
package com.misabex.blindLibrary.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

public class BookCatalogueFragment_ViewBinding implements Unbinder {
  private BookCatalogueFragment target;

  @UiThread
  public BookCatalogueFragment_ViewBinding(BookCatalogueFragment target, View source) {
    this.target = target;

    // Throws when the view with this id is absent or is not a RecyclerView.
    target.rvBookCatalogue = Utils.findRequiredViewAsType(source, R.id.rv_book_catalogue, "field 'rvBookCatalogue'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BookCatalogueFragment target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBookCatalogue = null;
  }
}
