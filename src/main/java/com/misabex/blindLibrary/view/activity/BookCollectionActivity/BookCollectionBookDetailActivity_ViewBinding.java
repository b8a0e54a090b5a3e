/*
 * Connects BookCollectionBookDetailActivity to its layout. Each bound view is looked up by id, by
 * default within the window's decor view, and assigned to its activity field; unbind sets them all
 * back to null. The bottom bar is not among them, because the activity finds it by id inside its
 * callbacks.
 */
package com.misabex.blindLibrary.view.activity.BookCollectionActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

public class BookCollectionBookDetailActivity_ViewBinding implements Unbinder {
  private BookCollectionBookDetailActivity target;

  @UiThread
  public BookCollectionBookDetailActivity_ViewBinding(BookCollectionBookDetailActivity target) {
    // With the decor view as root, the lookups only succeed once setContentView has inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookCollectionBookDetailActivity_ViewBinding(BookCollectionBookDetailActivity target,
      View source) {
    this.target = target;

    // A missing id or a mismatched view type throws here, with the field named in the message.
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.tvBookname = Utils.findRequiredViewAsType(source, R.id.tv_bookname, "field 'tvBookname'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvBookPublish = Utils.findRequiredViewAsType(source, R.id.tv_book_publish, "field 'tvBookPublish'", TextView.class);
    target.tvBookMoney = Utils.findRequiredViewAsType(source, R.id.tv_book_money, "field 'tvBookMoney'", TextView.class);
    target.tvBookNo = Utils.findRequiredViewAsType(source, R.id.tv_book_no, "field 'tvBookNo'", TextView.class);
  }

  @Override
  public void unbind() {
    BookCollectionBookDetailActivity target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.tvBookname = null;
    target.tvAuthor = null;
    target.tvBookPublish = null;
    target.tvBookMoney = null;
    target.tvBookNo = null;
  }
}
