/*
 * Binds the album detail screen. It finds views under a given root, stores them in the activity's
 * fields and sends clicks on three containers to the activity's single onViewClicked handler.
 * unbind undoes all of this. The one-argument constructor searches the window's decor view, so it
 * must run after the activity's content view is set. A missing view, or a view of the wrong type,
 * makes construction fail, and unbind may be called only once.
 */
package com.misabex.blindLibrary.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

public class YunTingAlbumDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled in. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private YunTingAlbumDetailActivity target;

  /**
   * These three references exist so unbind can detach the click listeners. ll_read and ll_share
   * have no activity field, so these are the only handles on them.
   */
  private View llCollectionView;

  private View llReadView;

  private View llShareView;

  public YunTingAlbumDetailActivity_ViewBinding(YunTingAlbumDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YunTingAlbumDetailActivity_ViewBinding(final YunTingAlbumDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent under source or the view is of another
    // class. The quoted description names the binding in that error.
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.albumCover = Utils.findRequiredViewAsType(source, R.id.album_cover, "field 'albumCover'", AppCompatImageView.class);
    target.albumTitle = Utils.findRequiredViewAsType(source, R.id.album_title, "field 'albumTitle'", AppCompatTextView.class);
    target.albumTitleDesc = Utils.findRequiredViewAsType(source, R.id.album_title_desc, "field 'albumTitleDesc'", AppCompatTextView.class);
    target.albumIntro = Utils.findRequiredViewAsType(source, R.id.album_intro, "field 'albumIntro'", AppCompatTextView.class);
    target.albumRead = Utils.findRequiredViewAsType(source, R.id.album_read, "field 'albumRead'", AppCompatTextView.class);
    // The description names both the field and the method, so a lookup failure shows which binding
    // needed the view.
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onViewClicked'");
    // The view is looked up once and then type-checked by castView. The same object becomes the
    // activity field and carries the listener.
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayoutCompat.class);
    llCollectionView = view;
    // Each listener passes the clicked view itself. onViewClicked must therefore tell
    // ll_collection, ll_read and ll_share apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChapterSize = Utils.findRequiredViewAsType(source, R.id.tv_chapter_size, "field 'tvChapterSize'", AppCompatTextView.class);
    target.rvAlbumTracks = Utils.findRequiredViewAsType(source, R.id.rv_album_tracks, "field 'rvAlbumTracks'", RecyclerView.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", AppCompatImageView.class);
    target.tvBookrack = Utils.findRequiredViewAsType(source, R.id.tv_bookrack, "field 'tvBookrack'", AppCompatTextView.class);
    // For ll_read and ll_share only the click handler is bound. The activity gets no field for
    // them.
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
    YunTingAlbumDetailActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.albumCover = null;
    target.albumTitle = null;
    target.albumTitleDesc = null;
    target.albumIntro = null;
    target.albumRead = null;
    target.llCollection = null;
    target.tvChapterSize = null;
    target.rvAlbumTracks = null;
    target.ivCollection = null;
    target.tvBookrack = null;

    // Removing the listeners stops these views from calling back into the activity after it is
    // released.
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    llReadView.setOnClickListener(null);
    llReadView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
  }
}
