/*
 * Binds the views of a BookDetailActivity into its fields and routes taps on the read, collection,
 * comment and share rows to the activity's single onViewClicked handler. The row views are kept in
 * private fields because unbind must detach their listeners as well as null the activity fields.
 * Construct once after the layout is set; unbind can run only once.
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

public class BookDetailActivity_ViewBinding implements Unbinder {
  private BookDetailActivity target;

  /**
   * Kept only so unbind can remove the listener from this row; the activity never sees these four
   * row fields.
   */
  private View llReadView;

  private View llCollectionView;

  private View llCommentView;

  private View llShareView;

  public BookDetailActivity_ViewBinding(BookDetailActivity target) {
    // The decor view is the lookup root, so the layout must be inflated before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
    this.target = target;

    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.tvHelperList = Utils.findRequiredViewAsType(source, R.id.tv_helperlist, "field 'tvHelperList'", TextView.class);
    target.tvChapter = Utils.findRequiredViewAsType(source, R.id.tv_des_chapter, "field 'tvChapter'", TextView.class);
    target.tvChapterSize = Utils.findRequiredViewAsType(source, R.id.tv_chapter_size, "field 'tvChapterSize'", TextView.class);
    View view;
    // The description string is used in the exception message if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.ll_read, "method 'onViewClicked'");
    llReadView = view;
    // All four rows share one handler, so onViewClicked must tell them apart by the clicked view's
    // id. The debouncing listener filters rapid repeat taps before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "method 'onViewClicked'");
    llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onViewClicked'");
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BookDetailActivity target = this.target;
    // A second unbind finds the target already nulled and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.rvRecommend = null;
    target.ivCollection = null;
    target.tvHelperList = null;
    target.tvChapter = null;
    target.tvChapterSize = null;

    // Clearing the listeners drops the anonymous classes that hold the final target reference, so
    // the rows no longer point at the activity.
    llReadView.setOnClickListener(null);
    llReadView = null;
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
  }
}
