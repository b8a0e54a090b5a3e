/*
 * Looks up the views of the audio detail screen and stores them in the given activity's fields,
 * then wires five clickable views to the activity's single onViewClicked handler. Construction
 * does all the binding at once. unbind reverses it by clearing every injected field and removing
 * each click listener, so an instance is bound exactly once and unbound at most once. Each lookup
 * uses a required-view helper, so a layout lacking one of these ids fails during construction
 * rather than leaving a null field.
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

public class ZxsyAudioDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null on unbind and is also how a second unbind
   * is detected.
   */
  private ZxsyAudioDetailActivity target;

  /**
   * Clickable views are kept here, separately from the activity's fields, so unbind can still
   * detach their listeners after those fields have been cleared.
   */
  private View llReadView;
  private View llCollectionView;
  private View llCommentView;
  private View llShareView;
  private View ivAudioDownloadView;

  public ZxsyAudioDetailActivity_ViewBinding(ZxsyAudioDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ZxsyAudioDetailActivity_ViewBinding(final ZxsyAudioDetailActivity target, View source) {
    this.target = target;

    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.ivAudioDetails = Utils.findRequiredViewAsType(source, R.id.iv_autdiodetails, "field 'ivAudioDetails'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_bookname, "field 'tvBookName'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    // A single local variable is reused for each view that needs a listener; it is copied into the
    // matching private field before being reassigned.
    View view;
    // The quoted description appears only in the exception message when the id is not found in the
    // source tree.
    view = Utils.findRequiredView(source, R.id.ll_read, "field 'llRead' and method 'onViewClicked'");
    // Casting separately from the lookup lets the same found view serve both the field and the
    // listener; a view of the wrong class fails here with this field named.
    target.llRead = Utils.castView(view, R.id.ll_read, "field 'llRead'", LinearLayout.class);
    llReadView = view;
    // The debouncing listener drops repeat clicks that arrive while one is still in progress, so
    // quick double taps reach onViewClicked once; every handler passes the clicked view, and that
    // view is all the activity gets to tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onViewClicked'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings can sit between click bindings; the order has no effect, because each
    // lookup is independent.
    target.tvBookrack = Utils.findRequiredViewAsType(source, R.id.tv_bookrack, "field 'tvBookrack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChapter = Utils.findRequiredViewAsType(source, R.id.tv_des_chapter, "field 'tvChapter'", TextView.class);
    target.tvChapterSize = Utils.findRequiredViewAsType(source, R.id.tv_chapter_size, "field 'tvChapterSize'", TextView.class);
    target.rvAudioDetails = Utils.findRequiredViewAsType(source, R.id.rv_audiodetails, "field 'rvAudioDetails'", RecyclerView.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.tvHelperList = Utils.findRequiredViewAsType(source, R.id.tv_helperlist, "field 'tvHelperList'", TextView.class);
    // This view has a click handler but no activity field, so only the private reference below
    // keeps it reachable for unbind.
    view = Utils.findRequiredView(source, R.id.iv_audiodownload, "method 'onViewClicked'");
    ivAudioDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZxsyAudioDetailActivity target = this.target;
    // Calling unbind twice fails here instead of hitting nulls further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the nulling work starts, so a later call sees null even if one
    // of the steps below throws.
    this.target = null;

    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.ivAudioDetails = null;
    target.tvBookName = null;
    target.tvAuthor = null;
    target.tvIntro = null;
    target.tvRead = null;
    target.llRead = null;
    target.llCollection = null;
    target.tvBookrack = null;
    target.llComment = null;
    target.llShare = null;
    target.tvChapter = null;
    target.tvChapterSize = null;
    target.rvAudioDetails = null;
    target.ivCollection = null;
    target.tvHelperList = null;

    // Each anonymous listener captures the activity, so removing the listeners, and not only
    // nulling the fields, is what lets the views stop referencing it.
    llReadView.setOnClickListener(null);
    llReadView = null;
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    ivAudioDownloadView.setOnClickListener(null);
    ivAudioDownloadView = null;
  }
}
