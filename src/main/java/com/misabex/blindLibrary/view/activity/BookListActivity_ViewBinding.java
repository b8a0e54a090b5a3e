/*
 * Binds the views of a BookListActivity into its fields and makes its title text view a click
 * target that calls onViewClicked. The title view is also kept in this binding so unbind can
 * remove its listener. Construct once after the layout is set; unbind clears everything and throws
 * if called twice.
 */
package com.misabex.blindLibrary.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

public class BookListActivity_ViewBinding implements Unbinder {
  private BookListActivity target;

  /**
   * Holds the title view only so unbind can detach the listener set on it.
   */
  private View tvTitleCommonView;

  public BookListActivity_ViewBinding(BookListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookListActivity_ViewBinding(final BookListActivity target, View source) {
    this.target = target;

    target.rvBooklist = Utils.findRequiredViewAsType(source, R.id.rv_booklist, "field 'rvBooklist'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click binding. castView then checks that the view
    // is a TextView before storing it.
    view = Utils.findRequiredView(source, R.id.tv_title_common, "field 'tvTitleCommon' and method 'onViewClicked'");
    target.tvTitleCommon = Utils.castView(view, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    tvTitleCommonView = view;
    // Attaching a listener makes the title clickable. BookListActivity later turns that off once
    // the category is collected.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullRefreshLayout'", QMUIPullRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BookListActivity target = this.target;
    // The target is nulled before its fields are cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBooklist = null;
    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.mPullRefreshLayout = null;

    // Removing the listener drops its reference to the activity held by the anonymous class.
    tvTitleCommonView.setOnClickListener(null);
    tvTitleCommonView = null;
  }
}
