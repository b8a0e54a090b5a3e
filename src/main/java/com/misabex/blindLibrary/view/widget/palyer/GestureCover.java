package com.misabex.blindLibrary.view.widget.palyer;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.utils.TimeUtils;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;

/**
 * Gesture cover of the video player. A vertical drag starting on the right half sets the music
 * volume, one on the left half sets the window brightness, and a horizontal drag seeks: the whole
 * width is 100 seconds (or the whole video, if shorter), applied when the finger lifts.
 */
public class GestureCover extends BaseCover implements OnTouchGestureListener, OnTimerUpdateListener {

    @BindView(R.id.cover_player_gesture_operation_volume_box)
    View mVolumeBox;
    @BindView(R.id.cover_player_gesture_operation_brightness_box)
    View mBrightnessBox;
    @BindView(R.id.cover_player_gesture_operation_volume_icon)
    ImageView mVolumeIcon;
    @BindView(R.id.cover_player_gesture_operation_volume_text)
    TextView mVolumeText;
    @BindView(R.id.cover_player_gesture_operation_brightness_text)
    TextView mBrightnessText;
    @BindView(R.id.cover_player_gesture_operation_fast_forward_box)
    View mFastForwardBox;
    @BindView(R.id.cover_player_gesture_operation_fast_forward_text_view_step_time)
    TextView mFastForwardStepTime;
    @BindView(R.id.cover_player_gesture_operation_fast_forward_text_view_progress_time)
    TextView mFastForwardProgressTime;

    private static final int MAX_SEEK_STEP = 100 * 1000;

    private AudioManager mAudioManager;
    private int mMaxVolume;
    /** Volume when the gesture began. */
    private int mVolume;
    /** Window brightness when the gesture began; -1 until the first left-side drag reads it. */
    private float mBrightness = -1.0f;

    /** Direction and side are decided on the first scroll event of a gesture. */
    private boolean mFirstTouch;
    private boolean mHorizontalSlide;
    private boolean mRightVerticalSlide;

    /** Player position and length from the timer, in ms. */
    private int mCurrentPosition;
    private int mDuration;
    /** Where a horizontal drag seeks to on release; -1 for no seek. */
    private int mSeekPosition = -1;

    public GestureCover(Context context) {
        super(context);
        ButterKnife.bind(this, getView());
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_gesture_cover, null);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onTimerUpdate(int curr, int duration, int bufferPercentage) {
        mCurrentPosition = curr;
        mDuration = duration;
    }

    @Override
    public void onDown(MotionEvent event) {
        mFirstTouch = true;
        mHorizontalSlide = false;
        mSeekPosition = -1;
        mVolume = Math.max(0, mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Override
    public void onSingleTapUp(MotionEvent event) {
    }

    @Override
    public void onDoubleTap(MotionEvent event) {
    }

    @Override
    public void onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
        int width = getView().getWidth();
        int height = getView().getHeight();
        if (width == 0 || height == 0) return;
        // Totals since the down event; a positive deltaY means the finger moved up.
        float deltaX = downEvent.getX() - moveEvent.getX();
        float deltaY = downEvent.getY() - moveEvent.getY();
        if (mFirstTouch) {
            mHorizontalSlide = Math.abs(distanceX) >= Math.abs(distanceY);
            mRightVerticalSlide = downEvent.getX() > width * 0.5f;
            mFirstTouch = false;
        }
        if (mHorizontalSlide) {
            onHorizontalSlide(-deltaX / width);
        } else if (mRightVerticalSlide) {
            onRightVerticalSlide(deltaY / height);
        } else {
            onLeftVerticalSlide(deltaY / height);
        }
    }

    /**
     * Shows where the drag would seek to: e.g. a third of the width at 01:00 of a 10-minute video
     * shows "+33秒" and "00:01:33/00:10:00".
     */
    protected void onHorizontalSlide(float percent) {
        if (mDuration <= 0) return;
        int step = (int) (percent * Math.min(MAX_SEEK_STEP, mDuration));
        mSeekPosition = Math.max(0, Math.min(mDuration, mCurrentPosition + step));
        showBox(mFastForwardBox);
        mFastForwardStepTime.setText((step >= 0 ? "+" : "-") + Math.abs(step / 1000) + "秒");
        mFastForwardProgressTime.setText(TimeUtils.formatTextViewDuration(mSeekPosition) + "/"
                + TimeUtils.formatTextViewDuration(mDuration));
    }

    /**
     * Volume from the starting one: e.g. with max 15, a start of 5 and 40% of the height up gives
     * 11 (73%). 0 shows "OFF".
     */
    private void onRightVerticalSlide(float percent) {
        int index = (int) (percent * mMaxVolume) + mVolume;
        index = Math.max(0, Math.min(mMaxVolume, index));
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        int i = (int) (index * 1.0 / mMaxVolume * 100);
        showBox(mVolumeBox);
        mVolumeIcon.setImageResource(i == 0 ? R.mipmap.ic_volume_off_white : R.mipmap.ic_volume_up_white);
        mVolumeText.setText(i == 0 ? "OFF" : i + "%");
    }

    /**
     * Window brightness from the starting one, between 0.01 and 1; a window without its own
     * brightness starts at 0.5.
     */
    private void onLeftVerticalSlide(float percent) {
        if (!(getContext() instanceof Activity)) return;
        Activity activity = (Activity) getContext();
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        if (mBrightness < 0) {
            mBrightness = lp.screenBrightness;
            if (mBrightness <= 0.00f) {
                mBrightness = 0.50f;
            } else if (mBrightness < 0.01f) {
                mBrightness = 0.01f;
            }
        }
        lp.screenBrightness = Math.max(0.01f, Math.min(1.0f, mBrightness + percent));
        activity.getWindow().setAttributes(lp);
        showBox(mBrightnessBox);
        mBrightnessText.setText((int) (lp.screenBrightness * 100) + "%");
    }

    private void showBox(View box) {
        mVolumeBox.setVisibility(box == mVolumeBox ? View.VISIBLE : View.GONE);
        mBrightnessBox.setVisibility(box == mBrightnessBox ? View.VISIBLE : View.GONE);
        mFastForwardBox.setVisibility(box == mFastForwardBox ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onEndGesture() {
        mBrightness = -1.0f;
        showBox(null);
        if (mHorizontalSlide && mSeekPosition >= 0) {
            Bundle bundle = new Bundle();
            bundle.putInt(EventKey.INT_DATA, mSeekPosition);
            requestSeek(bundle);
        }
        mSeekPosition = -1;
        mHorizontalSlide = false;
    }
}
