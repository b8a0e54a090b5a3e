/*
 * Turns touch gestures on a player area into volume, brightness and seek feedback. The code relies
 * on the callbacks arriving as onDown, then repeated onScroll, then onEndGesture. onDown snapshots
 * the layout size and the current music volume. The first onScroll locks the gesture to a
 * horizontal slide, a right-side vertical slide or a left-side vertical slide, and each scroll
 * applies an offset measured from the down point. Vertical slides change the music stream volume
 * or the activity window brightness and show the matching box, while horizontal slides are posted
 * as a HorizontalSlideEvent on the default EventBus. onEndGesture hides every box and resets the
 * baselines.
 */
package com.misabex.blindLibrary.view.widget.palyer;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.event.HorizontalSlideEvent;
import com.misabex.blindLibrary.view.widget.MyLayoutCallBack;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;

import org.greenrobot.eventbus.EventBus;

public class AudioRelativeLayout extends RelativeLayout implements OnTouchGestureListener {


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
    private MyLayoutCallBack myLayoutCallBack;

    /**
     * 屏幕宽度
     **/
    private int mWidth;
    /**
     * 屏幕高度
     **/
    private int mHeight;

    private boolean mHorizontalSlide; // 拖动
    private int mSeekProgress = -1; // seek 位置
    private long newPosition;

    private AudioManager audioManager;
    private int mMaxVolume;
    /**
     * Brightness baseline for the current gesture; a negative value means it has not been read
     * yet, so the first left-side slide reads it from the window.
     */
    private float brightness = -1.0f;
    /**
     * Music volume captured at onDown; right-side slides add their offset to this snapshot, not to
     * the live stream volume.
     */
    private int volume;
    /**
     * Checked first in onScroll; when it is false, scrolls are ignored, but the down and end
     * callbacks still run.
     */
    private boolean mGestureEnable = true;

