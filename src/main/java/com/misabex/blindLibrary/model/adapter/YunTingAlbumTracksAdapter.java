/*
 * Binds YunTingTrackBean entries to item_chapter rows, putting each track's single title in
 * tv_chaptername. Unlike the catalogue adapter, it sets no highlight, color or text size.
 */
package com.misabex.blindLibrary.model.adapter;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.YunTingTrackBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class YunTingAlbumTracksAdapter extends BaseQuickAdapter<YunTingTrackBean, BaseViewHolder> {

    public YunTingAlbumTracksAdapter(List<YunTingTrackBean> data) {
        super(R.layout.item_chapter, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, YunTingTrackBean item) {
        helper.setText(R.id.tv_chaptername, item.getSingleTitle());

    }
}
