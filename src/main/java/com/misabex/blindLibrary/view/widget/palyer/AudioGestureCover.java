package com.misabex.blindLibrary.view.widget.palyer;

import android.content.Context;

import com.misabex.blindLibrary.model.event.HorizontalSlideEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * GestureCover for audio: volume and brightness work the same, but a horizontal drag does not
 * seek; its fraction of the width is posted as a HorizontalSlideEvent, as AudioRelativeLayout
 * does.
 */
public class AudioGestureCover extends GestureCover {

    public AudioGestureCover(Context context) {
        super(context);
    }

    @Override
    protected void onHorizontalSlide(float percent) {
        EventBus.getDefault().post(new HorizontalSlideEvent(percent));
    }
}
