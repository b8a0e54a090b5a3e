/*
 * Binds the toolbar, the title and the catalogue list of AudioCatalogueActivity by id from a root
 * view, and nulls them again on unbind. No click handlers are attached, because list taps go
 * through the adapter.
 */
package com.misabex.blindLibrary.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

public class AudioCatalogueActivity_ViewBinding implements Unbinder {
    private AudioCatalogueActivity target;

    public AudioCatalogueActivity_ViewBinding(AudioCatalogueActivity target) {
        // Uses the decor view, so binding must happen after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public AudioCatalogueActivity_ViewBinding(final AudioCatalogueActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, and the message
        // names the field.
        target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
        target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
        target.rvAudioCatalogue = Utils.findRequiredViewAsType(source, R.id.rv_audio_catalogue, "field 'rvAudioCatalogue'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AudioCatalogueActivity target = this.target;
        // The guard makes unbind a one-time call; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarCommon = null;
        target.tvTitleCommon = null;
        target.rvAudioCatalogue = null;
    }
}
