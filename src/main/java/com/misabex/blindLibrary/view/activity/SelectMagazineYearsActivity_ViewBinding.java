/*
 * Binds the views of SelectMagazineYearsActivity by finding each id under a root view and storing
 * it in the activity's fields, then clears those fields on unbind. The fields hold views only
 * between construction and unbind, and unbind may run only once.
 */
package com.misabex.blindLibrary.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

public class SelectMagazineYearsActivity_ViewBinding implements Unbinder {
    private SelectMagazineYearsActivity target;

    /**
     * Uses the window's decor view as the search root, so any id in the activity's content can be
     * found.
     */
    public SelectMagazineYearsActivity_ViewBinding(SelectMagazineYearsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectMagazineYearsActivity_ViewBinding(SelectMagazineYearsActivity target, View source) {
        this.target = target;

        target.rvSelectYears = Utils.findRequiredViewAsType(source, R.id.rv_select_years, "field 'rvSelectYears'", RecyclerView.class);
        target.qmuiRl = Utils.findRequiredViewAsType(source, R.id.qmuiRl, "field 'qmuiRl'", QMUIRelativeLayout.class);
    }

    @Override
    public void unbind() {
        SelectMagazineYearsActivity target = this.target;
        // The first unbind nulls target, so a second call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSelectYears = null;
        target.qmuiRl = null;
    }
}
