/*
 * Binds TingAlbumPlayingActivity's view fields and routes clicks on ten views to its single
 * onViewClicked method, which has to tell them apart by the view it receives. Each of those ten
 * views is kept in a private field only so unbind can detach its listener. Four of them (play last
 * time, play next time, download, share) get no field on the activity and are held only here.
 * Every lookup is required, so the layout containing all these ids must already be in the source
 * view, or construction fails.
 */
package com.misabex.blindLibrary.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.view.widget.audio.ShadowImageView;

public class TingAlbumPlayingActivity_ViewBinding implements Unbinder {
  private TingAlbumPlayingActivity target;

  /**
   * Holds the clickable view only so unbind can remove its listener; the same pattern applies to
   * each view field below.
   */
  private View viewIvCommonRight;

  private View viewTvSpeed;

  private View viewButtonPlayToggle;

  private View viewButtonPlayLast;

  private View viewButtonPlayNext;

  private View viewIvCollection;

  private View viewButtonPlayLastTime;

  private View viewButtonPlayNextTime;

  private View viewIvDownload;

  private View viewIvShare;

  public TingAlbumPlayingActivity_ViewBinding(TingAlbumPlayingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Single-argument construction passes the window's decor view as the source.
   */
  public TingAlbumPlayingActivity_ViewBinding(final TingAlbumPlayingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    // Looks the view up once as a plain View, then casts it for the typed field, so the same
    // object serves both the field and the listener; the description names the field and method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.iv_common_right, "field 'ivCommonRight' and method 'onViewClicked'");
    target.ivCommonRight = Utils.castView(view, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    viewIvCommonRight = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    // The cast target is the custom ShadowImageView, so the layout must use that class for this
    // id.
    target.imageViewAlbum = Utils.findRequiredViewAsType(source, R.id.image_view_album, "field 'imageViewAlbum'", ShadowImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'onViewClicked'");
    target.tvSpeed = Utils.castView(view, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    viewTvSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textViewProgress = Utils.findRequiredViewAsType(source, R.id.text_view_progress, "field 'textViewProgress'", TextView.class);
    target.seekBarProgress = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBarProgress'", SeekBar.class);
    target.textViewDuration = Utils.findRequiredViewAsType(source, R.id.text_view_duration, "field 'textViewDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_play_toggle, "field 'buttonPlayToggle' and method 'onViewClicked'");
    target.buttonPlayToggle = Utils.castView(view, R.id.button_play_toggle, "field 'buttonPlayToggle'", ImageView.class);
    viewButtonPlayToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gestureRelativeLayout = Utils.findRequiredViewAsType(source, R.id.gestureRelativeLayout, "field 'gestureRelativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.button_play_last, "field 'mBtnPreSound' and method 'onViewClicked'");
    target.mBtnPreSound = Utils.castView(view, R.id.button_play_last, "field 'mBtnPreSound'", ImageView.class);
    viewButtonPlayLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_play_next, "field 'mBtnNextSound' and method 'onViewClicked'");
    target.mBtnNextSound = Utils.castView(view, R.id.button_play_next, "field 'mBtnNextSound'", ImageView.class);
    viewButtonPlayNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onViewClicked'");
    target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    viewIvCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTingTest = Utils.findRequiredViewAsType(source, R.id.tv_ting_test, "field 'tvTingTest'", TextView.class);
    // This view only gets a listener and no activity field; the same holds for next time, download
    // and share below.
    view = Utils.findRequiredView(source, R.id.button_play_last_time, "method 'onViewClicked'");
    viewButtonPlayLastTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_play_next_time, "method 'onViewClicked'");
    viewButtonPlayNextTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download, "method 'onViewClicked'");
    viewIvDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TingAlbumPlayingActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.imageViewAlbum = null;
    target.tvSpeed = null;
    target.textViewProgress = null;
    target.seekBarProgress = null;
    target.textViewDuration = null;
    target.buttonPlayToggle = null;
    target.gestureRelativeLayout = null;
    target.mBtnPreSound = null;
    target.mBtnNextSound = null;
    target.ivCollection = null;
    target.tvTingTest = null;

    // Listeners are removed before the stored views are dropped, so the views no longer reference
    // the activity through onViewClicked.
    viewIvCommonRight.setOnClickListener(null);
    viewIvCommonRight = null;
    viewTvSpeed.setOnClickListener(null);
    viewTvSpeed = null;
    viewButtonPlayToggle.setOnClickListener(null);
    viewButtonPlayToggle = null;
    viewButtonPlayLast.setOnClickListener(null);
    viewButtonPlayLast = null;
    viewButtonPlayNext.setOnClickListener(null);
    viewButtonPlayNext = null;
    viewIvCollection.setOnClickListener(null);
    viewIvCollection = null;
    viewButtonPlayLastTime.setOnClickListener(null);
    viewButtonPlayLastTime = null;
    viewButtonPlayNextTime.setOnClickListener(null);
    viewButtonPlayNextTime = null;
    viewIvDownload.setOnClickListener(null);
    viewIvDownload = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
  }
}
