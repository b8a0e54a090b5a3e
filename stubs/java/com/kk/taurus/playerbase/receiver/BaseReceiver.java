/* Stand-in for the playerbase video player library (com.kk.taurus.playerbase, not served by any
 * registry): only the members this app calls, playing through android.media.MediaPlayer. */
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;

import com.kk.taurus.playerbase.assist.InterEvent;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;

/**
 * A member of a ReceiverGroup: it hears the player's events and may send its own.
 */
public abstract class BaseReceiver implements OnPlayerEventListener, OnErrorEventListener {

    private final Context mContext;
    private ReceiverGroup mGroup;

    public BaseReceiver(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    void bindGroup(ReceiverGroup group) {
        mGroup = group;
    }

    /** Called once the receiver is in its group, so getGroupValue works from here on. */
    public void onReceiverBind() {
    }

    /** Called when another receiver takes its key. */
    public void onReceiverUnBind() {
    }

    /** Events sent by the other receivers of the group. */
    public abstract void onReceiverEvent(int eventCode, Bundle bundle);

    public GroupValue getGroupValue() {
        return mGroup.getGroupValue();
    }

    /** Sends an event to the other receivers and to the player's event handler. */
    protected void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (mGroup != null) {
            mGroup.dispatchReceiverEvent(this, eventCode, bundle);
        }
    }

    protected void requestPause(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_PAUSE, bundle);
    }

    protected void requestResume(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_RESUME, bundle);
    }

    protected void requestSeek(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_SEEK, bundle);
    }

    protected void requestRetry(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_RETRY, bundle);
    }
}
