/*
 * Binds the views of an HTML detail screen into fields of its activity and routes clicks on three
 * containers to that activity's single click handler. The one-argument constructor looks views up
 * under the window's decor view, so it has to run after the activity's content view is set; the
 * two-argument form accepts any root view. unbind clears every field and detaches the click
 * listeners, and a binding can be cleared only once.
 */
package com.misabex.blindLibrary.view.activity.NewFunction.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

public class HtmlDetailActivity_ViewBinding implements Unbinder {
  private HtmlDetailActivity target;

  /**
   * Kept only so unbind can remove its click listener; the same holds for the two container fields
   * below.
   */
  private View llRead;

  private View llComment;

  private View llShare;

  public HtmlDetailActivity_ViewBinding(HtmlDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HtmlDetailActivity_ViewBinding(final HtmlDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view is not of the
    // given type, so a layout that drops one of these ids fails here at bind time rather than
    // later as a null field.
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.ivAutdiodetails = Utils.findRequiredViewAsType(source, R.id.iv_autdiodetails, "field 'ivAutdiodetails'", ImageView.class);
    target.tvBookname = Utils.findRequiredViewAsType(source, R.id.tv_bookname, "field 'tvBookname'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvChapterSize = Utils.findRequiredViewAsType(source, R.id.tv_chapter_size, "field 'tvChapterSize'", TextView.class);
    target.rvAudiodetails = Utils.findRequiredViewAsType(source, R.id.rv_audiodetails, "field 'rvAudiodetails'", RecyclerView.class);
    target.tvHelperList = Utils.findRequiredViewAsType(source, R.id.tv_helperlist, "field 'tvHelperList'", TextView.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_read, "method 'onViewClicked'");
    llRead = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three containers share this handler and pass it the clicked view, which is what lets
        // it tell them apart, for example by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onViewClicked'");
    llComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    llShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HtmlDetailActivity target = this.target;
    // Reading and nulling target first makes a second unbind fail with this exception instead of
    // running over fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.ivAutdiodetails = null;
    target.tvBookname = null;
    target.tvAuthor = null;
    target.tvIntro = null;
    target.tvChapterSize = null;
    target.rvAudiodetails = null;
    target.tvHelperList = null;
    target.rvRecommend = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so these
    // views no longer keep it reachable.
    llRead.setOnClickListener(null);
    llRead = null;
    llComment.setOnClickListener(null);
    llComment = null;
    llShare.setOnClickListener(null);
    llShare = null;
  }
}
