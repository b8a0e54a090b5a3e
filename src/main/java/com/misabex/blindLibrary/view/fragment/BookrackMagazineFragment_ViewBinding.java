/*
 * Binds BookrackMagazineFragment's pull-to-refresh layout and the RecyclerView with id
 * R.id.rv_bookrack_magazine into its field rvBookrackAudio. A missing or wrongly typed view
 * throws, with the quoted field name in the error.
 */
package com.misabex.blindLibrary.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

public class BookrackMagazineFragment_ViewBinding implements Unbinder {
    private BookrackMagazineFragment target;

    public BookrackMagazineFragment_ViewBinding(final BookrackMagazineFragment target, View source) {
        this.target = target;

        target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullRefreshLayout'", QMUIPullRefreshLayout.class);
        target.rvBookrackAudio = Utils.findRequiredViewAsType(source, R.id.rv_bookrack_magazine, "field 'rvBookrackAudio'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BookrackMagazineFragment target = this.target;
        // unbind may run only once: clearing target first makes any later call throw
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPullRefreshLayout = null;
        target.rvBookrackAudio = null;
    }
}
