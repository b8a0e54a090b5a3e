/*
 * Fills the view fields of a VideoDetailActivity from a view tree and sends clicks on eight views
 * to the activity's onViewClicked handlers. The constructor finds each id in the source view,
 * casts it where the activity keeps a field, and attaches a debounced listener. Views that carry
 * listeners are also kept here so unbind can detach them. unbind clears the activity's fields and
 * these listeners, and may run only once per binding.
 */
package com.misabex.blindLibrary.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;
import com.google.android.material.appbar.AppBarLayout;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  private VideoDetailActivity target;

  /**
   * Views that get a click listener are held so unbind can remove those listeners; download,
   * comment, share and return have no activity field and are reachable only through these.
   */
  private View llShowMoreChapterView;

  private View ivCollectionView;

  private View ivSubtitleView;

  private View llTimingView;

  private View llDownloadView;

  private View llCommentView;

  private View llShareView;

  private View ivReturnView;

  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole activity layout,
    // and the content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source, and the cast throws if the view is of
    // another type; the quoted text names the field or method in that error.
    target.tvContentTop = Utils.findRequiredViewAsType(source, R.id.tv_content_top, "field 'tvContentTop'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvChapter = Utils.findRequiredViewAsType(source, R.id.tv_des_chapter, "field 'tvChapter'", TextView.class);
    target.tvChapterSize = Utils.findRequiredViewAsType(source, R.id.tv_chapter_size, "field 'tvChapterSize'", TextView.class);
    target.rvVideoChapter = Utils.findRequiredViewAsType(source, R.id.rv_videochapter, "field 'rvVideoChapter'", RecyclerView.class);
    target.ivMoreChapter = Utils.findRequiredViewAsType(source, R.id.iv_morechapter, "field 'ivMoreChapter'", ImageView.class);
    // Ids tied to both a field and the click handler are found once as plain views and then cast
    // into the field, so the same instance gets the listener.
    View view = Utils.findRequiredView(source, R.id.ll_show_more_chapter, "field 'llShowMoreChapter' and method 'onViewClicked'");
    target.llShowMoreChapter = Utils.castView(view, R.id.ll_show_more_chapter, "field 'llShowMoreChapter'", LinearLayout.class);
    llShowMoreChapterView = view;
    // DebouncingOnClickListener ignores a click that follows too quickly on an earlier one, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onViewClicked'");
    target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    ivCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_subtitle, "field 'ivSubtitle' and method 'onViewClicked'");
    target.ivSubtitle = Utils.castView(view, R.id.iv_subtitle, "field 'ivSubtitle'", ImageView.class);
    ivSubtitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settime, "field 'llTiming' and method 'onViewClicked'");
    target.llTiming = Utils.castView(view, R.id.ll_settime, "field 'llTiming'", LinearLayout.class);
    llTimingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Download, comment, share and return are bound only for clicks; the lookup still throws if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_download, "method 'onViewClicked'");
    llDownloadView = view;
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
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other views, return calls the activity's onViewClicked overload that takes no
        // view argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VideoDetailActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so this binding no longer holds the activity even if a later
    // step throws.
    this.target = null;

    target.tvContentTop = null;
    target.tvContent = null;
    target.tvChapter = null;
    target.tvChapterSize = null;
    target.rvVideoChapter = null;
    target.ivMoreChapter = null;
    target.llShowMoreChapter = null;
    target.tvTitle = null;
    target.ivCollection = null;
    target.titleBar = null;
    target.ivSubtitle = null;
    target.llTiming = null;

    // Each anonymous listener captures the activity through the final target parameter, so
    // listeners are detached to stop a view that outlives unbind from keeping the activity
    // reachable.
    llShowMoreChapterView.setOnClickListener(null);
    llShowMoreChapterView = null;
    ivCollectionView.setOnClickListener(null);
    ivCollectionView = null;
    ivSubtitleView.setOnClickListener(null);
    ivSubtitleView = null;
    llTimingView.setOnClickListener(null);
    llTimingView = null;
    llDownloadView.setOnClickListener(null);
    llDownloadView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
  }
}
