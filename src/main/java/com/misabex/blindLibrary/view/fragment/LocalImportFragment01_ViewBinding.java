/*
 * Binds the file RecyclerView into LocalImportFragment01.fileContent and sets it back to null on
 * unbind. A second unbind throws, because the target is already cleared.
 */
package com.misabex.blindLibrary.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

public class LocalImportFragment01_ViewBinding implements Unbinder {
    private LocalImportFragment01 target;

    public LocalImportFragment01_ViewBinding(LocalImportFragment01 target, View source) {
        this.target = target;

        target.fileContent = Utils.findRequiredViewAsType(source, R.id.local_file_content, "field 'fileContent'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LocalImportFragment01 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fileContent = null;
    }
}
