/*
 * Binds BookrackAudioFragment's RecyclerView and pull-to-refresh layout by view id. Butter Knife's
 * findRequiredViewAsType throws if a view is missing or has another type, and the quoted field
 * name goes into that error. unbind clears both fields.
 */
package com.misabex.blindLibrary.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

public class BookrackAudioFragment_ViewBinding implements Unbinder {
    private BookrackAudioFragment target;

    public BookrackAudioFragment_ViewBinding(final BookrackAudioFragment target, View source) {
        this.target = target;

        target.rvBookrackAudio = Utils.findRequiredViewAsType(source, R.id.rv_bookrack_audio, "field 'rvBookrackAudio'", RecyclerView.class);
        target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullRefreshLayout'", QMUIPullRefreshLayout.class);
    }

    @Override
    public void unbind() {
        BookrackAudioFragment target = this.target;
        // Nulling this.target before the fields are cleared makes a second unbind call throw
        // instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvBookrackAudio = null;
        target.mPullRefreshLayout = null;
    }
}
