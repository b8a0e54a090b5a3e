/*
 * Connects BookMarkActivity's five view fields to their views in the layout, looking each one up
 * by id under a source view. The one-argument constructor uses the window's decor view as that
 * source. unbind sets all five fields back to null and may run only once.
 */
package com.misabex.blindLibrary.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

public class BookMarkActivity_ViewBinding implements Unbinder {
  private BookMarkActivity target;

  @UiThread
  public BookMarkActivity_ViewBinding(BookMarkActivity target) {
    // The decor view holds the whole window, so every id in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookMarkActivity_ViewBinding(BookMarkActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has the
    // wrong type.
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.tvCommonButton = Utils.findRequiredViewAsType(source, R.id.tv_common_button, "field 'tvCommonButton'", TextView.class);
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.rvBookMark = Utils.findRequiredViewAsType(source, R.id.rv_book_mark, "field 'rvBookMark'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BookMarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call fails the check above instead
    // of running twice.
    this.target = null;

    target.tvTitleCommon = null;
    target.tvCommonButton = null;
    target.tvCommonRight = null;
    target.toolbarCommon = null;
    target.rvBookMark = null;
  }
}
