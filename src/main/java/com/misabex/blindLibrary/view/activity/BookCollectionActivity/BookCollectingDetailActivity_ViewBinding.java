/*
 * Connects BookCollectingDetailActivity to its layout. The constructors look up each bound view by
 * id in a given root, by default the window's decor view, and assign it to the matching activity
 * field. unbind clears those fields again. The lookups must run after setContentView, since the
 * views are searched for in the inflated hierarchy.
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
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

public class BookCollectingDetailActivity_ViewBinding implements Unbinder {
  private BookCollectingDetailActivity target;

  @UiThread
  public BookCollectingDetailActivity_ViewBinding(BookCollectingDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookCollectingDetailActivity_ViewBinding(BookCollectingDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type. A
    // layout change that drops one of these ids therefore breaks the activity at bind time.
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.tvBookname = Utils.findRequiredViewAsType(source, R.id.tv_bookname, "field 'tvBookname'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvBookPublish = Utils.findRequiredViewAsType(source, R.id.tv_book_publish, "field 'tvBookPublish'", TextView.class);
    target.tvBookNo = Utils.findRequiredViewAsType(source, R.id.tv_book_no, "field 'tvBookNo'", TextView.class);
    target.qmuiRlBottom = Utils.findRequiredViewAsType(source, R.id.qmuiRl_bottom, "field 'qmuiRlBottom'", QMUIRelativeLayout.class);
    target.ivSure = Utils.findRequiredViewAsType(source, R.id.iv_sure, "field 'ivSure'", ImageView.class);
  }

  @Override
  public void unbind() {
    BookCollectingDetailActivity target = this.target;
    // unbind may run only once: target is cleared first, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.tvBookname = null;
    target.tvAuthor = null;
    target.tvBookPublish = null;
    target.tvBookNo = null;
    target.qmuiRlBottom = null;
    target.ivSure = null;
  }
}
