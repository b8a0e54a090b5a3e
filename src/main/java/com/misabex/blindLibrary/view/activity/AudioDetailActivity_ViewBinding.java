/*
 * Wires the audio-detail screen's views into its fields and routes clicks on five of them to its
 * single onViewClicked handler. The constructor looks each view up by id in the given root and
 * casts it to the field's type. It attaches a debouncing click listener to the clickable views and
 * keeps a private reference to each one, so that unbind can detach it. Unbind nulls every field
 * and listener reference and must be called at most once.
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

public class AudioDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared on unbind; null marks the bindings as released.
   */
  private AudioDetailActivity target;

  private View viewLlRead;

  private View viewLlCollection;

  private View viewLlComment;

  private View viewLlShare;

  /**
   * The download icon has no field on the activity, so this is its only reference, kept for
   * removing its listener.
   */
  private View viewIvAudiodownload;

  public AudioDetailActivity_ViewBinding(AudioDetailActivity target) {
    // Searching the decor view means setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public AudioDetailActivity_ViewBinding(final AudioDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // description goes into that error message.
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.ivAutdiodetails = Utils.findRequiredViewAsType(source, R.id.iv_autdiodetails, "field 'ivAutdiodetails'", ImageView.class);
    target.tvBookname = Utils.findRequiredViewAsType(source, R.id.tv_bookname, "field 'tvBookname'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    // Clickable views are first looked up as a plain View, so the same reference serves both the
    // cast field and the listener.
    view = Utils.findRequiredView(source, R.id.ll_read, "field 'llRead' and method 'onViewClicked'");
    target.llRead = Utils.castView(view, R.id.ll_read, "field 'llRead'", LinearLayout.class);
    viewLlRead = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables
    // clicking after a handled one, so a fast double tap calls onViewClicked once; the handler
    // tells the views apart by the View it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onViewClicked'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    viewLlCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBookrack = Utils.findRequiredViewAsType(source, R.id.tv_bookrack, "field 'tvBookrack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    viewLlComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChapter = Utils.findRequiredViewAsType(source, R.id.tv_des_chapter, "field 'tvChapter'", TextView.class);
    target.tvChapterSize = Utils.findRequiredViewAsType(source, R.id.tv_chapter_size, "field 'tvChapterSize'", TextView.class);
    target.rvAudiodetails = Utils.findRequiredViewAsType(source, R.id.rv_audiodetails, "field 'rvAudiodetails'", RecyclerView.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.tvHelperList = Utils.findRequiredViewAsType(source, R.id.tv_helperlist, "field 'tvHelperList'", TextView.class);
    // Only a click handler is bound here; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_audiodownload, "method 'onViewClicked'");
    viewIvAudiodownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AudioDetailActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.ivAutdiodetails = null;
    target.tvBookname = null;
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
    target.rvAudiodetails = null;
    target.rvRecommend = null;
    target.ivCollection = null;
    target.tvHelperList = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    viewLlRead.setOnClickListener(null);
    viewLlRead = null;
    viewLlCollection.setOnClickListener(null);
    viewLlCollection = null;
    viewLlComment.setOnClickListener(null);
    viewLlComment = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
    viewIvAudiodownload.setOnClickListener(null);
    viewIvAudiodownload = null;
  }
}
