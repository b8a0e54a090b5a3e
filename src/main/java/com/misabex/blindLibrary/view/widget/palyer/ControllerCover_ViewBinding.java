/*
 * Binds sixteen views of a controller layout into a ControllerCover and routes clicks on eight of
 * them to its onViewClick. For each clickable view, the constructor looks it up, casts it to the
 * field's type, remembers it in a private field here and attaches a DebouncingOnClickListener. The
 * other views are only looked up and stored. unbind nulls the target's fields, then uses the
 * remembered views to remove the listeners, so those views no longer reach the target through
 * them. It must run only once after construction.
 */
package com.misabex.blindLibrary.view.widget.palyer;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

public class ControllerCover_ViewBinding implements Unbinder {
  private ControllerCover target;

  /**
   * Kept here because unbind nulls the target's matching fields first, and these references are
   * still needed to detach the click listeners.
   */
  private View mBackIconView;
  private View mStateIconView;
  private View mSwitchScreenView;
  private View mIvLastView;
  private View mIvNextView;
  private View mIvCollectionView;
  private View mTvSpeedView;
  private View mIvIsPlayingView;

  public ControllerCover_ViewBinding(final ControllerCover target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into the target field,
    // remembered, and given its listener.
    View view;
    target.mTopContainer = Utils.findRequiredView(source, R.id.cover_player_controller_top_container, "field 'mTopContainer'");
    target.mBottomContainer = Utils.findRequiredView(source, R.id.cover_player_controller_bottom_container, "field 'mBottomContainer'");
    // The description names both the field and the click method, so a missing id reports both in
    // the error.
    view = Utils.findRequiredView(source, R.id.cover_player_controller_image_view_back_icon, "field 'mBackIcon' and method 'onViewClick'");
    // castView throws if the found view is not an ImageView, naming the field in the error.
    target.mBackIcon = Utils.castView(view, R.id.cover_player_controller_image_view_back_icon, "field 'mBackIcon'", ImageView.class);
    mBackIconView = view;
    // The debouncing listener ignores clicks on any debounced view until a re-enable it posts to
    // the main thread has run, so two clicks handled in the same pass reach onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares onViewClick, which receives the clicked view and must tell
        // the buttons apart by it.
        target.onViewClick(p0);
      }
    });
    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_text_view_video_title, "field 'mTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cover_player_controller_image_view_play_state, "field 'mStateIcon' and method 'onViewClick'");
    target.mStateIcon = Utils.castView(view, R.id.cover_player_controller_image_view_play_state, "field 'mStateIcon'", ImageView.class);
    mStateIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mCurrTime = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_text_view_curr_time, "field 'mCurrTime'", TextView.class);
    target.mTotalTime = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_text_view_total_time, "field 'mTotalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cover_player_controller_image_view_switch_screen, "field 'mSwitchScreen' and method 'onViewClick'");
    target.mSwitchScreen = Utils.castView(view, R.id.cover_player_controller_image_view_switch_screen, "field 'mSwitchScreen'", ImageView.class);
    mSwitchScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_seek_bar, "field 'mSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onViewClick'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    mIvLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClick'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    mIvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onViewClick'");
    target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    mIvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'onViewClick'");
    // tvSpeed is cast to TextView rather than ImageView, matching its field type.
    target.tvSpeed = Utils.castView(view, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    mTvSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_isPlaying, "field 'ivIsPlaying' and method 'onViewClick'");
    target.ivIsPlaying = Utils.castView(view, R.id.iv_isPlaying, "field 'ivIsPlaying'", ImageView.class);
    mIvIsPlayingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // rlPlayer and tvVerticalLine are looked up without any click handling, so unbind has no
    // listener to remove for them.
    target.rlPlayer = Utils.findRequiredViewAsType(source, R.id.rl_player, "field 'rlPlayer'", RelativeLayout.class);
    target.tvVerticalLine = Utils.findRequiredViewAsType(source, R.id.tv_vertical_line, "field 'tvVerticalLine'", TextView.class);
  }

  @Override
  public void unbind() {
    ControllerCover target = this.target;
    // A second unbind fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopContainer = null;
    target.mBottomContainer = null;
    target.mBackIcon = null;
    target.mTopTitle = null;
    target.mStateIcon = null;
    target.mCurrTime = null;
    target.mTotalTime = null;
    target.mSwitchScreen = null;
    target.mSeekBar = null;
    target.ivLast = null;
    target.ivNext = null;
    target.ivCollection = null;
    target.tvSpeed = null;
    target.ivIsPlaying = null;
    target.rlPlayer = null;
    target.tvVerticalLine = null;

    // Listeners are removed through the views remembered in this binder, because the target's own
    // references were already nulled above.
    mBackIconView.setOnClickListener(null);
    mBackIconView = null;
    mStateIconView.setOnClickListener(null);
    mStateIconView = null;
    mSwitchScreenView.setOnClickListener(null);
    mSwitchScreenView = null;
    mIvLastView.setOnClickListener(null);
    mIvLastView = null;
    mIvNextView.setOnClickListener(null);
    mIvNextView = null;
    mIvCollectionView.setOnClickListener(null);
    mIvCollectionView = null;
    mTvSpeedView.setOnClickListener(null);
    mTvSpeedView = null;
    mIvIsPlayingView.setOnClickListener(null);
    mIvIsPlayingView = null;
  }
}
