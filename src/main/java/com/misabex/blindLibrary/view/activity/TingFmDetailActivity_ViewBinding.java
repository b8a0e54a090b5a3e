/*
 * Binds TingFmDetailActivity's views. The constructor looks up each id in the given root view,
 * checks the view's type and stores it in the activity's field. It also makes the collection, read
 * and share rows call the activity's onViewClicked with the tapped view. unbind reverses this by
 * clearing those fields and the three listeners, and it may run only once per binding. A missing
 * id or a view of the wrong type makes the constructor throw, with the quoted field name in the
 * message.
 */
package com.misabex.blindLibrary.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

public class TingFmDetailActivity_ViewBinding implements Unbinder {
  private TingFmDetailActivity target;

  /**
   * The three clickable rows are kept here, apart from the activity's fields, so unbind can remove
   * their listeners; the read and share rows are not stored on the activity at all.
   */
  private View llCollectionView;

  private View llReadView;

  private View llShareView;

  /**
   * Uses the window's decor view as the root, so it must run after setContentView, once the
   * layout's views are in the window.
   */
  public TingFmDetailActivity_ViewBinding(TingFmDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TingFmDetailActivity_ViewBinding(final TingFmDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.ivKukeDetails = Utils.findRequiredViewAsType(source, R.id.iv_ting_fm_details, "field 'ivKukeDetails'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_bookname, "field 'tvBookName'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    // The row is fetched once as a plain view for the listener, then cast to LinearLayout for the
    // activity field; the quoted description only shows up in the error message when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onViewClicked'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    llCollectionView = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous one has been
    // handled; all three rows route to the same onViewClicked, which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBookrack = Utils.findRequiredViewAsType(source, R.id.tv_bookrack, "field 'tvBookrack'", TextView.class);
    target.tvChapter = Utils.findRequiredViewAsType(source, R.id.tv_des_chapter, "field 'tvChapter'", TextView.class);
    target.tvChapterSize = Utils.findRequiredViewAsType(source, R.id.tv_chapter_size, "field 'tvChapterSize'", TextView.class);
    target.rvKukeDetails = Utils.findRequiredViewAsType(source, R.id.rv_ting_fm_details, "field 'rvKukeDetails'", RecyclerView.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_read, "method 'onViewClicked'");
    llReadView = view;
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
    TingFmDetailActivity target = this.target;
    // Reading target into a local and clearing the field first means a second unbind finds null
    // and throws instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.ivKukeDetails = null;
    target.tvBookName = null;
    target.tvAuthor = null;
    target.tvIntro = null;
    target.tvRead = null;
    target.llCollection = null;
    target.tvBookrack = null;
    target.tvChapter = null;
    target.tvChapterSize = null;
    target.rvKukeDetails = null;
    target.ivCollection = null;

    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    llReadView.setOnClickListener(null);
    llReadView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
  }
}
