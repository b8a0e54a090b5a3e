/*
 * Binds the audio player screen's views into the given activity. That covers the toolbar, album
 * image, speed label, progress text and seek bar, the playback buttons, and the gesture overlay
 * boxes for volume, brightness and fast-forward. Eleven clickable views all forward to the
 * activity's one onViewClicked method. unbind then clears the 23 injected fields and detaches all
 * eleven listeners. The instance's state moves one way only, from bound to unbound, and a second
 * unbind throws.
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

public class ZxsyAudioPlayingActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; null after unbind, which marks the binding as used up.
   */
  private ZxsyAudioPlayingActivity target;

  /**
   * One private reference per clickable view; the last four have no activity field, so these are
   * the only handles unbind has for them.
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
  private View ivCommentView;
  private View ivShareView;

  public ZxsyAudioPlayingActivity_ViewBinding(ZxsyAudioPlayingActivity target) {
    // Searches from the window's decor view, which requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public ZxsyAudioPlayingActivity_ViewBinding(final ZxsyAudioPlayingActivity target, View source) {
    this.target = target;

    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    // Reused for each clickable lookup and saved into its private field before the next
    // reassignment.
    View view;
    // Required lookup: a missing id throws IllegalStateException, with this description in the
    // message, while the constructor runs.
    view = Utils.findRequiredView(source, R.id.iv_common_right, "field 'ivCommonRight' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and reports the named field if it is
    // not.
    target.ivCommonRight = Utils.castView(view, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    ivCommonRightView = view;
    // Every handler in this constructor calls the same target method with the clicked view; the
    // debouncing base class ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    // The album view must be the project's ShadowImageView, not a plain ImageView, or the typed
    // lookup throws.
    target.imageViewAlbum = Utils.findRequiredViewAsType(source, R.id.image_view_album, "field 'imageViewAlbum'", ShadowImageView.class);
    // The speed label is both an injected field and a click source, so it uses a separate find and
    // cast instead of the single typed lookup.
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
    // The field name differs from its layout id, so a rename on either side has to be made in this
    // line too.
    target.seekBarProgress = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBarProgress'", SeekBar.class);
    target.textViewDuration = Utils.findRequiredViewAsType(source, R.id.text_view_duration, "field 'textViewDuration'", TextView.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", LinearLayout.class);
    // The previous-related buttons and the toggle are all bound the same way: field, private
    // reference, listener.
    view = Utils.findRequiredView(source, R.id.button_play_last_time, "field 'buttonPlayLastTime' and method 'onViewClicked'");
    target.buttonPlayLastTime = Utils.castView(view, R.id.button_play_last_time, "field 'buttonPlayLastTime'", ImageView.class);
    buttonPlayLastTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as above: find, cast, remember and attach a listener.
    view = Utils.findRequiredView(source, R.id.button_play_last, "field 'buttonPlayLast' and method 'onViewClicked'");
    target.buttonPlayLast = Utils.castView(view, R.id.button_play_last, "field 'buttonPlayLast'", ImageView.class);
    buttonPlayLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The play toggle goes through the same shared handler as the other controls; nothing in this
    // class tracks play state.
    view = Utils.findRequiredView(source, R.id.button_play_toggle, "field 'buttonPlayToggle' and method 'onViewClicked'");
    target.buttonPlayToggle = Utils.castView(view, R.id.button_play_toggle, "field 'buttonPlayToggle'", ImageView.class);
    buttonPlayToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain container lookup with no listener; any gesture handling has to be attached by the
    // activity itself.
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
    // The timing icon is both a field and a click source, so it gets a private reference for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_timing, "field 'ivTiming' and method 'onViewClicked'");
    target.ivTiming = Utils.castView(view, R.id.iv_timing, "field 'ivTiming'", ImageView.class);
    ivTimingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The volume and brightness boxes are bound without a type argument, so the activity fields
    // only need to be View-compatible.
    target.mVolumeBox = Utils.findRequiredView(source, R.id.cover_player_gesture_operation_volume_box, "field 'mVolumeBox'");
    target.mBrightnessBox = Utils.findRequiredView(source, R.id.cover_player_gesture_operation_brightness_box, "field 'mBrightnessBox'");
    target.mVolumeIcon = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_volume_icon, "field 'mVolumeIcon'", ImageView.class);
    target.mVolumeText = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_volume_text, "field 'mVolumeText'", TextView.class);
    target.mBrightnessText = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_brightness_text, "field 'mBrightnessText'", TextView.class);
    // The fast-forward box is untyped like the boxes above, while its two text views below are
    // checked as TextView.
    target.mFastForwardBox = Utils.findRequiredView(source, R.id.cover_player_gesture_operation_fast_forward_box, "field 'mFastForwardBox'");
    target.mFastForwardStepTime = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_fast_forward_text_view_step_time, "field 'mFastForwardStepTime'", TextView.class);
    target.mFastForwardProgressTime = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_fast_forward_text_view_progress_time, "field 'mFastForwardProgressTime'", TextView.class);
    // From here on the views are click-only: no activity field is assigned, so the activity
    // reaches them only through the view passed to onViewClicked.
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
    view = Utils.findRequiredView(source, R.id.iv_comment, "method 'onViewClicked'");
    ivCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZxsyAudioPlayingActivity target = this.target;
    // A second unbind throws instead of acting on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means any later call fails at the check above.
    this.target = null;

    // Nulls every injected field, including those of the gesture overlay, so the activity holds no
    // views after unbinding.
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

    // Detaching each listener drops the captured activity reference held by the anonymous handler,
    // and nulling the private field drops this object's own hold on the view.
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
    ivCommentView.setOnClickListener(null);
    ivCommentView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
