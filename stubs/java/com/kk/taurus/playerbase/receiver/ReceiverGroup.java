/* Stand-in for the playerbase video player library (com.kk.taurus.playerbase, not served by any
 * registry): only the members this app calls, playing through android.media.MediaPlayer. */
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The covers and other receivers of one player, in the order they were added (later covers lie
 * on top), with their shared values.
 */
public class ReceiverGroup implements IReceiverGroup {

    private final Map<String, BaseReceiver> mReceivers = new LinkedHashMap<>();
    private final GroupValue mGroupValue = new GroupValue();
    private OnReceiverEventListener mOnReceiverEventListener;

    /**
     * A receiver added under a key already used replaces the earlier one.
     */
    @Override
    public void addReceiver(String key, BaseReceiver receiver) {
        BaseReceiver old = mReceivers.put(key, receiver);
        if (old != null) {
            old.onReceiverUnBind();
        }
        receiver.bindGroup(this);
        receiver.onReceiverBind();
    }

    @Override
    public GroupValue getGroupValue() {
        return mGroupValue;
    }

    /** A copy, so that a receiver may change the group while the caller goes through it. */
    public List<BaseReceiver> getReceivers() {
        return new ArrayList<>(mReceivers.values());
    }

    public void setOnReceiverEventListener(OnReceiverEventListener onReceiverEventListener) {
        mOnReceiverEventListener = onReceiverEventListener;
    }

    /**
     * The other receivers hear the event first, then the player.
     */
    void dispatchReceiverEvent(BaseReceiver sender, int eventCode, Bundle bundle) {
        for (BaseReceiver receiver : getReceivers()) {
            if (receiver != sender) {
                receiver.onReceiverEvent(eventCode, bundle);
            }
        }
        if (mOnReceiverEventListener != null) {
            mOnReceiverEventListener.onReceiverEvent(eventCode, bundle);
        }
    }
}
