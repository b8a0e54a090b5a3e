/*
 * Binds ClassifiedCollectionFragment's collection RecyclerView and pull-to-refresh layout by id,
 * throwing if either view is missing or has another type. unbind nulls both fields.
 */
package com.misabex.blindLibrary.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

public class ClassifiedCollectionFragment_ViewBinding implements Unbinder {
    private ClassifiedCollectionFragment target;

    public ClassifiedCollectionFragment_ViewBinding(final ClassifiedCollectionFragment target, View source) {
        this.target = target;

        target.rvCollectionList = Utils.findRequiredViewAsType(source, R.id.rv_collectionlist, "field 'rvCollectionList'", RecyclerView.class);
        target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullRefreshLayout'", QMUIPullRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ClassifiedCollectionFragment target = this.target;
        // The null check together with clearing target first makes a second unbind throw
        // IllegalStateException rather than repeat the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCollectionList = null;
        target.mPullRefreshLayout = null;
    }
}
