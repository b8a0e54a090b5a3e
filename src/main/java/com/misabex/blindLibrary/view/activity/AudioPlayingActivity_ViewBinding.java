/*
 * Connects AudioPlayingActivity's player screen to its layout. The constructor finds each view by
 * id under a root and assigns the typed ones to the activity's fields. Twelve views get a
 * debouncing click listener that forwards to the single target.onViewClicked method: the toolbar
 * icon, collection, timing, speed, the five transport buttons, download, share and comment. Each
 * of these is also kept in a private field so unbind can detach its listener after nulling the
 * activity's fields; unbind may run once.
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

public class AudioPlayingActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the binding as cleared.
     */
    private AudioPlayingActivity target;

    /**
     * Kept apart from the activity's fields because download, share and comment have no field
     * there, and unbind needs every clickable view to remove its listener.
     */
    private View viewButtonPlayToggle;
    private View viewButtonPlayLastTime;
    private View viewButtonPlayNextTime;
    private View viewButtonPlayLast;
    private View viewButtonPlayNext;
    private View viewIvCommonRight;
    private View viewIvCollection;
    private View viewIvDownload;
    private View viewIvTiming;
    private View viewIvShare;
    private View viewTvSpeed;
    private View viewIvComment;

    /**
     * With no root given, it searches the window's decor view, so setContentView must already have
     * run.
     */
    public AudioPlayingActivity_ViewBinding(AudioPlayingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AudioPlayingActivity_ViewBinding(final AudioPlayingActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable lookup. Its value is copied into the matching
        // private field before the next lookup overwrites it.
        View view;
        target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
        target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
        // findRequiredView returns a plain View, so the same instance can be cast for the field
        // and also given the listener. The message names both the field and the method for the
        // error thrown when the id is missing.
        view = Utils.findRequiredView(source, R.id.iv_common_right, "field 'ivCommonRight' and method 'onViewClicked'");
        // castView throws if the view under this id is not an ImageView, e.g. if the layout
        // changes it to another widget type.
        target.ivCommonRight = Utils.castView(view, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
        viewIvCommonRight = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
        // it after the previous one, so a fast double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view routes to this one method, so it must tell them apart by
                // the view passed in.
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
        view = Utils.findRequiredView(source, R.id.iv_timing, "field 'ivTiming' and method 'onViewClicked'");
        target.ivTiming = Utils.castView(view, R.id.iv_timing, "field 'ivTiming'", ImageView.class);
        viewIvTiming = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvSpeed is cast to TextView, unlike the other clickable views here, so the layout must
        // keep it a TextView.
        view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'onViewClicked'");
        target.tvSpeed = Utils.castView(view, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
        viewTvSpeed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without clicks are fetched with findRequiredViewAsType and stored only in the
        // activity, because they have no listener to remove.
        target.gestureRelativeLayout = Utils.findRequiredViewAsType(source, R.id.gestureRelativeLayout, "field 'gestureRelativeLayout'", RelativeLayout.class);
        target.layoutPlayControls = Utils.findRequiredViewAsType(source, R.id.layout_play_controls, "field 'layoutPlayControls'", RelativeLayout.class);
        // The field name and the id differ (seekBarProgress and seek_bar); only the id has to
        // match the layout.
        target.seekBarProgress = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBarProgress'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.button_play_last_time, "field 'buttonPlayLastTime' and method 'onViewClicked'");
        target.buttonPlayLastTime = Utils.castView(view, R.id.button_play_last_time, "field 'buttonPlayLastTime'", ImageView.class);
        viewButtonPlayLastTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The play/pause toggle goes through the same shared handler as the other transport
        // buttons, so any state for it lives in the activity.
        view = Utils.findRequiredView(source, R.id.button_play_toggle, "field 'buttonPlayToggle' and method 'onViewClicked'");
        target.buttonPlayToggle = Utils.castView(view, R.id.button_play_toggle, "field 'buttonPlayToggle'", ImageView.class);
        viewButtonPlayToggle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_play_next_time, "field 'buttonPlayNextTime' and method 'onViewClicked'");
        target.buttonPlayNextTime = Utils.castView(view, R.id.button_play_next_time, "field 'buttonPlayNextTime'", ImageView.class);
        viewButtonPlayNextTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_play_last, "field 'buttonPlayLast' and method 'onViewClicked'");
        target.buttonPlayLast = Utils.castView(view, R.id.button_play_last, "field 'buttonPlayLast'", ImageView.class);
        viewButtonPlayLast = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_play_next, "field 'buttonPlayNext' and method 'onViewClicked'");
        target.buttonPlayNext = Utils.castView(view, R.id.button_play_next, "field 'buttonPlayNext'", ImageView.class);
        viewButtonPlayNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // imageViewAlbum must be a ShadowImageView in the layout; a plain ImageView under this id
        // fails the type check.
        target.imageViewAlbum = Utils.findRequiredViewAsType(source, R.id.image_view_album, "field 'imageViewAlbum'", ShadowImageView.class);
        target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", LinearLayout.class);
        target.textViewProgress = Utils.findRequiredViewAsType(source, R.id.text_view_progress, "field 'textViewProgress'", TextView.class);
        target.textViewDuration = Utils.findRequiredViewAsType(source, R.id.text_view_duration, "field 'textViewDuration'", TextView.class);
        target.tvDisplayname = Utils.findRequiredViewAsType(source, R.id.tv_displayname, "field 'tvDisplayname'", TextView.class);
        target.tvPlayer = Utils.findRequiredViewAsType(source, R.id.tv_player, "field 'tvPlayer'", TextView.class);
        // The gesture overlay boxes are typed as View, so any widget type passes the check and
        // only the id has to be present.
        target.mFastForwardBox = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_fast_forward_box, "field 'mFastForwardBox'", View.class);
        target.mFastForwardProgressTime = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_fast_forward_text_view_progress_time, "field 'mFastForwardProgressTime'", TextView.class);
        target.mFastForwardStepTime = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_fast_forward_text_view_step_time, "field 'mFastForwardStepTime'", TextView.class);
        target.mBrightnessBox = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_brightness_box, "field 'mBrightnessBox'", View.class);
        target.mBrightnessText = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_brightness_text, "field 'mBrightnessText'", TextView.class);
        target.mVolumeIcon = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_volume_icon, "field 'mVolumeIcon'", ImageView.class);
        target.mVolumeText = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_volume_text, "field 'mVolumeText'", TextView.class);
        target.mVolumeBox = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_volume_box, "field 'mVolumeBox'", View.class);
        // Download, share and comment have no activity field. Only their listener is set, so the
        // activity reaches them only through the view passed to onViewClicked.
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
        view = Utils.findRequiredView(source, R.id.iv_comment, "method 'onViewClicked'");
        viewIvComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the activity's fields be nulled after this.target is cleared.
        AudioPlayingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarCommon = null;
        target.tvTitleCommon = null;
        target.ivCommonRight = null;
        target.ivCollection = null;
        target.ivTiming = null;
        target.tvSpeed = null;
        target.gestureRelativeLayout = null;
        target.layoutPlayControls = null;
        target.seekBarProgress = null;
        target.buttonPlayLastTime = null;
        target.buttonPlayToggle = null;
        target.buttonPlayNextTime = null;
        target.buttonPlayLast = null;
        target.buttonPlayNext = null;
        target.imageViewAlbum = null;
        target.layoutProgress = null;
        target.textViewProgress = null;
        target.textViewDuration = null;
        target.tvDisplayname = null;
        target.tvPlayer = null;
        target.mFastForwardBox = null;
        target.mFastForwardProgressTime = null;
        target.mFastForwardStepTime = null;
        target.mBrightnessBox = null;
        target.mBrightnessText = null;
        target.mVolumeIcon = null;
        target.mVolumeText = null;
        target.mVolumeBox = null;

        // Each held view loses its listener before its reference is dropped, so a view kept alive
        // elsewhere no longer calls into the unbound activity.
        viewButtonPlayToggle.setOnClickListener(null);
        viewButtonPlayToggle = null;
        viewButtonPlayLastTime.setOnClickListener(null);
        viewButtonPlayLastTime = null;
        viewButtonPlayNextTime.setOnClickListener(null);
        viewButtonPlayNextTime = null;
        viewButtonPlayLast.setOnClickListener(null);
        viewButtonPlayLast = null;
        viewButtonPlayNext.setOnClickListener(null);
        viewButtonPlayNext = null;
        viewIvCommonRight.setOnClickListener(null);
        viewIvCommonRight = null;
        viewIvCollection.setOnClickListener(null);
        viewIvCollection = null;
        // Download, share and comment are released here as well, since these fields are their only
        // references in this binding.
        viewIvDownload.setOnClickListener(null);
        viewIvDownload = null;
        viewIvTiming.setOnClickListener(null);
        viewIvTiming = null;
        viewIvShare.setOnClickListener(null);
        viewIvShare = null;
        viewTvSpeed.setOnClickListener(null);
        viewTvSpeed = null;
        viewIvComment.setOnClickListener(null);
        viewIvComment = null;
    }
}
