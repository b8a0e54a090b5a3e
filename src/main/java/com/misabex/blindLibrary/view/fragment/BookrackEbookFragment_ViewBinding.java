/*
 * Binds BookrackEbookFragment's RecyclerView from R.id.rv_bookrack_ebook into its field
 * rvBookrackAudio, and binds its pull-to-refresh layout. A missing or wrongly typed view throws
 * with the quoted field name.
 */
package com.misabex.blindLibrary.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

public class BookrackEbookFragment_ViewBinding implements Unbinder {
    private BookrackEbookFragment target;

    public BookrackEbookFragment_ViewBinding(final BookrackEbookFragment target, View source) {
        this.target = target;

        target.rvBookrackAudio = Utils.findRequiredViewAsType(source, R.id.rv_bookrack_ebook, "field 'rvBookrackAudio'", RecyclerView.class);
        target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullRefreshLayout'", QMUIPullRefreshLayout.class);
    }

    @Override
    public void unbind() {
        BookrackEbookFragment target = this.target;
        // unbind may run only once: clearing target first makes any later call throw
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvBookrackAudio = null;
        target.mPullRefreshLayout = null;
    }
}
