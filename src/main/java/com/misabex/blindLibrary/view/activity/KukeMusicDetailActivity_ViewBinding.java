/*
 * Wires the music detail screen's views into its activity and sends three tappable rows to the
 * activity's single click handler. The constructor looks up each required view in the given root,
 * writes it into the activity's fields, and keeps the three clickable views in private fields.
 * unbind undoes this once: it nulls the activity's view fields, then detaches and forgets the
 * click listeners. The constructor must run before the activity reads its views, and unbind may
 * run only once per binding.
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

public class KukeMusicDetailActivity_ViewBinding implements Unbinder {
  private KukeMusicDetailActivity target;

  private View llCollectionView;

  private View llReadView;

  private View llShareView;

  /**
   * Searches the activity's whole window tree by using the decor view as the lookup root.
   */
  public KukeMusicDetailActivity_ViewBinding(KukeMusicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KukeMusicDetailActivity_ViewBinding(final KukeMusicDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is missing from
    // the layout or the view has the wrong type, so a layout change surfaces at bind time.
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.ivKukeDetails = Utils.findRequiredViewAsType(source, R.id.iv_kukedetails, "field 'ivKukeDetails'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_bookname, "field 'tvBookName'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    // The collection row is both stored in the activity and wired for clicks. The raw view is kept
    // in llCollectionView so unbind can remove the listener. The debouncing listener drops rapid
    // repeat taps before calling onViewClicked with the tapped view.
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onViewClicked'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBookrack = Utils.findRequiredViewAsType(source, R.id.tv_bookrack, "field 'tvBookrack'", TextView.class);
    target.tvChapter = Utils.findRequiredViewAsType(source, R.id.tv_des_chapter, "field 'tvChapter'", TextView.class);
    target.tvChapterSize = Utils.findRequiredViewAsType(source, R.id.tv_chapter_size, "field 'tvChapterSize'", TextView.class);
    target.rvKukeDetails = Utils.findRequiredViewAsType(source, R.id.rv_kukedetails, "field 'rvKukeDetails'", RecyclerView.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    // The read row and the share row get no activity field, only a click binding, so their views
    // live solely in this binding's private fields.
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
    KukeMusicDetailActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling fields on an
    // activity that has already been released.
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

    // Each listener is an anonymous class that captures the activity, so removing it stops the
    // still-attached view from keeping the activity reachable.
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    llReadView.setOnClickListener(null);
    llReadView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
  }
}
