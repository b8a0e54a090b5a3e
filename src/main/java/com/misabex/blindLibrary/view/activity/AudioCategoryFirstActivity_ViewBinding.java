/*
 * Binds AudioCategoryFirstActivity's title, right-hand icon, toolbar and category list by id from
 * a root view, and nulls them again on unbind. No click handlers are attached here, because list
 * taps go through the adapters.
 */
package com.misabex.blindLibrary.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

public class AudioCategoryFirstActivity_ViewBinding implements Unbinder {
    private AudioCategoryFirstActivity target;

    public AudioCategoryFirstActivity_ViewBinding(AudioCategoryFirstActivity target) {
        // Searches the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AudioCategoryFirstActivity_ViewBinding(final AudioCategoryFirstActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, and the quoted
        // field name appears in the error.
        target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
        target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
        target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
        target.rvAudioCategory = Utils.findRequiredViewAsType(source, R.id.rv_audiocategory, "field 'rvAudioCategory'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AudioCategoryFirstActivity target = this.target;
        // Guards against a second unbind, which would find target already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference lets the activity be collected even if this binder is still held.
        this.target = null;

        target.tvTitleCommon = null;
        target.ivCommonRight = null;
        target.toolbarCommon = null;
        target.rvAudioCategory = null;
    }
}
