/* Stand-in for the playerbase video player library (com.kk.taurus.playerbase, not served by any
 * registry): only the members this app calls, playing through android.media.MediaPlayer. */
package com.kk.taurus.playerbase.assist;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.BaseReceiver;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A MediaPlayer with its own view (the video surface under the covers of the receiver group),
 * which can be moved from one container to another while it plays. Player events go first to the
 * receivers, then to the OnPlayerEventListener; events the covers raise go to the
 * OnAssistPlayEventHandler.
 */
public class RelationAssist implements AssistPlay {

    private static final int STATE_END = -2;
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    /** Data source set, preparing. */
    private static final int STATE_INITIALIZED = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_STARTED = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_STOPPED = 5;
    private static final int STATE_PLAYBACK_COMPLETE = 6;

    private static final int TIMER_INTERVAL = 1000;

    private final Context mContext;
    private final FrameLayout mSuperContainer;
    private final FrameLayout mCoverLayer;
    private RenderView mRender;
    private SurfaceHolder mSurfaceHolder;

    private MediaPlayer mPlayer;
    private int mState = STATE_IDLE;
    private DataSource mDataSource;
    /** Where the next prepared source starts, in ms. */
    private int mStartPos;
    private int mBufferPercentage;
    private float mSpeed = 1.0f;

    private OnPlayerEventListener mOnPlayerEventListener;
    private OnAssistPlayEventHandler mEventAssistHandler;
    private ReceiverGroup mReceiverGroup;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public RelationAssist(Context context) {
        mContext = context;
        mSuperContainer = new SuperContainer(context);
        mCoverLayer = new FrameLayout(context);
        mSuperContainer.addView(mCoverLayer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        newRender();
    }

    public void setOnPlayerEventListener(OnPlayerEventListener onPlayerEventListener) {
        mOnPlayerEventListener = onPlayerEventListener;
    }

    public void setEventAssistHandler(OnAssistPlayEventHandler eventAssistHandler) {
        mEventAssistHandler = eventAssistHandler;
    }

    /**
     * Lays the covers of the group over the video, in the order they were added, in place of
     * those of the previous group.
     */
    public void setReceiverGroup(ReceiverGroup receiverGroup) {
        if (receiverGroup == mReceiverGroup) return;
        if (mReceiverGroup != null) {
            mReceiverGroup.setOnReceiverEventListener(null);
        }
        mCoverLayer.removeAllViews();
        mReceiverGroup = receiverGroup;
        if (receiverGroup == null) return;
        receiverGroup.setOnReceiverEventListener(new OnReceiverEventListener() {
            @Override
            public void onReceiverEvent(int eventCode, Bundle bundle) {
                if (mEventAssistHandler != null) {
                    mEventAssistHandler.onAssistHandle(RelationAssist.this, eventCode, bundle);
                }
            }
        });
        for (BaseReceiver receiver : receiverGroup.getReceivers()) {
            if (receiver instanceof BaseCover) {
                View cover = ((BaseCover) receiver).getView();
                if (cover.getParent() instanceof ViewGroup) {
                    ((ViewGroup) cover.getParent()).removeView(cover);
                }
                mCoverLayer.addView(cover, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    public void attachContainer(ViewGroup container) {
        attachContainer(container, false);
    }

    /**
     * Moves the player's view into container (filling it); playback goes on. updateRender gives
     * it a new video surface, as for a new source.
     */
    public void attachContainer(ViewGroup container, boolean updateRender) {
        if (updateRender) {
            newRender();
        }
        ViewParent parent = mSuperContainer.getParent();
        if (parent == container) return;
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(mSuperContainer);
        }
        container.addView(mSuperContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Takes effect with the next play(). */
    public void setDataSource(DataSource dataSource) {
        mDataSource = dataSource;
    }

    public DataSource getDataSource() {
        return mDataSource;
    }

    /**
     * Opens the data source and starts it once prepared.
     */
    public void play() {
        if (mDataSource == null) return;
        mHandler.removeCallbacks(mTimerRunnable);
        if (mPlayer == null) {
            mPlayer = newPlayer();
        } else {
            mPlayer.reset();
        }
        mState = STATE_IDLE;
        mBufferPercentage = 0;
        try {
            mPlayer.setDataSource(mDataSource.getData());
            if (mSurfaceHolder != null) {
                mPlayer.setDisplay(mSurfaceHolder);
            }
            mState = STATE_INITIALIZED;
            Bundle bundle = new Bundle();
            bundle.putSerializable(EventKey.SERIALIZABLE_DATA, mDataSource);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, bundle);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            // A missing or unreadable source (IOException, IllegalArgumentException...).
            onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void rePlay(int msc) {
        if (mDataSource == null) return;
        mStartPos = msc;
        play();
    }

    @Override
    public void pause() {
        if (mState != STATE_STARTED) return;
        mPlayer.pause();
        mState = STATE_PAUSED;
        mHandler.removeCallbacks(mTimerRunnable);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE, null);
    }

    /** Goes on from a pause, or plays a finished source again from its start. */
    @Override
    public void resume() {
        if (mState != STATE_PAUSED && mState != STATE_PLAYBACK_COMPLETE) return;
        mPlayer.start();
        mState = STATE_STARTED;
        startTimer();
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME, null);
    }

    public void stop() {
        if (isInPlaybackState()) {
            mPlayer.stop();
        } else if (mState == STATE_INITIALIZED) {
            // Still preparing: MediaPlayer cannot stop yet, so it drops the source.
            mPlayer.reset();
        } else {
            return;
        }
        mState = STATE_STOPPED;
        mHandler.removeCallbacks(mTimerRunnable);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STOP, null);
    }

    /**
     * Releases the MediaPlayer and takes the view out of its container. A later play() opens a
     * new MediaPlayer.
     */
    public void destroy() {
        mHandler.removeCallbacks(mTimerRunnable);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mState = STATE_END;
        if (mSuperContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) mSuperContainer.getParent()).removeView(mSuperContainer);
        }
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY, null);
    }

    @Override
    public void seekTo(int msc) {
        if (!isInPlaybackState()) return;
        mPlayer.seekTo(msc);
        Bundle bundle = new Bundle();
        bundle.putInt(EventKey.INT_DATA, msc);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO, bundle);
    }

