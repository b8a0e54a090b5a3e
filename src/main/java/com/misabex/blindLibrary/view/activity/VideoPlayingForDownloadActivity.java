/*
 * Plays a video full screen, taking its URL from the launching intent's "audioUrl" extra and its
 * title from "title", using a playerbase RelationAssist attached to a FrameLayout. initView sizes
 * the container, builds the DataSource and wires the tap, double-tap, player-event and
 * assist-event handlers. It then registers the covers and their shared flags, attaches and starts
 * playback, and requests audio focus. The userPause flag is shared by the tap handlers and both
 * event handlers, and decides whether the next tap pauses or resumes. onDestroy tears down the
 * player and gives up audio focus.
 */
package com.misabex.blindLibrary.view.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.service.AudioFocusManager;
import com.misabex.blindLibrary.utils.StatusBarUtils;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.misabex.blindLibrary.view.widget.DoubleClickListener;
import com.misabex.blindLibrary.view.widget.palyer.ControllerCover;
import com.misabex.blindLibrary.view.widget.palyer.ErrorCover;
import com.misabex.blindLibrary.view.widget.palyer.GestureCover;
import com.misabex.blindLibrary.view.widget.palyer.LoadingCover;
import com.kk.taurus.playerbase.assist.AssistPlay;
import com.kk.taurus.playerbase.assist.OnAssistPlayEventHandler;
import com.kk.taurus.playerbase.assist.RelationAssist;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

/**
 * 视频播放
 */
public class VideoPlayingForDownloadActivity extends BaseActivity {

    /**
     * Built with the RelationAssist so the controller cover can drive the same player; it is
     * registered in the receiver group under "controller_cover".
     */
    private ControllerCover controllerCover;
    DataSource mDataSource;
    private FrameLayout mVideoContainer;
    /**
     * Owns the player for this screen; it is created in initView, attached to mVideoContainer and
     * destroyed in onDestroy.
     */
    RelationAssist mVideoView;

