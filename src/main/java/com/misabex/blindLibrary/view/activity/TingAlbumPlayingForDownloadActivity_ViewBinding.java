/*
 * Connects the activity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each id under the root and throws if a required view is missing or has the
 * wrong type. It gives four views a DebouncingOnClickListener that calls onViewClicked. Those four
 * views are kept in fields so unbind can detach their listeners after clearing every bound field
 * of the activity.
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

public class TingAlbumPlayingForDownloadActivity_ViewBinding implements Unbinder {
  private TingAlbumPlayingForDownloadActivity target;

  private View view7f0902ff;

  private View view7f090057;

  private View view7f090054;

  private View view7f090056;

  /**
   * Uses the window's decor view as the root, so views anywhere in the activity's content can be
   * found.
   */
  public TingAlbumPlayingForDownloadActivity_ViewBinding(TingAlbumPlayingForDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TingAlbumPlayingForDownloadActivity_ViewBinding(final TingAlbumPlayingForDownloadActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.imageViewAlbum = Utils.findRequiredViewAsType(source, R.id.image_view_album, "field 'imageViewAlbum'", ShadowImageView.class);
    // tvSpeed is both a field and a click target, so the view is fetched once, cast into the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'onViewClicked'");
    target.tvSpeed = Utils.castView(view, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    view7f0902ff = view;
    // The debouncing listener filters rapid repeat clicks before they reach onViewClicked.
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
    view7f090057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gestureRelativeLayout = Utils.findRequiredViewAsType(source, R.id.gestureRelativeLayout, "field 'gestureRelativeLayout'", RelativeLayout.class);
    target.tvTingTest = Utils.findRequiredViewAsType(source, R.id.tv_ting_test, "field 'tvTingTest'", TextView.class);
    // The skip buttons have no field in the activity, only a click binding, so the binding holds
    // their only references.
    view = Utils.findRequiredView(source, R.id.button_play_last_time, "method 'onViewClicked'");
    view7f090054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_play_next_time, "method 'onViewClicked'");
    view7f090056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Works once only: a second call throws because target is already null. Fields are cleared
   * first, then the stored views lose their listeners.
   */
  @Override
  public void unbind() {
    TingAlbumPlayingForDownloadActivity target = this.target;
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
    target.tvTingTest = null;

    // Detaching each listener drops its reference to the activity through target.
    view7f0902ff.setOnClickListener(null);
    view7f0902ff = null;
    view7f090057.setOnClickListener(null);
    view7f090057 = null;
    view7f090054.setOnClickListener(null);
    view7f090054 = null;
    view7f090056.setOnClickListener(null);
    view7f090056 = null;
  }
}
