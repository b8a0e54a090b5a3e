package com.misabex.blindLibrary.view.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch listener reporting a double tap: two presses within the system double-tap timeout.
 * It consumes nothing, so the view's other touch handling is left as it is.
 */
public class DoubleClickListener implements View.OnTouchListener {
    private final DoubleClickCallBack mCallBack;
    private long mLastDownTime;

    public DoubleClickListener(DoubleClickCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            long downTime = event.getEventTime();
            if (mLastDownTime != 0 && downTime - mLastDownTime <= ViewConfiguration.getDoubleTapTimeout()) {
                // A third quick press starts a new pair instead of firing again.
                mLastDownTime = 0;
                mCallBack.doubleClick();
            } else {
                mLastDownTime = downTime;
            }
        }
        return false;
    }

    public interface DoubleClickCallBack {
        void doubleClick();
    }
}
