/*
 * Binds three required views of TingTrackDownloadActivity into its fields from a given root view,
 * and nulls them again in unbind; no click handlers are set. The one-argument constructor searches
 * the activity's decor view, so it must run after setContentView. Binding throws, naming the
 * field, if an id is missing or the view has the wrong type.
 */
package com.misabex.blindLibrary.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

public class TingTrackDownloadActivity_ViewBinding implements Unbinder {
    private TingTrackDownloadActivity target;

    public TingTrackDownloadActivity_ViewBinding(TingTrackDownloadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TingTrackDownloadActivity_ViewBinding(final TingTrackDownloadActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ibDownload = Utils.findRequiredViewAsType(source, R.id.ib_download, "field 'ibDownload'", ImageButton.class);
        target.rvAlbumTrackList = Utils.findRequiredViewAsType(source, R.id.rv_track_list, "field 'rvAlbumTrackList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TingTrackDownloadActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.ibDownload = null;
        target.rvAlbumTrackList = null;
    }
}
