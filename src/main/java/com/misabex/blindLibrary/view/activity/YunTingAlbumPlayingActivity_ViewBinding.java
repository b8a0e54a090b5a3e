/*
 * Binds the album playing screen. It finds views under a given root, stores them in the activity's
 * fields and sends clicks on nine controls to the activity's single onViewClicked handler:
 * ivCommonRight, tvSpeed, the four buttonPlayLast/Next buttons, buttonPlayToggle, ivCollection and
 * ivTiming. unbind clears every field, detaches those nine listeners and rejects a second call.
 * The one-argument constructor searches the window's decor view, so the activity's layout must
 * already be set. A missing view, or a view of another type, fails the whole binding at
 * construction.
 */
package com.misabex.blindLibrary.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.view.widget.audio.ShadowImageView;

public class YunTingAlbumPlayingActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the binding as cleared.
   */
  private YunTingAlbumPlayingActivity target;

  /**
   * Each of the nine view fields here is kept so unbind can detach that view's click listener. The
   * matching activity fields are cleared separately.
   */
  private View ivCommonRightView;

  private View tvSpeedView;

  private View buttonPlayLastTimeView;

  private View buttonPlayLastView;

  private View buttonPlayToggleView;

  private View buttonPlayNextView;

  private View buttonPlayNextTimeView;

  private View ivCollectionView;

  private View ivTimingView;

  public YunTingAlbumPlayingActivity_ViewBinding(YunTingAlbumPlayingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YunTingAlbumPlayingActivity_ViewBinding(final YunTingAlbumPlayingActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    // The view is looked up once and then type-checked by castView. The same object becomes the
    // activity field and carries the listener.
    view = Utils.findRequiredView(source, R.id.iv_common_right, "field 'ivCommonRight' and method 'onViewClicked'");
    target.ivCommonRight = Utils.castView(view, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    ivCommonRightView = view;
    // Every listener forwards the clicked view. onViewClicked must tell all nine controls apart by
    // that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    // imageViewAlbum must be a ShadowImageView in the layout, or the cast check fails.
    target.imageViewAlbum = Utils.findRequiredViewAsType(source, R.id.image_view_album, "field 'imageViewAlbum'", ShadowImageView.class);
    target.tvPlayer = Utils.findRequiredViewAsType(source, R.id.tv_player, "field 'tvPlayer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'onViewClicked'");
    target.tvSpeed = Utils.castView(view, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    tvSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textViewProgress = Utils.findRequiredViewAsType(source, R.id.text_view_progress, "field 'textViewProgress'", TextView.class);
    // The field name and the layout id differ. Binding goes by R.id.seek_bar, not by the field
    // name.
    target.seekBarProgress = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBarProgress'", SeekBar.class);
    target.textViewDuration = Utils.findRequiredViewAsType(source, R.id.text_view_duration, "field 'textViewDuration'", TextView.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_play_last_time, "field 'buttonPlayLastTime' and method 'onViewClicked'");
    target.buttonPlayLastTime = Utils.castView(view, R.id.button_play_last_time, "field 'buttonPlayLastTime'", ImageView.class);
    buttonPlayLastTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_play_last, "field 'buttonPlayLast' and method 'onViewClicked'");
    target.buttonPlayLast = Utils.castView(view, R.id.button_play_last, "field 'buttonPlayLast'", ImageView.class);
    buttonPlayLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_play_toggle, "field 'buttonPlayToggle' and method 'onViewClicked'");
    target.buttonPlayToggle = Utils.castView(view, R.id.button_play_toggle, "field 'buttonPlayToggle'", ImageView.class);
    buttonPlayToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_play_next, "field 'buttonPlayNext' and method 'onViewClicked'");
    target.buttonPlayNext = Utils.castView(view, R.id.button_play_next, "field 'buttonPlayNext'", ImageView.class);
    buttonPlayNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_play_next_time, "field 'buttonPlayNextTime' and method 'onViewClicked'");
    target.buttonPlayNextTime = Utils.castView(view, R.id.button_play_next_time, "field 'buttonPlayNextTime'", ImageView.class);
    buttonPlayNextTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutPlayControls and gestureRelativeLayout are bound as fields only, with no click
    // listener.
    target.layoutPlayControls = Utils.findRequiredViewAsType(source, R.id.layout_play_controls, "field 'layoutPlayControls'", RelativeLayout.class);
    target.gestureRelativeLayout = Utils.findRequiredViewAsType(source, R.id.gestureRelativeLayout, "field 'gestureRelativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onViewClicked'");
    target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    ivCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_timing, "field 'ivTiming' and method 'onViewClicked'");
    target.ivTiming = Utils.castView(view, R.id.iv_timing, "field 'ivTiming'", ImageView.class);
    ivTimingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mVolumeBox, mBrightnessBox and mFastForwardBox use findRequiredView without a class, so no
    // type check is made on them.
    target.mVolumeBox = Utils.findRequiredView(source, R.id.cover_player_gesture_operation_volume_box, "field 'mVolumeBox'");
    target.mBrightnessBox = Utils.findRequiredView(source, R.id.cover_player_gesture_operation_brightness_box, "field 'mBrightnessBox'");
    // The icon and text views inside those boxes are type-checked like the other fields.
    target.mVolumeIcon = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_volume_icon, "field 'mVolumeIcon'", ImageView.class);
    target.mVolumeText = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_volume_text, "field 'mVolumeText'", TextView.class);
    target.mBrightnessText = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_brightness_text, "field 'mBrightnessText'", TextView.class);
    target.mFastForwardBox = Utils.findRequiredView(source, R.id.cover_player_gesture_operation_fast_forward_box, "field 'mFastForwardBox'");
    target.mFastForwardStepTime = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_fast_forward_text_view_step_time, "field 'mFastForwardStepTime'", TextView.class);
    target.mFastForwardProgressTime = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_fast_forward_text_view_progress_time, "field 'mFastForwardProgressTime'", TextView.class);
  }

  @Override
  public void unbind() {
    YunTingAlbumPlayingActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all the fields drops the activity's references to the views.
    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.imageViewAlbum = null;
    target.tvPlayer = null;
    target.tvSpeed = null;
    target.textViewProgress = null;
    target.seekBarProgress = null;
    target.textViewDuration = null;
    target.layoutProgress = null;
    target.buttonPlayLastTime = null;
    target.buttonPlayLast = null;
    target.buttonPlayToggle = null;
    target.buttonPlayNext = null;
    target.buttonPlayNextTime = null;
    target.layoutPlayControls = null;
    target.gestureRelativeLayout = null;
    target.ivCollection = null;
    target.ivTiming = null;
    target.mVolumeBox = null;
    target.mBrightnessBox = null;
    target.mVolumeIcon = null;
    target.mVolumeText = null;
    target.mBrightnessText = null;
    target.mFastForwardBox = null;
    target.mFastForwardStepTime = null;
    target.mFastForwardProgressTime = null;

    // Removing the listeners stops the nine controls from calling onViewClicked after the activity
    // is released.
    ivCommonRightView.setOnClickListener(null);
    ivCommonRightView = null;
    tvSpeedView.setOnClickListener(null);
    tvSpeedView = null;
    buttonPlayLastTimeView.setOnClickListener(null);
    buttonPlayLastTimeView = null;
    buttonPlayLastView.setOnClickListener(null);
    buttonPlayLastView = null;
    buttonPlayToggleView.setOnClickListener(null);
    buttonPlayToggleView = null;
    buttonPlayNextView.setOnClickListener(null);
    buttonPlayNextView = null;
    buttonPlayNextTimeView.setOnClickListener(null);
    buttonPlayNextTimeView = null;
    ivCollectionView.setOnClickListener(null);
    ivCollectionView = null;
    ivTimingView.setOnClickListener(null);
    ivTimingView = null;
  }
}
