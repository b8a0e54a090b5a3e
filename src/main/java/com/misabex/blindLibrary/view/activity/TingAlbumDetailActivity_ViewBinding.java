/*
 * Wires TingAlbumDetailActivity's views. It assigns sixteen fields by id and sends clicks on four
 * views (collection, download, read and share) to the activity's single onViewClicked, passing the
 * clicked view. The four clickable views are kept in private fields so unbind can detach their
 * listeners after clearing the activity's fields. Lookups use the window's decor view unless a
 * source view is given, and a missing or wrongly typed view throws when the binding is
 * constructed.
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

public class TingAlbumDetailActivity_ViewBinding implements Unbinder {
  private TingAlbumDetailActivity target;

  /**
   * Each of these four holds a view that has a click listener, so unbind can remove it. ll_read
   * and ll_share are stored only here and have no field in the activity.
   */
  private View llCollectionView;

  private View ivTrackDownloadView;

  private View llReadView;

  private View llShareView;

  public TingAlbumDetailActivity_ViewBinding(TingAlbumDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TingAlbumDetailActivity_ViewBinding(final TingAlbumDetailActivity target, View source) {
    this.target = target;

    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.ivAutdiodetails = Utils.findRequiredViewAsType(source, R.id.iv_autdiodetails, "field 'ivAutdiodetails'", ImageView.class);
    target.tvBookname = Utils.findRequiredViewAsType(source, R.id.tv_bookname, "field 'tvBookname'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    // The lookup and the cast are separate steps because this view needs both a typed field and a
    // listener. A failed cast reports the field name.
    View view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onViewClicked'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    llCollectionView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so repeated taps
    // don't call onViewClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChapterSize = Utils.findRequiredViewAsType(source, R.id.tv_chapter_size, "field 'tvChapterSize'", TextView.class);
    target.rvAlbumTracks = Utils.findRequiredViewAsType(source, R.id.rv_album_tracks, "field 'rvAlbumTracks'", RecyclerView.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_trackdownload, "field 'ivTrackDownload' and method 'onViewClicked'");
    target.ivTrackDownload = Utils.castView(view, R.id.iv_trackdownload, "field 'ivTrackDownload'", ImageView.class);
    ivTrackDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTingTest = Utils.findRequiredViewAsType(source, R.id.tv_ting_test, "field 'tvTingTest'", TextView.class);
    target.tvBookrack = Utils.findRequiredViewAsType(source, R.id.tv_bookrack, "field 'tvBookrack'", TextView.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.tvHelperList = Utils.findRequiredViewAsType(source, R.id.tv_helperlist, "field 'tvHelperList'", TextView.class);
    // Only a click listener is needed here, so the view is found but never cast or assigned to the
    // activity.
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
    TingAlbumDetailActivity target = this.target;
    // target is cleared first, so a second unbind fails here before touching any views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.ivAutdiodetails = null;
    target.tvBookname = null;
    target.tvAuthor = null;
    target.tvIntro = null;
    target.llCollection = null;
    target.tvChapterSize = null;
    target.rvAlbumTracks = null;
    target.ivCollection = null;
    target.ivTrackDownload = null;
    target.tvTingTest = null;
    target.tvBookrack = null;
    target.rvRecommend = null;
    target.tvHelperList = null;

    // Detaching the listeners stops these views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    ivTrackDownloadView.setOnClickListener(null);
    ivTrackDownloadView = null;
    llReadView.setOnClickListener(null);
    llReadView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
  }
}
