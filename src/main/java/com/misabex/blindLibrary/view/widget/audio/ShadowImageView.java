/*
 * An image view that spins around by animating its rotation property with one lazily built
 * ObjectAnimator, looping forever at constant speed. Start begins again from 0 degrees, pause and
 * resume keep the current angle, and detaching from the window cancels the animation.
 */
package com.misabex.blindLibrary.view.widget.audio;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Album cover of the players, turning like a record while audio plays.
 */
public class ShadowImageView extends AppCompatImageView {
    private static final long ROTATE_DURATION = 20000; // 一圈20秒

    private ObjectAnimator mRotateAnimator;

    public ShadowImageView(Context context) {
        super(context);
    }

    public ShadowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 从头开始转动
     */
    public void startRotateAnimation() {
        if (mRotateAnimator == null) {
            mRotateAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
            mRotateAnimator.setDuration(ROTATE_DURATION);
            mRotateAnimator.setInterpolator(new LinearInterpolator());
            mRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        // Cancelling first stops any turn in progress, so start always begins again at 0 degrees.
        mRotateAnimator.cancel();
        mRotateAnimator.start();
    }

    public void pauseRotateAnimation() {
        if (mRotateAnimator != null) {
            // Pause does nothing before the first start.
            mRotateAnimator.pause();
        }
    }

    /**
     * 继续转动；还没转过时从头开始
     */
    public void resumeRotateAnimation() {
        // isStarted is false both before the first start and after a cancel, for example after
        // detaching, so resume then restarts from 0.
        if (mRotateAnimator == null || !mRotateAnimator.isStarted()) {
            startRotateAnimation();
        } else {
            mRotateAnimator.resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mRotateAnimator != null) {
            // The repeat count is infinite, so the animator would otherwise keep running after the
            // view leaves the window.
            mRotateAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
