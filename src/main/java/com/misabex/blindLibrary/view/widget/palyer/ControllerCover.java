/*
 * Keeps the player controls in step with the player and sends the user's input back to it. Group
 * values from the screen switch the top bar, the next button and the screen switch button on or
 * off. Player events, errors and timer ticks update the title, the play icons and the seek bar.
 * Clicks, taps and seek bar changes become pause, resume or seek requests, receiver events or
 * calls to the owning screen. The seek bar listener and the timer share mTrackingTouch, so a drag
 * is not overwritten. The visibility of both bars comes from mControllerShow together with
 * mTopEnable.
 */
package com.misabex.blindLibrary.view.widget.palyer;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.utils.TimeUtils;
import com.kk.taurus.playerbase.assist.RelationAssist;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;

/**
 * Player controls: back and title on top; time, seek bar, previous/next chapter, chapter
 * collection, speed, play/pause and screen switch below. Back sends -100 and the screen switch
 * -104 to the screen's event handler; play/pause and seeking go through the player requests.
 * Chapter buttons need a VideoDetailInterface and are hidden without one.
 */
public class ControllerCover extends BaseCover implements OnTimerUpdateListener, OnTouchGestureListener {

    /**
     * The screen that owns the chapter list.
     */
    public interface VideoDetailInterface {
        /**
         * @param changeType 0 previous chapter, 1 next chapter
         */
        void changeChapterIndexToPlay(int changeType);

        /** Adds the current chapter to the shelf, or removes it. */
        void collectionChapter();
    }

