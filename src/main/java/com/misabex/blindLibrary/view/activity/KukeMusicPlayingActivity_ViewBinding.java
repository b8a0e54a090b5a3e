/*
 * Binds the playback screen's views into its activity and routes nine controls to the activity's
 * single onViewClicked handler. The constructor looks up each required view under the given root,
 * assigns it to the activity, and for clickable controls attaches a debouncing listener and keeps
 * the raw view in a private field. The gesture overlay boxes for volume, brightness and
 * fast-forward are bound as fields only. unbind runs once: it nulls every activity field, then
 * removes the nine listeners and drops the kept views. The constructor must run before the
 * activity touches these views.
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

public class KukeMusicPlayingActivity_ViewBinding implements Unbinder {
  private KukeMusicPlayingActivity target;

  /**
   * Each of these private fields holds one clickable view purely so unbind can detach its
   * listener; the activity never sees them.
   */
  private View ivCommonRightView;

  private View tvSpeedView;

  private View buttonPlayLastTimeView;

  private View buttonPlayLastView;

  private View buttonPlayToggleView;

  private View ivCollectionView;

  private View ivTimingView;

  private View buttonPlayNextView;

  private View buttonPlayNextTimeView;

  /**
   * Uses the window's decor view as the root, so ids are found anywhere in the activity's content.
   */
  public KukeMusicPlayingActivity_ViewBinding(KukeMusicPlayingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KukeMusicPlayingActivity_ViewBinding(final KukeMusicPlayingActivity target, View source) {
    this.target = target;

    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    // The top-right icon is both an activity field and a click source. Every click listener here
    // passes the tapped view to onViewClicked, so one handler serves all nine controls and must
    // tell them apart by that view.
    View view = Utils.findRequiredView(source, R.id.iv_common_right, "field 'ivCommonRight' and method 'onViewClicked'");
    target.ivCommonRight = Utils.castView(view, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    ivCommonRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    // Found and cast to the app's ShadowImageView, so the layout must declare that type under this
    // id.
    target.imageViewAlbum = Utils.findRequiredViewAsType(source, R.id.image_view_album, "field 'imageViewAlbum'", ShadowImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'onViewClicked'");
    target.tvSpeed = Utils.castView(view, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    tvSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The progress text, seek bar, duration text and progress row are bound without listeners; any
    // interaction with them is set up by the activity itself.
    target.textViewProgress = Utils.findRequiredViewAsType(source, R.id.text_view_progress, "field 'textViewProgress'", TextView.class);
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
    // The gesture layout is bound as a field only, with no listener from this binding.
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
    // The volume, brightness and fast-forward boxes are found without a cast and assigned as plain
    // View, while their icons and texts are cast to ImageView or TextView.
    target.mVolumeBox = Utils.findRequiredView(source, R.id.cover_player_gesture_operation_volume_box, "field 'mVolumeBox'");
    target.mBrightnessBox = Utils.findRequiredView(source, R.id.cover_player_gesture_operation_brightness_box, "field 'mBrightnessBox'");
    target.mVolumeIcon = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_volume_icon, "field 'mVolumeIcon'", ImageView.class);
    target.mVolumeText = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_volume_text, "field 'mVolumeText'", TextView.class);
    target.mBrightnessText = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_brightness_text, "field 'mBrightnessText'", TextView.class);
    target.mFastForwardBox = Utils.findRequiredView(source, R.id.cover_player_gesture_operation_fast_forward_box, "field 'mFastForwardBox'");
    target.mFastForwardStepTime = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_fast_forward_text_view_step_time, "field 'mFastForwardStepTime'", TextView.class);
    target.mFastForwardProgressTime = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_fast_forward_text_view_progress_time, "field 'mFastForwardProgressTime'", TextView.class);
    // The next and next-time buttons get only a click binding and no activity field, so their
    // views exist only in this binding's private fields.
    view = Utils.findRequiredView(source, R.id.button_play_next, "method 'onViewClicked'");
    buttonPlayNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_play_next_time, "method 'onViewClicked'");
    buttonPlayNextTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KukeMusicPlayingActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of touching a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding views of a layout that is being torn
    // down.
    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.imageViewAlbum = null;
    target.tvSpeed = null;
    target.textViewProgress = null;
    target.seekBarProgress = null;
    target.textViewDuration = null;
    target.layoutProgress = null;
    target.buttonPlayLastTime = null;
    target.buttonPlayLast = null;
    target.buttonPlayToggle = null;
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

    // Each anonymous listener captures the activity, so it is removed from its view before the
    // kept reference is dropped; otherwise a view that outlives the binding would keep the
    // activity reachable.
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
    ivCollectionView.setOnClickListener(null);
    ivCollectionView = null;
    ivTimingView.setOnClickListener(null);
    ivTimingView = null;
    buttonPlayNextView.setOnClickListener(null);
    buttonPlayNextView = null;
    buttonPlayNextTimeView.setOnClickListener(null);
    buttonPlayNextTimeView = null;
  }
}