    /**
     * Created with the activity, so the null checks in the focus helpers pass unless the field is
     * reassigned.
     */
    AudioFocusManager audioFocusManager = new AudioFocusManager();
    ReceiverGroup receiverGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail_download);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Must run before updateVideo on the next lines, which reads this container's layout
        // params.
        mVideoContainer = findViewById(R.id.frameLayout);
        mVideoView = new RelationAssist(this);
        updateVideo();
        mDataSource = new DataSource();
        // getStringExtra returns null when the extra is absent, so the data source then has no
        // URL.
        mDataSource.setData(getIntent().getStringExtra("audioUrl"));
        mDataSource.setTitle(getIntent().getStringExtra("title"));
        mVideoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single tap and a double tap both toggle the player. userPause is set here on
                // pause; it is cleared when the player reports the resume event.
                if (!userPause) {
                    mVideoView.pause();
                    userPause = true;
                } else {
                    mVideoView.resume();
                }
            }
        });
        // DoubleClickListener turns touches into doubleClick callbacks, and the callback applies
        // the same pause/resume toggle as the click listener.
        mVideoContainer.setOnTouchListener(new DoubleClickListener(new DoubleClickListener.DoubleClickCallBack() {
            @Override
            public void doubleClick() {
                if (!userPause) {
                    mVideoView.pause();
                    userPause = true;
                } else {
                    mVideoView.resume();
                }
            }
        }));
        mVideoView.setOnPlayerEventListener(new OnPlayerEventListener() {
            @Override
            public void onPlayerEvent(int eventCode, Bundle bundle) {
                switch (eventCode) {
                    // Clears the pause flag so the next tap pauses again.
                    case -99006:
                        userPause = false;
                        break;
                    case -99015:
                        // 0 is the Android constant for landscape orientation.
                        setRequestedOrientation(0);
                        break;
                    default:
                        break;
                }
            }
        });
        controllerCover = new ControllerCover(this, mVideoView, null);
        receiverGroup = new ReceiverGroup();
        receiverGroup.addReceiver("controller_cover", controllerCover);
        receiverGroup.addReceiver("gesture_cover", new GestureCover(this));
        receiverGroup.addReceiver("loading_cover", new LoadingCover(this));
        receiverGroup.addReceiver("error_cover", new ErrorCover(this));
        // These flags go into the group value bundle shared by every receiver added above, so the
        // covers can read them once the group is set on the player.
        receiverGroup.getGroupValue().putBoolean("network_resource", true);
        receiverGroup.getGroupValue().putBoolean("controller_top_enable", true);
        receiverGroup.getGroupValue().putBoolean("is_has_next", true);
        receiverGroup.getGroupValue().putBoolean("screen_switch_enable", true);
        // The receivers, assist handler and data source are all set before attachContainer and
        // play, so the covers and handler are in place when playback starts.
        mVideoView.setReceiverGroup(receiverGroup);
        mVideoView.setEventAssistHandler(mOnEventAssistHandler);
        mVideoView.setDataSource(mDataSource);
        mVideoView.attachContainer(mVideoContainer);
        mVideoView.play();
        // The listener callbacks are empty, so later focus changes do not pause or duck this
        // player.
        requestAudioFocus();
    }

    /**
     * 请求音频焦点
     */
    private void requestAudioFocus() {
        if (audioFocusManager != null) {
            audioFocusManager.requestTheAudioFocus(new AudioFocusManager.AudioListener() {
                @Override
                public void start() {
                }

                @Override
                public void pause() {
                }

                @Override
                public void lowSound() {
                }

                @Override
                public void recoverSound() {
                }
            });
        }
    }

    /**
     * 放弃音频焦点
     */
    private void abandonAudioFocus() {
        if (audioFocusManager != null) {
            audioFocusManager.releaseTheAudioFocus();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both branches run the same full-screen layout, and isLandscape is stored as true
        // whatever the new orientation is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            updateVideo();
        } else {
            updateVideo();
        }
        receiverGroup.getGroupValue().putBoolean("isLandscape", true);
    }

    private void updateVideo() {
        // The cast assumes the container sits in a LinearLayout; any other parent would throw
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVideoContainer.getLayoutParams();
        StatusBarUtils.hideStableStatusBar(this);
        // -1 is MATCH_PARENT for width and height, and zero margins make the video fill the
        // parent.
        layoutParams.width = -1;
        layoutParams.height = -1;
        layoutParams.setMargins(0, 0, 0, 0);
        mVideoContainer.setLayoutParams(layoutParams);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means only the first down event of a held Back key calls finish.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
        }
        // Back events are consumed; other keys, such as volume, get the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player built in initView before audio focus is abandoned.
        mVideoView.destroy();
        abandonAudioFocus();
    }


    /**
     * Decides whether a tap pauses or resumes. It is set true by a tap pause or assist event
     * -66001, and false by player event -99006.
     */
    private boolean userPause;

    /**
     * Receives assist events from the RelationAssist; the default handling in super runs first,
     * then the codes below add screen-level actions.
     */
    private OnAssistPlayEventHandler mOnEventAssistHandler = new OnAssistPlayEventHandler() {
        @Override
        public void onAssistHandle(AssistPlay assist, int eventCode, Bundle bundle) {
            super.onAssistHandle(assist, eventCode, bundle);
            switch (eventCode) {
                case -104:
                    // Same landscape request as the player event -99015 branch.
                    setRequestedOrientation(0);
                    break;
                case -111:
                    // Stops playback without finishing the activity.
                    mVideoView.stop();
                    break;
                case -100:
                    // Closes the screen; onDestroy then destroys the player and releases focus.
                    finish();
                    break;
                case -66001:
                    // Marks the player as paused, so the next tap resumes instead of pausing.
                    userPause = true;
                    break;
                default:

                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
