/*
 * Fills the eight view fields of GestureCover from its inflated cover layout and clears them again
 * on unbind. ButterKnife.bind, called in the GestureCover constructor, finds this class by its
 * name and runs the constructor with the cover's root view as source. Until unbind runs, the
 * gesture handlers rely on these fields being non-null.
 */
package com.misabex.blindLibrary.view.widget.palyer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

public class GestureCover_ViewBinding implements Unbinder {
    private GestureCover target;

    /**
     * Each lookup throws if the id is not in source or the view has another type, and the quoted
     * field name appears in that error.
     */
    public GestureCover_ViewBinding(final GestureCover target, View source) {
        this.target = target;

        target.mVolumeBox = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_volume_box, "field 'mVolumeBox'", View.class);
        target.mBrightnessBox = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_brightness_box, "field 'mBrightnessBox'", View.class);
        target.mVolumeIcon = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_volume_icon, "field 'mVolumeIcon'", ImageView.class);
        target.mVolumeText = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_volume_text, "field 'mVolumeText'", TextView.class);
        target.mBrightnessText = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_brightness_text, "field 'mBrightnessText'", TextView.class);
        target.mFastForwardBox = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_fast_forward_box, "field 'mFastForwardBox'", View.class);
        target.mFastForwardStepTime = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_fast_forward_text_view_step_time, "field 'mFastForwardStepTime'", TextView.class);
        target.mFastForwardProgressTime = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_fast_forward_text_view_progress_time, "field 'mFastForwardProgressTime'", TextView.class);
    }

    @Override
    public void unbind() {
        GestureCover target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any GestureCover code that reaches these fields, such as showBox, gets null.
        target.mVolumeBox = null;
        target.mBrightnessBox = null;
        target.mVolumeIcon = null;
        target.mVolumeText = null;
        target.mBrightnessText = null;
        target.mFastForwardBox = null;
        target.mFastForwardStepTime = null;
        target.mFastForwardProgressTime = null;
    }
}