    @BindView(R.id.cover_player_controller_top_container)
    View mTopContainer;
    @BindView(R.id.cover_player_controller_bottom_container)
    View mBottomContainer;
    @BindView(R.id.cover_player_controller_image_view_back_icon)
    ImageView mBackIcon;
    @BindView(R.id.cover_player_controller_text_view_video_title)
    TextView mTopTitle;
    @BindView(R.id.cover_player_controller_image_view_play_state)
    ImageView mStateIcon;
    @BindView(R.id.cover_player_controller_text_view_curr_time)
    TextView mCurrTime;
    @BindView(R.id.cover_player_controller_text_view_total_time)
    TextView mTotalTime;
    @BindView(R.id.cover_player_controller_image_view_switch_screen)
    ImageView mSwitchScreen;
    @BindView(R.id.cover_player_controller_seek_bar)
    SeekBar mSeekBar;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.iv_isPlaying)
    ImageView ivIsPlaying;
    @BindView(R.id.rl_player)
    RelativeLayout rlPlayer;
    @BindView(R.id.tv_vertical_line)
    TextView tvVerticalLine;

    /**
     * Source of the data source, playing state, position, duration and speed used here. Play
     * toggling asks it rather than trusting the icon.
     */
    private final RelationAssist mAssist;
    /**
     * May be null; the chapter buttons that call it are then hidden, so their click cases cannot
     * be reached.
     */
    private final VideoDetailInterface mVideoDetailInterface;

    /**
     * Starts shown; each single tap flips it.
     */
    private boolean mControllerShow = true;
    /**
     * False until the screen sends "controller_top_enable", so the top bar starts hidden.
     */
    private boolean mTopEnable;
    /** While the user drags the seek bar, timer updates leave it alone. */
    private boolean mTrackingTouch;
    /**
     * Kept only here and starting at 1.0; it is not read back from the player.
     */
    private float mSpeed = 1.0f;

    private IReceiverGroup.OnGroupValueUpdateListener mOnGroupValueUpdateListener = new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
            // Every value for these keys is cast to Boolean in onValueUpdate, so each must carry
            // one.
            return new String[]{"controller_top_enable", "is_has_next", "screen_switch_enable", "isLandscape"};
        }

        @Override
        public void onValueUpdate(String key, Object value) {
            boolean on = (Boolean) value;
            switch (key) {
                case "controller_top_enable":
                    mTopEnable = on;
                    // Reapplies the state so an enabled top bar appears only while the bars are
                    // shown.
                    setControllerState(mControllerShow);
                    break;
                case "is_has_next":
                    // Without the owning screen the next button stays hidden whatever the value.
                    ivNext.setVisibility(on && mVideoDetailInterface != null ? View.VISIBLE : View.GONE);
                    break;
                case "screen_switch_enable":
                    mSwitchScreen.setVisibility(on ? View.VISIBLE : View.GONE);
                    break;
                case "isLandscape":
                    mSwitchScreen.setContentDescription(on ? "退出全屏" : "全屏");
                    break;
            }
        }
    };

    public ControllerCover(Context context, RelationAssist assist, VideoDetailInterface videoDetailInterface) {
        super(context);
        mAssist = assist;
        mVideoDetailInterface = videoDetailInterface;
        // Binding must come before any view field is used; getView() is the layout inflated in
        // onCreateCoverView.
        ButterKnife.bind(this, getView());
        if (videoDetailInterface == null) {
            ivLast.setVisibility(View.GONE);
            ivNext.setVisibility(View.GONE);
            ivCollection.setVisibility(View.GONE);
        }
        // The top bar waits for "controller_top_enable".
        setControllerState(true);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress set from code, as updateUI does on each timer tick, arrives with
                // fromUser false and is ignored, so ticks never seek.
                if (!fromUser) return;
                // During a drag the time text follows the thumb even though timer updates are
                // paused.
                mCurrTime.setText(TimeUtils.formatTextViewDuration(progress));
                // Changes made without a drag (a screen reader's adjust action) seek at once.
                if (!mTrackingTouch) {
                    seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mTrackingTouch = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mTrackingTouch = false;
                // A drag seeks only once, at release, to where the thumb was left.
                seekTo(seekBar.getProgress());
            }
        });
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_controller_cover, null);
    }

    /**
     * A new screen may take over a session that is already playing, so the cover starts from the
     * player's current source and state.
     */
    @Override
    public void onReceiverBind() {
        // Registered here and removed in onReceiverUnBind, so value updates arrive only while the
        // cover is bound.
        getGroupValue().registerOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
        DataSource dataSource = mAssist.getDataSource();
        if (dataSource != null) {
            mTopTitle.setText(dataSource.getTitle());
        }
        setPlay(mAssist.isPlaying());
        updateUI(mAssist.getCurrentPosition(), mAssist.getDuration());
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        getGroupValue().unregisterOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                DataSource dataSource = (DataSource) bundle.getSerializable(EventKey.SERIALIZABLE_DATA);
                // A new source shows its title, and the bars read zero until the first timer
                // update.
                mTopTitle.setText(dataSource.getTitle());
                updateUI(0, 0);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_RESUME:
                setPlay(true);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE:
            // Stop and completion show the same paused icons as pause.
            case OnPlayerEventListener.PLAYER_EVENT_ON_STOP:
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                setPlay(false);
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // Any error shows the play icons.
        setPlay(false);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onTimerUpdate(int curr, int duration, int bufferPercentage) {
        // Skipped while dragging so the thumb and time text stay where the user put them.
        if (mTrackingTouch) return;
        updateUI(curr, duration);
        // Buffer percent scaled to the duration, e.g. 50 % of 600000 ms gives a secondary progress
        // of 300000.
        mSeekBar.setSecondaryProgress(duration * bufferPercentage / 100);
    }

    /**
     * Shows a position and length in ms, e.g. 65000 of 600000 as "00:01:05" and "00:10:00".
     */
    public void updateUI(int curr, int duration) {
        // The max is set before the progress because the seek bar clamps progress to its current
        // max; with an old max of 0, a new progress would end up at 0.
        mSeekBar.setMax(duration);
        mSeekBar.setProgress(curr);
        mCurrTime.setText(TimeUtils.formatTextViewDuration(curr));
        mTotalTime.setText(TimeUtils.formatTextViewDuration(duration));
    }

    /**
     * Play/pause icons for a playing (true) or stopped player. The large centre button shows only
     * while not playing.
     */
    public void setPlay(boolean isPlaying) {
        mStateIcon.setImageResource(isPlaying ? R.mipmap.ic_pause : R.mipmap.ic_play);
        mStateIcon.setContentDescription(isPlaying ? "暂停" : "播放");
        ivIsPlaying.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
    }

    /** Back to the playing icons, for a source that has just been started. */
    public void resumImage() {
        setPlay(true);
    }

    /** Marks whether the current chapter is on the shelf. */
    public void displayCollection(boolean isCollected) {
        ivCollection.setImageResource(isCollected ? R.mipmap.collection_video_check : R.mipmap.collection_video);
        ivCollection.setContentDescription(isCollected ? "取消收藏本章" : "收藏本章");
    }

    @OnClick({R.id.cover_player_controller_image_view_back_icon, R.id.cover_player_controller_image_view_play_state,
            R.id.cover_player_controller_image_view_switch_screen, R.id.iv_last, R.id.iv_next, R.id.iv_collection,
            R.id.tv_speed, R.id.iv_isPlaying})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.cover_player_controller_image_view_back_icon:
                notifyReceiverEvent(-100, null);
                break;
            case R.id.cover_player_controller_image_view_play_state:
            case R.id.iv_isPlaying:
                togglePlay();
                break;
            case R.id.cover_player_controller_image_view_switch_screen:
                notifyReceiverEvent(-104, null);
                break;
            case R.id.iv_last:
                mVideoDetailInterface.changeChapterIndexToPlay(0);
                break;
            case R.id.iv_next:
                mVideoDetailInterface.changeChapterIndexToPlay(1);
                break;
            case R.id.iv_collection:
                mVideoDetailInterface.collectionChapter();
                break;
            case R.id.tv_speed:
                changeSpeed();
                break;
        }
    }

    private void togglePlay() {
        // Decides from the player's actual state, so both play buttons and a double tap stay
        // consistent.
        if (mAssist.isPlaying()) {
            requestPause(null);
        } else {
            requestResume(null);
        }
    }

    private void seekTo(int position) {
        Bundle bundle = new Bundle();
        // The target position in ms, the same unit the seek bar uses, is sent under INT_DATA.
        bundle.putInt(EventKey.INT_DATA, position);
        requestSeek(bundle);
    }

    /**
     * Cycles 1.0 → 1.5 → 2.0 → 1.0, as the audio players do.
     */
    private void changeSpeed() {
        // Steps by 0.5: 1.0, 1.5, 2.0, then 2.5 is over 2 and wraps to 1.0.
        mSpeed += 0.5f;
        if (mSpeed > 2f) {
            mSpeed = 1f;
        }
        // Casting to int drops the ".0", so 1.0 shows "1X", 2.0 shows "2X" and only 1.5 keeps its
        // fraction.
        String showSpeed = mSpeed == 1.5f ? "1.5X" : (int) mSpeed + "X";
        tvSpeed.setText(showSpeed);
        tvSpeed.setContentDescription("倍速" + showSpeed);
        mAssist.setSpeed(mSpeed);
    }

    /**
     * Shows or hides the bars; the top bar only when the screen enabled it.
     */
    private void setControllerState(boolean show) {
        mControllerShow = show;
        // The top bar needs both the bars shown and the screen's enable flag; the bottom bar needs
        // only the first.
        mTopContainer.setVisibility(show && mTopEnable ? View.VISIBLE : View.GONE);
        mBottomContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSingleTapUp(MotionEvent event) {
        // A single tap anywhere on the cover hides shown bars or shows hidden ones.
        setControllerState(!mControllerShow);
    }

    @Override
    public void onDoubleTap(MotionEvent event) {
        togglePlay();
    }

    /**
     * Presses, scrolls and gesture ends need no response here; only single and double taps change
     * the controls.
     */
    @Override
    public void onDown(MotionEvent event) {
    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    }

    @Override
    public void onEndGesture() {
    }
}
