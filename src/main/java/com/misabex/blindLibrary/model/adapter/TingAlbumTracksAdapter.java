/*
 * Binds a list of SDK Track objects to item_chapter rows. Each row shows only the track's title in
 * tv_chaptername; this adapter sets no text size, color or click behavior.
 */
package com.misabex.blindLibrary.model.adapter;

import com.misabex.blindLibrary.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

public class TingAlbumTracksAdapter extends BaseQuickAdapter<Track, BaseViewHolder> {

    public TingAlbumTracksAdapter(List<Track> data) {
        super(R.layout.item_chapter, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Track item) {
        helper.setText(R.id.tv_chaptername, item.getTrackTitle());

    }
}
