/*
 * Lists TingFmAlbumListBean entries as plain chapter rows in item_chapter. Each row shows the
 * entry's music name, with larger text on tablets.
 */
package com.misabex.blindLibrary.model.adapter;

import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.TingFmAlbumListBean;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TingFmChapterAdapter extends BaseQuickAdapter<TingFmAlbumListBean, BaseViewHolder> {

    public TingFmChapterAdapter(List<TingFmAlbumListBean> data) {
        super(R.layout.item_chapter, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, TingFmAlbumListBean item) {
        helper.setText(R.id.tv_chaptername, item.getMusicname());
        TextView name = helper.getView(R.id.tv_chaptername);
        // On tablets the title is set to 20 sp; elsewhere the size defined in item_chapter is left
        // unchanged.
        if (DeviceUtil.isTabletDevice(name.getContext())) {
            name.setTextSize(20);
        }
    }
}