    /**
     * Playback speed (1.0 normal), from Android 6 on; it is kept for the next sources too.
     */
    public void setSpeed(float speed) {
        mSpeed = speed;
        if (isInPlaybackState() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            applySpeed();
        }
    }

    /** In ms; 0 when nothing is loaded. */
    public int getCurrentPosition() {
        return isInPlaybackState() ? mPlayer.getCurrentPosition() : 0;
    }

    /** In ms; 0 when nothing is loaded or the stream has no length. */
    public int getDuration() {
        return isInPlaybackState() ? Math.max(0, mPlayer.getDuration()) : 0;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mPlayer.isPlaying();
    }

    /** Prepared and neither stopped nor failed: playing, paused or finished. */
    @Override
    public boolean isInPlaybackState() {
        return mState == STATE_PREPARED || mState == STATE_STARTED
                || mState == STATE_PAUSED || mState == STATE_PLAYBACK_COMPLETE;
    }

    private MediaPlayer newPlayer() {
        // This stub always builds an android.media.MediaPlayer. The playerbase library instead
        // takes its decoder from its configured decoder plans, with the system MediaPlayer only as
        // the default.
        MediaPlayer player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mState = STATE_PREPARED;
                Bundle bundle = new Bundle();
                bundle.putInt(EventKey.INT_ARG1, mp.getVideoWidth());
                bundle.putInt(EventKey.INT_ARG2, mp.getVideoHeight());
                submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED, bundle);
                if (mState != STATE_PREPARED) return; // a listener stopped or replaced it
                mp.start();
                mState = STATE_STARTED;
                if (mSpeed != 1.0f && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    applySpeed();
                }
                if (mStartPos > 0) {
                    mp.seekTo(mStartPos);
                }
                mStartPos = 0;
                startTimer();
                submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_START, null);
            }
        });
        player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                mRender.setVideoSize(width, height);
                Bundle bundle = new Bundle();
                bundle.putInt(EventKey.INT_ARG1, width);
                bundle.putInt(EventKey.INT_ARG2, height);
                submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_SIZE_CHANGE, bundle);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mState = STATE_PLAYBACK_COMPLETE;
                mHandler.removeCallbacks(mTimerRunnable);
                submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE, null);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                RelationAssist.this.onError(what, extra);
                // Handled, so MediaPlayer does not report a completion as well.
                return true;
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START, null);
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_START, null);
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_END, null);
                        break;
                }
                return false;
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                mBufferPercentage = percent;
            }
        });
        player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE, null);
            }
        });
        return player;
    }

    /**
     * Setting a speed starts a paused MediaPlayer, so a player that was not playing is paused
     * again.
     */
    private void applySpeed() {
        boolean playing = mPlayer.isPlaying();
        mPlayer.setPlaybackParams(mPlayer.getPlaybackParams().setSpeed(mSpeed));
        if (!playing) {
            mPlayer.pause();
        }
    }

    /** Errors go to the receivers (the error cover), with MediaPlayer's what and extra. */
    private void onError(int what, int extra) {
        mState = STATE_ERROR;
        mHandler.removeCallbacks(mTimerRunnable);
        Bundle bundle = new Bundle();
        bundle.putInt(EventKey.INT_ARG1, what);
        bundle.putInt(EventKey.INT_ARG2, extra);
        // Errors reach only the receivers in this stub. The library's RelationAssist also passes
        // them to an OnErrorEventListener set on it, and this stub has no such listener.
        if (mReceiverGroup != null) {
            for (BaseReceiver receiver : mReceiverGroup.getReceivers()) {
                receiver.onErrorEvent(OnErrorEventListener.ERROR_EVENT_COMMON, bundle);
            }
        }
    }

    private void submitPlayerEvent(int eventCode, Bundle bundle) {
        if (mReceiverGroup != null) {
            for (BaseReceiver receiver : mReceiverGroup.getReceivers()) {
                receiver.onPlayerEvent(eventCode, bundle);
            }
        }
        if (mOnPlayerEventListener != null) {
            mOnPlayerEventListener.onPlayerEvent(eventCode, bundle);
        }
    }

    private void startTimer() {
        mHandler.removeCallbacks(mTimerRunnable);
        mHandler.post(mTimerRunnable);
    }

    private final Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            if (mState != STATE_STARTED) return;
            int curr = getCurrentPosition();
            int duration = getDuration();
            if (mReceiverGroup != null) {
                for (BaseReceiver receiver : mReceiverGroup.getReceivers()) {
                    if (receiver instanceof OnTimerUpdateListener) {
                        ((OnTimerUpdateListener) receiver).onTimerUpdate(curr, duration, mBufferPercentage);
                    }
                }
            }
            Bundle bundle = new Bundle();
            bundle.putInt(EventKey.INT_ARG1, curr);
            bundle.putInt(EventKey.INT_ARG2, duration);
            bundle.putInt(EventKey.INT_ARG3, mBufferPercentage);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE, bundle);
            mHandler.postDelayed(this, TIMER_INTERVAL);
        }
    };

    /**
     * Puts a new video surface under the covers; the MediaPlayer draws on whichever surface
     * exists.
     */
    private void newRender() {
        if (mRender != null) {
            mSuperContainer.removeView(mRender);
        }
        mRender = new RenderView(mContext);
        mRender.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mSurfaceHolder = holder;
                if (mPlayer != null) {
                    mPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Only the current surface: an old one may go after the new one came.
                if (holder != mSurfaceHolder) return;
                mSurfaceHolder = null;
                if (mPlayer != null) {
                    mPlayer.setDisplay(null);
                }
            }
        });
        mSuperContainer.addView(mRender, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * The video surface, as large as fits its space at the video's aspect ratio.
     */
    private static class RenderView extends SurfaceView {
        private int mVideoWidth;
        private int mVideoHeight;

        RenderView(Context context) {
            super(context);
        }

        void setVideoSize(int videoWidth, int videoHeight) {
            mVideoWidth = videoWidth;
            mVideoHeight = videoHeight;
            requestLayout();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (mVideoWidth > 0 && mVideoHeight > 0) {
                // e.g. 1280x720 into 1080x1920 gives 1080x607.
                if (mVideoWidth * height > width * mVideoHeight) {
                    height = width * mVideoHeight / mVideoWidth;
                } else {
                    width = height * mVideoWidth / mVideoHeight;
                }
            }
            setMeasuredDimension(width, height);
        }
    }

    /**
     * The player's view. Touches no cover takes become gestures for the receivers that implement
     * OnTouchGestureListener.
     */
    private class SuperContainer extends FrameLayout {
        private final GestureDetector mGestureDetector;

        SuperContainer(Context context) {
            super(context);
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    for (OnTouchGestureListener listener : gestureListeners()) {
                        listener.onDown(e);
                    }
                    return true;
                }

                // Confirmed, so that the first tap of a double tap is not taken as a single one.
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    for (OnTouchGestureListener listener : gestureListeners()) {
                        listener.onSingleTapUp(e);
                    }
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    for (OnTouchGestureListener listener : gestureListeners()) {
                        listener.onDoubleTap(e);
                    }
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    for (OnTouchGestureListener listener : gestureListeners()) {
                        listener.onScroll(e1, e2, distanceX, distanceY);
                    }
                    return true;
                }
            });
        }

        private List<OnTouchGestureListener> gestureListeners() {
            List<OnTouchGestureListener> listeners = new ArrayList<>();
            if (mReceiverGroup != null) {
                for (BaseReceiver receiver : mReceiverGroup.getReceivers()) {
                    if (receiver instanceof OnTouchGestureListener) {
                        listeners.add((OnTouchGestureListener) receiver);
                    }
                }
            }
            return listeners;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            mGestureDetector.onTouchEvent(event);
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                for (OnTouchGestureListener listener : gestureListeners()) {
                    listener.onEndGesture();
                }
            }
            return true;
        }
    }
}
