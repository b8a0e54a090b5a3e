/*
 * Shows a hidden cover when the player reports an error, puts a message on it, announces the
 * message to accessibility services and notifies the other receivers. Timer callbacks keep
 * mCurrentPosition current, and a new data source resets it to 0 and hides the cover. The retry
 * click passes that position to requestRetry, so playback resumes where it failed rather than from
 * the start.
 */
package com.misabex.blindLibrary.view.widget.palyer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.receiver.BaseCover;

/**
 * Covers the video when playback fails and sends -111 so that the screen stops the player. Its
 * retry button asks the player to open the source again (-660011) at the last position.
 */
public class ErrorCover extends BaseCover implements OnTimerUpdateListener {

    /**
     * Bound once in the constructor; onErrorEvent sets its text and then announces it.
     */
    private final TextView mMessage;
    /** Last position the timer reported, in ms. */
    private int mCurrentPosition;

    public ErrorCover(Context context) {
        super(context);
        mMessage = getView().findViewById(R.id.tv_error_message);
        getView().findViewById(R.id.tv_error_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden before the retry request so the cover does not stay over the reopened
                // source; a later error shows it again.
                setCoverVisibility(View.GONE);
                Bundle bundle = new Bundle();
                bundle.putInt(EventKey.INT_DATA, mCurrentPosition);
                requestRetry(bundle);
            }
        });
        // Starts hidden; only onErrorEvent makes it visible.
        setCoverVisibility(View.GONE);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_error_cover, null);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET) {
            // A new source starts from the beginning, so a retry before the first timer update
            // resumes at 0, not at the previous video's position.
            mCurrentPosition = 0;
            setCoverVisibility(View.GONE);
        }
    }

    /**
     * For a network resource with no connection it says so; otherwise it reports the failed
     * video.
     */
    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // The offline message needs all three: the library's default network event producer in
        // use, the group's network_resource flag set, and no connected active network.
        boolean offline = PlayerConfig.isUseDefaultNetworkEventProducer()
                && getGroupValue().getBoolean("network_resource") && !isConnected();
        mMessage.setText(offline ? "网络未连接，请检查网络后重试" : "视频播放出错，请重试");
        setCoverVisibility(View.VISIBLE);
        // Announced after the cover becomes visible, so a screen reader speaks the reason without
        // focus having to move to the cover.
        getView().announceForAccessibility(mMessage.getText());
        notifyReceiverEvent(-111, null);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onTimerUpdate(int curr, int duration, int bufferPercentage) {
        mCurrentPosition = curr;
    }

    private boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null active network counts as offline, as does one that is present but not connected.
        return info != null && info.isConnected();
    }
}