    // 完成页显示时禁用手势
    private IReceiverGroup.OnGroupValueUpdateListener mOnGroupValueUpdateListener = new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
            return new String[]{"complete_show"};
        }

        @Override
        public void onValueUpdate(String key, Object value) {
            if (key.equals("complete_show")) {
                setGestureEnable(!(Boolean) value);
            }
        }
    };

    /**
     * Per-gesture direction lock: onDown sets firstTouch, and the first scroll fixes
     * horizontalSlide and rightVerticalSlide until the next onDown.
     */
    private boolean firstTouch;
    private boolean horizontalSlide;
    private boolean rightVerticalSlide;

    public AudioRelativeLayout(Context context) {
        super(context);
        view = onCreateCoverView(context);
        // The audio service is read here so that mMaxVolume is known before any gesture arrives.
        initAudioManager(context);

    }


    View view;

    public void setCallBack(MyLayoutCallBack myLayoutCallBack) {
        this.myLayoutCallBack = myLayoutCallBack;
    }

    private void initAudioManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // This maximum index of the music stream bounds every volume computed in
        // onRightVerticalSlide.
        mMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }


    public void setVolumeBoxState(boolean show) {
        if (mVolumeBox != null) {
            mVolumeBox.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setVolumeIcon(int resId) {
        if (mVolumeIcon != null)
            mVolumeIcon.setImageResource(resId);
    }

    public void setVolumeText(String volume) {
        if (mVolumeText != null)
            mVolumeText.setText(volume);
    }

    public void setBrightnessBoxState(boolean show) {
        if (mBrightnessBox != null) {
            mBrightnessBox.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setBrightnessText(String brightness) {
        if (mBrightnessText != null)
            mBrightnessText.setText(brightness);
    }

    /**
     * Unlike the public setters, these three do no null check, so the fast-forward views must be
     * bound before any vertical slide calls them.
     */
    private void setFastForwardState(boolean show) {
        mFastForwardBox.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void setFastForwardStepTime(String time) {
        mFastForwardStepTime.setText(time);
    }

    private void setFastForwardProgressTime(String time) {
        mFastForwardProgressTime.setText(time);
    }

    /**
     * 是否允许手势
     */
    public void setGestureEnable(boolean enable) {
        mGestureEnable = enable;
    }

    /**
     * create CoverView
     */
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_gesture_cover, null);
    }

    @Override
    public void onDown(MotionEvent e) {
        // Width and height are read at touch-down, so all later scroll fractions are relative to
        // the size at that moment.
        mHorizontalSlide = false;
        firstTouch = true;
        mWidth = getWidth();
        mHeight = getHeight();
        volume = getVolume();       // 获取当前声音
    }

    @Override
    public void onDoubleTap(MotionEvent e) {

    }

    @Override
    public void onSingleTapUp(MotionEvent e) {

    }

    @Override
    public void onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
        if (!mGestureEnable)
            return;
        // Offsets are taken from the down point rather than the previous event, so each call
        // carries the total displacement so far; deltaY is positive when the finger moves up.
        float mOldX = downEvent.getX(), mOldY = downEvent.getY();
        float deltaY = mOldY - moveEvent.getY();
        float deltaX = mOldX - moveEvent.getX();
        if (firstTouch) {
            // The direction comes from the first scroll step only. Equal steps count as
            // horizontal, and a down point right of the middle selects volume, otherwise
            // brightness.
            horizontalSlide = Math.abs(distanceX) >= Math.abs(distanceY);
            rightVerticalSlide = mOldX > mWidth * 0.5f;
            firstTouch = false;
        }

        // Negating deltaX makes a rightward drag positive: on a 1000 px wide layout, dragging from
        // x 200 to x 450 posts 0.25.
        if (horizontalSlide) {
            // 水平滑动
            onHorizontalSlide(-deltaX / mWidth);
        } else { //非水平滑动
            // A vertical offset larger than the layout height is dropped, so the fraction passed
            // on stays between -1 and 1.
            if (Math.abs(deltaY) > mHeight) {
                return;
            }
            if (rightVerticalSlide) {
                onRightVerticalSlide(deltaY / mHeight);
            } else {
                onLeftVerticalSlide(deltaY / mHeight);
            }
        }
    }

    /**
     * 从屏幕右侧开始垂直滑动，调节音量
     *
     * @param addPercent 新进度百分比
     */
    private void onRightVerticalSlide(float addPercent) {
        mHorizontalSlide = false;
        // The fraction scales the full volume range and is added to the baseline, then clamped to
        // 0..mMaxVolume. With a max of 15, a baseline of 6 and a 200 px upward drag on an 800 px
        // layout, (int)(0.25*15)=3 gives index 9.
        int index = (int) (addPercent * mMaxVolume) + volume;
        if (index > mMaxVolume)
            index = mMaxVolume;
        else if (index < 0)
            index = 0;

        // Flag 0 sets the stream volume without showing the system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0); //音量值
        // The percentage is truncated: index 9 of 15 shows 60%, and index 0 shows OFF with the
        // muted icon.
        int i = (int) (index * 1.0 / mMaxVolume * 100);
        String s = i + "%";
        if (i == 0) {
            s = "OFF";
        }
        setVolumeIcon(i == 0 ? R.mipmap.ic_volume_off_white : R.mipmap.ic_volume_up_white);
        setBrightnessBoxState(false);
        setFastForwardState(false);
        setVolumeBoxState(true);
        setVolumeText(s);
    }

    /**
     * 从屏幕左侧开始垂直滑动，调节亮度
     *
     * @param addPercent 进度百分比
     */
    private void onLeftVerticalSlide(float addPercent) {
        mHorizontalSlide = false;
        Activity activity = getActivity();
        // Brightness is set on the activity window, so left-side slides do nothing when the
        // layout's context is not an Activity.
        if (activity == null)
            return;
        // The baseline is read once per gesture. A negative window value means no override is set,
        // so 0.5 is used as the start, and tiny positive values are raised to 0.01.
        if (brightness < 0) {
            brightness = activity.getWindow().getAttributes().screenBrightness;
            if (brightness <= 0.00f)
                brightness = 0.50f;
            else if (brightness < 0.01f)
                brightness = 0.01f;
        }

        setVolumeBoxState(false);
        setFastForwardState(false);
        setBrightnessBoxState(true);
        WindowManager.LayoutParams lpa = activity.getWindow().getAttributes();
        // The total offset is added to the fixed baseline and clamped to 0.01..1.0; a baseline of
        // 0.5 with an upward drag of a quarter of the height gives 0.75, shown as 75%.
        lpa.screenBrightness = brightness + addPercent;
        if (lpa.screenBrightness > 1.0f)
            lpa.screenBrightness = 1.0f;
        else if (lpa.screenBrightness < 0.01f)
            lpa.screenBrightness = 0.01f;
        setBrightnessText(((int) (lpa.screenBrightness * 100)) + "%");
        // Writing the attributes back is what applies the new brightness to the window.
        activity.getWindow().setAttributes(lpa);
    }


    /**
     * 水平滑动回调
     *
     * @param addPercent 新进度百分比
     */
    private void onHorizontalSlide(float addPercent) {
        // Seeking is left to EventBus subscribers of HorizontalSlideEvent. The fraction is
        // relative to the down point, and this layout shows nothing for it.
        EventBus.getDefault().post(new HorizontalSlideEvent(addPercent));
    }


    private Activity getActivity() {
        Context context = getContext();
        if (context instanceof Activity)
            return (Activity) context;
        return null;
    }

    private int getVolume() {
        // Negative stream volumes are raised to 0; the result is also stored in the volume field,
        // so the assignment in onDown only repeats it.
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (volume < 0)
            volume = 0;
        this.volume = volume;
        return volume;
    }

    /**
     * 滑动结束
     */
    @Override
    public void onEndGesture() {
        volume = -1;
        // Resetting brightness to -1 makes the next left-side slide reread the window's current
        // brightness as its baseline.
        brightness = -1.0f;
        setVolumeBoxState(false);
        setBrightnessBoxState(false);
        setFastForwardState(false);
        // newPosition is zeroed only while the horizontal flag is set, and the flag is then
        // cleared for the next gesture.
        if (newPosition >= 0 && mHorizontalSlide) {
            newPosition = 0;
        }
        mHorizontalSlide = false;
    }


}
